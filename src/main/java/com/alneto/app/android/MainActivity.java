/*
 * Home screen that shows five fragments in a ViewPager kept in step with a RadioGroup of tabs, and
 * runs app-wide background work while it lives. onCreate resets the API request manager, starts a
 * heartbeat timer, asks for storage, audio and camera permissions, and registers with EventBus and
 * the NIM online-status service; onDestroy undoes each of these. When NIM first reports a login,
 * OnlineStatusObserver sets up the call manager and opens a call screen if the activity was
 * launched from a call notification. Presenter results, unread counts and message-notification
 * intents are handled here too.
 */
package com.alneto.app.android;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.alneto.app.android.base.App;
import com.alneto.app.android.home.fragment.MatchFragment;
import com.lzf.easyfloat.permission.PermissionUtils;
import com.milo.michat.achat.nertcvideocall.service.CallInstance;
import com.milo.michat.achat.ui.model.ProfileManager;
import com.milo.michat.ui.TalkActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.base.log.util.AppLogger;
import app.chatkit.core.call.nertc.constant.CallExtrasKeys;
import app.chatkit.core.call.nertc.manager.CallActivityProvider;
import app.chatkit.core.call.nertc.manager.CallConfig;
import app.chatkit.core.call.nertc.manager.CallManager;
import app.chatkit.core.call.nertc.manager.dispatch.router.CallRouter;
import account.model.UserInfo;
import app.chatkit.core.monitor.UnreadCountMonitor;
import app.chatkit.core.rtc.RtcCallback;
import app.chatkit.core.rtc.RtcManager;
import app.chatkit.core.state.app.manager.AppStateManager;
import app.chatkit.core.util.setting.SettingsManager;
import app.nearby.dto.ApiResult;
import app.nearby.dto.PayType;
import app.main.module.core.base.ui.BaseActivity;
import app.databinding.MainBinding;
import app.event.LocationSettingsEvent;
import app.main.module.core.event.LoginOutEvent;
import app.event.RefreshNearbyEvent;
import app.event.VipUpdateEvent;
import app.main.module.core.home.hot.HotFragment;
import app.match.presenter3.RecordPresenter;
import app.match.presenter3.RecordPresenterImpl;
import app.match.presenter3.RecordView;
import app.main.module.core.im.ImHelper;
import app.main.module.core.manager.adapter.FragmentPagerAdapterImpl;
import app.main.module.core.manager.common.ApiCallback;
import app.main.module.core.manager.common.ApiRequestManager;
import app.main.module.core.manager.common.GsonHolder;
import app.main.module.core.manager.common.ImageLoader;
import app.main.module.core.manager.common.PrefsManager;
import app.main.module.core.manager.common.SessionManager;
import app.main.module.core.message.fragment.MessageFragment;
import app.mine.fragment.MineFragment;
import app.nearby.ui.NearbyFragment;
import app.main.module.core.util.HeartbeatManager;
import app.main.module.core.util.HeartbeatTask;
import app.util.text.TextViewHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the RecordView for its RecordPresenter. initData requests banners and user info, and
 * the answers come back in showBanners and showUserInfo or in their error methods.
 */
public class MainActivity extends BaseActivity<RecordPresenter> implements RecordView {



    public static void start(Context context){
        TextViewHelper.startActivityOfClass(context,MainActivity.class);
    }

    /**
     * With SINGLE_TOP and CLEAR_TOP, an instance already in the task is brought to the front and
     * gets the intent in onNewIntent instead of a new instance being made. The caller's extras are
     * copied on when present.
     */
    public static void startWithExtras(Context context, Intent extras) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    /**
     * The order matches the fragment list and the tab listener's indexes, so tabIds[i] is the tab
     * for page i.
     */
    public final int[] tabIds = {R.id.tab_home,R.id.tab_video,R.id.tab_hot,R.id.tab_message,R.id.tab_mine};
    public RadioGroup tabGroup;
    public ViewPager viewPager;
    /**
     * Time of the last back press in milliseconds. Starting at 0 means the first press always
     * shows the hint.
     */
    public long lastBackPressTime = 0L;
    public ArrayList<Fragment> fragments;

