/*
 * Runs a swipe-card matching screen. Profile lists arrive from the presenter and fill a card
 * stack; the top card plays a muted looping video with a countdown bar, and each swipe sends a
 * like or pass back through the presenter. Four overlay layouts (idle, searching, empty, error)
 * are switched by hand as a simple screen state, and the camera preview runs only while all four
 * are hidden. Loads go through a 2000 ms delayed RefreshMatchesTask: a refreshing load replaces
 * the stack but keeps the current top card, and other loads append. Work that needs a resumed
 * lifecycle runs at once or waits for the next ON_RESUME through a one-shot observer.
 */
package com.alneto.app.android.base.base1.home.fragment;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.alneto.app.android.R;
import com.alneto.app.android.view.BlinkGifView;
import com.alneto.app.android.view.swip.SwipeFlingAdapterView;
import com.alneto.app.android.view.RtlFlowLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.call.sdk.chat.engine.session.CallType;
import com.call.sdk.chat.engine.session.state.CallManager;
import com.call.sdk.model.RoomParams;
import com.call.sdk.model.log.ErrorLog;
import com.live.app.core.camera.CameraPreview;
import app.nearby.request.ActionRequest;
import app.nearby.request.RoomListRequest;
import app.nearby.dto.FilterItem;
import app.nearby.dto.SearchResult;
import app.nearby.dto.UserProfile;
import app.databinding.MatchBinding;
import com.live.app.core.base.mvp.BaseFragment;
import app.event.MatchEndEvent;
import app.event.VipUpdateEvent;
import app.match.adapter.FilterAdapter;
import app.match.contract.MatchDetailView;
import app.match.contract.MatchListView;
import app.match.contract.MatchPresenter;
import com.alneto.app.android.home.fragment.MatchSuccessDialogListener;
import app.match.dialog.MatchSuccessDialog;
import app.match.dialog.RangeFilterPopup;
import app.match.dialog.TagClickListener;
import com.alneto.app.android.home.activity.PersonalInfoActivity;
import app.client.android.core.ui.home.match.task.HeadAnimatorListener;
import app.client.android.core.ui.home.match.task.MatchEndTimerTask;
import app.client.android.core.ui.home.match.task.ProgressTimerTask;
import app.client.android.core.ui.home.match.task.TipAnimatorListener;
import com.alneto.app.android.mine.activity.VipActivity;
import com.live.app.core.video.player.UrlHelper;
import com.live.app.core.video.player.VideoController;
import com.alneto.app.android.video.util.MiloVideoView;
import app.core.UserManager;
import app.core.manager.PageTracker;
import app.base.image.ImageLoader;
import com.live.app.core.common.util.permission.PermissionCallback;
import app.core.manager.dialog.ReportDialog;
import common.util.AppUtils;
import app.widget.recycler.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

public class MatchFragment extends BaseFragment<MatchBinding, MatchDetailView> implements MatchListView, SwipeFlingAdapterView.FlingListener, SwipeFlingAdapterView.ItemClickListener {
    /**
     * Main-thread handler for all delayed work here: intro animations, delayed loads, the
     * like-swipe and the empty-screen post. A message with what 1 starts the camera preview once
     * the fragment is resumed. onDestroy drops every pending callback and message on it.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                startCameraWhenResumed(MatchFragment.this, 0);
            }
        }
    };
    public UrlHelper videoCache;
    public VideoController videoController;
    /**
     * One countdown timer is shared by the card countdown (ProgressTimerTask) and the post-match
     * timer (MatchEndTimerTask). Both start paths cancel the previous timer first, so only one of
     * them is scheduled at a time.
     */
    public Timer progressTimer;
    /**
     * True while the match dialog is open, so further successful details are ignored;
     * MatchEndEvent clears it.
     */
    public boolean dialogShowing;
    public boolean waitingForVip = false;
    /**
     * Limits the intro animations to the first onResume; onDestroy resets it.
     */
    public boolean started;
    public MiloVideoView videoPlayer;
    /**
     * Profile last bound at adapter position 0. The report button and a card tap act on it and do
     * nothing while it is null.
     */
    public UserProfile currentUser;
    /**
     * While true, startProgressTimer still refills the bars but schedules no new countdown, so the
     * countdown stays stopped during a match.
     */
    public boolean matchInProgress;

