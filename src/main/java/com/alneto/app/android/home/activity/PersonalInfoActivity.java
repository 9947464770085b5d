/*
 * Shows another user's profile, chosen by the user id in the intent. onCreate wires the buttons
 * and the photo, video and tag lists, then loadData asks the ProfilePresenter for the profile.
 * Results come back through the ProfileView callbacks showPersonalInfo and showPersonalInfoError,
 * which switch between loading, content and retry states. The photo and video adapters carry a vip
 * flag that decides whether media is unlocked. It is set from the loaded profile and refreshed
 * whenever a VipUpdateEvent arrives over EventBus. Requests are tagged with this.toString() so
 * onDestroy can cancel this screen's pending work in each manager.
 */
package com.alneto.app.android.home.activity;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alneto.app.android.R;
import com.alneto.app.android.mine.activity.VipActivity;
import com.alneto.app.android.video.activity.VideoActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milo.michat.ui.TalkActivity;

import androidx.viewbinding.ViewBinding;
import common.util.AppUtils;
import app.base.BaseActivity;
import app.core.UserManager;
import app.core.callback.ApiCallback;
import app.core.manager.ApiRequestManager;
import app.core.manager.PageTracker;
import app.base.image.ImageLoader;
import app.core.manager.dialog.ReportDialog;
import app.databinding.PersonalInfoBinding;
import app.event.VipUpdateEvent;
import app.match.listener.CoverClickListener;
import app.match.listener.FollowCallback;
import app.match.listener.VideoChatCallback;
import app.match.adapter.PhotoAdapter;
import app.match.adapter.TagAdapter;
import app.match.adapter.VideoAdapter;
import app.helper.ActionHelper;
import app.helper.TaskManager;
import app.match.presenter3.ProfilePresenter;
import app.match.presenter3.ProfilePresenterImpl;
import app.match.presenter3.ProfileView;
import app.nearby.dto.AuthStatus;
import app.nearby.dto.PersonalInfo;
import app.nearby.dto.PhotoItem;
import app.nearby.dto.UserDetail;
import app.util.text.TextViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalInfoActivity extends BaseActivity implements ProfileView, View.OnClickListener {

    /**
     * Holds this activity itself and serves as the context for launches and level-icon loading.
     */
    public Activity activity;
    public String userId = "";
    public UserDetail userInfo;
    public PhotoAdapter photoAdapter;
    public VideoAdapter videoAdapter;
    public TagAdapter tagAdapter;
    public ActionHelper helper;
    /**
     * Shared Glide options, so the remote cover and the gender fallback show the same placeholder
     * while loading and on error.
     */
    public final RequestOptions imageOptions = new RequestOptions()
            .placeholder(R.mipmap.personal_bg_placeholder)
            .error(R.mipmap.personal_bg_placeholder);
    /**
     * Set in onDestroy so the looping phone animation stops restarting.
     */
    public boolean destroyed;

    /**
     * Static accessor that exposes the binding to helper classes outside the activity.
     */
    public static ViewBinding bindingOf(PersonalInfoActivity activity) {
        return activity.binding;
    }

    public static void launch(Context context, String userId) {
        TextViewHelper.startActivityWithExtra(
                context,
                PersonalInfoActivity.class,
                "intent_key_user_id",
                userId
        );
    }

    @Override
    public ViewBinding inflateBinding() {
        return PersonalInfoBinding.inflate(getLayoutInflater());
    }

    /**
     * Runs on the main thread for each VipUpdateEvent and queries the status again. The request is
     * tagged with this activity's string so onDestroy can cancel it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVipEvent(VipUpdateEvent vipChangeEvent) {
        ApiRequestManager.getInstance().request(this.toString(), new ApiCallback() {
            @Override
            public void onError(int code, String message) {
                // A failure is only logged, and both adapters keep their current vip flag.
                AppUtils.logError("PersonalInfoActivity",
                        "getVipAfterRecharge",
                        1019,
                        TextViewHelper.joinStringIntStrings(
                                "code: ",
                                code,
                                ", msg: ",
                                message
                        ));
            }

            @Override
            public void onSuccess(Object result) {
                // The result is cast to AuthStatus, and its isAuthenticated value becomes the new
                // vip flag.
                AuthStatus authStatus = (AuthStatus) result;
                boolean vip = authStatus.isAuthenticated;
                VideoAdapter videoAdapter = PersonalInfoActivity.this.videoAdapter;
                // The update runs only when both adapters exist. Each adapter then redraws every
                // item so masked entries lock or unlock at once.
                if (videoAdapter != null && PersonalInfoActivity.this.photoAdapter != null) {
                    videoAdapter.vip = vip;
                    videoAdapter.notifyDataSetChanged();
                    PhotoAdapter photoAdapter = PersonalInfoActivity.this.photoAdapter;
                    photoAdapter.vip = vip;
                    photoAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void showPersonalInfo(PersonalInfo personalInfo) {
        ((PersonalInfoBinding) this.binding).reportButton.setVisibility(View.VISIBLE);
        ((PersonalInfoBinding) this.binding).loadingView.setVisibility(View.GONE);
        ((PersonalInfoBinding) this.binding).errorLayout.retryButton.setVisibility(View.GONE);
        ((PersonalInfoBinding) this.binding).contentView.setVisibility(View.VISIBLE);
        // The detail is kept because the call and chat buttons read it later.
        this.userInfo = personalInfo.detail;
        // An empty cover URL falls back to a gender image: gender "1" picks the male background
        // and any other value the female one.
        if (!TextUtils.isEmpty(userInfo.coverUrl)) {
            Glide.with(this)
                    .load(userInfo.coverUrl)
                    .apply(imageOptions)
                    .into(((PersonalInfoBinding) this.binding).coverImage);
        }else {
            int bgResId = userInfo.gender.equals("1") ? R.mipmap.male_bg : R.mipmap.female_bg;
            Glide.with(this)
                    .load(bgResId)
                    .apply(imageOptions)
                    .into(((PersonalInfoBinding) this.binding).coverImage);
        }

        ImageLoader.loadLevelIcon(
                activity,
                userInfo.level,
                ((PersonalInfoBinding) this.binding).levelIcon
        );

        ((PersonalInfoBinding) this.binding).nameText.setText(userInfo.name);
        // Only gender "2" shows the female icon, and any other value shows the male icon.
        if (userInfo.gender.equals("2")) {
            ((PersonalInfoBinding) this.binding).genderIcon.setImageResource(R.drawable.female_tv_left_drawable);
        } else {
            ((PersonalInfoBinding) this.binding).genderIcon.setImageResource(R.drawable.male_flag_visitor);
        }
        TextViewHelper.appendIntegerAndSetText(
                new StringBuilder(),
                userInfo.uid,
                "",
                ((PersonalInfoBinding) this.binding).idText
        );
        // A friend gets the chat button and no follow button, while others get follow instead. The
        // call button shows in both cases.
        if (userInfo.isFriend) {
            ((PersonalInfoBinding) this.binding).chatButton.setVisibility(View.VISIBLE);
            ((PersonalInfoBinding) this.binding).followButton.setVisibility(View.GONE);
        } else {
            ((PersonalInfoBinding) this.binding).chatButton.setVisibility(View.GONE);
            ((PersonalInfoBinding) this.binding).followButton.setVisibility(View.VISIBLE);
        }
        ((PersonalInfoBinding) this.binding).callButton.setVisibility(View.VISIBLE);

        // The status row appears only for online users, and busy takes precedence over the plain
        // online label.
        if (userInfo.isOnline) {
            ((PersonalInfoBinding) this.binding).onlineContainer.setVisibility(View.VISIBLE);
            if (userInfo.isBusy){
                ((PersonalInfoBinding) this.binding).statusText.setText(getResources().getString(R.string.busy));
                ((PersonalInfoBinding) this.binding).statusDot.setBackgroundResource(R.drawable.shape_busy_state_icon_bg);
            }else {
                ((PersonalInfoBinding) this.binding).statusText.setText(getResources().getString(R.string.online));
                ((PersonalInfoBinding) this.binding).statusDot.setBackgroundResource(R.drawable.personal_online);
            }
        } else {
            ((PersonalInfoBinding) this.binding).onlineContainer.setVisibility(View.GONE);
        }

        // The number row is shown only for a non-zero number. There is no else branch, so for zero
        // the row keeps its layout visibility.
        if (userInfo.number.longValue() != 0L) {
            ((PersonalInfoBinding) this.binding).idValueText.setText("" + userInfo.number);
            ((PersonalInfoBinding) this.binding).idContainer.setVisibility(View.VISIBLE);
        }
        // lastOnlineTime is formatted as epoch milliseconds with a fixed US locale and the
        // device's default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.US);
        String formatDate = simpleDateFormat.format(Long.valueOf(userInfo.lastOnlineTime));
        ((PersonalInfoBinding) this.binding).timeText.setText(formatDate);

        // Height and weight go to the text helper together with their unit suffixes, "cm" and
        // "kg".
        TextViewHelper.appendIntAndSetText(
                new StringBuilder(),
                userInfo.heightCm,
                "cm",
                ((PersonalInfoBinding) this.binding).heightText
        );
        TextViewHelper.appendIntAndSetText(
                new StringBuilder(),
                userInfo.weightKg,
                "kg",
                ((PersonalInfoBinding) this.binding).weightText
        );
        TextViewHelper.appendAndSetTextView(
                TextViewHelper.newBuilderFrom(":"),
                userInfo.name,
                ((PersonalInfoBinding) this.binding).nameLabel
        );
        TextViewHelper.appendIntegerAndSetText(
                TextViewHelper.newBuilderFrom(":"),
                userInfo.uid,
                "",
                ((PersonalInfoBinding) this.binding).displayIdText
        );
        // The vip flag is set on both adapters before their lists are filled, so items are drawn
        // with the right lock state.
        this.photoAdapter.vip = personalInfo.vip;
        this.photoAdapter.notifyDataSetChanged();
        this.videoAdapter.vip = personalInfo.vip;
        this.videoAdapter.notifyDataSetChanged();
        this.photoAdapter.setList(personalInfo.photos);
        this.videoAdapter.setList(personalInfo.videos);
        // Tags are replaced only when the new list is non-empty. Otherwise the adapter keeps its
        // current data, and that data decides the tag section's visibility below.
        if (personalInfo.tagInfo.items != null && personalInfo.tagInfo.items.size() != 0) {
            this.tagAdapter.setList(personalInfo.tagInfo.items);
        }
        // The count text comes from tagInfo.count, which is separate from the tag list. After it,
        // each of the photo, video and tag sections is shown only when its adapter holds at least
        // one item.
        TextViewHelper.appendIntegerAndSetText(
                new StringBuilder(),
                personalInfo.tagInfo.count,
                "",
                ((PersonalInfoBinding) this.binding).tagCountText
        );

        ((PersonalInfoBinding) this.binding).photoContainer.setVisibility(this.photoAdapter.getData().size() > 0 ? View.VISIBLE : View.GONE);
        ((PersonalInfoBinding) this.binding).videoContainer.setVisibility(this.videoAdapter.getData().size() > 0 ? View.VISIBLE : View.GONE);
        ((PersonalInfoBinding) this.binding).tagContainer.setVisibility(this.tagAdapter.getData().size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Switches to the loading state and asks the presenter for this user's profile. Both the end
     * of onCreate and the retry button call it.
     */
    public final void loadData() {
        ((PersonalInfoBinding) this.binding).loadingView.setVisibility(View.VISIBLE);
        ((PersonalInfoBinding) this.binding).contentView.setVisibility(View.GONE);
        ((ProfilePresenter) this.presenter).loadPersonalInfo(this.userId);
    }

    /**
     * Handles taps on child views of a photo item, and the mask opens VipActivity. For a VIP
     * viewer, a photo tap opens every photo at the tapped index. For a non-VIP viewer, only the
     * first photo opens, alone in a one-item list at index 0, and taps on other photos do nothing.
     */
    public void onPhotoItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (view.getId() == R.id.ll_mask) {
            VipActivity.startWithType(activity, "5");
        } else if (view.getId() == R.id.iv_photo) {
            ArrayList<String> images = new ArrayList<>();
            if (photoAdapter.vip) {
                for (PhotoItem item : photoAdapter.getData()) {
                    images.add(item.url);
                }
                ImageReviewActivity.launch(activity, images, position);
            } else if (position == 0) {
                images.add(photoAdapter.getData().get(position).url);
                ImageReviewActivity.launch(activity, images, position);
            }
        }
    }

    /**
     * The mask opens VipActivity, and the image opens the video player with that item's video and
     * cover URLs. This path does not check the vip flag.
     */
    public void onVideoItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (view.getId() == R.id.ll_mask) {
            VipActivity.startWithType(activity, "5");
        } else if (view.getId() == R.id.iv_img) {
            VideoActivity.launch(
                    activity,
                    videoAdapter.getData().get(position).url,
                    videoAdapter.getData().get(position).coverUrl
            );
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the binding, and only the six views registered in
        // onCreate reach this listener.
        if (v == ((PersonalInfoBinding) this.binding).reportButton) {
            ReportDialog reportDialog = new ReportDialog(this, this.userId, 1);
            reportDialog.show(((PersonalInfoBinding) this.binding).anchorView);
        } else if (v == ((PersonalInfoBinding) this.binding).callButton) {
            // The call and follow paths show a loading state and pass this activity to their
            // callbacks. Each request is tagged with toString so onDestroy can cancel it.
            String targetId = userInfo.targetId;
            showLoading();
            PageTracker.getInstance().startVideoChat(this.toString(), targetId, "videoChat",
                    new VideoChatCallback(this, "videoChat"));
        } else if (v == ((PersonalInfoBinding) this.binding).followButton) {
            String userId = this.userId;
            showLoading();
            PageTracker.getInstance().follow(this.toString(), userId, new FollowCallback(this, userId));
        } else if (v == ((PersonalInfoBinding) this.binding).chatButton) {
            // Reads userInfo, which is set only in showPersonalInfo, the same place that makes the
            // chat button visible.
            TalkActivity.start(activity, userInfo);
        } else if (v == ((PersonalInfoBinding) this.binding).backButton) {
            finish();
        } else if (v == ((PersonalInfoBinding) this.binding).guideClose) {
            ((PersonalInfoBinding) this.binding).guideLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;
        // The user id comes from the extra that launch sets.
        this.userId = getIntent().getStringExtra("intent_key_user_id");
        // The presenter must exist before loadData runs at the end of onCreate.
        this.presenter = new ProfilePresenterImpl(this);
        ((PersonalInfoBinding) this.binding).reportButton.setOnClickListener(this);
        ((PersonalInfoBinding) this.binding).callButton.setOnClickListener(this);
        ((PersonalInfoBinding) this.binding).chatButton.setOnClickListener(this);
        ((PersonalInfoBinding) this.binding).followButton.setOnClickListener(this);
        ((PersonalInfoBinding) this.binding).backButton.setOnClickListener(this);
        ((PersonalInfoBinding) this.binding).guideClose.setOnClickListener(this);
        this.photoAdapter = new PhotoAdapter(this);
        ((PersonalInfoBinding) this.binding).photoRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        ((PersonalInfoBinding) this.binding).photoRecycler.setAdapter(this.photoAdapter);
        // Only taps on these child ids reach onPhotoItemClick, and the same holds for the video
        // list below.
        this.photoAdapter.addChildClickViewIds(R.id.ll_mask, R.id.iv_photo);
        this.photoAdapter.setOnItemChildClickListener(this::onPhotoItemClick);

        this.videoAdapter = new VideoAdapter(this);
        ((PersonalInfoBinding) this.binding).videoRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        ((PersonalInfoBinding) this.binding).videoRecycler.setAdapter(this.videoAdapter);
        this.videoAdapter.addChildClickViewIds(R.id.ll_mask, R.id.iv_img);
        this.videoAdapter.setOnItemChildClickListener(this::onVideoItemClick);

        this.tagAdapter = new TagAdapter(this);
        LinearLayoutManager tagRecyclerLayout = new LinearLayoutManager(this);
        tagRecyclerLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        ((PersonalInfoBinding) this.binding).tagRecycler.setLayoutManager(tagRecyclerLayout);
        ((PersonalInfoBinding) this.binding).tagRecycler.setAdapter(this.tagAdapter);
        ((PersonalInfoBinding) this.binding).errorLayout.retryButton.setOnClickListener(
                v -> loadData()
        );
        this.helper = new ActionHelper(this);
        startPhoneAnim();
        // The guide layout helper is called only when the local user's gender is 1.
        if (UserManager.getInstance().getGender() == 1) {
            TextViewHelper.setLayoutVisibilityAndType(((PersonalInfoBinding) this.binding).guideLayout, 0, 0);
        }
        ((PersonalInfoBinding) this.binding).coverImage.setOnClickListener(
                new CoverClickListener(this)
        );
        // Data is requested first, and EventBus registration follows, so VIP events posted before
        // this point are not received.
        loadData();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        View currentFocus = getCurrentFocus();
        // Marking destroyed first stops the phone loop. The code then cancels pending work tagged
        // with this screen's string in each manager and unregisters from EventBus before the base
        // teardown.
        this.destroyed = true;
        if (currentFocus != null) {
            currentFocus.clearFocus();
        }
        PageTracker.getInstance().cancel(this.toString());
        TaskManager.getInstance().cancel(this.toString());
        EventBus.getDefault().unregister(this);
        ApiRequestManager.getInstance().cancel(this.toString());
        super.onDestroy();
    }

    @Override
    public void setPresenter(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The code and message are ignored, and the screen only hides loading and content and offers
     * the retry button.
     */
    @Override
    public void showPersonalInfoError(int code, String message) {
        ((PersonalInfoBinding) this.binding).loadingView.setVisibility(View.GONE);
        ((PersonalInfoBinding) this.binding).errorLayout.retryButton.setVisibility(View.VISIBLE);
        ((PersonalInfoBinding) this.binding).contentView.setVisibility(View.GONE);
    }

    @Override
    public boolean isStatusBarTransparent() {
        return true;
    }

    /**
     * Inflates a new AnimatorSet each run and restarts it from onAnimationEnd, so the icon keeps
     * animating until destroyed is set.
     */
    public final void startPhoneAnim() {
        AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.animator_phone_incoming_call);
        set.setTarget(((PersonalInfoBinding) this.binding).phoneIcon);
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
}
