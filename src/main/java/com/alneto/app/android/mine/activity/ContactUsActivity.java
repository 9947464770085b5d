/*
 * Shows a support email address and copies it to the clipboard when the copy view is tapped. The
 * same literal is written in initView and in onClick, so a change to the address must be made in
 * both places.
 */
package com.alneto.app.android.mine.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.alneto.app.android.R;

import app.common.core.tools.AppUtils;
import app.main.module.core.base.BaseActivity;
import app.databinding.ContactUsBinding;
import app.util.text.TextViewHelper;

/**
 * Contact Us
 */
public class ContactUsActivity extends BaseActivity implements View.OnClickListener {
    public static void start(Context context) {
        TextViewHelper.startActivityOfClass(context, ContactUsActivity.class);
    }

    @Override
    public ViewBinding createBinding() {
        return ContactUsBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((ContactUsBinding) binding).ivBackUp.setOnClickListener(this);
        ((ContactUsBinding) binding).etEmail.setText("contact@support.example");
        ((ContactUsBinding) binding).tvCopy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backUp:
                finish();
                break;
            case R.id.tv_copy:
                // The clip is labeled "email". The toast appears only after the clip has been set.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("email", "contact@support.example");
                clipboard.setPrimaryClip(clip);
                AppUtils.INSTANCE.showToast(R.string.copy_succeeded);
                break;
        }
    }
}
