/*
 * Shows a match-found screen for a user passed in as JSON. Both avatars bounce in toward each
 * other, the two texts embed the match's title, a phone icon animation loops, and a ring plays
 * until the screen is destroyed. The action button opens a paid screen depending on the match's
 * online and host flags, then closes. Every finish posts a MatchEndEvent, so listeners learn when
 * the screen has closed.
 */
package com.alneto.app.android.home.activity;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.animation.BounceInterpolator;

import com.alneto.app.android.R;
import com.alneto.app.android.mine.activity.DiamondsActivity;
import com.alneto.app.android.mine.activity.VipActivity;
import com.google.gson.Gson;
import com.milo.michat.achat.ui.ui.AVRingPlayer;
import com.milo.michat.achat.ui.ui.RingerTypeEnum;

import androidx.viewbinding.ViewBinding;
import common.util.AppUtils;
import app.base.BaseActivity;
import app.core.UserManager;
import app.base.image.ImageLoader;
import app.databinding.MatchSuccessBinding;
import app.event.MatchEndEvent;
import app.nearby.dto.UserSettings;

import org.greenrobot.eventbus.EventBus;

public class MatchSuccessActivity extends BaseActivity {
    public UserSettings matchUser;
    public boolean destroyed;

    /**
     * Gson turns the settings into a JSON string so they can ride as a plain string extra.
     * initView parses it back into the same class.
     */
    public static void launch(Context context, UserSettings userSettings) {
        Intent intent = new Intent(context, MatchSuccessActivity.class);
        intent.putExtra("matchUserResponse", new Gson().toJson(userSettings));
        context.startActivity(intent);
    }

    @Override
    public ViewBinding inflateBinding() {
        return MatchSuccessBinding.inflate(getLayoutInflater());
    }

    @Override
    public void finish() {
        super.finish();
        // Posted after super.finish on every close path, both the close button and the action
        // button.
        EventBus.getDefault().post(new MatchEndEvent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ring started at the end of initView. Setting destroyed keeps the phone
        // animation from starting another cycle when its current run ends.
        AVRingPlayer.getInstance().stopSound();
        this.destroyed = true;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        String json = getIntent().getStringExtra("matchUserResponse");
        // matchUser is read by the avatar load, both texts and the action button below.
        this.matchUser = new Gson().fromJson(json, UserSettings.class);
        // The match's image URL is taken from its subtitle field. The same placeholder resource is
        // used while loading and on error.
        ImageLoader.load(
                this,
                this.matchUser.subtitle,
                ((MatchSuccessBinding) this.binding).femaleAvatar,
                R.mipmap.header_img_female_registration_act,
                R.mipmap.header_img_female_registration_act
        );
        ImageLoader.load(
                this,
                UserManager.getInstance().getUserInfo().avatarUrl,
                ((MatchSuccessBinding) this.binding).maleAvatar,
                R.mipmap.header_img_male_registration_act,
                R.mipmap.header_img_male_registration_act
        );
        // Offsets are measured from each view's current translation. The female avatar starts 70dp
        // to the left and returns to its resting offset, and the male avatar mirrors this from
        // 70dp to the right. Both run for 600ms and bounce on arrival.
        float femaleOriginX = ((MatchSuccessBinding) this.binding).femaleAvatar.getTranslationX();
        ObjectAnimator femaleAvatarAnim = ObjectAnimator.ofFloat(
                ((MatchSuccessBinding) this.binding).femaleAvatar,
                "translationX",
                femaleOriginX - AppUtils.dpToPx(this, 70.f),
                femaleOriginX
        );
        femaleAvatarAnim.setDuration(600);
        femaleAvatarAnim.setInterpolator(new BounceInterpolator());
        femaleAvatarAnim.start();
        float maleOriginX = ((MatchSuccessBinding) this.binding).maleAvatar.getTranslationX();
        ObjectAnimator maleAvatarAnim = ObjectAnimator.ofFloat(
                ((MatchSuccessBinding) this.binding).maleAvatar,
                "translationX",
                AppUtils.dpToPx(this, 70.f) + maleOriginX,
                maleOriginX
        );
        maleAvatarAnim.setDuration(600);
        maleAvatarAnim.setInterpolator(new BounceInterpolator());
        maleAvatarAnim.start();
        // Both strings are format resources filled with the match's title, then parsed as HTML so
        // markup in the resource shows as styled text.
        String topTextArg = getResources().getString(R.string.str_match_suc_top, this.matchUser.title);
        String bottomTextArg = getResources().getString(R.string.str_match_suc_bottom, this.matchUser.title);
        ((MatchSuccessBinding) this.binding).topText.setText(Html.fromHtml(topTextArg));
        ((MatchSuccessBinding) this.binding).bottomText.setText(Html.fromHtml(bottomTextArg));
        startPhoneAnim();
        ((MatchSuccessBinding) this.binding).closeButton.setOnClickListener(v -> finish());
        ((MatchSuccessBinding) this.binding).actionButton.setOnClickListener(v -> {
            // An offline match opens VipActivity, and an online match that is not a host opens
            // DiamondsActivity. An online host opens nothing. In every case the screen then
            // finishes.
            if (!this.matchUser.isOnline) {
                VipActivity.startWithType(this, "3");
            }
            else if (!this.matchUser.isHost) {
                DiamondsActivity.start(this);
            }
            finish();
        });
        AVRingPlayer.getInstance().playRing(RingerTypeEnum.RING);
    }

    /**
     * Inflates a fresh AnimatorSet on each call and calls itself again from onAnimationEnd, so the
     * icon animation loops. The loop ends only once destroyed is set.
     */
    public final void startPhoneAnim() {
        AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.animator_phone_incoming_call);
        set.setTarget(((MatchSuccessBinding) this.binding).phoneIcon);
        set.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!destroyed) {
                    startPhoneAnim();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }

    @Override
    public boolean isStatusBarTransparent() {
        return true;
    }
}
