package app.mine.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alneto.app.android.MainActivity;
import com.alneto.app.android.R;
import com.alneto.app.android.home.activity.RankActivity;
import com.alneto.app.android.mine.activity.DiamondsActivity;
import com.alneto.app.android.mine.activity.EditInformationActivity;
import com.alneto.app.android.mine.activity.LinkThirdActivity;
import com.alneto.app.android.mine.activity.PaymentHistoryActivity;
import com.alneto.app.android.mine.activity.SettingActivity;
import com.alneto.app.android.mine.activity.SystemNotificationActivity;
import com.alneto.app.android.mine.activity.UploadAvatarActivity;
import com.alneto.app.android.mine.activity.VipActivity;
import com.alneto.app.android.mine.activity.VisitorActivity;
import com.alneto.app.android.relation.activity.RelationActivity;

import app.core.UserManager;
import app.core.manager.ApiRequestManager;
import app.nearby.dto.FollowItem;
import app.nearby.dto.UserInfo;
import app.nearby.dto.UserStats;
import app.databinding.MineFragmentBinding;
import app.event.ModifyUserEvent;
import app.event.UserInfoUpdatedEvent;
import app.event.VipUpdateEvent;
import app.main.module.core.util.Logger;
import app.chatkit.core.monitor.UnreadCountMonitor;
import app.mine.presenter.MineFragmentHelper;
import app.mine.presenter.MinePresenter;
import app.mine.presenter.MineView;
import app.ui.base.BaseFragment;
import app.util.text.TextViewHelper;
import common.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Profile tab. It shows the cached user, reloads counts, user detail and VIP state on every
 * resume, and routes taps to the matching screens.
 */
public class MineFragment extends BaseFragment<MineFragmentBinding, MinePresenter> implements MineView, View.OnClickListener {
    public UserInfo userInfo;

    // ---------------------------------------------------------------------------------------------
    // Placeholder request options
    // ---------------------------------------------------------------------------------------------
    public final RequestOptions maleHolderRequest =
            TextViewHelper.createRequestOption(R.mipmap.mine_male_placeholder)
                    .placeholder(R.mipmap.mine_male_placeholder)
                    .circleCrop();

    /**
     * Both placeholder options are built once per fragment instance, and refreshUserInfo picks one
     * by gender.
     */
    public final RequestOptions femaleHolderRequest =
            TextViewHelper.createRequestOption(R.mipmap.mine_female_placeholder)
                    .placeholder(R.mipmap.mine_female_placeholder)
                    .circleCrop();

    // ---------------------------------------------------------------------------------------------
    // Unread message handler
    // ---------------------------------------------------------------------------------------------
    public final UnreadCountMonitor.UnreadCountListener unreadListener = this::onUnreadCountChanged;

