/*
 * Shows the user's level: the icon, an "Lv" label, a progress bar and a table of every level.
 * createViewBinding builds the binding by hand, looking up each required view and throwing with
 * the resource name of the first one missing. initView fixes the table's list so it cannot scroll
 * on its own, and initData creates the presenter and asks it for level info. That info comes back
 * through showLevelInfo.
 */
package com.alneto.app.android.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alneto.app.android.R;
import com.alneto.app.android.common.view.GradientTextView;

import core.app.main.module.base.ui.BaseActivity;
import app.base.image.ImageLoader;
import app.databinding.ActivityUserLevelBinding;
import app.ui.adapter.LevelAdapter;
import core.app.main.module.mine.presenter.UserLevelPresenter;
import core.app.main.module.mine.presenter.UserLevelPresenterImpl;
import core.app.main.module.mine.presenter.UserLevelView;
import app.nearby.dto.LevelItem;
import app.nearby.dto.LevelInfo;
import app.base.log.util.AppLogger;

public class UserLevelActivity extends BaseActivity implements UserLevelView {
    /**
     * Created in initView and filled with the level rows in showLevelInfo.
     */
    public LevelAdapter levelAdapter;

    @Override
    public ViewBinding createViewBinding() {
        // Inflated with no parent, and the root is cast to FrameLayout when the binding is built.
        View view = getLayoutInflater().inflate(R.layout.activity_user_level, null, false);
        // id always holds the view being checked, so the exception names the first missing one; if
        // ivLevel is absent, for example, id is R.id.iv_level when the throw is reached.
        int id = R.id.iv_backUp;
        ImageView ivBackUp = view.findViewById(R.id.iv_backUp);
        if (ivBackUp != null) {
            id = R.id.iv_level;
            ImageView ivLevel = view.findViewById(R.id.iv_level);
            if (ivLevel != null) {
                id = R.id.levelProgressbar;
                ProgressBar levelProgressbar = view.findViewById(R.id.levelProgressbar);
                if (levelProgressbar != null) {
                    id = R.id.ll_VideoAndGift;
                    LinearLayout llVideoAndGift = view.findViewById(R.id.ll_VideoAndGift);
                    if (llVideoAndGift != null) {
                        id = R.id.ll_VoiceAndPhoto;
                        LinearLayout llVoiceAndPhoto = view.findViewById(R.id.ll_VoiceAndPhoto);
                        if (llVoiceAndPhoto != null) {
                            id = R.id.rv_levelTable;
                            RecyclerView rvLevelTable = view.findViewById(R.id.rv_levelTable);
                            if (rvLevelTable != null) {
                                id = R.id.tv_des;
                                TextView tvDes = view.findViewById(R.id.tv_des);
                                if (tvDes != null) {
                                    id = R.id.tv_howUpgrade;
                                    TextView tvHowUpgrade = view.findViewById(R.id.tv_howUpgrade);
                                    if (tvHowUpgrade != null) {
                                        id = R.id.tv_level;
                                        GradientTextView tvLevel = view.findViewById(R.id.tv_level);
                                        if (tvLevel != null) {
                                            id = R.id.tv_userLevel;
                                            TextView tvUserLevel = view.findViewById(R.id.tv_userLevel);
                                            if (tvUserLevel != null) {
                                                // Reached only when all ten lookups found their
                                                // views, and the root must be a FrameLayout for the
                                                // cast.
                                                return new ActivityUserLevelBinding((FrameLayout) view, ivBackUp, ivLevel,
                                                        levelProgressbar, llVideoAndGift, llVoiceAndPhoto, rvLevelTable,
                                                        tvDes, tvHowUpgrade, tvLevel, tvUserLevel);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric id into its resource name so the message says which view is missing.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((ActivityUserLevelBinding) binding).ivBackUp.setOnClickListener(v -> finish());
        // The table shows all levels at once and is not scrolled on its own
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        ((ActivityUserLevelBinding) binding).rvLevelTable.setLayoutManager(layoutManager);
        // One adapter is kept for the activity's life, and showLevelInfo only swaps its list.
        levelAdapter = new LevelAdapter();
        ((ActivityUserLevelBinding) binding).rvLevelTable.setAdapter(levelAdapter);
    }

    @Override
    public void initData() {
        // Constructed only for its effect; the inherited presenter field is read on the next line.
        new UserLevelPresenterImpl(this);
        ((UserLevelPresenter) presenter).loadLevelInfo();
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void showLevelInfo(LevelInfo userLevelInfo) {
        // The same drawable is passed for the loading image and the failure image.
        ImageLoader.load(this, userLevelInfo.iconUrl, ((ActivityUserLevelBinding) binding).ivLevel, R.drawable.place_holder_level_big_icon, R.drawable.place_holder_level_big_icon);
        ((ActivityUserLevelBinding) binding).tvLevel.enableGradient = true;
        ((ActivityUserLevelBinding) binding).tvLevel.setText(getResources().getString(R.string.Lv) + userLevelInfo.level);
        ((ActivityUserLevelBinding) binding).levelProgressbar.setProgress(userLevelInfo.progress);
        ((ActivityUserLevelBinding) binding).levelProgressbar.setVisibility(View.VISIBLE);
        // With no level items, the icon, label and progress bar are still shown but the method
        // returns before the table is made visible.
        if (userLevelInfo.levelItems == null || userLevelInfo.levelItems.size() == 0) return;
        ((ActivityUserLevelBinding) binding).rvLevelTable.setVisibility(View.VISIBLE);
        // The first row is the table header
        userLevelInfo.levelItems.add(0, new LevelItem());
        // The list handed over is the one from userLevelInfo with the blank header at index 0, so
        // adapter row 0 is the header and levels start at row 1.
        levelAdapter.setList(userLevelInfo.levelItems);
    }

    @Override
    public void onError() {
        // Only hides the loading indicator and shows no message, unlike onNetError.
        dismissLoading();
    }

    @Override
    public void onNetError() {
        AppLogger.AppUtils.showToast(R.string.Net_Error);
    }
}
