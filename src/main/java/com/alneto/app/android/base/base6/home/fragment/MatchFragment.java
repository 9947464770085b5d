/*
 * Drives a swipe-card matching screen: it loads batches of user profiles through the presenter,
 * shows them as cards in a SwipeFlingAdapterView, plays the front card's video, runs a countdown
 * on two progress bars, and shows a local camera preview. Presenter callbacks change the adapter
 * and toggle four overlays (start, loading, empty, error), and the camera preview may start only
 * when all four are hidden. Swipes come back through the fling listener, which releases the front
 * card's video and sends a pass or like action to the presenter. Several fields carry state
 * between these paths: the front card's ViewHolder under key 0, the current player, the countdown
 * Timer, emptyCount, and the inMatch, matchDialogShowing and firstCardFlipped flags. Work that
 * must wait until the fragment is resumed is queued as one-shot lifecycle observers, and delayed
 * work goes through a main-looper Handler that onDestroy clears.
 */
package com.alneto.app.android.base.base6.home.fragment;

import android.Manifest;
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

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.alneto.app.android.R;
import com.alneto.app.android.view.BlinkGifView;
import com.alneto.app.android.view.swip.SwipeFlingAdapterView;
import com.alneto.app.android.view.RtlFlowLayoutManager;

import com.live.app.core.camera.CameraPreview;
import app.client.main.core.databinding.MatchBinding;
import com.live.app.core.base.mvp.BaseFragment;
import app.event.MatchEndEvent;
import app.event.VipUpdateEvent;
import app.match.adapter.FilterAdapter;
import com.alneto.app.android.home.activity.PersonalInfoActivity;
import app.match.dialog6.AgeFilterPopup;
import app.match.dialog6.PortraitDialog;
import com.alneto.app.android.home.fragment.MatchSuccessDialogListener;
import app.match.dialog6.ItemSelectListener;
import app.match.mvp2.MatchListPresenter;
import app.match.mvp2.MatchListView;
import app.match.mvp2.MatchPageView;
import app.client.main.core.feature.home.match.task.HeadAvatarAnimatorListener;
import app.client.main.core.feature.home.match.task.HeadBlinkAnimatorListener;
import app.client.main.core.feature.home.match.task.MatchEndTimerTask;
import app.client.main.core.feature.home.match.task.ProgressTimerTask;
import com.live.app.core.video.player.UrlHelper;
import com.live.app.core.video.player.VideoController;
import com.alneto.app.android.video.util.MiloVideoView;
import com.alneto.app.android.mine.activity.VipActivity;
import app.core.UserManager;
import app.core.manager.PageTracker;
import app.base.image.ImageLoader;
import com.live.app.core.common.util.permission.PermissionCallback;
import app.core.manager.dialog.ReportDialog;
import app.nearby.request.ActionRequest;
import app.nearby.request.RoomListRequest;
import app.nearby.dto.FilterItem;
import app.nearby.dto.SearchResult;
import app.nearby.dto.UserProfile;
import common.util.AppUtils;
import com.call.sdk.chat.engine.session.CallType;
import com.call.sdk.chat.engine.session.state.CallManager;
import com.call.sdk.model.RoomParams;
import com.call.sdk.model.log.ErrorLog;
import app.widget.recycler.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MatchFragment extends BaseFragment<MatchBinding, MatchListView> implements MatchPageView,
        SwipeFlingAdapterView.FlingListener, SwipeFlingAdapterView.ItemClickListener {
    /**
     * Holder of the camera preview surface; requestCameraPermission checks isCreating on it so the
     * preview is not started while the surface is still being set up.
     */
    public SurfaceHolder surfaceHolder;
    /**
     * Camera preview bound to surfaceView in initView. It is started only after the CAMERA
     * permission is granted and the fragment is resumed, and it is stopped in onPause and when the
     * surface is destroyed.
     */
    public CameraPreview surfaceHelper;

    /**
     * Player that pause, resume and match-end act on. initView creates one, but getView replaces
     * it with the front card's video view whenever a playable front card is bound, so from then on
     * these calls drive that card's video.
     */
    public MiloVideoView player;

    public VideoController playerController;
    /**
     * Adapter feeding the swipe view; showRecommendList either replaces or extends its items.
     */
    public MatchAdapter adapter;
    /**
     * Guards the intro animations in onResume so they run once per fragment instance; onDestroy
     * clears it.
     */
    public boolean hasStarted;

    /**
     * Profile of the card at position 0, set whenever getView binds that position; the report
     * button and the card tap read it and do nothing while it is null.
     */
    public UserProfile currentItem;
    /**
     * True while a match dialog flow is active: set in showDetail, cleared by matchEndEvent, and
     * checked by updateProgressBar so that no countdown timer starts during a match.
     */
    public boolean inMatch;
    /**
     * Set together with inMatch; while it is true showDetail ignores further successful results,
     * so only one PortraitDialog is opened at a time.
     */
    public boolean matchDialogShowing;
    public AgeFilterPopup popupWindow;
    /**
     * Query object for room list loads, created in createBinding; the filter popup rewrites its
     * roomType, and every refresh passes this same object to the presenter.
     */
    public RoomListRequest requestParams;
    /**
     * Used in getView to prefetch each card's video source and to resolve the front card's
     * playback URL.
     */
    public UrlHelper proxyCache;
    /**
     * Raised on each retry click and printed in the card-removal log.
     */
    public int swipeCount = 0;
    /**
     * Number of consecutive loads that left the deck empty. showRecommendList raises or resets it,
     * and pull-down refreshes reset it before loading. onAdapterAboutToEmpty stops auto refresh
     * once it exceeds 3, and shows the empty layout when it is nonzero and no cards are left.
     */
    public int emptyCount = 0;
    /**
     * True once a swipe started by code (passTopCard or the like button) is under way; it blocks
     * onScroll from changing the overlay alphas and blocks the like button. onRetryClick clears
     * it.
     */
    public boolean firstCardFlipped = false;
    /**
     * getView stores the front card's holder here under key 0; swipe callbacks and passTopCard
     * look it up to reach the visible card's overlays and video.
     */
    public HashMap<Integer, ViewHolder> viewHolders = new HashMap<>();
    /**
     * Countdown timer driving the progress bars. Each new countdown cancels the previous one
     * first, and its tasks run on the Timer's own thread, not on the main thread.
     */
    public Timer timer;
    /**
     * Main-looper handler for every delayed step here (refreshes, intro animations, the like
     * swipe); onDestroy drops all its pending work with removeCallbacksAndMessages(null).
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 runs the resume-deferred camera start.
            if (msg.what == 1) {
                startCameraWhenResumed(MatchFragment.this, 0);
            }
        }
    };
    /**
     * False until the start button is pressed, so no automatic deck refresh happens before the
     * user first starts matching.
     */
    public boolean pendingVipRefresh = false;
    /**
     * Keeps the camera preview in step with the surface: a change of size or format restarts the
     * preview, and destroying the surface stops it.
     */
    public final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {

        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // Restarted (stop, then start) only when the start, loading, empty and error layouts
            // are all gone, which is the same condition requestCameraPermission checks.
            if (getSurfaceBinding(MatchFragment.this).loadingLayout.getVisibility() == View.GONE
                    && MatchFragment.this.binding.emptyLayout.getVisibility() == View.GONE
                    && MatchFragment.this.binding.errorLayout.getVisibility() == View.GONE
                    && MatchFragment.this.binding.startLayout.getVisibility() == View.GONE) {
                surfaceHelper.stop();
                surfaceHelper.start();
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Stops the preview as the surface goes away, because a destroyed surface must not be
            // drawn to.
            surfaceHelper.stop();
        }
    };

    /**
     * Forwards to tryStartCamera, so the camera still goes through the running, surface and
     * overlay checks in requestCameraPermission.
     */
    public static void startCameraNow(MatchFragment fragment, int emptyCount) {
        fragment.tryStartCamera();
    }

    /**
     * Runs startCameraNow now if resumed, or else once on the next ON_RESUME. The
     * observer removes itself after running or on ON_DESTROY, so it never outlives the fragment.
     */
    public static void startCameraWhenResumed(MatchFragment fragment, int emptyCount) {
        if (fragment.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            startCameraNow(fragment, emptyCount);
        } else {
            fragment.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
                    if (fragment != null && event == Lifecycle.Event.ON_DESTROY) {
                        fragment.getLifecycle().removeObserver(this);
                        return;
                    }
                    if (event == Lifecycle.Event.ON_RESUME) {
                        startCameraNow(fragment, emptyCount);
                        fragment.getLifecycle().removeObserver(this);
                    }
                }
            });
        }
    }

    /**
     * Gate for starting the camera preview. It returns at once if the preview is running, the
     * surface is still being created, or any of the four overlays is visible. Otherwise it asks
     * for CAMERA. On grant it starts the preview now if the fragment is resumed, or at the next
     * ON_RESUME; a denial leaves the preview off.
     */
    public final void requestCameraPermission() {
        if (surfaceHelper.isRunning() || surfaceHolder.isCreating()) {
            return;
        }
        if (getSurfaceBinding(this).loadingLayout.getVisibility() != View.GONE
                || this.binding.emptyLayout.getVisibility() != View.GONE
                || this.binding.errorLayout.getVisibility() != View.GONE
                || this.binding.startLayout.getVisibility() != View.GONE) {
            return;
        }
        AppUtils.requestPermissions(this, new PermissionCallback() {
            @Override
            public void onGranted() {
                // The grant callback can arrive while the fragment is not resumed, so the start is
                // deferred with a one-shot observer that removes itself after running or on
                // ON_DESTROY.
                if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                    surfaceHelper.start();
                } else {
                    getLifecycle().addObserver(new LifecycleEventObserver() {
                        @Override
                        public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
                            if (MatchFragment.this != null && event == Lifecycle.Event.ON_DESTROY) {
                                MatchFragment.this.getLifecycle().removeObserver(this);
                                return;
                            }
                            if (event == Lifecycle.Event.ON_RESUME) {
                                surfaceHelper.start();
                                MatchFragment.this.getLifecycle().removeObserver(this);
                            }
                        }
                    });
                }
            }

            @Override
            public void onDenied() {

            }
        }, Manifest.permission.CAMERA);
    }

    public final void tryStartCamera() {
        requestCameraPermission();
    }

    /**
     * Reloads the room list after 2000 ms on the main handler. A pull-down load first resets
     * emptyCount to 0, so a fresh deck does not count toward the run of empty results.
     */
    public final void scheduleRefresh(boolean isPullDown) {
        MatchFragment fragment = this;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isPullDown) {
                    fragment.emptyCount = 0;
                }
                getMatchPresenter(fragment).loadRoomList(fragment.requestParams, isPullDown);
            }
        }, 2000);
    }

    /**
     * Static form of scheduleRefresh used by the button listeners, with the same 2000 ms delay,
     * the same emptyCount reset and the same request object.
     */
    public static void postRefreshDelayed(MatchFragment fragment, boolean isPullDown) {
        fragment.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isPullDown) {
                    fragment.emptyCount = 0;
                }
                fragment.getMatchPresenter(fragment).loadRoomList(fragment.requestParams, isPullDown);
            }
        }, 2000);
    }

    /**
     * Starts a countdown of the given duration in 100 ms steps. Example: 8000 ms gives 80 steps,
     * so both bars get max 80 and start full at 80; a 2550 ms video gives 25 steps because of
     * integer division. Any previous timer is cancelled first. Unless a match is in progress, a
     * new ProgressTimerTask then runs at once and every 100 ms after that.
     */
    public static void updateProgressBar(MatchFragment fragment, long duration) {
        int taskCount = (int) (duration / 100);
        fragment.binding.progressBar.setMax(taskCount);
        fragment.binding.secondProgressBar.setMax(taskCount);

        fragment.binding.progressBar.setProgress(taskCount);
        fragment.binding.secondProgressBar.setProgress(taskCount);

        if (fragment.timer != null) {
            fragment.timer.cancel();
        }

        // During a match the old timer is still cancelled, which leaves the bars full and stopped.
        if (!fragment.inMatch) {
            ProgressTimerTask timerTask = new ProgressTimerTask(fragment);

            fragment.timer = new Timer();
            fragment.timer.schedule(timerTask, 0, 100);
        }
    }

    /**
     * Full bars on a 0..100 scale. It is called when a card exits and before a front video starts,
     * so the old countdown's position is not left on screen.
     */
    public final void resetProgressBars() {
        this.binding.progressBar.setMax(100);
        this.binding.secondProgressBar.setMax(100);

        this.binding.progressBar.setProgress(100);
        this.binding.secondProgressBar.setProgress(100);
    }

    /**
     * Plays the head-start animator on the avatar view, with HeadAvatarAnimatorListener receiving
     * its events.
     */
    public static void startHeadAvatarAnimation(MatchFragment fragment) {
        AnimatorSet animator = (AnimatorSet) AnimatorInflater.loadAnimator(fragment.getContext(), R.animator.animator_match_head_start);
        animator.setTarget(fragment.binding.headAvatar);
        animator.addListener(new HeadAvatarAnimatorListener(fragment));
        animator.start();
    }

    /**
     * Uses the same animator resource as the avatar animation, but applies it to the blink view
     * with its own listener.
     */
    public static void startHeadBlinkAnimation(MatchFragment fragment) {
        AnimatorSet animator = (AnimatorSet) AnimatorInflater.loadAnimator(fragment.getContext(), R.animator.animator_match_head_start);
        animator.setTarget(fragment.binding.headBlink);
        animator.addListener(new HeadBlinkAnimatorListener(fragment));
        animator.start();
    }

    /**
     * Plays the start animator on the start button; onResume calls it 500 ms after the first
     * resume.
     */
    public static void startMatchAnimation(MatchFragment fragment) {
        AnimatorSet animator = (AnimatorSet) AnimatorInflater.loadAnimator(fragment.getContext(), R.animator.animator_match_start);
        animator.setTarget(fragment.binding.startButton);
        animator.start();
    }

    /**
     * Same deferral as startCameraWhenResumed. The top card is passed only while the fragment is
     * resumed.
     */
    public static void passTopCardWhenResumed(MatchFragment fragment) {
        if (fragment.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            fragment.passTopCard();
        } else {
            fragment.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
                    if (fragment != null && event == Lifecycle.Event.ON_DESTROY) {
                        fragment.getLifecycle().removeObserver(this);
                        return;
                    }
                    if (event == Lifecycle.Event.ON_RESUME) {
                        fragment.passTopCard();
                        fragment.getLifecycle().removeObserver(this);
                    }
                }
            });
        }
    }

    /**
     * Fills the filter popup's region list with the given items, preceded by an All entry with
     * empty values. The list passed in is changed in place, so it must be mutable. The selection
     * and filter value are reset to the same empty value that onFilter stores when all is chosen.
     * A pull-down result also schedules a plain (non-pull-down) room list load after 2000 ms.
     */
    @Override
    public void showOnlineUsers(List<FilterItem> city, boolean isPullDown) {
        final String userId = UserManager.getInstance().getUserId();
        for (FilterItem cityItem : city) {
            if (cityItem.name.equals(userId)) {

            }
        }
        AgeFilterPopup popup = popupWindow;
        RtlFlowLayoutManager manager = new RtlFlowLayoutManager();
        // One spacing decoration, however often the list is rebuilt.
        if (popup.binding.regionList.getItemDecorationCount() == 0) {
            popup.binding.regionList.addItemDecoration(new SpaceItemDecoration(AppUtils.dpToPx(popup.context, 8.0F)));
        }
        popup.binding.regionList.setLayoutManager(manager);
        popup.adapter = new FilterAdapter(popup.context);
        city.add(0, new FilterItem(popup.context.getResources().getString(R.string.All), "", ""));
        popup.adapter.setData(city);
        // Clearing the selection on both the popup and its adapter means no region is preselected
        // after the list is rebuilt.
        popup.selectedRegion = "";
        FilterAdapter tagAdapter = popup.adapter;
        tagAdapter.selectedValue = "";
        tagAdapter.notifyDataSetChanged();
        popup.filterValue = popup.selectedRegion;
        popup.binding.regionList.setAdapter(popup.adapter);
        popup.adapter.onItemClickListener = new ItemSelectListener(popup);
        if (isPullDown) {

            this.scheduleRefresh(false);

        }
    }

    /**
     * Applies a loaded page. A pull-down load replaces the deck, while a plain load appends to it.
     * Either path shows the empty layout and raises emptyCount when nothing is left to show, and
     * the loading layout is hidden at the end in every case.
     */
    @Override
    public void showRecommendList(List<UserProfile> matchItems, boolean isPullDown) {

        // On a pull-down refresh, the card currently in front is kept at index 0 ahead of the new
        // results. passTopCard then swipes it away to the left, so the new list starts at its
        // first fresh item.
        if (isPullDown) {
            boolean noAppend = false;
            // Example: deck [A, B] with results [] becomes [A]; passTopCard then swipes A away,
            // which leaves no cards under the empty overlay.
            if (matchItems.size() == 0) {

                binding.startLayout.setVisibility(View.GONE);
                binding.loadingLayout.setVisibility(View.GONE);
                binding.errorLayout.setVisibility(View.GONE);
                binding.emptyLayout.setVisibility(View.VISIBLE);
                ErrorLog log = new ErrorLog();
                log.tag = "MatchFragment";
                log.method = "getMatchingData";
                log.code = 1021;
                log.message = "MatchData getMatchingData is empty";
                AppUtils.logError(log);
                this.emptyCount++;
            } else {
                this.emptyCount = 0;
            }
            List<UserProfile> newItems = new ArrayList<>();
            // Example: deck [A, B] with results [C, D] becomes [A, C, D]; A is swiped left next,
            // so C becomes the front card.
            if (adapter.items.size() > 0) {
                UserProfile firstItem = adapter.items.get(0);
                if (firstItem != null) {
                    noAppend = true;
                    newItems.add(firstItem);
                }
            }
            newItems.addAll(matchItems);
            // clear empties the list first, so appendItems takes its notifying branch and the
            // swipe view redraws the new deck.
            adapter.clear();
            adapter.appendItems(newItems);
            if (noAppend)
                passTopCard();
        } else {
            // When cards remain, this append adds them without notifying the view (see
            // appendItems).
            adapter.appendItems(matchItems);
            if (adapter.items.size() == 0) {

                binding.startLayout.setVisibility(View.GONE);
                binding.loadingLayout.setVisibility(View.GONE);
                binding.errorLayout.setVisibility(View.GONE);
                binding.emptyLayout.setVisibility(View.VISIBLE);
                this.emptyCount++;
            }

            // Any non-empty page ends a run of empty loads.
            if (matchItems.size() > 0)
                this.emptyCount = 0;

        }
        binding.loadingLayout.setVisibility(View.GONE);

    }

    /**
     * Handles the result of a card action. Failed results, and results arriving while a match
     * dialog is open, are ignored. When detail.isVip is set, it starts a video call unless the
     * call session is busy. Otherwise the screen enters match mode: the countdown stops, the
     * player pauses, and a PortraitDialog opens whose listener receives the detail.
     */
    @Override
    public void showDetail(SearchResult response, UserProfile matchItem) {
        if (response.success) {
            if (matchDialogShowing)
                return;

            if (response.detail.isVip) {
                CallManager manager = CallManager.getInstance();
                if (!manager.session.isBusy()) {
                    RoomParams roomParams = new RoomParams();
                    roomParams.token = response.detail.token;
                    roomParams.title = response.detail.title;
                    roomParams.coverUrl = response.detail.coverUrl;
                    roomParams.address = response.detail.address;
                    AppUtils.startCall(getActivity(), CallType.VIDEO, roomParams);
                }
            } else {
                // Both flags stay set until a MatchEndEvent arrives; until then updateProgressBar
                // starts no timer.
                inMatch = true;
                matchDialogShowing = true;

                if (timer != null)
                    timer.cancel();

                // The front video stays paused while the dialog is up; matchEndEvent starts it
                // again.
                player.pause();
                PortraitDialog portraitDialog = new PortraitDialog();
                portraitDialog.avatarUrl = response.detail.subtitle;
                portraitDialog.listener = new MatchSuccessDialogListener(this, response.detail);
                portraitDialog.show(getChildFragmentManager(), "showMatchConnectDialog");
            }
        }
    }

    /**
     * Only the current player is touched; the null check covers a player not yet created.
     */
    @Override
    public void onHide() {
        if (player != null)
            player.pause();
    }

    @Override
    public void onShow() {
        if (player != null) {
            player.resume();
            // Playback is always resumed muted.
            player.setMute(true);
        }
    }

    @Override
    public void showSaveError(int code, String msg) {

    }

    @Override
    public void showLoadError(int code, String msg) {

    }

    /**
     * Shows only the error overlay; the retry button on it starts a new pull-down load.
     */
    @Override
    public void showListError(int code, String msg) {

        binding.errorLayout.setVisibility(View.VISIBLE);
        binding.startLayout.setVisibility(View.GONE);
        binding.loadingLayout.setVisibility(View.GONE);
        binding.emptyLayout.setVisibility(View.GONE);

    }

    /**
     * Called by the swipe view to drop the front card. The removal is skipped on an empty deck,
     * and the countdown for the leaving card is cancelled.
     */
    @Override
    public void removeFirstObjectInAdapter() {
        adapter.remove(0);
        if (timer != null)
            timer.cancel();
        Log.e("-----removeFirstObjectInAdapter", "" + swipeCount);
    }

    /**
     * A left exit is a pass: the bars reset, the front card's video is released, and a pass action
     * for the profile is sent through the presenter.
     */
    @Override
    public void onLeftCardExit(Object dataObject) {
        UserProfile matchItem = (UserProfile) dataObject;
        resetProgressBars();
        ViewHolder viewHolder = viewHolders.get(0);
        if (viewHolder != null)
            viewHolder.videoView.release();

        ActionRequest request = new ActionRequest();
        request.action = "pass";
        request.target = matchItem.avatarUrl;
        request.lastActiveTime = matchItem.lastActiveTime;

        getMatchPresenter(this).sendCardAction(request, matchItem);
    }

    /**
     * Same steps as onLeftCardExit, but with a like action.
     */
    @Override
    public void onRightCardExit(Object dataObject) {
        UserProfile matchItem = (UserProfile) dataObject;
        resetProgressBars();
        ViewHolder viewHolder = viewHolders.get(0);
        if (viewHolder != null)
            viewHolder.videoView.release();

        ActionRequest request = new ActionRequest();
        request.action = "like";
        request.target = matchItem.avatarUrl;
        request.lastActiveTime = matchItem.lastActiveTime;

        getMatchPresenter(this).sendCardAction(request, matchItem);
    }

    /**
     * Shows the pass or like overlay while the front card is dragged. Negative progress fades in
     * pass and positive progress fades in like, each capped at 0.8, with the other overlay kept at
     * 0. Example: -0.5 gives pass 0.5 and like 0; 0.9 gives like 0.8 and pass 0.
     */
    @Override
    public void onScroll(float progress, float scrollXProgress) {
        // During a swipe started by code (passTopCard or the like button), the alphas set there
        // must not be overwritten by drag progress.
        if (firstCardFlipped)
            return;

        ViewHolder viewHolder = viewHolders.get(0);
        if (viewHolder == null)
            return;

        viewHolder.passLayout.setAlpha((scrollXProgress < 0) ? ((Math.abs(scrollXProgress) > 0.8) ? 0.8f : -scrollXProgress) : 0f);
        viewHolder.likeLayout.setAlpha((scrollXProgress > 0) ? ((Math.abs(scrollXProgress) > 0.8) ? 0.8f : scrollXProgress) : 0f);
    }

    /**
     * Counts the retry, clears firstCardFlipped so drag overlays and like presses work again, and
     * tries to start the camera again.
     */
    @Override
    public void onRetryClick(View view) {
        swipeCount++;
        firstCardFlipped = false;
        tryStartCamera();
    }

    /**
     * Swipes the front card left in 500 ms with the pass overlay shown at 0.8; it does nothing
     * when no front holder has been bound yet.
     */
    public final void passTopCard() {
        ViewHolder viewHolder = viewHolders.get(0);
        if (viewHolder != null) {
            firstCardFlipped = true;
            viewHolder.passLayout.setAlpha(0.8f);
            viewHolder.likeLayout.setAlpha(0);
            binding.swipeView.swipeLeft(500);
        }
    }

    /**
     * Refills the deck and reports when it runs empty. If pendingVipRefresh is set, three or fewer
     * cards are left and emptyCount is at most 3, a plain load is scheduled; after four empty
     * loads in a row this stops until a non-empty page resets emptyCount. When the deck is fully
     * empty after at least one empty load, the empty overlay is shown and logged through the main
     * handler.
     */
    @Override
    public void onAdapterAboutToEmpty(int itemsInAdapter) {
        Log.e("-----onAdapterAboutToEmpty1", itemsInAdapter + "");

        if (pendingVipRefresh && itemsInAdapter <= 3 && emptyCount <= 3)
            scheduleRefresh(false);

        if (this.emptyCount != 0 && itemsInAdapter == 0) {
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    getSwipeEmptyBinding(MatchFragment.this).errorLayout.setVisibility(View.GONE);
                    binding.startLayout.setVisibility(View.GONE);
                    binding.loadingLayout.setVisibility(View.GONE);
                    binding.emptyLayout.setVisibility(View.VISIBLE);

                    ErrorLog log = new ErrorLog();
                    log.tag = "MatchFragment";
                    log.method = "swipeEmpty";
                    log.code = 1021;
                    log.message = "MatchData swipe to empty";
                    AppUtils.logError(log);
                }
            });
        }
    }

    @Override
    public void onItemClicked(MotionEvent motionEvent, View v, Object dataObject) {

    }

    /**
     * Inflates the view binding and builds the request used by every load: 40 items a page, with
     * roomType set to the same empty value that onFilter stores for the all option.
     */
    @Override
    public void createBinding(LayoutInflater inflater, ViewGroup container) {
        binding = MatchBinding.inflate(inflater, container, false);
        requestParams = new RoomListRequest();
        requestParams.pageSize = 40;
        requestParams.roomType = "";
    }

    /**
     * Wires the views: the camera preview, a looping player, the swipe view with this fragment as
     * fling listener, overlays starting on the start layout, then the buttons and the filter
     * popup. The EventBus registration made here is undone in onDestroy.
     */
    @Override
    public void initView(Bundle savedInstanceState, final View view) {
        EventBus.getDefault().register(this);
        surfaceHolder = binding.surfaceView.getHolder();
        // The preview is sized 94 x 127 dp, the same size getView uses for a card.
        surfaceHelper = new CameraPreview(surfaceHolder, binding.surfaceView, AppUtils.dpToPx(getContext(), 94), AppUtils.dpToPx(getContext(), 127));
        surfaceHolder.addCallback(surfaceCallback);

        player = new MiloVideoView(context);
        player.setLooping(true);
        player.setCorner(AppUtils.dpToPx(context, 10));
        player.setScreenScaleType(5);
        playerController = new VideoController(context);
        player.setVideoController(playerController);

        proxyCache = UrlHelper.getInstance(context);

        binding.swipeView.setIsNeedSwipe(true);
        binding.swipeView.setFlingListener(this);
        binding.swipeView.setOnItemClickListener(this);

        adapter = new MatchAdapter();
        binding.swipeView.setAdapter(adapter);

        binding.startLayout.setVisibility(View.VISIBLE);
        binding.loadingLayout.setVisibility(View.GONE);
        binding.errorLayout.setVisibility(View.GONE);
        binding.emptyLayout.setVisibility(View.GONE);

        binding.searchGif.setLifecycleOwner(this);
        binding.likeAnimGif.setLifecycleOwner(this);

        // The guide overlay appears until it is tapped once; the tap stores the flag through
        // UserManager so later visits start without it.
        if (UserManager.getInstance().isGuideShown()) {
            binding.guideLayout.setVisibility(View.GONE);
        } else {
            binding.guideLayout.setVisibility(View.VISIBLE);

            binding.guideLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MatchFragment.this.getConnectBinding(MatchFragment.this).guideLayout.setVisibility(View.GONE);
                    UserManager.getInstance().setGuideShown(true);
                }
            });
        }

        // Refresh and retry both show the loading overlay with a looping search animation and then
        // start a pull-down load after 2000 ms; a failure to play the animation is swallowed so
        // the load still goes ahead.
        binding.refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getEmptyBinding(MatchFragment.this).loadingLayout.setVisibility(View.VISIBLE);
                binding.startLayout.setVisibility(View.GONE);
                binding.errorLayout.setVisibility(View.GONE);
                binding.emptyLayout.setVisibility(View.GONE);

                binding.searchGif.setLoop(true);
                try {
                    binding.searchGif.play();
                } catch (Exception e) {
                }

                postRefreshDelayed(MatchFragment.this, true);
            }
        });

        binding.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLikeBinding(MatchFragment.this).loadingLayout.setVisibility(View.VISIBLE);
                binding.startLayout.setVisibility(View.GONE);
                binding.errorLayout.setVisibility(View.GONE);
                binding.emptyLayout.setVisibility(View.GONE);

                binding.searchGif.setLoop(true);
                try {
                    binding.searchGif.play();
                } catch (Exception e) {
                }

                postRefreshDelayed(MatchFragment.this, true);
            }
        });

        // Hides the start overlay and begins the first pull-down load, with the loading overlay
        // shown in the meantime.
        binding.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMoreBinding(MatchFragment.this).startLayout.setVisibility(View.GONE);

                binding.searchGif.setLoop(true);
                try {
                    binding.searchGif.play();
                } catch (Exception e) {
                }

                binding.loadingLayout.setVisibility(View.VISIBLE);
                // Setting pendingVipRefresh turns on auto-refresh in onAdapterAboutToEmpty and the
                // refresh on VipUpdateEvent.
                pendingVipRefresh = true;

                postRefreshDelayed(MatchFragment.this, true);
            }
        });

        // Reports the front card's profile; nothing happens before a card has been bound.
        binding.reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentItem != null) {
                    ReportDialog dialog = new ReportDialog(getActivity(), currentItem.signature, 4);
                    dialog.show(binding.root);
                }
            }
        });


        popupWindow = new AgeFilterPopup(getContext());
        // onFilter applies the choice at once by running the refresh button's click (loading
        // overlay plus pull-down load); onClose only stores a changed choice, which the next load
        // picks up.
        popupWindow.listener = new FilterPopupListener(this) {
            @Override
            public void onFilter(String brand, boolean isAllBrand) {

                requestParams.roomType = isAllBrand ? "" : brand;

                binding.refreshButton.callOnClick();
            }

            @Override
            public void onClose(String checkedBrand, boolean isAllBrand) {
                if (!checkedBrand.equals(requestParams.roomType)) {
                    requestParams.roomType = isAllBrand ? "" : checkedBrand;

                }
            }
        };
        binding.filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.showAtLocation(binding.root, Gravity.TOP, 0, 0);
            }
        });


        // Set after the earlier setOnItemClickListener(this), so a card tap opens the profile of
        // currentItem.
        binding.swipeView.setOnItemClickListener(new SwipeFlingAdapterView.ItemClickListener() {
            @Override
            public void onItemClicked(MotionEvent event, View v, Object dataObject) {
                if (currentItem != null)
                    PersonalInfoActivity.launch(getContext(), currentItem.signature);
            }
        });

    }

    /**
     * Creates the presenter and asks for the filter options. getMatchPresenter reads the
     * fragment's presenter field, so the presenter must be constructed first.
     */
    @Override
    public void initData() {
        new MatchListPresenter(this);
        getMatchPresenter(this).loadMatchFilters(false);
    }

    /**
     * Runs only on the first resume: the start button animates after 500 ms, the avatar also at
     * 500 ms, and the blink 1000 ms after the avatar starts, about 1500 ms after resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!hasStarted) {
            hasStarted = true;

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startMatchAnimation(MatchFragment.this);
                }
            }, 500);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startHeadAvatarAnimation(MatchFragment.this);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startHeadBlinkAnimation(MatchFragment.this);
                        }
                    }, 1000);
                }
            }, 500);
        }
    }

    /**
     * Tears down the screen: unregisters from EventBus, cancels page tracking keyed by this
     * fragment's toString, and clears hasStarted. It also drops all handler work so no delayed
     * step runs against the destroyed view, and releases the player and the timer.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        PageTracker.getInstance().cancel(toString());
        hasStarted = false;
        handler.removeCallbacksAndMessages(null);

        if (player != null)
            player.release();
        if (timer != null)
            timer.cancel();
    }

    /**
     * Stops the preview on pause, then runs the permission gate again; if the grant arrives while
     * the fragment is not resumed, the start is queued for the next ON_RESUME.
     */
    @Override
    public void onPause() {
        super.onPause();
        surfaceHelper.stop();
        requestCameraPermission();
    }

    /**
     * Accessors used from inner classes; each one returns the given fragment's binding, so they
     * all reach the same views.
     */
    private MatchBinding getSwipeEmptyBinding(MatchFragment fragment) {
        return fragment.binding;
    }

    private MatchBinding getSurfaceBinding(MatchFragment fragment) {
        return fragment.binding;
    }

    private MatchBinding getBlinkBinding(MatchFragment fragment) {
        return fragment.binding;
    }

    private MatchBinding getConnectBinding(MatchFragment fragment) {
        return fragment.binding;
    }

    private MatchBinding getLikeBinding(MatchFragment fragment){
        return fragment.binding;
    }

    private MatchBinding getEmptyBinding(MatchFragment fragment){
        return fragment.binding;
    }

    private MatchBinding getMoreBinding(MatchFragment fragment){
        return fragment.binding;
    }

    /**
     * Returns the fragment's presenter field, typed as MatchListView; loadRoomList,
     * loadMatchFilters and sendCardAction are called on it.
     */
    private MatchListView getMatchPresenter(MatchFragment fragment){
        return fragment.presenter;
    }

    /**
     * A VIP update reloads the deck with a pull-down load after 2000 ms, but only after the start
     * button has been pressed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVipEvent(VipUpdateEvent recommend) {
        if(pendingVipRefresh)
            scheduleRefresh(true);
    }

    /**
     * Ends match mode: clears both match flags, restarts the current player muted, and replaces
     * any countdown with a MatchEndTimerTask that runs at once and then every 100 ms.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void matchEndEvent(MatchEndEvent event) {
        matchDialogShowing = false;
        inMatch = false;
        player.start();
        player.setMute(true);
        if (timer != null)
            timer.cancel();
        MatchEndTimerTask timerTask = new MatchEndTimerTask(this);
        timer = new Timer();
        timer.schedule(timerTask, 0, 100);
    }

    /**
     * Adapter over a plain list of profiles for the swipe view. Only the card at position 0 can
     * play video; getView sizes that video, binds the texts and images, and records the front
     * holder and profile in the fragment.
     */
    public class MatchAdapter extends BaseAdapter {
        /**
         * Height-to-width ratio of the card: 1.3510638 equals 127/94, matching the 94 x 127 dp
         * size used in getView.
         */
        public float carScale;
        public ArrayList<UserProfile> items;

        public MatchAdapter() {
            carScale = 1.3510638F;
            items = new ArrayList<>();
        }

        public void clear() {
            items.clear();
            notifyDataSetChanged();
        }

        /**
         * Only an append to an empty list calls notifyDataSetChanged; appending to a non-empty
         * list just adds the items.
         */
        public void appendItems(List<UserProfile> models) {
            if (isEmpty()) {
                items.addAll(models);
                notifyDataSetChanged();
            } else {
                items.addAll(models);
            }
        }

        /**
         * Out-of-range indexes are ignored instead of throwing.
         */
        public void remove(int index) {
            if (items.size() > index) {
                items.remove(index);
                notifyDataSetChanged();
            }
        }

        public boolean isEmpty() {
            return items.isEmpty();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        /**
         * Returns null on an empty list; a position past the end of a non-empty list still throws.
         */
        @Override
        public Object getItem(int position) {
            return items == null || items.size() == 0 ? null : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they shift as cards are removed.
            return position;
        }

        /**
         * Builds or reuses a card view. A new view gets its holder filled by findViewById and
         * stored as the tag, while a recycled view gets its holder back from the tag. Either way
         * the card is then rebound to items.get(position).
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View convertView2;
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_match, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.headImage = convertView2.findViewById(R.id.iv_head_match);
                viewHolder.nationalFlag = convertView2.findViewById(R.id.iv_national);
                viewHolder.nicknameText = convertView2.findViewById(R.id.tv_nickname);
                viewHolder.ageText = convertView2.findViewById(R.id.tv_age);
                viewHolder.infoText = convertView2.findViewById(R.id.tv_info);
                viewHolder.container = convertView2.findViewById(R.id.container);
                viewHolder.videoView = convertView2.findViewById(R.id.videoView);
                viewHolder.passLayout = convertView2.findViewById(R.id.rl_pass);
                viewHolder.likeLayout = convertView2.findViewById(R.id.rl_like);
                convertView2.findViewById(R.id.v_pass);
                convertView2.findViewById(R.id.v_like);
                viewHolder.videoView.setCorner(AppUtils.dpToPx(getContext(), 10));

                viewHolder.loadingLayout = convertView2.findViewById(R.id.fl_loading);

                BlinkGifView connectingImage = convertView2.findViewById(R.id.iv_connectting);

                viewHolder.headImage2 = convertView2.findViewById(R.id.iv_head_match2);
                viewHolder.likeGif = convertView2.findViewById(R.id.iv_like);
                viewHolder.likeContainer = convertView2.findViewById(R.id.fl_like);
                viewHolder.vipIcon = convertView2.findViewById(R.id.iv_vip);

                viewHolder.vipLayout = convertView2.findViewById(R.id.fl_vip);
                viewHolder.nationalText = convertView2.findViewById(R.id.tv_national);

                viewHolder.videoView.setScreenScaleType(5);
                convertView2.setTag(viewHolder);
            } else {
                convertView2 = convertView;
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.position = position;

            final UserProfile matchItem = items.get(position);

            // Every bound card prefetches its video source, not just the front one.
            if (matchItem.city != null)
                proxyCache.prefetch(matchItem.city, position);

            ImageLoader.loadImage(MatchFragment.this, matchItem.coverUrl, viewHolder.headImage, -1, -1);

            ImageLoader.loadFlag(MatchFragment.this, matchItem.address, viewHolder.nationalFlag);

            ImageLoader.loadWithPlaceholder(getActivity(), R.mipmap.bg_match_connect, viewHolder.headImage2, R.mipmap.bg_match_connect, R.mipmap.bg_match_connect, AppUtils.dpToPx(getContext(), 10));

            ImageLoader.loadWithPlaceholder(getActivity(), R.mipmap.bg_match_connect, viewHolder.vipIcon, R.mipmap.bg_match_connect, R.mipmap.bg_match_connect, AppUtils.dpToPx(getContext(), 10));

            viewHolder.likeGif.setLifecycleOwner(MatchFragment.this);

            final int width = AppUtils.dpToPx(getContext(), 94);
            final int height = AppUtils.dpToPx(getContext(), 127);

            int cardWidth = width;
            int cardHeight = height;

            // A missing or non-positive score or rank falls back to 720 and 1280.
            final int srcWidth = matchItem.score > 0 ? matchItem.score : 720;
            final int srcHeight = matchItem.rank > 0 ? matchItem.rank : 1280;

            // height-to-width ratio of the video, compared with the card's own ratio
            final float imageScale = (float) srcHeight * 1.0f / srcWidth;

            // If the video is taller than the card, the card width is kept and the height
            // stretched; otherwise the height is kept and the width widened. Example with width 94
            // and height 127 px: 720 x 1280 gives 1.778 > 1.351, so height is (int)(94 x 1.778) =
            // 167. 1280 x 720 gives 0.5625, so width is (int)(1.778 x 127) = 225.
            if (imageScale > carScale) {
                cardHeight = (int) (width * imageScale);
            } else {
                cardWidth = (int) ((1.0f / imageScale) * height);
            }

            viewHolder.videoView.displayWidth = cardWidth;
            viewHolder.videoView.displayHeight = cardHeight;

            viewHolder.nicknameText.setText(matchItem.title);
            viewHolder.ageText.setText(matchItem.age + "");
            viewHolder.infoText.setText(matchItem.remark);
            viewHolder.videoView.setMute(true);

            viewHolder.nationalText.setText(matchItem.hobby);
            // Position 0 is the front card, so its profile becomes currentItem.
            if (position == 0)
                MatchFragment.this.currentItem = matchItem;

            ViewHolder finalViewHolder = viewHolder;
            // The like button acts once per bind and is blocked during a swipe started by code. It
            // plays the full-screen like animation once and removes itself from its container
            // right away. After the animation's duration it hides that animation and swipes the
            // front card right in 500 ms, with the like overlay at 0.8.
            viewHolder.likeGif.setOnClickListener(new View.OnClickListener() {
                private boolean clicked;

                @Override
                public void onClick(View v) {
                    if (clicked || firstCardFlipped)
                        return;
                    clicked = true;
                    binding.likeAnimLayout.setVisibility(View.VISIBLE);
                    binding.likeAnimGif.setLoopCount(1);
                    try {
                        binding.likeAnimGif.play();
                    } catch (Exception e) {

                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getBlinkBinding(MatchFragment.this).likeAnimLayout.setVisibility(View.GONE);

                            ViewHolder viewHolder = viewHolders.get(0);
                            if (viewHolder != null) {
                                firstCardFlipped = true;
                                viewHolder.passLayout.setAlpha(0);
                                viewHolder.likeLayout.setAlpha(0.8f);
                                binding.swipeView.swipeRight(500);
                            }
                        }
                    }, binding.likeAnimGif.getDuration());

                    finalViewHolder.likeContainer.removeView(finalViewHolder.likeGif);
                }
            });

            viewHolder.vipLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VipActivity.startWithType(getContext(), "3");
                }
            });

            // Only the front card with enabled false plays video: its URL comes from proxyCache,
            // the bars reset, and playback starts now if the fragment is resumed or at the next
            // ON_RESUME.
            if (position == 0 && !matchItem.enabled) {

                String videoUrl = proxyCache.resolve(matchItem.city);

                viewHolder.videoView.setScreenScaleType(5);

                viewHolder.videoView.setUrl(videoUrl);

                viewHolder.videoView.setMute(true);

                resetProgressBars();

                MatchFragment fragment = MatchFragment.this;
                MiloVideoView videoView = viewHolder.videoView;

                if (fragment.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                    videoView.start();
                    videoView.setMute(true);
                } else {
                    fragment.getLifecycle().addObserver(new LifecycleEventObserver() {
                        @Override
                        public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
                            if (fragment != null && event == Lifecycle.Event.ON_DESTROY) {
                                fragment.getLifecycle().removeObserver(this);
                                return;
                            }
                            if (event == Lifecycle.Event.ON_RESUME) {
                                videoView.start();
                                videoView.setMute(true);
                                fragment.getLifecycle().removeObserver(this);
                            }
                        }
                    });
                }

                // The countdown starts once per listener. State -1 starts a fixed 8000 ms
                // countdown. State 3 starts one from the video's duration, clears
                // mPendingCallbacks and removes the loading layer from the card.
                viewHolder.videoView.setOnStateChangeListener(new MiloVideoView.OnStateChangeListener() {
                    public boolean started;

                    @Override
                    public void onPlayerStateChanged(int playerState) {
                        Log.e("getView-onPlayerStateChanged", "" + playerState);
                    }

                    @Override
                    public void onPlayStateChanged(int playState) {
                        Log.e("getView-onPlayStateChanged", "" + playState);

                        switch (playState) {
                            case -1:
                                if (!started) {
                                    started = true;
                                    updateProgressBar(MatchFragment.this, 8 * 1000);
                                }
                                break;
                            case 3:
                                if (!started) {
                                    started = true;

                                    updateProgressBar(MatchFragment.this, finalViewHolder.videoView.getDuration());
                                    List listeners = finalViewHolder.videoView.mPendingCallbacks;
                                    if (listeners != null) {
                                        listeners.clear();
                                    }
                                }
                                finalViewHolder.container.removeView(finalViewHolder.loadingLayout);

                                break;
                        }
                    }
                });

                // From here on the fragment's pause, resume and match-end calls drive this card's
                // video.
                player = viewHolder.videoView;

            } else {

                // Non-front cards and enabled cards hold no video. Enabled cards show the VIP
                // layer, and on top an 8000 ms progress countdown instead.
                viewHolder.videoView.release();

                if (matchItem.enabled) {
                    viewHolder.vipLayout.setVisibility(View.VISIBLE);
                    if (position == 0) {
                        updateProgressBar(MatchFragment.this, 8 * 1000);
                    }
                } else
                    viewHolder.vipLayout.setVisibility(View.GONE);

            }

            // Each bind starts with both overlays hidden, so a recycled view does not show the
            // previous card's swipe hint.
            viewHolder.passLayout.setAlpha(0);
            viewHolder.likeLayout.setAlpha(0);

            if (position == 0)
                viewHolders.put(position, viewHolder);

            return convertView2;
        }
    }

    /**
     * Child views of one card, kept in the card view's tag so getView can find them again without
     * findViewById; position is rewritten on every bind.
     */
    public static class ViewHolder {
        public BlinkGifView likeGif;
        public FrameLayout likeContainer;
        public FrameLayout loadingLayout;
        public ImageView headImage;
        public MiloVideoView videoView;
        public TextView nicknameText;
        public TextView ageText;
        public TextView infoText;
        public View passLayout;
        public View likeLayout;
        public ImageView headImage2;
        public ImageView vipIcon;
        public FrameLayout container;
        public FrameLayout vipLayout;
        public ImageView nationalFlag;
        public TextView nationalText;
        public int position;

        public ViewHolder() {
        }
    }

    /**
     * The filter popup's callback: the popup files its request under the fragment it holds.
     */
    public abstract static class FilterPopupListener implements AgeFilterPopup.FilterListener {
        /**
         * Fragment that the anonymous subclass in initView works on.
         */
        public final MatchFragment fragment;

        public FilterPopupListener(MatchFragment fragment) {
            this.fragment = fragment;
        }
    }
}
