/*
 * Shows a ranking screen with two tabs, each backed by a fragment that is created once and
 * afterwards only hidden or shown. A tab click updates the highlight, then calls showTab. showTab
 * uses currentTab and tag lookups in the fragment manager to swap fragments in one transaction.
 * initView builds two popups: a rules popup dropped below the rule button, and a personal-ranking
 * popup opened from either window bar.
 */
package com.alneto.app.android.home.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.alneto.app.android.R;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.viewbinding.ViewBinding;
import common.util.AppUtils;
import app.base.BaseActivity;
import app.core.manager.dialog.PopupHelper;
import app.databinding.RankBinding;
import app.match.listener.MyRankingCallback;
import app.match.fragment.GoddessRankFragment;
import app.match.fragment.MaleGodRankFragment;
import app.match.presenter3.BaseView;
import app.match.presenter3.RankPresenter;
import app.util.text.TextViewHelper;

/**排行榜*/
public class RankActivity extends BaseActivity
        implements BaseView, View.OnClickListener, PopupHelper.Listener {

    public PopupHelper myRankingPopup;
    public PopupHelper rulePopup;
    /**
     * -1 means no tab is shown yet, so the first showTab call never skips and hides nothing.
     */
    public int currentTab = -1;
    /**
     * These indices also serve as the switch cases in showTab and the suffix of the fragment tags.
     */
    public int goddessTabIndex = 0;
    public int maleGodTabIndex = 1;

    /**
     * Static accessor that exposes the personal-ranking popup to helpers outside the activity.
     */
    public static PopupHelper myRankingPopupOf(RankActivity activity) {
        return activity.myRankingPopup;
    }

    public static void start(Context context) {
        TextViewHelper.startActivityOfClass(context, RankActivity.class);
    }

    @Override
    public ViewBinding inflateBinding() {
        return RankBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // The new presenter is not kept here, and the presenter field is filled only through
        // setPresenter.
        new RankPresenter(this);
    }

    /**
     * Builds a tag from a fixed prefix and the tab index, so each tab's fragment can be found
     * again with findFragmentByTag.
     */
    public final String fragmentTag(int tab) {
        return TextViewHelper.joinStringInt(
                "RankActivityFragment_",
                tab
        );
    }

    /**
     * Any index other than goddessTabIndex highlights the male-god tab. Each label is invalidated
     * after its paint changes so the bold state is redrawn.
     */
    public final void highlightTab(int index) {
        if (index == this.goddessTabIndex) {
            ((RankBinding) this.binding).goddessIndicator.setVisibility(View.VISIBLE);
            ((RankBinding) this.binding).goddessText.getPaint().setFakeBoldText(true);
            ((RankBinding) this.binding).goddessText.invalidate();
            ((RankBinding) this.binding).maleGodIndicator.setVisibility(View.INVISIBLE);
            ((RankBinding) this.binding).maleGodText.getPaint().setFakeBoldText(false);
            ((RankBinding) this.binding).maleGodText.invalidate();
        }else {
            ((RankBinding) this.binding).goddessIndicator.setVisibility(View.INVISIBLE);
            ((RankBinding) this.binding).goddessText.getPaint().setFakeBoldText(false);
            ((RankBinding) this.binding).goddessText.invalidate();
            ((RankBinding) this.binding).maleGodIndicator.setVisibility(View.VISIBLE);
            ((RankBinding) this.binding).maleGodText.getPaint().setFakeBoldText(true);
            ((RankBinding) this.binding).maleGodText.invalidate();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_backUp) {
            finish();
        }else if (id == R.id.rlt_Goddess) {
            highlightTab(goddessTabIndex);
            showTab(goddessTabIndex);
        }else if (id == R.id.rlt_MaleGod) {
            highlightTab(maleGodTabIndex);
            showTab(maleGodTabIndex);
        }else if (id == R.id.ll_windowTop || id == R.id.ll_windowBottom) {
            // Both window bars open the same personal-ranking popup, positioned on rankingAnchor.
            myRankingPopup.showAtLocation(((RankBinding) this.binding).rankingAnchor, true, 17, 0, 0);
        }
    }

    public final void showTab(int index) {
        // Selecting the tab already shown does nothing.
        if (index != this.currentTab) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment prevFragment = null;
            // The previous fragment is hidden rather than removed, so its views and state survive
            // a tab switch.
            if (this.currentTab >= 0) {
                prevFragment = getSupportFragmentManager().findFragmentByTag(fragmentTag(this.currentTab));
            }
            if (prevFragment != null) {
                transaction.hide(prevFragment);
            }
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag(index));
            // A fragment is created only when none with this tag exists. For example, the first
            // tap on tab 1 adds a MaleGodRankFragment, and later taps only show it again. Unknown
            // indices fall back to GoddessRankFragment.
            if (fragment == null) {
                switch (index) {
                case 0:
                    fragment = new GoddessRankFragment();
                    break;
                case 1:
                    fragment = new MaleGodRankFragment();
                    break;
                default:
                    fragment = new GoddessRankFragment();
                }
                transaction.add(R.id.fl_content, fragment, fragmentTag(index));
            } else {
                transaction.show(fragment);
            }
            transaction.commit();
            // Updated after commit so the next switch knows which fragment to hide.
            this.currentTab = index;
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((RankBinding) this.binding).goddessTab.setOnClickListener(this);
        ((RankBinding) this.binding).maleGodTab.setOnClickListener(this);
        // The goddess tab is highlighted and shown first.
        highlightTab(goddessTabIndex);
        showTab(goddessTabIndex);
        ((RankBinding) this.binding).backButton.setOnClickListener(this);
        ((RankBinding) this.binding).windowTop.setOnClickListener(this);
        ((RankBinding) this.binding).windowBottom.setOnClickListener(this);
        // The rules popup reports to this activity, whose onPopupCreated does nothing. The
        // personal-ranking popup gets a MyRankingCallback instead.
        this.rulePopup = new PopupHelper(this, R.layout.rank_rule_pop, AppUtils.dpToPx(this, 95.0F), this);
        ((RankBinding) this.binding).ruleButton.setOnClickListener((v) -> {
            // The rules popup drops 6dp below the rule button.
            rulePopup.showAsDropDown(((RankBinding) this.binding).ruleButton, true, 0, AppUtils.dpToPx(this, 6.0F));
        });
        this.myRankingPopup = new PopupHelper(this, R.layout.my_ranking_pop, AppUtils.dpToPx(this, 278.0F), new MyRankingCallback(this));
    }

    @Override
    public void onPopupCreated(View contentView, PopupWindow popup) {
    }

    @Override
    public boolean isStatusBarTransparent() {
        return true;
    }

    @Override
    public void setPresenter(Object presenter) {
        this.presenter = presenter;
    }
}
