/*
 * Sends every tap on the screen's rows and buttons to one onClick, which dispatches by view id.
 * Most rows open another screen, the back button closes this one, and logout signs the user out
 * through UserManager before closing.
 */
package com.alneto.app.android.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.alneto.app.android.R;

import app.core.UserManager;
import app.databinding.SettingBinding;
import app.main.module.core.base.BaseActivity;

/**
 * Setting: one row each for About, Contact us, Blocked list, Account and User level, and logout.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    @Override
    public ViewBinding createBinding() {
        return SettingBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        SettingBinding views = (SettingBinding) binding;
        views.ivBackUp.setOnClickListener(this);
        views.rlAbout.setOnClickListener(this);
        views.rlContactUs.setOnClickListener(this);
        views.rlBlockedList.setOnClickListener(this);
        views.rlAccount.setOnClickListener(this);
        views.rlUserLevel.setOnClickListener(this);
        views.tvLogOut.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case id must match a view given this listener in initView; a view wired there
        // without a case here does nothing when tapped.
        switch (v.getId()) {
            case R.id.iv_backUp:
                finish();
                break;
            case R.id.rl_about:
                AboutMiloActivity.start(this);
                break;
            case R.id.rl_contact_us:
                ContactUsActivity.start(this);
                break;
            case R.id.rl_blocked_list:
                BlockedListActivity.start(this);
                break;
            case R.id.rl_account:
                UserInfoActivity.start(this);
                break;
            case R.id.rl_user_level:
                // Unlike the other rows, this screen is started with a direct Intent rather than a
                // start method of its class.
                startActivity(new Intent(this, UserLevelActivity.class));
                break;
            case R.id.tv_log_out:
                // Posts the logout event: MainActivity goes back to the entrance screen.
                UserManager.getInstance().logout();
                // Closes settings after logout so that it does not stay on the back stack.
                finish();
                break;
        }
    }
}