    /**
     * Runs tryStartCamera at once when resumed. Otherwise it registers an observer that fires once
     * at the next ON_RESUME and then removes itself, or removes itself on ON_DESTROY without
     * starting the camera.
     */
    public static void startCameraWhenResumed(MatchFragment fragment, int what) {
        if (fragment.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            fragment.tryStartCamera();
        } else {
            fragment.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        fragment.getLifecycle().removeObserver(this);
                        return;
                    }
                    if (event == Lifecycle.Event.ON_RESUME) {
                        fragment.tryStartCamera();
                        fragment.getLifecycle().removeObserver(this);
                    }
                }
            });
        }
    }

    /**
     * Same one-shot deferral as startCameraWhenResumed, here for swiping the top card away.
     */
    public static void passTopCardWhenResumed(MatchFragment fragment) {
        if (fragment.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            fragment.passTopCard();
        } else {
            fragment.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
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
     * Fills both bars and restarts the countdown. A 15000 ms video gives max and progress 150,
     * with the task running at once and then every 100 ms. A duration under 100 ms gives a max of
     * 0.
     */
    public static void startProgressTimer(MatchFragment fragment, long duration) {
        // The progress bars count down in steps of 100 ms
        int max = (int) (duration / 100L);
        fragment.binding.progressLeft.setMax(max);
        fragment.binding.progressRight.setMax(max);
        fragment.binding.progressLeft.setProgress(max);
        fragment.binding.progressRight.setProgress(max);
        // The old timer is cancelled even when matchInProgress blocks a new one, so a stale
        // countdown never keeps running beside the new card.
        if (fragment.progressTimer != null) {
            fragment.progressTimer.cancel();
        }
        if (!fragment.matchInProgress) {
            ProgressTimerTask task = new ProgressTimerTask(fragment);
            fragment.progressTimer = new Timer();
            fragment.progressTimer.schedule(task, 0L, 100L);
        }
    }

    /**
     * Lets RefreshMatchesTask reach the presenter to start loads.
     */
    public static MatchDetailView getMatchPresenter(MatchFragment fragment) {
        return fragment.presenter;
    }

    /**
     * Inflates a fresh AnimatorSet from XML on every call, so repeated calls do not share animator
     * state.
     */
    public static void playMatchStartAnimation(MatchFragment fragment) {
        AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(fragment.getContext(),
                R.animator.animator_match_start);
        set.setTarget(fragment.binding.startButton);
        set.start();
    }

    /**
     * Both head animations inflate the same animator resource. They differ only in target view
     * (headLeft or headRight) and in the listener attached.
     */
    public static void playHeadAnimation(MatchFragment fragment) {
        AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(fragment.getContext(),
                R.animator.animator_match_head_start);
        set.setTarget(fragment.binding.headLeft);
        set.addListener(new HeadAnimatorListener(fragment));
        set.start();
    }

    public static void playHeadTipAnimation(MatchFragment fragment) {
        AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(fragment.getContext(),
                R.animator.animator_match_head_start);
        set.setTarget(fragment.binding.headRight);
        set.addListener(new TipAnimatorListener(fragment));
        set.start();
    }

    @Override
    public void onHide() {
        // The field is null until initView has run.
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
    }

    /**
     * Keeps the camera preview tied to the surface lifetime.
     */
    public final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(@NonNull SurfaceHolder holder) {
        }

        @Override
        public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
            // Restarts the preview on a size or format change only while the card stack is
            // showing, which means none of the four overlay layouts is visible.
            if (binding.searchingLayout.getVisibility() == View.GONE
                    && binding.emptyLayout.getVisibility() == View.GONE
                    && binding.errorLayout.getVisibility() == View.GONE
                    && binding.idleLayout.getVisibility() == View.GONE) {
                videoRenderer.stop();
                videoRenderer.start();
            }
        }

        @Override
        public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
            // Stops the preview when its surface goes away.
            videoRenderer.stop();
        }
    };
    public SurfaceHolder surfaceHolder;
    public CameraPreview videoRenderer;

    @Override
    public void createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // requestParams is the single request object that every RefreshMatchesTask sends. Each
        // load reuses it with a page size of 40.
        binding = MatchBinding.inflate(inflater, container, false);
        requestParams = new RoomListRequest();
        requestParams.pageSize = 40;
        requestParams.roomType = "";
    }

    @Override
    public void initData() {
        // The presenter attaches itself to this view
        new MatchPresenter(this);
        presenter.loadMatchFilters(false);
    }

    /**
     * EventBus unregistration pairs with the register call in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        // Page tracking is cancelled under the key given by this fragment's toString.
        PageTracker.getInstance().cancel(this.toString());
        started = false;
        // Clearing the handler keeps delayed loads, swipes and animations from running after
        // destroy.
        handler.removeCallbacksAndMessages(null);
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        if (progressTimer != null) {
            progressTimer.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // After stopping the preview, startCameraIfIdle asks for it again. If the grant arrives
        // while the fragment is not resumed, the start waits for the next ON_RESUME.
        videoRenderer.stop();
        startCameraIfIdle();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both first runnables fire 500 ms after the first resume: the start-button pulse and the
        // left head animation. The right head tip animation follows 1000 ms after that, at about
        // 1500 ms.
        if (!started) {
            started = true;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playMatchStartAnimation(MatchFragment.this);
                }
            }, 500);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playHeadAnimation(MatchFragment.this);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            playHeadTipAnimation(MatchFragment.this);
                        }
                    }, 1000);
                }
            }, 500);
        }
    }

    public boolean firstCardAnimated = false;

    /**
     * Fades the top card's pass or like overlay with the drag offset x. For x = -0.5, pass gets
     * alpha 0.5 and like gets 0. For x = 0.9, like is capped at 0.8 and pass gets 0.
     */
    @Override
    public void onScroll(float scrollProgressPercent, float x) {
        // After a programmatic swipe (passTopCard or the like button) has set fixed alphas, drags
        // no longer change them.
        if (!firstCardAnimated) {
            MatchViewHolder holder = viewHolders.get(0);
            if (holder != null) {
                holder.passView.setAlpha(x < 0 ? (Math.abs(x) > 0.8 ? 0.8f : -x) : 0);
                holder.likeView.setAlpha(x > 0 ? (Math.abs(x) > 0.8 ? 0.8f : x) : 0);
            }
        }
    }

    public int passCount = 0;
    public int emptyCount = 0;

    @Override
    public void removeFirstObjectInAdapter() {
        // The guard makes a removal on an empty adapter a no-op.
        if (matchAdapter.items.size() > 0) {
            matchAdapter.items.remove(0);
            matchAdapter.notifyDataSetChanged();
        }
        // The countdown belonged to the card just removed; the next top card starts its own from
        // getView.
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        Log.e("-----removeFirstObjectInAdapter", "" + (passCount));
    }

    @Override
    public void onAdapterAboutToEmpty(int itemsInAdapter) {
        Log.e("-----onAdapterAboutToEmpty1", "" + (itemsInAdapter));
        if (waitingForVip && itemsInAdapter <= 3 && emptyCount <= 3) {
            loadMatchesWithDelay(false);
        }
        // A nonzero emptyCount means a recent load returned nothing. Running out of cards then
        // shows the empty screen and logs it, instead of waiting for more.
        if (emptyCount != 0 && itemsInAdapter == 0) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    binding.errorLayout.setVisibility(View.GONE);
                    binding.idleLayout.setVisibility(View.GONE);
                    binding.searchingLayout.setVisibility(View.GONE);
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
    public void onRightCardExit(Object data) {
        // data is the adapter item of the card that left, so it is a UserProfile.
        UserProfile profile = (UserProfile) data;
        resetProgressBars();
        // Releases the leaving card's player. viewHolders only ever holds position 0, which is the
        // top card.
        MatchViewHolder holder = viewHolders.get(0);
        if (holder != null) {
            holder.videoView.release();
        }
        ActionRequest request = new ActionRequest();
        request.action = "like";
        request.target = profile.avatarUrl;
        request.lastActiveTime = profile.lastActiveTime;
        presenter.sendCardAction(request, profile);
    }

    /**
     * Same sequence as onRightCardExit, with the "pass" action.
     */
    @Override
    public void onLeftCardExit(Object data) {
        // The profile is handed to the presenter along with the request.
        UserProfile profile = (UserProfile) data;
        resetProgressBars();
        MatchViewHolder holder = viewHolders.get(0);
        if (holder != null) {
            holder.videoView.release();
        }
        ActionRequest request = new ActionRequest();
        request.action = "pass";
        request.target = profile.avatarUrl;
        request.lastActiveTime = profile.lastActiveTime;
        presenter.sendCardAction(request, profile);
    }

    /**
     * Every load the user triggers goes through here: it waits 2000 ms on the main handler. When
     * refresh is true, emptyCount is reset and the stack is replaced instead of appended to.
     */
    public final void loadMatchesWithDelay(boolean refresh) {
        handler.postDelayed(new RefreshMatchesTask(this, refresh), 2000L);
    }

    public final void startCameraIfIdle() {
        // Asks for the preview only when it is not already running, the surface is not being
        // created and the card stack is showing. If the permission is denied, the preview stays
        // off.
        if (!videoRenderer.isRunning() && !surfaceHolder.isCreating() &&
            binding.searchingLayout.getVisibility() == View.GONE
            && binding.emptyLayout.getVisibility() == View.GONE
            && binding.errorLayout.getVisibility() == View.GONE
            && binding.idleLayout.getVisibility() == View.GONE) {
            AppUtils.requestPermissions(this, new PermissionCallback() {
                @Override
                public void onGranted() {
                    // On grant, the start is deferred to the next ON_RESUME when the fragment is
                    // not resumed, using the same one-shot observer pattern as above.
                    if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                        videoRenderer.start();
                    } else {
                        getLifecycle().addObserver(new LifecycleEventObserver() {
                            @Override
                            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                                if (event == Lifecycle.Event.ON_DESTROY) {
                                    getLifecycle().removeObserver(this);
                                    return;
                                }
                                if (event == Lifecycle.Event.ON_RESUME) {
                                    videoRenderer.start();
                                    getLifecycle().removeObserver(this);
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
    }

    /**
     * Shared entry for the handler message, startCameraWhenResumed and onRetryClick.
     */
    public final void tryStartCamera() {
        startCameraIfIdle();
    }

    /**
     * Does nothing until a top card has been bound. firstCardAnimated freezes the overlay alphas
     * against onScroll during the swipe. The swipe ends in onLeftCardExit, which sends a pass for
     * that card.
     */
    public final void passTopCard() {
        MatchViewHolder holder = viewHolders.get(0);
        if (holder != null) {
            firstCardAnimated = true;
            holder.passView.setAlpha(0.8f);
            holder.likeView.setAlpha(0.0f);
            binding.swipeView.swipeLeft(500);
        }
    }

    @Override
    public void onItemClicked(MotionEvent event, View v, Object dataObject) {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        // Registration pairs with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        surfaceHolder = binding.videoSurface.getHolder();
        // The preview gets the same 94 by 127 dp box that getView uses as the card's video bounds.
        videoRenderer = new CameraPreview(surfaceHolder, binding.videoSurface, AppUtils.dpToPx(getContext(), 94), AppUtils.dpToPx(getContext(), 127));
        // The callback is added after videoRenderer exists, because the callbacks call it.
        surfaceHolder.addCallback(surfaceCallback);
        videoPlayer = new MiloVideoView(context);
        videoPlayer.setLooping(true);
        videoPlayer.setCorner(AppUtils.dpToPx(context, 10));
        videoPlayer.setScreenScaleType(5);
        videoController = new VideoController(context);
        videoPlayer.setVideoController(videoController);
        videoCache = UrlHelper.getInstance(context);

        binding.swipeView.setIsNeedSwipe(true);
        binding.swipeView.setFlingListener(this);
        binding.swipeView.setOnItemClickListener(this);

        // matchAdapter and filterPopup are created only here. showUserList, showTagList and the
        // adapter callbacks all rely on initView having run first.
        matchAdapter = new MatchAdapter();
        binding.swipeView.setAdapter(matchAdapter);
        // The screen starts idle and waits for the start button.
        binding.idleLayout.setVisibility(View.VISIBLE);
        binding.searchingLayout.setVisibility(View.GONE);
        binding.errorLayout.setVisibility(View.GONE);
        binding.emptyLayout.setVisibility(View.GONE);
        binding.matchAnimation.setLifecycleOwner(this);
        binding.likeAnimation.setLifecycleOwner(this);

        // The guide tip shows until it is tapped once; the shown flag is saved in UserManager.
        if (UserManager.getInstance().isGuideShown()) {
            binding.tipView.setVisibility(View.GONE);
        } else {
            binding.tipView.setVisibility(View.VISIBLE);
            binding.tipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.tipView.setVisibility(View.GONE);
                    UserManager.getInstance().setGuideShown(true);
                }
            });
        }

        // Retry (from the error screen) and refresh (from the empty screen) do the same thing:
        // show the searching layout with a looping animation, then make a refreshing load after
        // 2000 ms.
        binding.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.searchingLayout.setVisibility(View.VISIBLE);
                binding.idleLayout.setVisibility(View.GONE);
                binding.errorLayout.setVisibility(View.GONE);
                binding.emptyLayout.setVisibility(View.GONE);
                binding.matchAnimation.setLoop(true);
                try {
                    binding.matchAnimation.play();
                } catch (Exception e) {

                }
                loadMatchesWithDelay(true);
            }
        });
        binding.refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.searchingLayout.setVisibility(View.VISIBLE);
                binding.idleLayout.setVisibility(View.GONE);
                binding.errorLayout.setVisibility(View.GONE);
                binding.emptyLayout.setVisibility(View.GONE);
                binding.matchAnimation.setLoop(true);
                try {
                    binding.matchAnimation.play();
                } catch (Exception e) {

                }
                loadMatchesWithDelay(true);
            }
        });
        // Setting waitingForVip enables prefetching in onAdapterAboutToEmpty and reloads on
        // VipUpdateEvent.
        binding.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.idleLayout.setVisibility(View.GONE);
                binding.matchAnimation.setLoop(true);
                try {
                    binding.matchAnimation.play();
                } catch (Exception e) {

                }
                binding.searchingLayout.setVisibility(View.VISIBLE);
                waitingForVip = true;
                loadMatchesWithDelay(true);
            }
        });
        binding.reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentUser != null) {
                    // Reports the user on the current top card. The dialog is shown over the root
                    // view.
                    ReportDialog reportDialog = new ReportDialog(MatchFragment.this.getActivity(), currentUser.signature, 4);
                    reportDialog.show(binding.getRoot());
                }
            }
        });

        filterPopup = new RangeFilterPopup(getContext());
        filterPopup.confirmListener = new FilterConfirmListener(this);
        binding.filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterPopup.showAtLocation(binding.getRoot(), Gravity.TOP, 0, 0);
            }
        });

        // Replaces the fragment as the item-click listener set above, so a tap on a card opens the
        // top card's profile.
        binding.swipeView.setOnItemClickListener(new SwipeFlingAdapterView.ItemClickListener() {
            @Override
            public void onItemClicked(MotionEvent event, View v, Object dataObject) {
                if (currentUser != null) {
                    PersonalInfoActivity.launch(MatchFragment.this.getContext(), currentUser.signature);
                }

            }
        });

    }


    @Override
    public void onShow() {
        if (videoPlayer != null) {
            // Resumes the top card's player and mutes it again.
            videoPlayer.resume();
            videoPlayer.setMute(true);
        }
    }

    public final void resetProgressBars() {
        // Puts both bars at a full 100 of 100 between cards, until startProgressTimer sets a max
        // from the real duration.
        binding.progressLeft.setMax(100);
        binding.progressRight.setMax(100);
        binding.progressLeft.setProgress(100);
        binding.progressRight.setProgress(100);
    }


    @Override
    public void showDetail(SearchResult result, UserProfile profile) {
        // Failed results are ignored, and so are new results while the match dialog is open.
        if (result.success) {
            if (dialogShowing) {
                return;
            }
            // A non-VIP detail stops the countdown, pauses the video and opens the match dialog;
            // MatchEndEvent undoes all three.
            if (!result.detail.isVip) {
                matchInProgress = true;
                dialogShowing = true;
                if (progressTimer != null) {
                    progressTimer.cancel();
                }
                videoPlayer.pause();
                MatchSuccessDialog matchSuccessDialog = new MatchSuccessDialog();
                matchSuccessDialog.avatarUrl = result.detail.subtitle;
                matchSuccessDialog.listener = new MatchSuccessDialogListener(this, result.detail);
                matchSuccessDialog.show(getChildFragmentManager(), "showMatchConnectDialog");

            } else {

                // A VIP detail starts a video call with the detail's room fields, unless the call
                // session is already busy.
                CallManager callManager = CallManager.getInstance();
                if (!callManager.session.isBusy()) {
                    RoomParams roomParams = new RoomParams();
                    roomParams.token = result.detail.token;
                    roomParams.title = result.detail.title;
                    roomParams.coverUrl = result.detail.coverUrl;
                    roomParams.address = result.detail.address;
                    AppUtils.startCall(getActivity(), CallType.VIDEO, roomParams);
                }
            }

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVipEvent(VipUpdateEvent event) {
        // Reloads after a VIP change, but only once matching has been started.
        if (waitingForVip) {
            loadMatchesWithDelay(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void matchEndEvent(MatchEndEvent event) {
        // Clears both match flags, restarts the muted video and replaces any countdown with
        // MatchEndTimerTask, run at once and then every 100 ms.
        dialogShowing = false;
        matchInProgress = false;
        videoPlayer.start();
        videoPlayer.setMute(true);
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        progressTimer = new Timer();
        MatchEndTimerTask task = new MatchEndTimerTask(this);
        progressTimer.schedule(task, 0, 100);
    }

    /**
     * Rebuilds the filter popup's tag list. The "All" entry with an empty id is inserted at index
     * 0 of the caller's list. The selected and confirmed tags are reset to empty, which matches
     * requestParams.roomType.
     */
    @Override
    public void showTagList(List<FilterItem> items, boolean refresh) {
        String mine = UserManager.getInstance().getUserId();
        for (FilterItem item : items) {
            if (item.name.equals(mine)) {
            }
        }
        RangeFilterPopup popup = filterPopup;
        RtlFlowLayoutManager manager = new RtlFlowLayoutManager();
        // One spacing decoration, however often the list is rebuilt.
        if (popup.binding.regionList.getItemDecorationCount() == 0) {
            popup.binding.regionList.addItemDecoration(new SpaceItemDecoration(AppUtils.dpToPx(popup.context, 8)));
        }
        popup.binding.regionList.setLayoutManager(manager);
        popup.tagAdapter = new FilterAdapter(popup.context);
        // The first tag stands for no filter
        items.add(0, new FilterItem(popup.context.getResources().getString(R.string.All), "", ""));
        popup.tagAdapter.setData(items);
        popup.selectedTag = "";
        FilterAdapter tagAdapter = popup.tagAdapter;
        tagAdapter.selectedValue = "";
        tagAdapter.notifyDataSetChanged();
        popup.confirmedTag = popup.selectedTag;
        popup.binding.regionList.setAdapter(popup.tagAdapter);
        popup.tagAdapter.onItemClickListener = new TagClickListener(popup);
        // Follows the tag rebuild with an appending load after 2000 ms. Because refresh is false
        // in the task, emptyCount is kept.
        if (refresh) {
            handler.postDelayed(new RefreshMatchesTask(this, false), 2000);
        }
    }

    @Override
    public void showUserList(List<UserProfile> profiles, boolean refresh) {
        int offset = 0;
        if (refresh) {
            // emptyCount counts empty results since the last refreshing load, because
            // RefreshMatchesTask zeroes it before each refresh. After an empty refresh it is 1,
            // which lets onAdapterAboutToEmpty show the empty screen once the stack runs out.
            if (profiles.size() == 0) {
                binding.idleLayout.setVisibility(View.GONE);
                binding.searchingLayout.setVisibility(View.GONE);
                binding.errorLayout.setVisibility(View.GONE);
                binding.emptyLayout.setVisibility(View.VISIBLE);
                ErrorLog log = new ErrorLog();
                log.tag = "MatchFragment";
                log.method = "getMatchingData";
                log.code = 1021;
                log.message = "MatchData getMatchingData is empty";
                AppUtils.logError(log);
                emptyCount++;
            } else {
                emptyCount = 0;
            }

            // Keep the card currently on top in front of the new ones
            List<UserProfile> matchData = new ArrayList<>();
            // Example: the stack is [A, B, C] and the result is [D, E]. The new items are [A, D,
            // E], and passTopCard then swipes A away, so D ends up on top.
            if (matchAdapter.items.size() > 0) {
                UserProfile user = matchAdapter.items.get(0);
                if (user != null) {
                    matchData.add(user);
                    offset = 1;
                }
            }

            matchData.addAll(profiles);
            matchAdapter.items.clear();
            matchAdapter.notifyDataSetChanged();
            if (matchAdapter.isEmpty()) {
                matchAdapter.items.addAll(matchData);
                matchAdapter.notifyDataSetChanged();
            } else {
                matchAdapter.items.addAll(matchData);
            }
            // Swiping the carried-over card out fires onLeftCardExit, which sends a pass for it.
            if (offset == 1) {
                passTopCard();
            }
        } else {
            // An appending load adds profiles at the back, so the card on top stays where it is.
            if (matchAdapter.isEmpty()) {
                matchAdapter.items.addAll(profiles);
                matchAdapter.notifyDataSetChanged();
            } else {
                matchAdapter.items.addAll(profiles);
            }
            // The stack is still empty only when this load and all earlier ones left nothing, and
            // that counts as one more empty result.
            if (matchAdapter.items.size() == 0) {
                binding.idleLayout.setVisibility(View.GONE);
                binding.searchingLayout.setVisibility(View.GONE);
                binding.errorLayout.setVisibility(View.GONE);
                binding.emptyLayout.setVisibility(View.VISIBLE);
                emptyCount++;
            }
            if (profiles.size() > 0) {
                emptyCount = 0;
            }
        }

        // Searching is hidden whenever a list arrives, including an empty one.
        binding.searchingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onListError(int code, String errMsg) {
        binding.errorLayout.setVisibility(View.VISIBLE);
        binding.idleLayout.setVisibility(View.GONE);
        binding.searchingLayout.setVisibility(View.GONE);
        binding.emptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void onMatchError(int code, String errMsg) {

    }

    @Override
    public void onMatchDetailError(int code, String errMsg) {

    }

    @Override
    public void onRetryClick(View view) {
        // Re-enables drag-driven overlay alphas and asks for the camera preview again.
        firstCardAnimated = false;
        passCount++;
        tryStartCamera();
    }

    /**
     * Backs the swipe view. The order of items is the order of the cards, with index 0 on top; the
     * fling callbacks above remove from the front.
     */
    public class MatchAdapter extends BaseAdapter {
        public ArrayList<UserProfile> items = new ArrayList<>();
        /**
         * 1.3510638 equals 127 / 94, the maximum height over the maximum width used in getView.
         * Videos taller than this ratio are fitted by width, and others by height.
         */
        public float aspectRatio = 1.3510638f;

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // An empty list gives null instead of an index error.
            return items == null || items.size() == 0 ? null : items.get(position);
        }

        @Override
        public long getItemId(int i) {
            // Ids are plain positions, so they shift when the top card is removed.
            return i;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            View decorView;
            MatchViewHolder holder;
            // A new row inflates the card layout and stores its looked-up views in a
            // MatchViewHolder as the view tag. A recycled row reads the holder back from that tag.
            if (convertView == null) {
                decorView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_match, parent, false);
                holder = new MatchViewHolder();
                holder.headImage = decorView.findViewById(R.id.iv_head_match);
                holder.nationalFlag = decorView.findViewById(R.id.iv_national);
                holder.nicknameText = decorView.findViewById(R.id.tv_nickname);
                holder.ageText = decorView.findViewById(R.id.tv_age);
                holder.infoText = decorView.findViewById(R.id.tv_info);
                holder.containerLayout = decorView.findViewById(R.id.container);
                holder.videoView = decorView.findViewById(R.id.videoView);
                holder.passView = decorView.findViewById(R.id.rl_pass);
                holder.likeView = decorView.findViewById(R.id.rl_like);
                View v_pass = decorView.findViewById(R.id.v_pass);
                View v_like = decorView.findViewById(R.id.v_like);
                holder.videoView.setCorner(AppUtils.dpToPx(getContext(), 10));

                holder.loadingLayout = decorView.findViewById(R.id.fl_loading);
                BlinkGifView loadingImage = decorView.findViewById(R.id.iv_connectting);
                holder.headImage2 = decorView.findViewById(R.id.iv_head_match2);
                holder.likeGif = decorView.findViewById(R.id.iv_like);
                holder.likeLayout = decorView.findViewById(R.id.fl_like);
                holder.vipIcon = decorView.findViewById(R.id.iv_vip);
                holder.vipLayout = decorView.findViewById(R.id.fl_vip);
                holder.nationalText = decorView.findViewById(R.id.tv_national);
                holder.videoView.setScreenScaleType(5);
                decorView.setTag(holder);
            } else {
                decorView = convertView;
                holder = (MatchViewHolder) decorView.getTag();
            }
            holder.position = position;
            UserProfile profile = items.get(position);
            // The video source is prefetched for each bound card, keyed by its position, so it is
            // ready by the time the card reaches the top.
            if (profile.city != null) {
                videoCache.prefetch(profile.city, position);
            }
            ImageLoader.loadImage(MatchFragment.this, profile.coverUrl, holder.headImage, -1, -1);
            ImageLoader.loadFlag(MatchFragment.this, profile.address, holder.nationalFlag);

            ImageLoader.loadWithPlaceholder(getActivity(), R.mipmap.bg_match_connect, holder.headImage2,
                    R.mipmap.bg_match_connect, R.mipmap.bg_match_connect, AppUtils.dpToPx(getContext(), 10));
            ImageLoader.loadWithPlaceholder(getActivity(), R.mipmap.bg_match_connect, holder.vipIcon,
                    R.mipmap.bg_match_connect, R.mipmap.bg_match_connect, AppUtils.dpToPx(getContext(), 10));
            int maxHeight = AppUtils.dpToPx(getContext(), 127);
            int maxWidth = AppUtils.dpToPx(getContext(), 94);

            // Scale the video so it covers the card while keeping its aspect ratio
            int width = profile.score > 0 ? profile.score : 720;
            int height = profile.rank > 0 ? profile.rank : 1280;
            float ratio = 1.0f * height / width;
            int videoWidth = ratio > aspectRatio ? maxWidth : (int) (1 / ratio * maxHeight);
            int videoHeight = ratio > aspectRatio ? (int) (ratio * maxWidth) : maxHeight;
            holder.videoView.displayWidth = videoWidth;
            holder.videoView.displayHeight = videoHeight;

            holder.nicknameText.setText(profile.title);
            holder.ageText.setText(profile.age + "");
            holder.infoText.setText(profile.remark);
            holder.videoView.setMute(true);
            holder.nationalText.setText(profile.hobby);

            // Each bind of position 0 records its profile as currentUser.
            if (position == 0) {
                currentUser = profile;
            }

            holder.likeGif.setLifecycleOwner(MatchFragment.this);
            final MatchViewHolder boundHolder = holder;
            // The like button works only once per bound listener and only while no programmatic
            // swipe has run. It plays the like animation once and hides the overlay after the
            // animation's duration. It then swipes the top card right, which sends a like through
            // onRightCardExit.
            holder.likeGif.setOnClickListener(new View.OnClickListener() {
                public boolean clicked;

                @Override
                public void onClick(View view) {
                    if (!clicked) {
                        if (!firstCardAnimated) {
                            clicked = true;
                            binding.likeOverlay.setVisibility(View.VISIBLE);
                            binding.likeAnimation.setLoopCount(1);
                            try {
                                binding.likeAnimation.play();
                            } catch (Exception e) {

                            }
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    binding.likeOverlay.setVisibility(View.GONE);
                                    MatchViewHolder holder = viewHolders.get(0);
                                    if (holder != null) {
                                        firstCardAnimated = true;
                                        holder.passView.setAlpha(0.0f);
                                        holder.likeView.setAlpha(0.8f);
                                        binding.swipeView.swipeRight(500);
                                    }
                                }
                            }, binding.likeAnimation.getDuration());
                            // Removing the button from its layout keeps it from being tapped again
                            // for this card.
                            boundHolder.likeLayout.removeView(boundHolder.likeGif);
                        }
                    }
                }
            });
            holder.vipLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VipActivity.startWithType(getContext(), "3");
                }
            });
            // Only the top card plays a video, and only when its profile is not enabled. Playback
            // starts at once if the fragment is resumed, or else at the next ON_RESUME.
            if (position == 0 && !profile.enabled) {
                String url = videoCache.resolve(profile.city);
                holder.videoView.setScreenScaleType(5);
                holder.videoView.setUrl(url);
                holder.videoView.setMute(true);
                resetProgressBars();
                MatchFragment fragment = MatchFragment.this;
                final MiloVideoView player = holder.videoView;
                if (fragment.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                    player.start();
                    player.setMute(true);
                } else {
                    fragment.getLifecycle().addObserver(new LifecycleEventObserver() {
                        @Override
                        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                            if (event == Lifecycle.Event.ON_DESTROY) {
                                fragment.getLifecycle().removeObserver(this);
                                return;
                            }
                            if (event == Lifecycle.Event.ON_RESUME) {
                                player.start();
                                player.setMute(true);
                                fragment.getLifecycle().removeObserver(this);
                            }
                        }
                    });
                }
                // handled makes the countdown start only once per listener. State 3 starts it from
                // the video's duration and also removes the loading overlay. State -1 falls back
                // to a fixed 8000 ms countdown.
                holder.videoView.setOnStateChangeListener(new MiloVideoView.OnStateChangeListener() {
                    public boolean handled;

                    @Override
                    public void onPlayStateChanged(int playState) {
                        Log.e("getView-onPlayStateChanged", "" + playState);
                        if (playState != -1) {
                            if (playState == 3) {
                                if (!handled) {
                                    handled = true;
                                    startProgressTimer(MatchFragment.this, boundHolder.videoView.getDuration());
                                    if (boundHolder.videoView.mPendingCallbacks != null) {
                                        boundHolder.videoView.mPendingCallbacks.clear();
                                    }
                                }
                                boundHolder.containerLayout.removeView(boundHolder.loadingLayout);
                            }
                        } else {
                            if (!handled) {
                                handled = true;
                                startProgressTimer(MatchFragment.this, 8000);
                            }
                        }
                    }

                    @Override
                    public void onPlayerStateChanged(int playerState) {
                        Log.e("getView-onPlayerStateChanged", "" + playerState);
                    }
                });
                // From here on, the fragment's onHide and onShow act on the top card's
                // player.
                videoPlayer = holder.videoView;
            } else {
                // Other cards release their player. Enabled profiles show the VIP layout; on top
                // they run a fixed 8000 ms countdown, which is 80 steps.
                holder.videoView.release();
                if (profile.enabled) {
                    holder.vipLayout.setVisibility(View.VISIBLE);
                    if (position == 0) {
                        startProgressTimer(MatchFragment.this, 8000);
                    }
                } else {
                    holder.vipLayout.setVisibility(View.GONE);
                }
            }
            // Recycled rows can keep the alphas left over from a swipe, so every bind clears both
            // overlays.
            holder.passView.setAlpha(0.0f);
            holder.likeView.setAlpha(0.0f);
            // Only the top card's holder is stored, under key 0. onScroll, passTopCard and the
            // exit callbacks all read it there.
            if (position == 0) {
                viewHolders.put(position, holder);
            }
            return decorView;


        }

        @Override
        public boolean isEmpty() {
            return items.isEmpty();
        }
    }

    /**
     * Holds the view lookups for one card row so a recycled row skips findViewById. position is
     * the adapter index of the last bind.
     */
    public static class MatchViewHolder {
        public ImageView headImage;
        public ImageView nationalFlag;
        public TextView nicknameText;
        public TextView ageText;
        public TextView infoText;
        public MiloVideoView videoView;
        public FrameLayout containerLayout;
        public FrameLayout loadingLayout;
        public View passView;
        public View likeView;
        public ImageView headImage2;
        public BlinkGifView likeGif;
        public FrameLayout likeLayout;
        public ImageView vipIcon;
        public FrameLayout vipLayout;
        public TextView nationalText;
        public int position;
    }
    public MatchAdapter matchAdapter;
    public RoomListRequest requestParams;
    public RangeFilterPopup filterPopup;
    /**
     * Only key 0 is ever written; it holds the holder of the current top card.
     */
    public HashMap<Integer, MatchViewHolder> viewHolders = new HashMap<>();
}
