/*
 * Shows an about screen with the app version, two rows that open policy pages in the in-app web
 * view, and a build line hidden until the bottom area is tapped enough times. initView sends every
 * clickable view to this activity's single onClick, which picks the action by view id.
 */
package com.alneto.app.android.mine.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.alneto.app.android.R;
import com.alneto.app.android.base.MiloWebViewActivity;

import app.common.core.tools.AppUtils;
import app.main.module.core.base.BaseActivity;
import app.databinding.AboutMiloBinding;
import app.main.module.core.manager.build.BuildInfo;
import app.util.text.TextViewHelper;

public class AboutMiloActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Counts taps on the bottom area for the life of the activity. It is never reset, so the sixth
     * tap and every tap after it rebuild and show the same line.
     */
    public int clickCount = 0;

    public static void start(Context context) {
        TextViewHelper.startActivityOfClass(context, AboutMiloActivity.class);
    }

    @Override
    public ViewBinding createBinding() {
        // initView later casts this binding to AboutMiloBinding to reach its views.
        return AboutMiloBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((AboutMiloBinding) binding).ivBackUp.setOnClickListener(this);
        ((AboutMiloBinding) binding).tvVersion.setText(TextViewHelper.newBuilderFrom("V").append(AppUtils.INSTANCE.getVersionName(this)).toString());
        ((AboutMiloBinding) binding).rlPrivacyPolicy.setOnClickListener(this);
        ((AboutMiloBinding) binding).rlUserAgreement.setOnClickListener(this);
        ((AboutMiloBinding) binding).rltBottom.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Ids without a case fall to default and do nothing.
        switch (v.getId()) {
            case R.id.iv_backUp:
                finish();
                break;
            case R.id.rlt_bottom:
                clickCount++;
                // Tapping the bottom area six times reveals the build info
                if (clickCount >= 6) {
                    // Joins fixed version, edition and build-type text with the flavor from
                    // BuildInfo, each part separated by " | ".
                    String buildLine = TextViewHelper.newBuilderFive("3.7.0", " | ", "professional", " | ", "release")
                            .append(" | ").append("2021-10-21-03-57")
                            .append(" | ").append(BuildInfo.getFlavor()).toString();
                    ((AboutMiloBinding) binding).tvTest.setText(buildLine);
                    ((AboutMiloBinding) binding).tvTest.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_privacy_policy:
                // The string resource passed here becomes the title of the web page.
                MiloWebViewActivity.startWithUrl(AboutMiloActivity.this, "https://docs.example/app/privacy_policy.html", getString(R.string.Privacy_Policy));
                break;
            case R.id.rl_user_agreement:
                MiloWebViewActivity.startWithUrl(AboutMiloActivity.this, "https://docs.example/app/user_agreement.html", getString(R.string.userAgree));
                break;
            default:
                break;
        }
    }
}
