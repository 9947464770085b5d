/*
 * Runs a swipeable deck of user cards for matching. The presenter loads filter options and pages
 * of profiles, which end up in MatchAdapter. The top card plays a muted video while two progress
 * bars count down, and each card leaving the deck sends a pass or like action. A small camera
 * preview runs only while the deck itself is visible, meaning the start, loading, empty and error
 * layouts are all GONE. Reloads go through RefreshTask on the main-thread handler two seconds
 * later, and several steps wait for ON_RESUME through one-shot lifecycle observers. The adapter,
 * swipe callbacks and match-dialog events share the top card's holder in cardHolders, the player
 * field, the countdown timer and the matching, inMatchDialog and firstCardHandled flags.
 */
package com.alneto.app.android.base.base5.home.fragment;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.alneto.app.android.R;
import com.alneto.app.android.view.BlinkGifView;
import com.alneto.app.android.view.swip.SwipeFlingAdapterView;
import com.alneto.app.android.view.RtlFlowLayoutManager;

import app.base.log.util.AppLogger;
import common.util.AppUtils;
import com.call.sdk.chat.engine.session.CallType;
import com.call.sdk.chat.engine.session.state.CallManager;
import com.call.sdk.model.RoomParams;
import com.call.sdk.model.log.ErrorLog;
import com.live.app.core.camera.CameraPreview;
import app.core.UserManager;
import app.core.manager.PageTracker;
import app.base.image.ImageLoader;
import com.live.app.core.common.util.permission.PermissionCallback;
import app.core.manager.dialog.ReportDialog;
import app.databinding.MatchBinding;
import app.nearby.dto.FilterItem;
import app.nearby.dto.SearchResult;
import app.nearby.dto.UserProfile;
import app.nearby.request.ActionRequest;
import app.nearby.request.RoomListRequest;
import com.live.app.core.base.mvp.BaseFragment;
import app.event.MatchEndEvent;
import app.event.VipUpdateEvent;
import app.match.adapter.FilterAdapter;
import com.alneto.app.android.home.activity.PersonalInfoActivity;
import app.match.dialog5.MatchItemClickListener;
import com.alneto.app.android.home.fragment.MatchSuccessDialogListener;
import app.match.dialog5.MatchFilterPopup;
import app.match.dialog5.MatchLoadingDialog;
import app.chat.core.main.ui.home.match.helper.AvatarAnimationListener;
import app.chat.core.main.ui.home.match.helper.HeadAnimationListener;
import app.chat.core.main.ui.home.match.helper.MatchEndTimerTask;
import app.chat.core.main.ui.home.match.helper.ProgressTimerTask;
import app.match.presenter2.MatchInfoPresenter;
import app.match.presenter2.MatchInfoView;
import app.match.presenter2.MatchListView;
import com.live.app.core.video.player.VideoController;
import com.alneto.app.android.video.util.MiloVideoView;
import com.live.app.core.video.player.UrlHelper;
import com.alneto.app.android.mine.activity.VipActivity;
import app.widget.recycler.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MatchFragment extends BaseFragment<MatchBinding, MatchInfoView> implements MatchListView, SwipeFlingAdapterView.FlingListener, SwipeFlingAdapterView.ItemClickListener {
    /**
     * Fallback countdown length: 8000 ms gives 80 progress ticks of 100 ms, used when the top card
     * plays no video or its player reports state -1 first.
     */
    private static final long MAX_VIDEO_DURATION = 8 * 1000;
    /**
     * Delay before the intro animations that onResume queues.
     */
    private static final long MATCH_ANIMATION_DURATION = 500;
    private static final int TOP_CARD_POSITION = 0;
    /**
     * Set on the first onResume so the intro animations run once; cleared in onDestroy.
     */
    public boolean started;
    public MatchAdapter adapter;
    public CameraPreview cameraPreview;
    /**
     * Profile last bound at adapter position 0; the report button and card taps read it.
     */
    public UserProfile currentMatch;
    /**
     * Main-looper handler behind every delayed step here: refreshes, intro animations and the
     * like-button throw all run on the UI thread, and onDestroy drops them in one call.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull final Message msg) {
            super.handleMessage(msg);
            // Message 1 leads to retryCameraWhenResumed, which starts the camera now or on the
            // next resume.
            if (msg.what == 1) {
                retryCameraWhenResumed(MatchFragment.this, 0);
            }
        }
    };
    /**
     * True while the match loading dialog is up; showDetail ignores new results until
     * matchEndEvent clears it.
     */
    public boolean inMatchDialog;

    public final void requestCameraPermission() {
        // Asks for the camera only when the preview is stopped, the surface is not mid-creation
        // and all four overlay layouts are GONE, so the preview never starts behind one of them.
        if (!cameraPreview.isRunning() && !surfaceHolder.isCreating() && binding.loadingLayout.getVisibility() == View.GONE && binding.emptyLayout.getVisibility() == View.GONE && binding.errorLayout.getVisibility() == View.GONE && binding.startLayout.getVisibility() == View.GONE) {
            AppUtils.requestPermissions(this, new PermissionCallback() {
                @Override
                public void onGranted() {
                    // Starting needs RESUMED. Otherwise a one-shot observer starts the preview at
                    // the next ON_RESUME and removes itself, or only removes itself on ON_DESTROY.
                    if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                        cameraPreview.start();
                    } else {
                        getLifecycle().addObserver(new LifecycleEventObserver() {
                            @Override
                            public void onStateChanged(@NonNull final LifecycleOwner source, @NonNull final Lifecycle.Event event) {
                                Fragment fragment = MatchFragment.this;
                                if (fragment != null && event == Lifecycle.Event.ON_DESTROY) {
                                    fragment.getLifecycle().removeObserver(this);
                                    return;
                                }
                                if (event == Lifecycle.Event.ON_RESUME) {
                                    cameraPreview.start();
                                    getLifecycle().removeObserver(this);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onDenied() {
                }
            }, "android.permission.CAMERA");
        }
    }

    /**
     * Queues a RefreshTask 2000 ms later; clear goes to loadRoomList as its refresh flag and, when
     * true, also zeroes emptyCount.
     */
    public final void refreshAfterDelay(boolean clear) {
        handler.postDelayed(new RefreshTask(this, clear), 2000);
    }

    /**
     * Re-runs tryStartCamera, so the guards in requestCameraPermission still apply.
     */
    public static void
            retryCamera(final MatchFragment fragment, final int retryCount) {
        fragment.tryStartCamera();
    }

    /**
     * Fills both bars (100 of 100) when a card leaves the deck, before the next countdown sets its
     * own max.
     */
    public final void resetProgressBars() {
        binding.progressLeft.setMax(100);
        binding.progressRight.setMax(100);
        binding.progressLeft.setProgress(100);
        binding.progressRight.setProgress(100);
    }

    /**
     * Acts at once if RESUMED; otherwise an observer acts once on ON_RESUME, or detaches on
     * ON_DESTROY so it never outlives the fragment.
     */
    public static void retryCameraWhenResumed(final MatchFragment fragment, final int retryCount) {
        if (fragment.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            fragment.tryStartCamera();
        } else {
            fragment.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull final LifecycleOwner source, @NonNull final Lifecycle.Event event) {
                    if (fragment != null && event == Lifecycle.Event.ON_DESTROY) {
                        fragment.getLifecycle().removeObserver(this);
                        return;
                    }
                    if (event == Lifecycle.Event.ON_RESUME) {
                        retryCamera(fragment, retryCount);
                        fragment.getLifecycle().removeObserver(this);
                    }
                }
            });
        }
    }

    /**
     * Accessor used by {@link RefreshTask} to reach the presenter.
     */
    public static MatchInfoView presenterOf(MatchFragment fragment) {
        return fragment.presenter;
    }

    /**
     * Tracks drag direction on the top card's overlays. A negative scrollXProgress fades in pass,
     * a positive one fades in like, each capped at 0.8. For example, scrollXProgress = -0.5 gives
     * pass 0.5 and like 0, and scrollXProgress = 1.3 gives like 0.8.
     */
    @Override
    public void onScroll(float scrollProgressPercent, float scrollXProgress) {
        // While a card is being thrown by code (passTopCard or the like button), drag updates
        // leave the overlays alone, so the fixed 0.8 alpha stays.
        if (!firstCardHandled) {
            CardHolder cardHold = cardHolders.get(0);
            if (cardHold != null) {
                float v = scrollXProgress < 0 ? Math.abs(scrollXProgress) > 0.8 ? 0.8f : -scrollXProgress : 0f;
                cardHold.passView.setAlpha(v);
                v = scrollXProgress > 0 ? Math.abs(scrollXProgress) > 0.8 ? 0.8f : scrollXProgress : 0f;
                cardHold.likeView.setAlpha(v);
            }
        }
    }

    /**
     * Static twin of refreshAfterDelay, used by the button listeners in initView.
     */
    public static void scheduleRefresh(final MatchFragment fragment, boolean clear) {
        fragment.handler.postDelayed(new RefreshTask(fragment, clear), 2000);
    }

    public static void passTopCard(final MatchFragment fragment) {
        fragment.passTopCard();
    }

    /**
     * Passes the top card only while RESUMED; otherwise it waits for one ON_RESUME, or detaches on
     * ON_DESTROY.
     */
    public static void passTopCardWhenResumed(final MatchFragment fragment) {
        if (fragment.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            fragment.passTopCard();
        } else {
            fragment.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull final LifecycleOwner source, @NonNull final Lifecycle.Event event) {
                    if (fragment != null && event == Lifecycle.Event.ON_DESTROY) {
                        fragment.getLifecycle().removeObserver(this);
                        return;
                    }
                    if (event == Lifecycle.Event.ON_RESUME) {
                        passTopCard(fragment);
                        fragment.getLifecycle().removeObserver(this);
                    }
                }
            });
        }
    }

    /**
     * The avatar and head intros inflate the same animator resource but target different views and
     * end in different listeners; onResume starts the head one 1000 ms after the avatar one.
     */
    public static void startAvatarAnimation(MatchFragment fragment) {
        AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(fragment.getContext(), R.animator.animator_match_head_start);
        set.setTarget(fragment.binding.avatarView);
        set.addListener(new AvatarAnimationListener(fragment));
        set.start();
    }

    public static void startHeadAnimation(MatchFragment fragment) {
        AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(fragment.getContext(), R.animator.animator_match_head_start);
        set.setTarget(fragment.binding.headView);
        set.addListener(new HeadAnimationListener(fragment));
        set.start();
    }

    /**
     * Plays the start-button intro with no listener, so nothing is chained to its end.
     */
    public static void startMatchAnimation(MatchFragment fragment) {
        AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(fragment.getContext(), R.animator.animator_match_start);
        set.setTarget(fragment.binding.startMatchButton);
        set.start();
    }

    /**
     * Sets both bars to duration/100 and restarts a 100 ms ticker. An 8000 ms clip gives max 80
     * and a 15000 ms clip gives 150; under 100 ms, integer division yields 0.
     */
    public static void startProgressTimer(MatchFragment fragment, final long duration) {
        int max = (int) (duration / 100L);
        //设置进度条最大值
        fragment.binding.progressLeft.setMax(max);
        fragment.binding.progressRight.setMax(max);
        //设置进度条默认进度值
        fragment.binding.progressLeft.setProgress(max);
        fragment.binding.progressRight.setProgress(max);
        // The old countdown is cancelled before the matching check, so a running match dialog both
        // stops it and keeps a new one from starting, while the bars still get filled.
        if (fragment.timer != null) {
            fragment.timer.cancel();
        }
        if (fragment.matching) {
            return;
        }
        ProgressTimerTask task = new ProgressTimerTask(fragment);
        fragment.timer = new Timer();
        // Zero delay and a 100 ms period give one tick per unit of max, so the ticks span the
        // whole duration.
        fragment.timer.schedule(task, 0, 100L);
    }

    /**
     * Animates the top card off to the left with the pass overlay at 0.8. firstCardHandled blocks
     * scroll-driven alpha and the like button until onRetryClick clears it.
     */
    public final void passTopCard() {
        CardHolder cardHold = cardHolders.get(0);
        if (cardHold != null) {
            firstCardHandled = true;
            cardHold.passView.setAlpha(0.80f);
            cardHold.likeView.setAlpha(0f);
            binding.swipeView.swipeLeft(500);
        }
    }

    /**
     * Entry point for camera retries from the handler message and onRetryClick.
     */
    public final void tryStartCamera() {
        requestCameraPermission();
    }

    /**
     * Holder of cameraSurface, set in initView; its isCreating() is part of the camera guard.
     */
    public SurfaceHolder surfaceHolder;
    /**
     * Ties the preview to the surface. surfaceCreated does nothing. surfaceChanged restarts the
     * preview (stop, then start) only while the deck is visible. surfaceDestroyed always stops it.
     */
    public final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(@NonNull final SurfaceHolder holder) {
        }

        @Override
        public void surfaceChanged(@NonNull final SurfaceHolder holder, final int format, final int width, final int height) {
            if (binding.loadingLayout.getVisibility() == View.GONE && binding.emptyLayout.getVisibility() == View.GONE && binding.errorLayout.getVisibility() == View.GONE && binding.startLayout.getVisibility() == View.GONE) {
                cameraPreview.stop();
                cameraPreview.start();
            }
        }

        @Override
        public void surfaceDestroyed(@NonNull final SurfaceHolder holder) {
            cameraPreview.stop();
        }
    };

    /**
     * After getView binds position 0, this is the top card's player; until then it is the
     * standalone one built in initView.
     */
    public MiloVideoView player;
    public VideoController videoController;
    /**
     * Prefetches each bound card's video source and resolves the URL that the top card plays.
     */
    public UrlHelper preloader;
    /**
     * A single request object, built in createBinding and reused by every RefreshTask.
     */
    public RoomListRequest requestParams;
    /**
     * True from the moment the top card is thrown by code until onRetryClick; it blocks the
     * drag-driven overlays and the like button.
     */
    public boolean firstCardHandled = false;
    public MatchFilterPopup popup;
    /**
     * The single countdown timer; every new countdown cancels the previous one first.
     */
    public Timer timer;
    /**
     * True from showDetail opening the match dialog until matchEndEvent; while set,
     * startProgressTimer fills the bars without counting down.
     */
    public boolean matching;

    @Override
    public void showPersons(final List<FilterItem> items, boolean isRefresh) {
        String userId = UserManager.getInstance().getUserId();
        for (FilterItem item : items) {
            item.name.equals(userId);
        }
        MatchFilterPopup filterPopup = popup;
        RtlFlowLayoutManager manager = new RtlFlowLayoutManager();
        // One spacing decoration, however often the list is rebuilt.
        if (filterPopup.binding.regionList.getItemDecorationCount() == 0) {
            filterPopup.binding.regionList.addItemDecoration(new SpaceItemDecoration(AppUtils.dpToPx(filterPopup.context, 8.0f)));
        }
        filterPopup.binding.regionList.setLayoutManager(manager);
        filterPopup.tagAdapter = new FilterAdapter(filterPopup.context);
        // items is changed in place, so the caller's list must accept add(0, …) and afterwards
        // also holds the All entry.
        items.add(0, new FilterItem(filterPopup.context.getResources().getString(R.string.All), "", ""));
        filterPopup.tagAdapter.setData(items);
        filterPopup.selectedTag = "";
        FilterAdapter tagAdapter = filterPopup.tagAdapter;
        tagAdapter.selectedValue = "";
        tagAdapter.notifyDataSetChanged();
        filterPopup.appliedTag = filterPopup.selectedTag;
        filterPopup.binding.regionList.setAdapter(filterPopup.tagAdapter);
        filterPopup.tagAdapter.onItemClickListener = new MatchItemClickListener(filterPopup);
        // With isRefresh, a non-clearing room-list load follows 2 s later.
        if (isRefresh) {
            refreshAfterDelay(false);
        }
    }

    @Override
    public void showList(List<UserProfile> list, boolean refresh) {
        boolean keptFirst = false;
        if (refresh) {
            // An empty refresh shows the empty layout, logs the event and raises emptyCount; a
            // non-empty one resets the count to 0.
            if (list.size() == 0) {
                binding.startLayout.setVisibility(View.GONE);
                binding.loadingLayout.setVisibility(View.GONE);
                binding.errorLayout.setVisibility(View.GONE);
                binding.emptyLayout.setVisibility(View.VISIBLE);
                ErrorLog error = new ErrorLog();
                error.tag = "MatchFragment";
                error.method = "getMatchingData";
                error.code = 1021;
                error.message = "MatchData getMatchingData is empty";
                AppUtils.logError(error);
                emptyCount++;
            } else {
                emptyCount = 0;
            }
            // keep the card currently on top in front of the new ones
            ArrayList<UserProfile> merged = new ArrayList<>();
            // Only a non-null head is carried over, and keptFirst records it for the throw below.
            // Example: deck [A, B] and new list [C, D] give [A, C, D].
            if (adapter.items.size() > 0) {
                UserProfile first = adapter.items.get(0);
                if (first != null) {
                    merged.add(first);
                    keptFirst = true;
                }
            }
            merged.addAll(list);
            // Clearing and notifying first makes the view drop its old cards before the merged
            // list goes in.
            adapter.items.clear();
            adapter.notifyDataSetChanged();
            if (adapter.isEmpty()) {
                adapter.items.addAll(merged);
                adapter.notifyDataSetChanged();
            } else {
                adapter.items.addAll(merged);
            }
            // passTopCard throws the carried-over card out, which leaves the new results on top.
            if (keptFirst) {
                passTopCard();
            }
        } else {
            // Appending notifies only when the deck was empty beforehand; otherwise cards are
            // added without a notify.
            if (adapter.isEmpty()) {
                adapter.items.addAll(list);
                adapter.notifyDataSetChanged();
            } else {
                adapter.items.addAll(list);
            }
            // The empty layout appears only if the deck is still empty after appending.
            if (adapter.items.size() == 0) {
                binding.startLayout.setVisibility(View.GONE);
                binding.loadingLayout.setVisibility(View.GONE);
                binding.errorLayout.setVisibility(View.GONE);
                binding.emptyLayout.setVisibility(View.VISIBLE);
                emptyCount++;
            }
            // Any non-empty page resets the empty streak.
            if (list.size() > 0) {
                emptyCount = 0;
            }
        }
        // The loading overlay goes away whatever the result.
        binding.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void showFailure(final int errorCode, final String error) {
        binding.errorLayout.setVisibility(View.VISIBLE);
        binding.startLayout.setVisibility(View.GONE);
        binding.loadingLayout.setVisibility(View.GONE);
        binding.emptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void showError(final int errorCode, final String error) {

    }

    @Override
    public void showLoadError(final int errorCode, final String error) {

    }

    @Override
    public void onLeftCardExit(Object dataObject) {
        UserProfile profile = (UserProfile) dataObject;
        resetProgressBars();
        CardHolder cardHold = cardHolders.get(0);
        if (cardHold != null) {
            cardHold.player.release();
        }
        ActionRequest request = new ActionRequest();
        request.action = "pass";
        request.target = profile.avatarUrl;
        request.lastActiveTime = profile.lastActiveTime;
        presenter.sendCardAction(request, profile);
    }

    /**
     * Same steps as onLeftCardExit, but sends a like.
     */
    @Override
    public void onRightCardExit(Object dataObject) {
        UserProfile profile = (UserProfile) dataObject;
        resetProgressBars();
        CardHolder cardHold = cardHolders.get(0);
        if (cardHold != null) {
            cardHold.player.release();
        }
        ActionRequest request = new ActionRequest();
        request.action = "like";
        request.target = profile.avatarUrl;
        request.lastActiveTime = profile.lastActiveTime;
        presenter.sendCardAction(request, profile);
    }

    @Override
    public void showDetail(final SearchResult profile, UserProfile userProf) {
        if (!profile.success) {
            return;
        }
        if (inMatchDialog) {
            return;
        }
        // An isVip profile goes straight to a video call, unless the call session is busy, and
        // never opens the match dialog.
        if (profile.detail.isVip) {
            if (!CallManager.getInstance().session.isBusy()) {
                RoomParams params = new RoomParams();
                params.token = profile.detail.token;
                params.title = profile.detail.title;
                params.coverUrl = profile.detail.coverUrl;
                params.address = profile.detail.address;
                AppUtils.startCall(getActivity(), CallType.VIDEO, params);
            }
            return;
        }
        // matching is set first so startProgressTimer cannot start a countdown while the dialog
        // shows; the running countdown is cancelled and the video paused.
        matching = true;
        inMatchDialog = true;
        if (timer != null) {
            timer.cancel();
        }
        player.pause();
        MatchLoadingDialog dialog = new MatchLoadingDialog();
        dialog.avatarUrl = profile.detail.subtitle;
        dialog.listener = new MatchSuccessDialogListener(this, profile.detail);
        dialog.show(getChildFragmentManager(), "showMatchConnectDialog");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVipEvent(VipUpdateEvent event) {
        if (waitingForVip) {
            refreshAfterDelay(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void matchEndEvent(MatchEndEvent event) {
        inMatchDialog = false;
        matching = false;
        player.start();
        player.setMute(true);
        if (timer != null) {
            timer.cancel();
        }
        MatchEndTimerTask task = new MatchEndTimerTask(this);
        timer = new Timer();
        timer.schedule(task, 0, 100L);
    }

    @Override
    public void createBinding(final LayoutInflater inflater, final ViewGroup container) {
        binding = MatchBinding.inflate(inflater, container, false);
        // Built once per view and passed by RefreshTask on every load.
        requestParams = new RoomListRequest();
        // Pages of 40, with an empty room type (no region filter).
        requestParams.pageSize = 40;
        requestParams.roomType = "";
    }

    @Override
    public void initData() {
        // presenter must already be set when the next line calls loadMatchFilters; the new
        // instance is not stored here.
        new MatchInfoPresenter(this);
        presenter.loadMatchFilters(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        PageTracker.getInstance().cancel(toString());
        started = false;
        // 删除所有的消息
        handler.removeCallbacksAndMessages(null);
        if (player != null) {
            player.release();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        cameraPreview.stop();
        requestCameraPermission();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!started) {
            started = true;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startMatchAnimation(MatchFragment.this);
                }
            }, MATCH_ANIMATION_DURATION);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startAvatarAnimation(MatchFragment.this);
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            startHeadAnimation(MatchFragment.this);
                        }
                    }, 1000);
                }
            }, MATCH_ANIMATION_DURATION);
        }
    }

    @Override
    public void onShow() {
        if (player != null) {
            player.resume();
            player.setMute(true);
        }
    }

    @Override
    public void onHide() {
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void removeFirstObjectInAdapter() {
        if (adapter.items.size() > 0) {
            adapter.items.remove(0);
            adapter.notifyDataSetChanged();
        }
        if (timer != null) {
            timer.cancel();
        }
        Log.e("-----removeFirstObjectInAdapter", "" + swipeCount);
    }

    @Override
    public void onItemClicked(final MotionEvent event, final View view, final Object object) {

    }

    /**
     * Count of onRetryClick calls, logged in removeFirstObjectInAdapter.
     */
    public int swipeCount = 0;
    /**
     * Length of the current run of empty loads; any non-empty page and any clearing RefreshTask
     * set it back to 0.
     */
    public int emptyCount = 0;

    @Override
    public void onRetryClick(final View view) {
        swipeCount++;
        firstCardHandled = false;
        tryStartCamera();
    }


    @Override
    public void onAdapterAboutToEmpty(final int empty) {
        Log.e("-----onAdapterAboutToEmpty1", "" + empty);
        // After the start button, a low deck (3 or fewer left) triggers a non-clearing reload 2 s
        // later, up to a run of 3 empty loads. Example: empty 2 and emptyCount 1 reloads;
        // emptyCount 4 does not.
        if (waitingForVip && empty <= 3 && emptyCount <= 3) {
            refreshAfterDelay(false);
        }
        // The empty screen appears only after at least one empty load, and only when no cards
        // remain.
        if (emptyCount == 0) {
            return;
        }
        if (empty == 0) {
            // Posted to the main looper, so the overlay change runs after the current callback
            // returns.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    binding.errorLayout.setVisibility(View.GONE);
                    binding.startLayout.setVisibility(View.GONE);
                    binding.loadingLayout.setVisibility(View.GONE);
                    binding.emptyLayout.setVisibility(View.VISIBLE);
                    ErrorLog error = new ErrorLog();
                    error.tag = "MatchFragment";
                    error.method = "swipeEmpty";
                    error.code = 1021;
                    error.message = "MatchData swipe to empty";
                    AppUtils.logError(error);
                }
            });
        }
    }

    @Override
    public void initView(@Nullable final Bundle savedInstanceState, @NonNull final View view) {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        surfaceHolder = binding.cameraSurface.getHolder();
        // Preview sized 94×127 dp, the same base box that getView starts from when sizing card
        // videos.
        cameraPreview = new CameraPreview(surfaceHolder, binding.cameraSurface, AppLogger.AppUtils.dp2px(getContext(), 94.0f), AppLogger.AppUtils.dp2px(getContext(), 127.0f));
        // The callback is added only after cameraPreview exists, because surfaceChanged and
        // surfaceDestroyed call it.
        surfaceHolder.addCallback(surfaceCallback);
        // Looping player with 10 dp corners; the player field points here until position 0 is
        // bound.
        player = new MiloVideoView(context);
        player.setLooping(true);
        player.setCorner(AppLogger.AppUtils.dp2px(context, 10.0f));
        player.setScreenScaleType(5);
        videoController = new VideoController(context);
        player.setVideoController(videoController);
        preloader = UrlHelper.getInstance(context);
        binding.swipeView.setIsNeedSwipe(true);
        binding.swipeView.setFlingListener(this);
        binding.swipeView.setOnItemClickListener(this);
        adapter = new MatchAdapter();
        binding.swipeView.setAdapter(adapter);
        // Initial overlay state: only the start layout shows, so the camera guard keeps the
        // preview off until matching begins.
        binding.startLayout.setVisibility(View.VISIBLE);
        binding.loadingLayout.setVisibility(View.GONE);
        binding.errorLayout.setVisibility(View.GONE);
        binding.emptyLayout.setVisibility(View.GONE);
        binding.loadingGif.setLifecycleOwner(this);
        binding.likeAnimGif.setLifecycleOwner(this);
        // The guide overlay shows until it is tapped once; UserManager keeps that state.
        if (UserManager.getInstance().isGuideShown()) {
            binding.guideLayout.setVisibility(View.GONE);
        } else {
            binding.guideLayout.setVisibility(View.VISIBLE);
            binding.guideLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.guideLayout.setVisibility(View.GONE);
                    UserManager.getInstance().setGuideShown(true);
                }
            });
        }
        // Refresh and retry run the same flow: show loading with a looping gif, ignore playback
        // failures, and queue a clearing reload 2 s later.
        binding.refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.loadingLayout.setVisibility(View.VISIBLE);
                binding.startLayout.setVisibility(View.GONE);
                binding.errorLayout.setVisibility(View.GONE);
                binding.emptyLayout.setVisibility(View.GONE);
                binding.loadingGif.setLoop(true);
                try {
                    binding.loadingGif.play();
                } catch (Exception e) {
                }
                scheduleRefresh(MatchFragment.this, true);
            }
        });
        binding.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.loadingLayout.setVisibility(View.VISIBLE);
                binding.startLayout.setVisibility(View.GONE);
                binding.errorLayout.setVisibility(View.GONE);
                binding.emptyLayout.setVisibility(View.GONE);
                binding.loadingGif.setLoop(true);
                try {
                    binding.loadingGif.play();
                } catch (Exception e) {
                }
                scheduleRefresh(MatchFragment.this, true);
            }
        });
        // Same flow as refresh, but also sets waitingForVip, which turns on the VIP-event and
        // low-deck reloads.
        binding.startMatchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.startLayout.setVisibility(View.GONE);
                binding.loadingGif.setLoop(true);
                try {
                    binding.loadingGif.play();
                } catch (Exception e) {
                }
                binding.loadingLayout.setVisibility(View.VISIBLE);
                waitingForVip = true;
                scheduleRefresh(MatchFragment.this, true);
            }
        });
        binding.reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentMatch != null) {
                    new ReportDialog(getActivity(), currentMatch.signature, 4).show(binding.rootLayout);
                }
            }
        });
        // Built once per view; showPersons fills its region list later.
        popup = new MatchFilterPopup(getContext());
        popup.listener = new PopupListener(this);
        binding.filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.showAtLocation(binding.rootLayout, Gravity.TOP, 0, 0);
            }
        });
        // Card taps open the profile of currentMatch, the profile last bound at position 0; this
        // listener takes the place of the fragment set as item-click listener above.
        binding.swipeView.setOnItemClickListener(new SwipeFlingAdapterView.ItemClickListener() {
            @Override
            public void onItemClicked(final MotionEvent event, final View view, final Object dataObject) {
                if (currentMatch != null) {
                    PersonalInfoActivity.launch(getContext(), currentMatch.signature);
                }
            }
        });
    }

    /**
     * Set only by the start button; it gates getVipEvent and the low-deck reload in
     * onAdapterAboutToEmpty.
     */
    public boolean waitingForVip = false;

    /**
     * View holder for one card, stored as the view's tag so that recycled views skip the lookups.
     */
    public static class CardHolder {
        public BlinkGifView likeGif;
        public TextView tvAge;
        public TextView tvInfo;
        public MiloVideoView player;
        public TextView tvNickname;
        public ImageView ivHead;
        public View passView;
        public View likeView;
        public ImageView ivVip;
        public ImageView ivNational;
        public ImageView ivHead2;
        public FrameLayout container;
        public FrameLayout flLoading;
        public FrameLayout flLike;
        public FrameLayout flVip;
        public TextView tvNational;
        /**
         * Adapter position of the most recent bind.
         */
        public int position;
    }

    /**
     * Adapter over items for the swipe deck; getView binds each card and, at position 0, also sets
     * up playback, the countdown and the fragment's top-card state.
     */
    public class MatchAdapter extends BaseAdapter {
        public float aspectRatio;
        public ArrayList<UserProfile> items;

        public MatchAdapter() {
            // Threshold for sizing videos in getView; numerically equal to 127/94, the base box's
            // height over its width.
            aspectRatio = 1.3510638f;
            items = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(final int position) {
            // Returns null rather than throwing when the deck is empty.
            if (items == null || items.size() == 0) return null;
            return items.get(position);
        }

        @Override
        public long getItemId(final int position) {
            return position;
        }

        @NonNull
        @Override
        public View getView(final int position, @Nullable final View convertView, final ViewGroup parent) {
            CardHolder cardHold;
            View view;
            // New views are inflated with their children looked up once; recycled views reuse the
            // holder from their tag.
            if (convertView == null) {
                // create a new view
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_match, parent, false);
                cardHold = new CardHolder();
                cardHold.ivHead = view.findViewById(R.id.iv_head_match);
                cardHold.ivNational = view.findViewById(R.id.iv_national);
                cardHold.tvNickname = view.findViewById(R.id.tv_nickname);
                cardHold.tvAge = view.findViewById(R.id.tv_age);
                cardHold.tvInfo = view.findViewById(R.id.tv_info);
                cardHold.container = view.findViewById(R.id.container);
                cardHold.player = view.findViewById(R.id.videoView);
                cardHold.passView = view.findViewById(R.id.rl_pass);
                cardHold.likeView = view.findViewById(R.id.rl_like);
                view.findViewById(R.id.v_pass);
                view.findViewById(R.id.v_like);
                cardHold.player.setCorner(AppLogger.AppUtils.dp2px(getContext(), 10.0f));
                cardHold.flLoading = view.findViewById(R.id.fl_loading);
                BlinkGifView connect = view.findViewById(R.id.iv_connectting);
                cardHold.ivHead2 = view.findViewById(R.id.iv_head_match2);
                cardHold.likeGif = view.findViewById(R.id.iv_like);
                cardHold.flLike = view.findViewById(R.id.fl_like);
                cardHold.ivVip = view.findViewById(R.id.iv_vip);
                cardHold.flVip = view.findViewById(R.id.fl_vip);
                cardHold.tvNational = view.findViewById(R.id.tv_national);
                cardHold.player.setScreenScaleType(5);
                view.setTag(cardHold);
            } else {
                cardHold = (CardHolder) convertView.getTag();
                view = convertView;
            }
            cardHold.position = position;
            UserProfile data = items.get(position);
            // data.city is what gets prefetched here and later resolved into the top card's URL.
            if (data.city != null) {
                preloader.prefetch(data.city, position);
            }
            ImageLoader.loadImage(MatchFragment.this, data.coverUrl, cardHold.ivHead, -1, -1);
            ImageLoader.loadFlag(MatchFragment.this, data.address, cardHold.ivNational);
            ImageLoader.loadWithPlaceholder(getActivity(), R.mipmap.bg_match_connect, cardHold.ivHead2, R.mipmap.bg_match_connect, R.mipmap.bg_match_connect, AppUtils.dpToPx(getContext(), 10.0f));
            ImageLoader.loadWithPlaceholder(getActivity(), R.mipmap.bg_match_connect, cardHold.ivVip, R.mipmap.bg_match_connect, R.mipmap.bg_match_connect, AppUtils.dpToPx(getContext(), 10.0f));
            // Grows the 94×127 dp box to the clip's shape so it covers the box. A 720×1280 clip
            // has ratio 1.78 > 1.35, so height becomes width×1.78. A 1280×720 clip has ratio
            // 0.5625, so width becomes height/0.5625 (about 1.78×height). Missing sizes default to
            // 720 wide and 1280 high.
            int width = AppLogger.AppUtils.dp2px(getContext(), 94.0f);
            int height = AppLogger.AppUtils.dp2px(getContext(), 127.0f);
            int videoWidth = data.score > 0 ? data.score : 720;
            int videoHeight = data.rank;
            float ratio = (videoHeight > 0 ? videoHeight : 1280) * 1.0f / videoWidth;
            if (ratio > aspectRatio) {
                height = (int) (width * ratio);
            } else {
                width = (int) ((1.0f / ratio) * height);
            }
            cardHold.player.displayWidth = width;
            cardHold.player.displayHeight = height;
            cardHold.tvNickname.setText(data.title);
            cardHold.tvAge.setText(data.age + "");
            cardHold.tvInfo.setText(data.remark);
            cardHold.player.setMute(true);
            cardHold.tvNational.setText(data.hobby);
            // currentMatch follows whichever profile is bound at position 0.
            if (position == TOP_CARD_POSITION) {
                currentMatch = data;
            }
            cardHold.likeGif.setLifecycleOwner(MatchFragment.this);
            // Alias that the listeners below use to reach this card's views.
            CardHolder boundHolder = cardHold;
            cardHold.likeGif.setOnClickListener(new View.OnClickListener() {
                // Guard kept per listener; every bind attaches a new listener and so a fresh flag.
                boolean clicked;

                @Override
                public void onClick(final View view) {
                    // Ignored if this listener already fired or the top card is already being
                    // thrown.
                    if (clicked || firstCardHandled) {
                        return;
                    }
                    clicked = true;
                    binding.likeAnimLayout.setVisibility(View.VISIBLE);
                    binding.likeAnimGif.setLoopCount(1);
                    try {
                        binding.likeAnimGif.play();
                    } catch (Exception e) {
                    }
                    // Once the full-screen like animation has played once, it is hidden and the
                    // top holder is thrown right with the like overlay at 0.8.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.likeAnimLayout.setVisibility(View.GONE);
                            CardHolder first = cardHolders.get(0);
                            if (first != null) {
                                firstCardHandled = true;
                                first.passView.setAlpha(0f);
                                first.likeView.setAlpha(0.80f);
                                binding.swipeView.swipeRight(500);
                            }
                        }
                    }, binding.likeAnimGif.getDuration());
                    // The tapped gif is removed at once, so it cannot be pressed during the delay.
                    boundHolder.flLike.removeView(boundHolder.likeGif);
                }
            });
            cardHold.flVip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VipActivity.startWithType(getContext(), "3");
                }
            });
            // Only a top card not flagged enabled plays video; enabled cards and cards at other
            // positions release their player.
            if (position == 0 && !data.enabled) {
                String path = preloader.resolve(data.city);
                cardHold.player.setScreenScaleType(5);
                cardHold.player.setUrl(path);
                cardHold.player.setMute(true);
                resetProgressBars();
                final MiloVideoView cardPlayer = cardHold.player;
                // Playback starts now if RESUMED, or on the next ON_RESUME through a one-shot
                // observer.
                if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                    cardPlayer.start();
                    cardPlayer.setMute(true);
                } else {
                    getLifecycle().addObserver(new LifecycleEventObserver() {
                        @Override
                        public void onStateChanged(@NonNull final LifecycleOwner source, @NonNull final Lifecycle.Event event) {
                            Fragment fragment = MatchFragment.this;
                            if (fragment != null && event == Lifecycle.Event.ON_DESTROY) {
                                fragment.getLifecycle().removeObserver(this);
                                return;
                            }
                            if (event == Lifecycle.Event.ON_RESUME) {
                                cardPlayer.start();
                                cardPlayer.setMute(true);
                                getLifecycle().removeObserver(this);
                            }
                        }
                    });
                }
                // handled lets the first qualifying state choose the countdown length, once per
                // bind.
                cardHold.player.setOnStateChangeListener(new MiloVideoView.OnStateChangeListener() {
                    boolean handled;

                    @Override
                    public void onPlayerStateChanged(final int playerState) {
                        Log.e("getView-onPlayerStateChanged", "" + playerState);
                    }

                    @Override
                    public void onPlayStateChanged(final int playState) {
                        Log.e("getView-onPlayStateChanged", "" + playState);
                        // On the first state 3, the countdown uses the clip's own duration and the
                        // player's pending callbacks are cleared; every state 3 removes the
                        // loading overlay. If state -1 comes before any 3, the 8 s fallback
                        // countdown runs instead.
                        if (playState != -1) {
                            if (playState == 3) {
                                if (!handled) {
                                    handled = true;
                                    startProgressTimer(MatchFragment.this, boundHolder.player.getDuration());
                                    List listeners = boundHolder.player.mPendingCallbacks;
                                    if (listeners != null) {
                                        listeners.clear();
                                    }
                                }
                                boundHolder.container.removeView(boundHolder.flLoading);
                            }
                        } else if (!handled) {
                            handled = true;
                            startProgressTimer(MatchFragment.this, MAX_VIDEO_DURATION);
                        }
                    }
                });
                // From here the fragment's player is this card's, so onShow, onHide, showDetail
                // and matchEndEvent act on the top card.
                player = cardHold.player;
            } else {
                // A card that does not play frees its player; an enabled card shows the VIP
                // overlay and, at position 0, still gets the 8 s countdown.
                cardHold.player.release();
                if (data.enabled) {
                    cardHold.flVip.setVisibility(View.VISIBLE);
                    if (position == 0) {
                        startProgressTimer(MatchFragment.this, MAX_VIDEO_DURATION);
                    }
                } else {
                    cardHold.flVip.setVisibility(View.GONE);
                }
            }
            // Overlays are reset on every bind, so a recycled view never keeps another card's pass
            // or like fade.
            cardHold.passView.setAlpha(0);
            cardHold.likeView.setAlpha(0);
            // Only the position-0 holder is stored, replacing the previous one; every reader uses
            // key 0.
            if (position == 0) {
                cardHolders.put(position, cardHold);
            }
            return view;
        }

        @Override
        public boolean isEmpty() {
            return items.isEmpty();
        }
    }

    /**
     * Holds at most one entry, key 0: the holder of the card on top of the deck.
     */
    public HashMap<Integer, CardHolder> cardHolders = new HashMap<>();
}