    @Override
    public void updateMessageBadge(Integer unreadCount) {
        // Null or zero hides the dot. Any positive count shows it, but the number itself is not
        // shown here.
        if (unreadCount != null && unreadCount > 0) {
            binding.ivNotifyDot.setVisibility(View.VISIBLE);
        } else {
            binding.ivNotifyDot.setVisibility(View.GONE);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Fragment lifecycle
    // ---------------------------------------------------------------------------------------------
    @Override
    public void createView(LayoutInflater inflater, ViewGroup container) {
        binding = MineFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    public void initData() {
        // With no cached user the views keep their layout defaults until onUserInfoLoaded supplies
        // one.
        UserInfo info = UserManager.getInstance().getUserInfo();
        if (info != null) {
            userInfo = info;
            refreshUserInfo();
        }

        // register unread listener
        UnreadCountMonitor.Holder.INSTANCE.listeners.add(unreadListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests are tagged with this.toString(), the same tag the VIP state request uses in onResume
        // and getVipEvent, so those calls are cancelled here.
        ApiRequestManager.getInstance().cancel(this.toString());
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
        UnreadCountMonitor.Holder.INSTANCE.removeListener(unreadListener);
    }

    @Override
    public void onResume() {
        super.onResume();

        // These loads run on every resume, so the counts and user detail pick up changes made on
        // other screens.
        presenter.loadRelationCounts();
        presenter.loadNotificationCount();
        presenter.loadUserDetail();

        // check VIP status
        ApiRequestManager.getInstance().request(this.toString(), new VipStateCallback(this));

        if (presenter != null) {
            presenter.loadLinkedAccounts();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        new MineFragmentHelper(this);
        // Registers the @Subscribe handlers below. onDestroy undoes this.
        EventBus.getDefault().register(this);

        // click listeners
        binding.rlSetting.setOnClickListener(this);
        // Every tap goes to onClick, which dispatches on view id. A view added here also needs a
        // case there.
        binding.llMember.setOnClickListener(this);
        binding.rlVisitors.setOnClickListener(this);
        binding.llDiamonds.setOnClickListener(this);
        binding.ivHeaderImg.setOnClickListener(this);
        binding.ivHeaderCamera.setOnClickListener(this);
        binding.rlPayHistory.setOnClickListener(this);
        binding.rlEditInfo.setOnClickListener(this);
        binding.llRanking.setOnClickListener(this);
        binding.rltNotify.setOnClickListener(this);
        binding.llBuddy.setOnClickListener(this);
        binding.llAttention.setOnClickListener(this);
        binding.llFans.setOnClickListener(this);
        binding.lltName.setOnClickListener(this);
        binding.tvCopy.setOnClickListener(this);
        binding.tvMineLogin.setOnClickListener(this);
        binding.rlMembership.setOnClickListener(this);
        binding.llNewMessage.setOnClickListener(this);
        binding.ivCloseMessage.setOnClickListener(this);
    }

    /**
     * Shows the login entry only when no item is bound
     */
    @Override
    public void showLinkedAccounts(List<FollowItem> accounts) {
        // A null list leaves tvMineLogin as it is. An empty list counts as nothing bound, so the
        // login entry is shown.
        if (accounts == null) return;
        boolean anyLinked = false;
        for (int i = 0; i < accounts.size(); i++) {
            if (accounts.get(i).linked) {
                anyLinked = true;
                break;
            }
        }
        binding.tvMineLogin.setVisibility(anyLinked ? View.GONE : View.VISIBLE);
    }

    /**
     * Apply UserInfo values to UI
     */
    public final void refreshUserInfo() {

        // Gender "1" gets the male placeholder. Any other value, including null, gets the female
        // one.
        if (TextUtils.equals(userInfo.gender, "1")) {
            // male
            Glide.with(this)
                    .load(userInfo.avatarUrl)
                    .apply(maleHolderRequest)
                    .into(binding.ivHeaderImg);
        } else {
            // female
            Glide.with(this)
                    .load(userInfo.avatarUrl)
                    .apply(femaleHolderRequest)
                    .into(binding.ivHeaderImg);
        }

        binding.tvNickname.setText(userInfo.nickname);
        binding.tvUserId.setText(getString(R.string.user_id, userInfo.userId));

        int unread = userInfo.unreadCount;
        // For example, 5 shows "5", 120 shows "99+", and 0 or a negative value hides the count.
        if (unread > 0) {
            // "99+" if unread count exceeds 99
            if (unread > 99) {
                binding.tvVisitorCount.setText("99+");
            } else {
                TextViewHelper.appendIntAndSetText(new StringBuilder(), userInfo.unreadCount, "", binding.tvVisitorCount);
            }
            binding.tvVisitorCount.setVisibility(View.VISIBLE);
        } else {
            binding.tvVisitorCount.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the main thread. The event's own data is not used; it only triggers a fresh user
     * detail load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getModifyUserEvent(ModifyUserEvent event) {
        presenter.loadUserDetail();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVipEvent(VipUpdateEvent event) {
        // VIP state is fetched again instead of being read from the event, so the views follow the
        // request's answer.
        ApiRequestManager.getInstance().request(this.toString(), new VipStateCallback(this));
    }

    // ---------------------------------------------------------------------------------------------
    // Click handlers
    // ---------------------------------------------------------------------------------------------
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_fans: // followers
                // The second argument selects the list: 0 friends, 1 following, 2 followers.
                RelationActivity.launch(activity, 2);
                break;
            case R.id.ll_attention: // following
                RelationActivity.launch(activity, 1);
                break;
            case R.id.ll_buddy: // friends
                RelationActivity.launch(activity, 0);
                break;
            case R.id.rl_membership:
            case R.id.ll_member: // VIP page
                // Both membership entries open the VIP page with type "2".
                VipActivity.startWithType(activity, "2");
                break;
            case R.id.rl_visitors: // visitors
                VisitorActivity.start(activity);
                // The badge is cleared locally at once. The count stays 0 until the next user
                // detail load replaces userInfo.
                if (userInfo != null) userInfo.unreadCount = 0;
                binding.tvVisitorCount.setVisibility(View.GONE);
                break;
            case R.id.rl_edit_info:
            case R.id.llt_name:
                EditInformationActivity.launch(activity);
                break;
            case R.id.iv_headerCamera:
            case R.id.iv_headerImg:
                // start UploadAvatarActivity
                UploadAvatarActivity.launch(activity);
                break;
            case R.id.ll_diamonds: // diamonds
                DiamondsActivity.start(activity);
                break;
            case R.id.tv_copy: // copy user ID
                if (userInfo == null) break;
                ClipboardManager clipboard =
                        (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Requires userInfo to be loaded. The label "id" only describes the clip; the
                // copied text is the user ID.
                clipboard.setPrimaryClip(ClipData.newPlainText("id", userInfo.userId));
                AppUtils.showToast(R.string.copy_succeeded);
                break;
            case R.id.rlt_notify: // notifications
                // The dot stays hidden until updateMessageBadge receives a positive count again.
                binding.ivNotifyDot.setVisibility(View.GONE);
                SystemNotificationActivity.start(getActivity());
                break;
            case R.id.rl_pay_history: // payment history
                PaymentHistoryActivity.start(getActivity());
                break;
            case R.id.ll_ranking: // ranking
                RankActivity.start(getContext());
                break;
            case R.id.ll_newMessage:
                // The cast requires the host to be MainActivity. tabIds[3] is the fourth tab.
                MainActivity parentActivity = (MainActivity) activity;
                // The tab only switches once MainActivity has its fragments list.
                if (parentActivity.fragments != null) {
                    parentActivity.tabGroup.check(parentActivity.tabIds[3]);
                }
                break;
            case R.id.rl_setting: // settings
                SettingActivity.start(activity);
                break;
            case R.id.tv_mine_login:
                LinkThirdActivity.start(getActivity());
                break;
            case R.id.iv_closeMessage:
                // The banner stays hidden until onUnreadCountChanged reports a positive count
                // again.
                binding.llNewMessage.setVisibility(View.GONE);
                break;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // MineView callbacks
    // ---------------------------------------------------------------------------------------------
    @Override
    public void showUserStats(UserStats userStats) {
        binding.tvBuddyCount.setText(String.valueOf(userStats.buddyCount));
        binding.tvAttentionCount.setText(String.valueOf(userStats.attentionCount));
        binding.tvFansCount.setText(String.valueOf(userStats.fansCount));
    }

    @Override
    public void onUserInfoLoaded(UserInfo info) {
        // A null result is ignored, so the current user stays on screen.
        if (info != null) {
            // cache the user
            UserManager.getInstance().saveUser(info);
            // notify subscribers
            EventBus.getDefault().post(new UserInfoUpdatedEvent());
            // Update UI
            this.userInfo = info;
            // The user is saved before the event is posted, so any subscriber reading UserManager
            // sees the new user.
            refreshUserInfo();
        }
    }

    @Override
    public void onUserDetailFailed() {
        // Failure is only logged. The screen keeps showing the last user.
        Logger.log("MineFragment", "get user detail failed");
    }

    /**
     * This screen has no UI for the loading or empty states.
     */
    @Override
    public void onStartLoading() {
    }

    @Override
    public void onStopLoading() {
    }

    @Override
    public void onEmptyData() {
    }

    /**
     * Called through unreadListener. For example, a count of 3 shows the banner with "3" filled
     * into unread_message, and 0 hides it.
     */
    public void onUnreadCountChanged(int unread) {
        if (unread > 0) {
            binding.llNewMessage.setVisibility(View.VISIBLE);
            binding.tvNewMessage.setText(
                    String.format(activity.getString(R.string.unread_message), unread + ""));
        } else {
            binding.llNewMessage.setVisibility(View.GONE);
        }
    }
}
