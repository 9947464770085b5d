package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alneto.app.android.base.App;
import com.google.gson.Gson;

import app.main.module.core.event.LoginOutEvent;
import app.nearby.dto.UserInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * The signed-in user's cached profile, password and small per-user settings, kept in
 * SharedPreferences "user". getUserInfo is null until saveUser ran.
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

    public String getUserId() {
        return core.util.AppUtils.getUserId();
    }

    /** What the app's web pages are given to act for the user: the server knows the user by this id. */
    public String getToken() {
        return getUserId();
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

    public String getNickname() {
        UserInfo info = getUserInfo();
        return info == null ? "" : info.nickname;
    }

    /** The account's password as last signed in or set on this device, null when it has none. */
    public String getPassword() {
        return prefs().getString("password", null);
    }

    public void savePassword(String password) {
        prefs().edit().putString("password", password).apply();
    }

    public boolean hasPassword() {
        return !TextUtils.isEmpty(getPassword());
    }

    /** Forgets the session and this user's data; MainActivity then returns to the entrance. */
    public void logout() {
        App.context.getSharedPreferences(core.util.AppUtils.SESSION_PREFS, Context.MODE_PRIVATE).edit().clear().apply();
        prefs().edit().clear().apply();
        EventBus.getDefault().post(new LoginOutEvent());
    }
}
