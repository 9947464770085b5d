package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.alneto.app.android.base.App;
import com.google.gson.Gson;

import app.nearby.dto.UserInfo;

/**
 * The signed-in user's cached profile and small per-user settings, kept in SharedPreferences
 * "user". getUserInfo is null until saveUser ran.
 */
public class UserManager {

    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public int type;

    private SharedPreferences prefs() {
        return App.context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public void saveUser(UserInfo info) {
        prefs().edit().putString("userInfo", new Gson().toJson(info)).apply();
    }

    public UserInfo getUserInfo() {
        return new Gson().fromJson(prefs().getString("userInfo", null), UserInfo.class);
    }

    public UserInfo getUser() {
        return getUserInfo();
    }

    public String getUserId() {
        return core.util.AppUtils.getUserId();
    }

    /**
     * 1 male, 2 female, 0 while unknown.
     */
    public int getGender() {
        UserInfo info = getUserInfo();
        return info == null || info.gender == null ? 0 : Integer.parseInt(info.gender);
    }

    public boolean isGuideShown() {
        return prefs().getBoolean("guideShown", false);
    }

    public void setGuideShown(boolean shown) {
        prefs().edit().putBoolean("guideShown", shown).apply();
    }

    public long getLastLocationTime() {
        return prefs().getLong("lastLocationTime", 0);
    }

    public void setLastLocationTime(long time) {
        prefs().edit().putLong("lastLocationTime", time).apply();
    }

    public int getLayoutIndex() {
        return prefs().getInt("layoutIndex", 0);
    }

    public void setLayoutIndex(int index) {
        prefs().edit().putInt("layoutIndex", index).apply();
    }

    public void setType(int type) {
        this.type = type;
    }
}
