/*
 * Drives a swipe-card matching screen: a stack of user profile cards fed by a presenter, plus a
 * camera preview, a video on the top card, periodic progress timers and a region filter popup.
 * Results arrive through showFilteredUsers and fill MatchAdapter. Its getView binds each card,
 * caches the top card's holder under key 0, and starts that card's video and countdown. Swiping a
 * card out sends a pass or like action back to the presenter. The layouts matchingLayout,
 * emptyView, errorView and cardsLayout are switched as screen states, and the camera only starts
 * when all four are GONE. A main-looper handler delays refreshes by 2000 ms, and several actions
 * wait for RESUMED through one-shot lifecycle observers.
 */
package com.alneto.app.android.base.base4.home.fragment;

import android.Manifest;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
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
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.alneto.app.android.R;
import com.alneto.app.android.view.BlinkGifView;
import com.alneto.app.android.view.swip.SwipeFlingAdapterView;
import com.alneto.app.android.view.RtlFlowLayoutManager;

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
import app.client.main.core.databinding.MatchBinding;
import com.live.app.core.base.mvp.BaseFragment;
import app.event.VipUpdateEvent;
import app.event.MatchEndEvent;
import app.match.adapter.FilterAdapter;
import app.match.dialog4.FilterItemClickListener;
import app.match.dialog4.FilterPopup;
import com.alneto.app.android.home.fragment.MatchSuccessDialogListener;
import app.match.dialog4.MatchSuccessDialog;
import app.match.mvp.RecommendListView;
import app.match.mvp.RecommendPresenter;
import app.match.mvp.RecommendView;
import com.alneto.app.android.home.activity.PersonalInfoActivity;
import app.client.main.core.feature.home.match.task.CountdownTask;
import app.client.main.core.feature.home.match.task.HeadAnimatorListener;
import app.client.main.core.feature.home.match.task.HeadEnterAnimatorListener;
import app.client.main.core.feature.home.match.task.ProgressTask;
import com.live.app.core.video.player.UrlHelper;
import com.live.app.core.video.player.VideoController;
import com.alneto.app.android.video.util.MiloVideoView;
import com.alneto.app.android.mine.activity.VipActivity;
import app.nearby.request.ActionRequest;
import app.nearby.request.RoomListRequest;
import app.nearby.dto.FilterItem;
import app.nearby.dto.SearchResult;
import app.nearby.dto.UserProfile;
import common.util.AppUtils;
import app.widget.recycler.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the card stack's fling listener and as the presenter's list view, so swipe events and
 * network results both update the shared fields below.
 */