    /**
     * Created on the main looper in onCreate; onDestroy removes every callback and message posted
     * to it.
     */
    public Handler handler;
    public OnlineStatusObserver onlineStatusObserver;

    /**
     * Static, with only a weak reference, so the NIM service does not hold the activity through
     * this observer while it is registered.
     */
    public static class OnlineStatusObserver implements Observer<StatusCode> {

        public final WeakReference<MainActivity> activityRef;

        public OnlineStatusObserver(MainActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onEvent(StatusCode statusCode) {
            if (statusCode == StatusCode.LOGINED) {
                Activity activity = activityRef != null ? activityRef.get() : null;
                if (activity == null) {
                    return;
                }
                // 取消观察者
                // The observer unregisters itself on the first LOGINED, so the call setup below
                // runs once per registration.
                NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(this, false);

                // Without IM login info the call manager is not set up, even though the observer
                // has already unregistered itself.
                LoginInfo loginInfo = ImHelper.getLoginInfo();
                if (loginInfo == null) {
                    return;
                }
                loginInfo.getAccount();
                loginInfo.getToken();

                // The call screens are named by class-name strings, so renaming those activities
                // means updating these strings too.
                CallConfig callConfig = new CallConfig(
                        null,
                        null,
                        new CallActivityProvider() {
                            @Override
                            public String getVideoActivityName() {
                                return "com.milo.michat.achat.ui.ui.NERTCVideoCallActivity";
                            }
                            @Override
                            public String getAudioActivityName() {
                                return "com.milo.michat.achat.ui.ui.NERTCAudioCallActivity";
                            }
                        },
                        ProfileManager.getInstance()
                );
                CallManager.getInstance().init(App.instance.getApplicationContext(), ImHelper.getAppKey(App.instance), callConfig);

                Intent activityIntent = activity.getIntent();
                // The flag must be both present and true; if it is missing or false, no call
                // screen opens.
                boolean isCallComing = activityIntent.hasExtra("com.netease.yunxin.nertc.nertcvideocall.notification.flag") && activityIntent.getBooleanExtra("com.netease.yunxin.nertc.nertcvideocall.notification.flag", false);
                if (isCallComing) {
                    Bundle bundle = activityIntent.getBundleExtra("com.netease.yunxin.nertc.nertcvideocall.notification.extra");
                    // Both extras are removed so that the intent no longer reports a pending call.
                    activityIntent.removeExtra("com.netease.yunxin.nertc.nertcvideocall.notification.flag");
                    activityIntent.removeExtra("com.netease.yunxin.nertc.nertcvideocall.notification.extra");
                    Intent intent = new Intent();
                    // Each key in CallExtrasKeys is copied as a string, and a key absent from the
                    // bundle is copied as null.
                    for (String key : CallExtrasKeys.KEYS) {
                        intent.putExtra(key, bundle.getString(key));
                    }
                    String callType = bundle.getString("invent_call_type");
                    String channelType = bundle.getString("invent_channel_type");
                    // The audio or video call screen is chosen by channel type. Call type "1" has no
                    // screen here, so no screen is started for it.
                    if (!TextUtils.equals(String.valueOf(1), callType)) {
                        if (TextUtils.equals(String.valueOf(ChannelType.AUDIO.getValue()), channelType)) {
                            intent.setClassName(activity, CallRouter.Holder.INSTANCE.getAudioActivityName());
                        } else {
                            intent.setClassName(activity, CallRouter.Holder.INSTANCE.getVideoActivityName());
                        }
                        intent.putExtra("invent_call_received", true);
                        activity.startActivity(intent);
                    }
                }

                // Runs on the first LOGINED, whether or not a call was pending.
                AppStateManager.INSTANCE.setForeground(true);
                SettingsManager.Holder.INSTANCE.setEnabled(true);
            }
        }
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public ViewBinding inflateBinding() {
        return MainBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RtcManager.Holder.INSTANCE.init(toString(), TalkActivity.class.getSimpleName(), null);
        handler = new Handler(getMainLooper());
        // The cache is cleared before init. onRechargeEvent also clears it before reloading.
        ApiRequestManager.cache = null;
        ApiRequestManager.getInstance().init();
        // Paired with unregister in onDestroy. Without it, the LoginOutEvent and VipUpdateEvent
        // handlers never run.
        EventBus.getDefault().register(this);
        // schedule the heartbeat task every 60 seconds
        if (HeartbeatManager.instance == null) {
            HeartbeatManager.instance = new HeartbeatManager();
        }
        HeartbeatManager heartbeatManager = HeartbeatManager.instance;
        // A new Timer is made on every onCreate and stored in the shared manager. The task runs at
        // once and then every 60000 ms until onDestroy cancels that timer.
        heartbeatManager.timer = new Timer();
        HeartbeatTask heartbeatTask = new HeartbeatTask(heartbeatManager);
        heartbeatManager.task = heartbeatTask;
        heartbeatManager.timer.schedule(heartbeatTask, 0L, 60000L);

        AppLogger.AppUtils.requestPermissions(this, null,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA);
        // The overlay permission state is read only once, at creation.
        CallInstance.Holder.INSTANCE.hasFloatPermission = PermissionUtils.checkPermission(this);

        onlineStatusObserver = new OnlineStatusObserver(this);
        // Kept in a field so that onDestroy can unregister it; the observer also removes itself on
        // the first login.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, true);

    }


    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Kept in a field so that the same instance added in initView can be removed in onDestroy.
     */
    public final UnreadCountMonitor.UnreadCountListener unreadCountListener = (count)->{
        updateUnreadBadge(count);
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        new RecordPresenterImpl(this);
        fragments = new ArrayList<>();
        fragments.add(new MatchFragment());
        fragments.add(new NearbyFragment());
        fragments.add(new HotFragment());
        fragments.add(new MessageFragment());
        fragments.add(new MineFragment());
        final FragmentManager fm = getSupportFragmentManager();
        FragmentPagerAdapterImpl adapter = new FragmentPagerAdapterImpl(fm, 1,fragments);
        TextViewHelper.setPagerOffscreenLimit(fragments,1,viewPager);
        // viewPager is assigned only in initView, so initView must have run before this method.
        viewPager.setAdapter(adapter);

        viewPager.setCurrentItem(0);
        presenter.loadBanners();
        presenter.loadUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginOut(LoginOutEvent event){
        // Runs on the main thread for each LoginOutEvent posted while this activity is registered.
        SessionManager.getInstance().logout(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        tabGroup = ((MainBinding) binding).tabGroup;
        viewPager=((MainBinding) binding).viewPager;
        // Falls back to tab 0 when there is no saved state. The tab is checked before the listener
        // is attached, so this check does not move the pager.
        int currentTabIndex = savedInstanceState != null ? savedInstanceState.getInt("StateCurrentTabIndex", 0) : 0;
        tabGroup.check(tabIds[currentTabIndex]);
        // Maps the checked tab to its page. The video tab also posts RefreshNearbyEvent, and an
        // unknown id leaves the pager as it is.
        tabGroup.setOnCheckedChangeListener((group,id)->{
            int index=0;
            switch (id) {
                case R.id.tab_home:
                    index = 0;
                    break;
                case R.id.tab_video:
                    index = 1;
                    EventBus.getDefault().post(new RefreshNearbyEvent());
                    break;
                case R.id.tab_hot:
                    index = 2;
                    break;
                case R.id.tab_message:
                    index = 3;
                    break;
                case R.id.tab_mine:
                    index = 4;
                    break;
                default:
                    return;
            }
            viewPager.setCurrentItem(index);

        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tabs in step with swipes. Checking a tab here fires the tab listener,
                // which calls setCurrentItem on the page already shown; ViewPager ignores a call
                // for the current page, so the cycle stops. Swiping to page 1 therefore also posts
                // RefreshNearbyEvent.
                tabGroup.check(tabIds[position]);
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabGroup.setOnClickListener(view->{

        });
        UnreadCountMonitor.Holder.INSTANCE.listeners.add(unreadCountListener);
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A second back press within 1000 ms sends the task to the background instead of
            // finishing it. Presses at 5000 and 5600 ms are 600 ms apart, so the second moves the
            // task back. Presses at 5000 and 6200 ms are 1200 ms apart, so the second only shows
            // the hint again.
            if (System.currentTimeMillis() - lastBackPressTime > 1000L) {
                AppLogger.AppUtils.showToast(getString(R.string.pleaseAgain));
                lastBackPressTime = System.currentTimeMillis();
                return false;
            } else {
                moveTaskToBack(true);
                return false;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void showUserInfo(ApiResult<UserInfo> data) {
        UserInfo userInfo = data.data;
        if (userInfo != null) {
            PrefsManager prefsManager = PrefsManager.getInstance();
            String json = GsonHolder.GSON.toJson(userInfo);
            // Saved as JSON under the tradeTip key. A response with null data leaves the stored
            // value unchanged.
            prefsManager.prefs.edit().putString("tradeTip", json).apply();
        }
    }

    @Override
    public void showUserInfoError() {

    }

    @Override
    public void showBanners(ApiResult<List<PayType>> data) {
        // Each pay type's icon is loaded with this activity, and a null or empty list does
        // nothing.
        if (data.data!=null&&data.data.size()>0){
            for (int i = 0; i < data.data.size(); i++) {
                ImageLoader.INSTANCE.loadImage(this,data.data.get(i).iconUrl);
            }
        }
    }

    @Override
    public void showBannerError() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UnreadCountMonitor.Holder.INSTANCE.removeListener(unreadCountListener);
        if (onlineStatusObserver != null) {
            // Needed when no login was seen, because the observer removes itself only on LOGINED.
            NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, false);
            if (onlineStatusObserver.activityRef != null) {
                onlineStatusObserver.activityRef.clear();
            }
        }


        EventBus.getDefault().unregister(this);
        HeartbeatManager.instance.timer.cancel();
        handler.removeCallbacksAndMessages(null);
    }

    public final void updateUnreadBadge(int count){
        ((MainBinding) binding).unreadCountView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // Counts above 99 are capped: 150 shows 99, 7 shows 7, and a count of 0 or less hides the
        // view.
        if (count > 99) {
            ((MainBinding) binding).unreadCountView.setText("99");
        } else {
            ((MainBinding) binding).unreadCountView.setText(count + "");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 is forwarded as a LocationSettingsEvent.
        if (requestCode == 2) {
            EventBus.getDefault().post(new LocationSettingsEvent(requestCode, resultCode));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRechargeEvent(VipUpdateEvent event) {
        // Clears the API cache before reloading, and sets the RTC manager's call state to -1 and
        // resets it before initialising it again with a callback.
        ApiRequestManager requestManager = ApiRequestManager.getInstance();
        ApiRequestManager.cache = null;
        RtcManager rtcManager = RtcManager.Holder.INSTANCE;
        rtcManager.callState = -1;
        rtcManager.reset();
        requestManager.load(requestManager.toString(), new ApiCallback(requestManager));
        rtcManager.init(rtcManager.toString(), RtcManager.class.getSimpleName(), new RtcCallback(rtcManager));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, including the call check in OnlineStatusObserver,
        // see this new intent.
        setIntent(intent);
        Intent currentIntent = getIntent();
        if (currentIntent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            IMMessage imMessage = (IMMessage) currentIntent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            // The extra is removed so the stored intent does not yield the same message twice.
            currentIntent.removeExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            int sessionType = imMessage.getSessionType().ordinal();
            // Only a session type with ordinal 1 opens TalkActivity with the message's session id.
            if (sessionType == 1 ) {
                String sessionId = imMessage.getSessionId();
                TalkActivity.startChat(this, sessionId);
            }
        }
    }
}