public class MatchFragment extends BaseFragment<MatchBinding, RecommendView> implements RecommendListView,
        SwipeFlingAdapterView.FlingListener,
        SwipeFlingAdapterView.ItemClickListener {

    /**
     * Starts as a standalone looping player built in initView; getView replaces it with the top
     * card's own video view, so onShow, onHide and matchEndEvent act on whichever view was bound
     * last at position 0.
     */
    public MiloVideoView videoPlayer;
    public VideoController videoController;
    /**
     * Request reused for every room list load that RefreshTask triggers.
     */
    public RoomListRequest matchParams;
    public MatchAdapter adapter;
    public SurfaceHolder surfaceHolder;
    /**
     * Set while the match success dialog is up; showRecommendDetail returns early while it is
     * true, and matchEndEvent clears it.
     */
    public boolean dialogShowing;
    public FilterPopup filterPopup;
    public UrlHelper proxyCache;
    /**
     * Bumped by onRetryClick and only read by the log line in removeFirstObjectInAdapter.
     */
    public int swipeCount = 0;
    /**
     * Counts consecutive empty results. showFilteredUsers increments it and resets it to 0 on any
     * non-empty result, and onAdapterAboutToEmpty stops prefetching once it exceeds 3.
     */
    public int emptyCount = 0;
    /**
     * True from showRecommendDetail until matchEndEvent; while true, startCountdown sets the bars
     * but schedules no CountdownTask.
     */
    public boolean matchConnecting;
    /**
     * Once set, onScroll leaves the pass and like overlay alphas alone and the like tap is
     * ignored; onRetryClick clears it.
     */
    public boolean topCardShown = false;
    /**
     * Makes the start and head animations in onResume run only on the first resume after creation;
     * onDestroy clears it.
     */
    public boolean resumed = false;
    /**
     * Profile bound at position 0 by getView; report and item click use its signature.
     */
    public UserProfile currentUser;
    public CameraPreview cameraHelper;
    /**
     * Switched on by the start button and never cleared here.
     */
    public boolean autoMatch = false;
    /**
     * Only key 0 is ever written, by getView for the top card, so each bind at position 0 replaces
     * the previous holder.
     */
    public HashMap<Integer, ItemHolder> cardHolders = new HashMap<>();

    /**
     * Shared by CountdownTask and ProgressTask; every place that schedules a new task cancels the
     * old one first, because a cancelled Timer cannot be rescheduled.
     */
    public Timer timer;

    @Override
    public void createBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToParent is false, so the fragment framework adds the root view itself.
        this.binding = MatchBinding.inflate(inflater, container, false);
        // Builds the room list request before any refresh can run; each load asks for 40 entries
        // with an empty room type.
        matchParams = new RoomListRequest();
        matchParams.pageSize = 40;
        matchParams.roomType = "";
    }

    @Override
    public void initData() {
        new RecommendPresenter(this);
        // Runs right after the presenter is constructed; its result comes back through
        // showRecommendUsers.
        presenter.loadMatchFilters(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so no EventBus event reaches a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        PageTracker.getInstance().cancel(this.toString());
        resumed = false;
        // Drops pending RefreshTask posts and animation runnables, so none of them touches the
        // binding after destruction.
        handler.removeCallbacksAndMessages(null);
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onShow() {
        if (videoPlayer != null) {
            videoPlayer.resume();
            // Resume only re-mutes; pause and resume keep the same player and source.
            videoPlayer.setMute(true);
        }
    }

    @Override
    public void onHide() {
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stop the preview first: checkAndRequestCamera proceeds only when isRunning() is
        // false.
        cameraHelper.stop();
        checkAndRequestCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both 500 ms posts share the same start, so the start and head animations run together.
        // The head enter animation follows 1000 ms later, 1500 ms after the first resume.
        if (!resumed) {
            resumed = true;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playStartAnimation(MatchFragment.this);
                }
            }, 500);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playHeadAnimation(MatchFragment.this);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            playHeadEnterAnimation(MatchFragment.this);
                        }
                    }, 1000);
                }
            }, 500);
        }
    }

    /**
     * Requests the camera only when no preview is running, the surface is not mid-creation and all
     * four screen layouts are GONE. If any of these is false, the call does nothing.
     */
    public final void checkAndRequestCamera() {
        if (!cameraHelper.isRunning()
                && !surfaceHolder.isCreating()
                && binding.matchingLayout.getVisibility() == View.GONE
                && binding.emptyView.getVisibility() == View.GONE
                && binding.errorView.getVisibility() == View.GONE
                && binding.cardsLayout.getVisibility() == View.GONE) {
            AppUtils.requestPermissions(this, new PermissionCallback() {
                @Override
                public void onGranted() {
                    // When the grant arrives while RESUMED, the camera starts at once; otherwise a
                    // one-shot observer waits for the next ON_RESUME.
                    if (MatchFragment.this.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                        cameraHelper.start();
                        return;
                    }
                    MatchFragment.this.getLifecycle().addObserver(new LifecycleEventObserver() {
                        @Override
                        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                            Fragment fragment = MatchFragment.this;
                            // Removes itself on ON_DESTROY without starting the camera, so a
                            // destroyed fragment never opens it.
                            if (fragment != null && event == Lifecycle.Event.ON_DESTROY) {
                                LifecycleRegistry currentRegistry = (LifecycleRegistry) fragment.getLifecycle();
                                currentRegistry.removeObserver(this);
                                return;
                            }
                            if (event == Lifecycle.Event.ON_RESUME) {
                                // Starts the camera once on the first ON_RESUME, then unregisters
                                // so later resumes don't start it again.
                                cameraHelper.start();
                                LifecycleRegistry currentRegistry = (LifecycleRegistry) MatchFragment.this.getLifecycle();
                                currentRegistry.removeObserver(this);
                            }
                        }
                    });
                }

                // Denial is ignored, and the preview simply stays off.
                @Override
                public void onDenied() {

                }
            }, Manifest.permission.CAMERA);
        }
    }

    /**
     * Shared entry point for the retry click and the deferred camera helpers below.
     */
    public final void tryStartCamera() {
        checkAndRequestCamera();
    }

    /**
     * Flings the top card left as a pass with a 500 ms animation. The card stack then calls
     * onLeftCardExit and removeFirstObjectInAdapter. If getView has not cached a top holder yet,
     * nothing happens.
     */
    public final void passTopCard() {
        ItemHolder saved = cardHolders.get(0);
        if (saved != null) {
            // Set before the swipe so that onScroll events during the animation cannot overwrite
            // the 0.8 pass alpha.
            topCardShown = true;
            saved.passView.setAlpha(0.8f);
            saved.likeView.setAlpha(0);
            binding.cardStack.swipeLeft(500);
        }
    }

    @Override
    public void onLeftCardExit(Object dataObject) {
        UserProfile item = (UserProfile) dataObject;
        resetProgress();
        ItemHolder saved = cardHolders.get(0);
        if (saved != null) {
            saved.videoView.release();
        }
        ActionRequest requestParams = new ActionRequest();
        requestParams.action = "pass";
        requestParams.target = item.avatarUrl;
        requestParams.lastActiveTime = item.lastActiveTime;
        presenter.sendCardAction(requestParams, item);
    }

    @Override
    public void onRightCardExit(Object dataObject) {//做了喜欢动作
        UserProfile item = (UserProfile) dataObject;
        resetProgress();
        ItemHolder saved = cardHolders.get(0);
        if (saved != null) {
            saved.videoView.release();
        }
        ActionRequest requestParams = new ActionRequest();
        requestParams.action = "like";
        requestParams.target = item.avatarUrl;
        requestParams.lastActiveTime = item.lastActiveTime;
        presenter.sendCardAction(requestParams, item);
    }

    @Override
    public void removeFirstObjectInAdapter() {
        MatchAdapter matchAdapter = adapter;
        if (matchAdapter.items.size() > 0) {
            matchAdapter.items.remove(0);
            matchAdapter.notifyDataSetChanged();
        }
        if (timer != null) {
            // Stops the countdown of the card that just left; the newly bound top card starts its
            // own in getView.
            timer.cancel();
        }
        Log.e("-----removeFirstObjectInAdapter", new StringBuilder().append(swipeCount).toString());
    }

    @Override
    public void onAdapterAboutToEmpty(final int itemsInAdapter) {
        Log.e("-----onAdapterAboutToEmpty1", itemsInAdapter + "");
        if (autoMatch && itemsInAdapter <= 3 && emptyCount <= 3) {
            scheduleMatchRefresh(false);
        }
        // Shows the empty screen only when the stack is at zero and at least one previous load
        // came back empty.
        if (emptyCount != 0 && itemsInAdapter == 0) {
            // Posted rather than run inline, so the layout switch happens after the card stack
            // finishes its current callback.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    binding.errorView.setVisibility(View.GONE);
                    binding.cardsLayout.setVisibility(View.GONE);
                    binding.matchingLayout.setVisibility(View.GONE);
                    binding.emptyView.setVisibility(View.VISIBLE);
                    ErrorLog errorLog = new ErrorLog();
                    errorLog.tag = "MatchFragment";
                    errorLog.method = "swipeEmpty";
                    errorLog.code = 1021;
                    errorLog.message = "MatchData swipe to empty";
                    AppUtils.logError(errorLog);
                }
            });
        }
    }

    @Override
    public void onScroll(float scrollProgressPercent, float scrollXProgress) {
        // Once passTopCard or the like tap has set the overlay alphas, scroll updates stop
        // changing them.
        if (!topCardShown) {
            ItemHolder saved = cardHolders.get(0);
            if (saved != null) {
                saved.passView.setAlpha(scrollXProgress < 0 ? (Math.abs(scrollXProgress) > 0.8 ? 0.8f : -scrollXProgress) : 0f);
                saved.likeView.setAlpha(scrollXProgress > 0 ? (Math.abs(scrollXProgress) > 0.8 ? 0.8f : scrollXProgress) : 0f);
            }
        }
    }

    @Override
    public void onRetryClick(View v) {
        swipeCount++;
        topCardShown = false;
        tryStartCamera();
    }

    @Override
    public void onItemClicked(MotionEvent event, View view, Object dataObject) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVipEvent(VipUpdateEvent e) {
        // A VIP update in auto mode refetches with emptyCount reset.
        if (autoMatch) {
            scheduleMatchRefresh(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void matchEndEvent(MatchEndEvent e) {
        dialogShowing = false;
        matchConnecting = false;
        videoPlayer.start();
        videoPlayer.setMute(true);
        if (timer != null) {
            timer.cancel();
        }
        ProgressTask progressTask = new ProgressTask(MatchFragment.this);
        timer = new Timer();
        timer.schedule(progressTask, 0, 100);
    }

    @Override
    public void showRecommendUsers(List<FilterItem> data, boolean auto) {
        String userId = UserManager.getInstance().getUserId();
        for (FilterItem item : data) {
            item.value.equals(userId);
        }
        FilterPopup popup = filterPopup;
        RtlFlowLayoutManager manager = new RtlFlowLayoutManager();
        // One spacing decoration, however often the list is rebuilt.
        if (popup.binding.regionList.getItemDecorationCount() == 0) {
            popup.binding.regionList.addItemDecoration(new SpaceItemDecoration(AppUtils.dpToPx(popup.context, 8.0F)));
        }
        popup.binding.regionList.setLayoutManager(manager);
        popup.adapter = new FilterAdapter(popup.context);
        // Inserts the localized "All" entry at index 0 of the caller's list with empty strings for
        // its other two fields, so the list passed in gains one element.
        data.add(0, new FilterItem(popup.context.getResources().getString(R.string.All), "", ""));
        popup.adapter.setData(data);
        // Pending and applied selections both reset to the empty string on every rebuild, and the
        // adapter is notified so it redraws with that selection.
        popup.selectedValue = "";
        FilterAdapter filterAdapter = popup.adapter;
        filterAdapter.selectedValue = "";
        filterAdapter.notifyDataSetChanged();
        popup.appliedValue = popup.selectedValue;
        popup.binding.regionList.setAdapter(popup.adapter);
        // The click listener is attached after setAdapter, on the same adapter instance held by
        // the popup.
        popup.adapter.onItemClickListener = new FilterItemClickListener(popup);
        if (auto) {
            scheduleMatchRefresh(false);
        }
    }

    @Override
    public void showFilteredUsers(List<UserProfile> result, boolean refresh) {
        boolean hasFirst = false;
        if (refresh) {
            // An empty refresh switches to the empty screen, logs error 1021 and counts toward
            // emptyCount; any non-empty refresh resets the count.
            if (result.size() == 0) {
                binding.cardsLayout.setVisibility(View.GONE);
                binding.matchingLayout.setVisibility(View.GONE);
                binding.errorView.setVisibility(View.GONE);
                binding.emptyView.setVisibility(View.VISIBLE);
                ErrorLog errorLog = new ErrorLog();
                errorLog.tag = "MatchFragment";
                errorLog.method = "getMatchingData";
                errorLog.code = 1021;
                errorLog.message = "MatchData getMatchingData is empty";
                AppUtils.logError(errorLog);
                emptyCount++;
            } else {
                emptyCount = 0;
            }
            // On refresh the current top card stays in front and the new results go behind it.
            // Example: items [A, B] and result [C, D] become [A, C, D], and A is then flung out as
            // a pass by passTopCard.
            List<UserProfile> target = new ArrayList<>();
            if (adapter.items.size() > 0) {
                UserProfile top = adapter.items.get(0);
                if (top != null) {
                    hasFirst = true;
                    target.add(top);
                }
            }
            target.addAll(result);
            // Clears and notifies before refilling, so the stack drops its current card views
            // before the merged list is added.
            adapter.items.clear();
            adapter.notifyDataSetChanged();
            if (adapter.isEmpty()) {
                adapter.items.addAll(target);
                adapter.notifyDataSetChanged();
            } else {
                adapter.items.addAll(target);
            }
            if (hasFirst) {
                passTopCard();
            }
        } else {
            // Notifies only when the adapter was empty before appending; otherwise the new cards
            // are added behind the existing ones without a notify.
            if (adapter.isEmpty()) {
                adapter.items.addAll(result);
                adapter.notifyDataSetChanged();
            } else {
                adapter.items.addAll(result);
            }
            // The empty screen appears only if the stack is still empty after appending, that is
            // when both the old list and this page were empty.
            if (adapter.items.size() == 0) {
                binding.cardsLayout.setVisibility(View.GONE);
                binding.matchingLayout.setVisibility(View.GONE);
                binding.errorView.setVisibility(View.GONE);
                binding.emptyView.setVisibility(View.VISIBLE);
                emptyCount++;
            }
            if (result.size() > 0) {
                emptyCount = 0;
            }
        }
        // Runs on every path, so the matching animation layout is always hidden once results
        // arrive.
        binding.matchingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onListFailed(int errorCode, String error) {
        binding.errorView.setVisibility(View.VISIBLE);
        binding.cardsLayout.setVisibility(View.GONE);
        binding.matchingLayout.setVisibility(View.GONE);
        binding.emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showRecommendDetail(SearchResult result, UserProfile item) {
        if (!result.success) {
            return;
        }
        if (dialogShowing) {
            return;
        }
        // A VIP detail goes straight into a video call built from the detail's token, title, cover
        // and address, unless the call session is busy. In both cases no dialog is shown.
        if (result.detail.isVip) {
            if (!CallManager.getInstance().session.isBusy()) {
                RoomParams info = new RoomParams();
                info.token = result.detail.token;
                info.title = result.detail.title;
                info.coverUrl = result.detail.coverUrl;
                info.address = result.detail.address;
                AppUtils.startCall(getActivity(), CallType.VIDEO, info);
            }
            return;
        }
        // Marks the match as connecting, stops the countdown and pauses the video before showing
        // the success dialog, so nothing advances behind it. matchEndEvent undoes all three.
        matchConnecting = true;
        dialogShowing = true;
        if (timer != null) {
            timer.cancel();
        }
        videoPlayer.pause();
        MatchSuccessDialog dialog = new MatchSuccessDialog();
        dialog.avatarUrl = result.detail.subtitle;
        dialog.listener = new MatchSuccessDialogListener(this, result.detail);
        dialog.show(getChildFragmentManager(), "showMatchConnectDialog");
    }

    @Override
    public void onRecommendFailed(int errorCode, String error) {

    }

    @Override
    public void onDetailFailed(int errorCode, String error) {

    }

    /**
     * Posts a RefreshTask after 2000 ms; erase true makes the task reset emptyCount before
     * loading.
     */
    public final void scheduleMatchRefresh(boolean erase) {
        handler.postDelayed(new RefreshTask(this, erase), 2000);
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Message 1 starts the camera now if resumed, otherwise on the next ON_RESUME.
            if (msg.what == 1) {
                startCameraWhenResumed(MatchFragment.this, 0);
            }
        }
    };

    /**
     * Fills both bars back to 100 of 100; startCountdown later rescales them to the next card's
     * tick count.
     */
    public final void resetProgress() {
        binding.progressBar.setMax(100);
        binding.secondaryProgressBar.setMax(100);
        binding.progressBar.setProgress(100);
        binding.secondaryProgressBar.setProgress(100);
    }

    /**
     * Adapter for the swipe stack. Position 0 is always the visible top card, and
     * removeFirstObjectInAdapter shifts the list after each swipe.
     */
    public class MatchAdapter extends BaseAdapter {
        /**
         * Equals 127/94, the height to width ratio of the default 94 by 127 dp video box, and
         * decides which side getView stretches.
         */
        public float threshold = 1.3510638F;
        public ArrayList<UserProfile> items = new ArrayList<>();

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null for an empty list instead of throwing.
            if (items == null || items.size() == 0) {
                return null;
            }
            return items.get(position);
        }

        @Override
        public boolean isEmpty() {
            return items.isEmpty();
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they shift each time the head card is removed.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ItemHolder holder;
            View convertView = view;
            // Standard holder pattern: the child views are looked up once per inflated view and
            // stored in its tag for reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_match, parent, false);
                holder = new ItemHolder();
                holder.avatarImage = convertView.findViewById(R.id.iv_head_match);
                holder.flagImage = convertView.findViewById(R.id.iv_national);
                holder.nicknameText = convertView.findViewById(R.id.tv_nickname);
                holder.ageText = convertView.findViewById(R.id.tv_age);
                holder.infoText = convertView.findViewById(R.id.tv_info);
                holder.cardContainer = convertView.findViewById(R.id.container);
                holder.videoView = convertView.findViewById(R.id.videoView);
                holder.passView = convertView.findViewById(R.id.rl_pass);
                holder.likeView = convertView.findViewById(R.id.rl_like);
                convertView.findViewById(R.id.v_pass);
                convertView.findViewById(R.id.v_like);
                // Rounds the video corners by 10 dp, the same radius used for the placeholder
                // images below.
                holder.videoView.setCorner(AppUtils.dpToPx(getContext(), 10));
                holder.loadingLayout = convertView.findViewById(R.id.fl_loading);
                convertView.findViewById(R.id.iv_connectting);
                holder.avatarImage2 = convertView.findViewById(R.id.iv_head_match2);
                holder.likeGif = convertView.findViewById(R.id.iv_like);
                holder.likeLayout = convertView.findViewById(R.id.fl_like);
                holder.vipImage = convertView.findViewById(R.id.iv_vip);
                holder.vipLayout = convertView.findViewById(R.id.fl_vip);
                holder.nationalText = convertView.findViewById(R.id.tv_national);
                holder.videoView.setScreenScaleType(5);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }
            // A reused holder is rebound here, so every later assignment must cover both a fresh
            // view and a recycled one.
            holder.position = position;
            final UserProfile item = items.get(position);
            // Starts prefetching the card's video source keyed by position, before the card
            // reaches the top.
            if (item.city != null) {
                proxyCache.prefetch(item.city, position);
            }
            ImageLoader.loadImage(MatchFragment.this, item.coverUrl, holder.avatarImage, -1, -1);
            ImageLoader.loadFlag(MatchFragment.this, item.address, holder.flagImage);
            ImageLoader.loadWithPlaceholder(getActivity(), R.mipmap.bg_match_connect, holder.avatarImage2, R.mipmap.bg_match_connect, R.mipmap.bg_match_connect, AppUtils.dpToPx(getContext(), 10));
            ImageLoader.loadWithPlaceholder(getActivity(), R.mipmap.bg_match_connect, holder.vipImage, R.mipmap.bg_match_connect, R.mipmap.bg_match_connect, AppUtils.dpToPx(getContext(), 10));
            int width = AppUtils.dpToPx(getContext(), 94);
            int height = AppUtils.dpToPx(getContext(), 127);
            // Ratio of rank to score, with 1280 and 720 as fallbacks for non-positive values. For
            // example, 1280/720 gives about 1.78, which is above the threshold, so the height
            // becomes 94 dp times 1.78 at the fixed width; a smaller ratio keeps 127 dp height and
            // widens the box instead.
            float rate = (item.rank > 0 ? item.rank : 1280) * 1.0f / (item.score > 0 ? item.score : 720);
            if (rate > threshold) {
                height = (int) (width * rate);
            } else {
                width = (int) (height * (1 / rate));
            }
            holder.videoView.displayWidth = width;
            holder.videoView.displayHeight = height;
            holder.nicknameText.setText(item.title);
            holder.ageText.setText(item.age + "");
            holder.infoText.setText(item.remark);
            holder.videoView.setMute(true);
            holder.nationalText.setText(item.hobby);
            // Records the top card's profile for the report button and the item click listener.
            if (position == 0) {
                currentUser = item;
            }
            // Binds the gif to the fragment's lifecycle; a new click listener is attached on every
            // bind.
            holder.likeGif.setLifecycleOwner(MatchFragment.this);
            final ItemHolder saved = holder;
            holder.likeGif.setOnClickListener(new View.OnClickListener() {
                // Per-listener lock: one tap per bind starts the like flow, and later taps are
                // ignored until the view is bound again.
                boolean locked = false;

                @Override
                public void onClick(View v) {
                    if (locked) {
                        return;
                    }
                    // Ignores the tap if a pass or like fling has already taken over the overlays.
                    if (topCardShown) {
                        return;
                    }
                    locked = true;
                    // Plays the like animation once. When it has run for its duration, the effect
                    // view is hidden and the top card is flung right with the like overlay at 0.8.
                    binding.likeEffectView.setVisibility(View.VISIBLE);
                    binding.likeAnimationView.setLoopCount(1);
                    try {
                        binding.likeAnimationView.play();
                    } catch (Exception ignored) {
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.likeEffectView.setVisibility(View.GONE);
                            ItemHolder saved = cardHolders.get(0);
                            if (saved != null) {
                                topCardShown = true;
                                saved.passView.setAlpha(0);
                                saved.likeView.setAlpha(0.8f);
                                binding.cardStack.swipeRight(500);
                            }
                        }
                    }, binding.likeAnimationView.getDuration());
                    // Removes the like gif from its layout immediately after the tap.
                    saved.likeLayout.removeView(saved.likeGif);
                }
            });
            // Opens the VIP screen with type "3" from any card's VIP overlay.
            holder.vipLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VipActivity.startWithType(getContext(), "3");
                }
            });

            // Only a top card with enabled false plays a video; the source is the local URL that
            // proxyCache resolves for item.city.
            if (position == 0 && !item.enabled) {
                String proxyUrl = proxyCache.resolve(item.city);
                holder.videoView.setScreenScaleType(5);
                holder.videoView.setUrl(proxyUrl);
                holder.videoView.setMute(true);
                resetProgress();
                // Waits for RESUMED when needed, so a card bound while paused doesn't start
                // playing in the background.
                startVideoWhenResumed(MatchFragment.this, holder.videoView);
                holder.videoView.setOnStateChangeListener(new MiloVideoView.OnStateChangeListener() {
                    // Ensures the countdown starts once per bind, whichever of the two states
                    // arrives first.
                    boolean started;

                    @Override
                    public void onPlayStateChanged(int playState) {
                        Log.e("getView-onPlayStateChanged", "" + playState);
                        // State -1 falls back to a fixed 8000 ms countdown of 80 ticks.
                        if (playState == -1) {
                            if (!started) {
                                started = true;
                                startCountdown(MatchFragment.this, 8000);
                            }
                        } else if (playState == 3) {
                            if (!started) {
                                started = true;
                                startCountdown(MatchFragment.this, saved.videoView.getDuration());
                                if (saved.videoView.mPendingCallbacks != null) {
                                    saved.videoView.mPendingCallbacks.clear();//视频开始播放后，就清空cues
                                }
                            }
                            saved.cardContainer.removeView(saved.loadingLayout);
                        }
                    }

                    @Override
                    public void onPlayerStateChanged(int playerState) {
                        Log.e("getView-onPlayerStateChanged", "" + playerState);
                    }
                });
                // Makes the top card's view the fragment-wide player that lifecycle and event
                // handlers pause, resume and start.
                videoPlayer = holder.videoView;
            } else {
                // Cards that don't play a video release any player their recycled view may still
                // hold.
                holder.videoView.release();
                // Enabled cards get the VIP overlay at any position; only the top one runs the
                // 8000 ms countdown.
                if (item.enabled) {
                    saved.vipLayout.setVisibility(View.VISIBLE);
                    if (position == 0) {
                        startCountdown(MatchFragment.this, 8000);
                    }
                } else {
                    saved.vipLayout.setVisibility(View.GONE);
                }
            }
            // Overlays start hidden on every bind, so a recycled view never shows a stale pass or
            // like tint.
            holder.passView.setAlpha(0);
            holder.likeView.setAlpha(0);
            // Caches only the top card's holder, which passTopCard, onScroll and the exit
            // callbacks reach through key 0.
            if (position == 0) {
                cardHolders.put(position, holder);
            }
            return convertView;
        }
    }

    /**
     * View references for one card, stored in the inflated view's tag and reused across binds.
     */
    public static class ItemHolder {
        public int position;
        public MiloVideoView videoView;
        public TextView nicknameText;
        public TextView infoText;
        public TextView ageText;
        public ImageView avatarImage;
        public FrameLayout cardContainer;
        public View passView, likeView;
        public FrameLayout loadingLayout, likeLayout, vipLayout;
        public ImageView avatarImage2, vipImage;
        public ImageView flagImage;
        public BlinkGifView likeGif;
        public TextView nationalText;
    }

    /**
     * Delayed load posted by scheduleMatchRefresh and scheduleRefresh; its results come back
     * through showFilteredUsers with the same refresh flag.
     */
    static class RefreshTask implements Runnable {
        final MatchFragment fragment;
        final boolean refresh;

        public RefreshTask(MatchFragment fragment, boolean refresh) {
            this.fragment = fragment;
            this.refresh = refresh;
        }

        @Override
        public void run() {
            // Clears emptyCount before a refresh load, so onAdapterAboutToEmpty can prefetch again
            // after earlier empty results.
            if (refresh) {
                fragment.emptyCount = 0;
            }
            fragment.presenter.loadRoomList(fragment.matchParams, refresh);
        }
    }

    /**
     * Callback object given to FilterPopup, holding the fragment it was created for.
     */
    public static class SelectListener implements FilterPopup.FilterCallback {
        public final MatchFragment fragment;

        public SelectListener(MatchFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Resets both bars to duration/100, the number of 100 ms ticks; 8000 ms gives 80, and the
     * integer division drops any remainder, so 8050 ms also gives 80.
     */
    public static void startCountdown(MatchFragment fragment, long duration) {
        int step = (int) (duration / 100);
        fragment.binding.progressBar.setMax(step);
        fragment.binding.secondaryProgressBar.setMax(step);
        fragment.binding.progressBar.setProgress(step);
        fragment.binding.secondaryProgressBar.setProgress(step);
        // The old timer is cancelled even while connecting, so no countdown runs during a
        // connection.
        if (fragment.timer != null) {
            fragment.timer.cancel();
        }
        if (!fragment.matchConnecting) {
            CountdownTask progressTask = new CountdownTask(fragment);
            fragment.timer = new Timer();
            fragment.timer.schedule(progressTask, 0, 100);
        }
    }

    /**
     * Starts the given video muted now if RESUMED, otherwise once on the next ON_RESUME through a
     * self-removing observer that also removes itself on ON_DESTROY.
     */
    private void startVideoWhenResumed(MatchFragment fragment, MiloVideoView videoView) {
        if (fragment.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            videoView.start();
            videoView.setMute(true);
        } else {
            fragment.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (fragment != null && event == Lifecycle.Event.ON_DESTROY) {
                        LifecycleRegistry currentRegistry = (LifecycleRegistry) fragment.getLifecycle();
                        currentRegistry.removeObserver(this);
                        return;
                    }
                    if (event == Lifecycle.Event.ON_RESUME) {
                        videoView.start();
                        videoView.setMute(true);
                        LifecycleRegistry currentRegistry = (LifecycleRegistry) fragment.getLifecycle();
                        currentRegistry.removeObserver(this);
                    }
                }
            });
        }
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        EventBus.getDefault().register(this);
        surfaceHolder = binding.cameraView.getHolder();
        // The preview is sized to 94 by 127 dp, the same default box MatchAdapter uses for card
        // videos.
        cameraHelper = new CameraPreview(surfaceHolder, binding.cameraView,
                AppUtils.dpToPx(getContext(), 94),
                AppUtils.dpToPx(getContext(), 127));
        // surfaceCallback starts and stops the preview as the camera surface changes and goes
        // away.
        surfaceHolder.addCallback(surfaceCallback);
        videoPlayer = new MiloVideoView(context);
        videoPlayer.setLooping(true);
        videoPlayer.setCorner(AppUtils.dpToPx(context, 10));
        videoPlayer.setScreenScaleType(5);
        videoController = new VideoController(context);
        videoPlayer.setVideoController(videoController);
        proxyCache = UrlHelper.getInstance(context);
        binding.cardStack.setIsNeedSwipe(true);
        binding.cardStack.setFlingListener(this);
        binding.cardStack.setOnItemClickListener(this);
        adapter = new MatchAdapter();
        binding.cardStack.setAdapter(adapter);
        // Starts with the card stack showing and the other three layouts hidden, so
        // checkAndRequestCamera won't open the camera until the layouts change.
        binding.cardsLayout.setVisibility(View.VISIBLE);
        binding.matchingLayout.setVisibility(View.GONE);
        binding.errorView.setVisibility(View.GONE);
        binding.emptyView.setVisibility(View.GONE);
        binding.matchAnimationView.setLifecycleOwner(this);
        binding.likeAnimationView.setLifecycleOwner(this);
        // The guide overlay shows until its first tap and is then remembered as seen in
        // UserManager.
        if (UserManager.getInstance().isGuideShown()) {
            binding.guideView.setVisibility(View.GONE);
        } else {
            binding.guideView.setVisibility(View.VISIBLE);
            binding.guideView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.guideView.setVisibility(View.GONE);
                    UserManager.getInstance().setGuideShown(true);
                }
            });
        }
        // Retry and refresh do the same thing: switch to the looping matching animation and load
        // with emptyCount reset after 2000 ms.
        binding.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.matchingLayout.setVisibility(View.VISIBLE);
                binding.cardsLayout.setVisibility(View.GONE);
                binding.errorView.setVisibility(View.GONE);
                binding.emptyView.setVisibility(View.GONE);
                binding.matchAnimationView.setLoop(true);
                try {
                    binding.matchAnimationView.play();
                } catch (Exception ignored) {
                }
                scheduleRefresh(MatchFragment.this, true);
            }
        });
        binding.refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.matchingLayout.setVisibility(View.VISIBLE);
                binding.cardsLayout.setVisibility(View.GONE);
                binding.errorView.setVisibility(View.GONE);
                binding.emptyView.setVisibility(View.GONE);
                binding.matchAnimationView.setLoop(true);
                try {
                    binding.matchAnimationView.play();
                } catch (Exception ignored) {
                }
                scheduleRefresh(MatchFragment.this, true);
            }
        });
        // Start hides the cards, shows the matching animation and loads with reset. It does not
        // change the empty and error views.
        binding.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.cardsLayout.setVisibility(View.GONE);
                binding.matchAnimationView.setLoop(true);
                try {
                    binding.matchAnimationView.play();
                } catch (Exception ignored) {
                }
                binding.matchingLayout.setVisibility(View.VISIBLE);
                // autoMatch turns on prefetching in onAdapterAboutToEmpty and refreshing on
                // VipUpdateEvent. Nothing in this class turns it off again.
                autoMatch = true;
                scheduleRefresh(MatchFragment.this, true);
            }
        });
        binding.reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until a top card has been bound.
                if (currentUser != null) {
                    ReportDialog reportDialog = new ReportDialog(getActivity(), currentUser.signature, 4);
                    reportDialog.show(binding.rootView);
                }
            }
        });
        filterPopup = new FilterPopup(getContext());
        // The popup gets a SelectListener holding this fragment as its callback.
        filterPopup.callback = new SelectListener(this);
        binding.filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterPopup.showAtLocation(binding.rootView, Gravity.TOP, 0, 0);
            }
        });
        // Opens the profile of the current top card, not the clicked data object.
        binding.cardStack.setOnItemClickListener(new SwipeFlingAdapterView.ItemClickListener() {
            @Override
            public void onItemClicked(MotionEvent event, View view, Object dataObject) {
                if (currentUser != null) {
                    PersonalInfoActivity.launch(MatchFragment.this
                            .getContext(), currentUser.signature);
                }
            }
        });
    }

    /**
     * Restarts the preview when the surface changes, but only while all four screen layouts are
     * GONE; any destroy stops it.
     */
    public final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(@NonNull SurfaceHolder holder) {

        }

        @Override
        public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
            if (binding.matchingLayout.getVisibility() != View.GONE
                    || binding.emptyView.getVisibility() != View.GONE
                    || binding.errorView.getVisibility() != View.GONE
                    || binding.cardsLayout.getVisibility() != View.GONE) {
            } else {
                cameraHelper.stop();
                cameraHelper.start();
            }
        }

        @Override
        public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
            cameraHelper.stop();
        }
    };

    /**
     * Same 2000 ms delayed RefreshTask as scheduleMatchRefresh, in static form for the button
     * listeners.
     */
    public static void scheduleRefresh(MatchFragment fragment, boolean refresh) {
        fragment.handler.postDelayed(new MatchFragment.RefreshTask(fragment, refresh), 2000);
    }

    public static void startCameraWhenResumed(MatchFragment fragment, int tag) {
        // Starts the camera now if resumed, otherwise once on the next ON_RESUME.
        if (fragment.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            fragment.tryStartCamera();
        } else {
            fragment.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (fragment != null && event == Lifecycle.Event.ON_DESTROY) {
                        LifecycleRegistry currentRegistry = (LifecycleRegistry) fragment.getLifecycle();
                        currentRegistry.removeObserver(this);
                        return;
                    }
                    if (event == Lifecycle.Event.ON_RESUME) {
                        startCameraNow(fragment, tag);
                        LifecycleRegistry currentRegistry = (LifecycleRegistry) fragment.getLifecycle();
                        currentRegistry.removeObserver(this);
                    }
                }
            });
        }
    }

    /**
     * Flings the top card as a pass now if RESUMED, otherwise once on the next ON_RESUME; the
     * observer also removes itself on ON_DESTROY.
     */
    public static void passTopCardWhenResumed(MatchFragment fragment) {
        if (fragment.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            fragment.passTopCard();
        } else {
            fragment.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (fragment != null && event == Lifecycle.Event.ON_DESTROY) {
                        LifecycleRegistry currentRegistry = (LifecycleRegistry) fragment.getLifecycle();
                        currentRegistry.removeObserver(this);
                        return;
                    }
                    if (event == Lifecycle.Event.ON_RESUME) {
                        passTopCard(fragment);
                        LifecycleRegistry currentRegistry = (LifecycleRegistry) fragment.getLifecycle();
                        currentRegistry.removeObserver(this);
                    }
                }
            });
        }
    }

    /**
     * The tag argument has no effect here; this only forwards to tryStartCamera.
     */
    public static void startCameraNow(MatchFragment fragment, int tag) {
        fragment.tryStartCamera();
    }

    public static void passTopCard(MatchFragment fragment) {
        fragment.passTopCard();
    }

    /**
     * Loads a fresh AnimatorSet on each call and runs it on the start button.
     */
    public static void playStartAnimation(MatchFragment fragment) {
        AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(fragment.getContext(), R.animator.animator_match_start);
        animatorSet.setTarget(fragment.binding.startButton);
        animatorSet.start();
    }

    /**
     * Runs the head start animator on headAvatarView with a HeadAnimatorListener attached.
     */
    public static void playHeadAnimation(MatchFragment fragment) {
        AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(fragment.getContext(), R.animator.animator_match_head_start);
        animatorSet.setTarget(fragment.binding.headAvatarView);
        animatorSet.addListener(new HeadAnimatorListener(fragment));
        animatorSet.start();
    }

    /**
     * Uses the same animator resource as playHeadAnimation, but on headView and with
     * HeadEnterAnimatorListener.
     */
    public static void playHeadEnterAnimation(MatchFragment fragment) {
        AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(fragment.getContext(), R.animator.animator_match_head_start);
        animatorSet.setTarget(fragment.binding.headView);
        animatorSet.addListener(new HeadEnterAnimatorListener(fragment));
        animatorSet.start();
    }
}
