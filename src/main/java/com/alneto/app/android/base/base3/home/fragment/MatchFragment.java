/*
 * Shows a stack of swipeable profile cards for matching, with a countdown on the front card and a
 * small camera preview behind the overlays. Pressing start, retry or a filter or VIP event posts a
 * delayed RefreshTask, which asks the presenter for profiles; showMatchList puts them into
 * CardAdapter, and getView binds them, playing video only for position 0. Swiping a card off calls
 * onLeftCardExit or onRightCardExit, which send a pass or like action through the presenter;
 * showMatchDetail then opens a call or a success dialog. The shared state is the front holder in
 * cardHolders, the one countdown Timer, and the swiped, matched and connecting flags. initView
 * must run before onPause or any surface callback, because those use previewController, which
 * initView creates.
 */
package com.alneto.app.android.base.base3.home.fragment;

import android.Manifest;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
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

import com.call.sdk.model.RoomParams;
import com.call.sdk.model.log.ErrorLog;
import com.call.sdk.chat.engine.session.CallType;
import com.call.sdk.chat.engine.session.state.CallManager;
import com.live.app.core.camera.CameraPreview;
import app.core.UserManager;
import app.core.manager.PageTracker;
import app.core.manager.dialog.ReportDialog;
import app.base.image.ImageLoader;
import com.live.app.core.common.util.permission.PermissionCallback;
import app.databinding.MatchBinding;
import app.nearby.request.ActionRequest;
import app.nearby.request.RoomListRequest;
import app.nearby.dto.FilterItem;
import app.nearby.dto.SearchResult;
import app.nearby.dto.UserProfile;
import com.live.app.core.base.mvp.BaseFragment;
import app.event.MatchEndEvent;
import app.event.VipUpdateEvent;
import app.match.adapter.FilterAdapter;
import app.match.contract2.MatchListView;
import app.match.contract2.MatchPresenter;
import app.match.contract2.MatchRequestView;
import com.alneto.app.android.home.activity.PersonalInfoActivity;
import app.match.dialog3.AgeRangePopup;
import app.match.dialog3.ItemSelectListener;
import com.alneto.app.android.home.fragment.MatchSuccessDialogListener;
import app.match.dialog3.MatchSuccessDialog;
import app.main.shared.core.ui.home.match.task.AvatarAnimListener;
import app.main.shared.core.ui.home.match.task.HeadAnimListener;
import app.main.shared.core.ui.home.match.task.MatchEndTask;
import app.main.shared.core.ui.home.match.task.ProgressTimerTask;
import com.live.app.core.video.player.UrlHelper;
import com.live.app.core.video.player.VideoController;
import com.alneto.app.android.video.util.MiloVideoView;
import com.alneto.app.android.mine.activity.VipActivity;
import app.util.text.TextViewHelper;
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
 * Acts as the presenter's view, receiving lists, details and errors, and as the swipe view's fling
 * listener, receiving exits, drags and the near-empty signal.
 */
public class MatchFragment
        extends BaseFragment<MatchBinding, MatchRequestView>
        implements MatchListView, SwipeFlingAdapterView.FlingListener,
                   SwipeFlingAdapterView.ItemClickListener {
    /**
     * Counts empty results in a row: a refresh or append that left no cards adds one. Any
     * non-empty list and any refresh RefreshTask set it back to 0. onAdapterAboutToEmpty
     * prefetches only while it is at most 3, and shows the empty screen on a drained stack only
     * when it is not 0.
     */
    public int emptyCount = 0;
    public CardAdapter adapter;
    /**
     * Runs on the main looper, so everything posted here may touch views. It also carries the
     * delayed requests and the intro animations, which onDestroy drops. Message 1 starts a
     * deferred camera start; other what values are ignored.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    startCameraWhenResumed(MatchFragment.this, 0);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Holder of cameraSurface, set in initView, and also checked by checkCanShowCamera so that no
     * preview starts while the surface is still being created.
     */
    public SurfaceHolder surfaceHolder;
    public CameraPreview previewController;
    /**
     * Only onRetryClick increases this, and removeFirstObjectInAdapter logs it.
     */
    public int swipeCount = 0;
    /**
     * Set true when the code itself throws the front card (passTopCard, or the like animation), so
     * onScroll stops changing the overlay alphas and a second like click does nothing. Only
     * onRetryClick sets it back to false.
     */
    public boolean swiped = false;
    /**
     * Only key 0 is ever written, by getView for the view bound at position 0, so the entry holds
     * the front card as last bound. Every code path that reads it checks for null.
     */
    public HashMap<Integer, CardHolder> cardHolders = new HashMap<>();
    public VideoController videoController;
    /**
     * At most one countdown runs at a time: each place that starts a new Timer cancels the old one
     * first, and removing a card or showing a match also cancels it.
     */
    public Timer timer;
    public UrlHelper cardLoader;
    /**
     * True from a non-VIP match until MatchEndEvent. While it is true, showMatchDetail ignores
     * every result, so only one success dialog can open.
     */
    public boolean connecting;
    /**
     * Built in createBinding with 40 items per page and an empty room type, and passed unchanged
     * to every loadMatchList call made by RefreshTask.
     */
    public RoomListRequest requestParams;
    public AgeRangePopup popup;
    public boolean waitingForVip = false;
    /**
     * The profile most recently bound at position 0; the report button and card clicks use it and
     * do nothing while it is null.
     */
    public UserProfile currentUser;
    /**
     * Makes the intro animations in onResume run once per fragment instance; onDestroy sets it
     * back to false.
     */
    public boolean started;
    public final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // Restarts the preview, stop then start, on the resized surface, but only while none
            // of the four overlay layouts is shown, the same condition checkCanShowCamera uses.
            if (binding.loadingLayout.getVisibility() == View.GONE && binding.emptyLayout.getVisibility() == View.GONE && binding.errorLayout.getVisibility() == View.GONE && binding.startLayout.getVisibility() == View.GONE) {
                previewController.stop();
                previewController.start();
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // The preview cannot keep drawing into a surface that has been destroyed.
            previewController.stop();
        }
    };
    /**
     * At first a standalone player made in initView; getView then points it at the front card's
     * video view, so onShow, onHide, showMatchDetail and matchEndEvent act on the playing card.
     */
    public MiloVideoView videoPlayer;
    /**
     * While true, updateProgress cancels the countdown and does not start a new one, so the bars
     * stay as they are during a match.
     */
    public boolean matched;

    /**
     * Starts the camera now if the fragment is resumed. Otherwise it waits for the next
     * ON_RESUME, runs once, and unregisters itself. A destroy before that cancels it.
     */
    public static void startCameraWhenResumed(final MatchFragment fragment, final int checkIndex) {
        if (fragment.getLifecycle()
                .getCurrentState() == Lifecycle.State.RESUMED) {
            fragment.tryStartCamera();
        } else {
            fragment.getLifecycle()
                    .addObserver(new LifecycleEventObserver() {
                        @Override
                        public void onStateChanged(
                                LifecycleOwner source, Lifecycle.Event event) {
                            if (fragment != null) {
                                if (event == Lifecycle.Event.ON_DESTROY) {
                                    fragment.getLifecycle()
                                            .removeObserver(this);
                                    return;
                                }
                            }

                            if (event == Lifecycle.Event.ON_RESUME) {
                                startCameraNow(fragment, checkIndex);
                                fragment.getLifecycle()
                                        .removeObserver(this);
                            }
                        }
                    });
        }
    }

    /**
     * Goes straight to tryStartCamera; checkIndex has no effect on the result.
     */
    public static void startCameraNow(MatchFragment fragment, int checkIndex) {
        fragment.tryStartCamera();
    }

    public final void tryStartCamera() {
        checkCanShowCamera();
    }

    // Starts the camera preview only while no start, loading, empty or error layout is shown.
    public final void checkCanShowCamera() {
        if (!previewController.isRunning() && !surfaceHolder.isCreating() && binding.loadingLayout.getVisibility() == View.GONE && binding.emptyLayout.getVisibility() == View.GONE && binding.errorLayout.getVisibility() == View.GONE && binding.startLayout.getVisibility() == View.GONE) {
            // If the permission is denied nothing happens and the preview stays off until another
            // check asks again.
            AppUtils.requestPermissions(this, new PermissionCallback() {
                @Override
                public void onGranted() {
                    // The grant may arrive after the fragment has left the resumed state, for
                    // example after the system dialog, so the start waits for the next ON_RESUME.
                    // A destroy before that removes the waiting observer.
                    if (getLifecycle()
                            .getCurrentState() == Lifecycle.State.RESUMED) {
                        previewController.start();
                    } else {
                        getLifecycle()
                                .addObserver(new LifecycleEventObserver() {
                                    @Override
                                    public void onStateChanged(
                                            LifecycleOwner source, Lifecycle.Event event) {
                                        if (MatchFragment.this != null) {
                                            if (event == Lifecycle.Event.ON_DESTROY) {
                                                MatchFragment.this.getLifecycle()
                                                        .removeObserver(this);
                                                return;
                                            }
                                        }

                                        if (event == Lifecycle.Event.ON_RESUME) {
                                            previewController.start();
                                            MatchFragment.this.getLifecycle()
                                                    .removeObserver(this);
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

    public static void passTopCard(MatchFragment fragment) {
        fragment.passTopCard();
    }

    /**
     * Does nothing until a front card has been bound. swiped is set before the animation so that
     * onScroll does not overwrite the forced alphas: pass 0.8, like 0.
     */
    public final void passTopCard() {
        final CardHolder holder = cardHolders.get(0);
        if (holder != null) {
            swiped = true;
            holder.passView.setAlpha(0.8f);
            holder.likeView.setAlpha(0);
            // Throws the card to the left over 500, the same value the like animation uses when it
            // swipes right.
            binding.swipeView.swipeLeft(500);
        }
    }

    /**
     * Same deferral as startCameraWhenResumed: runs now if resumed, otherwise once on the next
     * ON_RESUME.
     */
    public static void passTopCardWhenResumed(final MatchFragment fragment) {
        if (fragment.getLifecycle()
                .getCurrentState() == Lifecycle.State.RESUMED) {
            fragment.passTopCard();
        } else {
            fragment.getLifecycle()
                    .addObserver(new LifecycleEventObserver() {
                        @Override
                        public void onStateChanged(
                                LifecycleOwner source, Lifecycle.Event event) {
                            if (fragment != null) {
                                if (event == Lifecycle.Event.ON_DESTROY) {
                                    fragment.getLifecycle()
                                            .removeObserver(this);
                                    return;
                                }
                            }

                            if (event == Lifecycle.Event.ON_RESUME) {
                                passTopCard(fragment);
                                fragment.getLifecycle()
                                        .removeObserver(this);
                            }
                        }
                    });
        }
    }

    /**
     * A new AnimatorSet is inflated on every call, so repeated calls run separate animations on
     * startButton.
     */
    public static void startMatchAnimation(MatchFragment fragment) {

        AnimatorSet mAnimatorSetFunction = (AnimatorSet) AnimatorInflater.loadAnimator(
                fragment.getContext(), R.animator.animator_match_start);
        mAnimatorSetFunction.setTarget(fragment.binding.startButton);
        mAnimatorSetFunction.start();
    }

    /**
     * Runs the head animator on headLeft; the AvatarAnimListener added here receives its events.
     */
    public static void startAvatarAnimation(MatchFragment fragment) {
        AnimatorSet mAnimatorSetFunction = (AnimatorSet) AnimatorInflater.loadAnimator(
                fragment.getContext(), R.animator.animator_match_head_start);
        mAnimatorSetFunction.setTarget(fragment.binding.headLeft);
        mAnimatorSetFunction.addListener(new AvatarAnimListener(fragment));
        mAnimatorSetFunction.start();

    }

    /**
     * Uses the same animator resource as startAvatarAnimation, but on headRight and with
     * HeadAnimListener.
     */
    public static void startHeadAnimation(MatchFragment fragment) {

        AnimatorSet mAnimatorSetFunction = (AnimatorSet) AnimatorInflater.loadAnimator(
                fragment.getContext(), R.animator.animator_match_head_start);
        mAnimatorSetFunction.setTarget(fragment.binding.headRight);
        mAnimatorSetFunction.addListener(new HeadAnimListener(fragment));
        mAnimatorSetFunction.start();

    }

    /**
     * Stops the leaving card's video and fills the bars before telling the presenter. The action
     * sends avatarUrl as its target together with lastActiveTime, and passes the whole profile
     * too. dataObject must be a UserProfile, or the cast throws.
     */
    @Override
    public void onLeftCardExit(Object dataObject) {
        UserProfile profile = (UserProfile) dataObject;
        resetProgressBars();
        CardHolder holder = cardHolders.get(0);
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
     * Mirrors onLeftCardExit with the action "like".
     */
    @Override
    public void onRightCardExit(Object dataObject) {
        UserProfile profile = (UserProfile) dataObject;
        resetProgressBars();
        CardHolder holder = cardHolders.get(0);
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
     * Lets drag feedback work again by clearing swiped, and checks once more whether the camera
     * can be shown.
     */
    @Override
    public void onRetryClick(View view) {
        swipeCount++;
        swiped = false;
        tryStartCamera();
    }

    @Override
    public void onAdapterAboutToEmpty(final int itemsInAdapter) {
        Log.e("-----onAdapterAboutToEmpty1", itemsInAdapter+"");
        if (waitingForVip && itemsInAdapter <= 3 && emptyCount <= 3) {
            scheduleRequest(false);
        }
        if (emptyCount != 0 && itemsInAdapter == 0) {
            // Posted, not run in place, so the layout change happens after the current swipe
            // callback returns. onDestroy drops it if it is still waiting.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    binding.errorLayout.setVisibility(View.GONE);
                    binding.startLayout.setVisibility(View.GONE);
                    binding.loadingLayout.setVisibility(View.GONE);
                    binding.emptyLayout.setVisibility(View.VISIBLE);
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

    /**
     * Drag feedback on the front card, capped at 0.8. Negative scrollXProgress shows pass, positive
     * shows like. Examples: -0.5 gives pass 0.5 and like 0; 1.2 gives like 0.8 and pass 0.
     */
    @Override
    public void onScroll(float scrollProgressPercent, float scrollXProgress) {
        // Skipped during a forced swipe, so the alphas set by passTopCard or the like animation
        // stay.
        if (!swiped) {
            CardHolder holder = cardHolders.get(0);
            if (holder != null) {
                holder.passView.setAlpha(scrollXProgress < 0 ? ((Math.abs(scrollXProgress) > 0.8f ? 0.8f : -scrollXProgress)) : 0);
                holder.likeView.setAlpha(scrollXProgress > 0 ? (Math.abs(scrollXProgress) > 0.8f ? 0.8f : scrollXProgress) : 0);
            }
        }
    }

    @Override
    public void onItemClicked(MotionEvent event, View view, Object dataObject) {
    }

    @Override
    public void createBinding(final LayoutInflater inflater, final ViewGroup from) {
        // requestParams is made here, with the binding, so it exists before any RefreshTask can
        // read it.
        binding = MatchBinding.inflate(inflater, from, false);
        requestParams = new RoomListRequest();
        requestParams.pageSize = 40;
        requestParams.roomType = "";
    }

    @Override
    public void initData() {
        // presenter is read right after the MatchPresenter is built with this view, and the filter
        // load asks for a non-refresh load.
        new MatchPresenter(this);
        presenter.loadMatchFilters(false);
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // Must be paired with the unregister in onDestroy; matchEndEvent and getVipEvent are
        // delivered on the main thread.
        EventBus.getDefault().register(this);
        surfaceHolder = binding.cameraSurface.getHolder();
        // The preview is given a fixed size of 94 by 127 dp, turned into pixels; getView uses the
        // same numbers for each card's video box.
        previewController = new CameraPreview(surfaceHolder, binding.cameraSurface,
                AppUtils.dpToPx(getContext(), 94.0F), AppUtils.dpToPx(getContext(), 127.0F));
        surfaceHolder.addCallback(surfaceCallback);
        // A placeholder player, so that onShow, onHide and showMatchDetail have a target before
        // any front card has been bound.
        videoPlayer = new MiloVideoView(context);
        videoPlayer.setLooping(true);
        videoPlayer.setCorner(AppUtils.dpToPx(context, 10.0F));
        videoPlayer.setScreenScaleType(5);
        videoController = new VideoController(context);
        videoPlayer.setVideoController(videoController);
        cardLoader = UrlHelper.getInstance(context);
        binding.swipeView.setIsNeedSwipe(true);
        binding.swipeView.setFlingListener(this);
        binding.swipeView.setOnItemClickListener(this);
        adapter = new CardAdapter();
        binding.swipeView.setAdapter(adapter);
        // At the start only the start layout is shown. Because that layout is visible,
        // checkCanShowCamera will not start the preview until matching begins.
        binding.startLayout.setVisibility(View.VISIBLE);
        binding.loadingLayout.setVisibility(View.GONE);
        binding.errorLayout.setVisibility(View.GONE);
        binding.emptyLayout.setVisibility(View.GONE);
        binding.searchingGif.setLifecycleOwner(this);
        binding.likeGif.setLifecycleOwner(this);
        // The guide is shown until tapped once; the tap saves the flag so it does not show again.
        if (UserManager.getInstance().isGuideShown()) {
            binding.guideLayout.setVisibility(View.GONE);
        } else {
            binding.guideLayout.setVisibility(View.VISIBLE);
            binding.guideLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.guideLayout.setVisibility(View.GONE);
                    UserManager.getInstance().setGuideShown(true);
                }
            });
        }
        // Both retry buttons do the same thing: they show the loading animation and queue a
        // refresh 2000 ms later. Any exception from play() is ignored, so a failing animation does
        // not stop the reload.
        binding.retryEmptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.loadingLayout.setVisibility(View.VISIBLE);
                binding.startLayout.setVisibility(View.GONE);
                binding.errorLayout.setVisibility(View.GONE);
                binding.emptyLayout.setVisibility(View.GONE);
                binding.searchingGif.setLoop(true);
                try {
                    binding.searchingGif.play();
                } catch (Exception e) {
                }
                scheduleRequest(true);
            }
        });
        binding.retryErrorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.loadingLayout.setVisibility(View.VISIBLE);
                binding.startLayout.setVisibility(View.GONE);
                binding.errorLayout.setVisibility(View.GONE);
                binding.emptyLayout.setVisibility(View.GONE);
                binding.searchingGif.setLoop(true);
                try {
                    binding.searchingGif.play();
                } catch (Exception e) {
                }
                scheduleRequest(true);
            }
        });
        binding.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request goes out 2000 ms after the tap; until then only the loading layout
                // is shown.
                binding.startLayout.setVisibility(View.GONE);
                binding.searchingGif.setLoop(true);
                try {
                    binding.searchingGif.play();
                } catch (Exception e) {
                }
                binding.loadingLayout.setVisibility(View.VISIBLE);
                // Marks that matching was started. This enables prefetching in
                // onAdapterAboutToEmpty and reloading after VipUpdateEvent.
                waitingForVip = true;
                scheduleRequest(true);
            }
        });
        binding.reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the profile at the front, using its signature.
                if (currentUser != null) {
                    new ReportDialog(getActivity(), currentUser.signature, 4)
                            .show(binding.root);
                }
            }
        });
        popup = new AgeRangePopup(getContext());
        // The popup's confirm listener gets this fragment.
        popup.confirmListener = new PopupListener(this);
        binding.filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.showAtLocation(binding.root, 48, 0, 0);
            }
        });
        // Card clicks open the personal page of the current front profile and are ignored until
        // one is bound.
        binding.swipeView.setOnItemClickListener(new SwipeFlingAdapterView.ItemClickListener() {
            @Override
            public void onItemClicked(MotionEvent event, View v, Object dataObject) {
                if (currentUser != null) {
                    PersonalInfoActivity.launch(getContext(), currentUser.signature);
                }
            }
        });
    }

    /**
     * Every request goes through the main handler with a 2000 ms delay, so onDestroy cancels the
     * ones still waiting. Two calls within that time send two loads.
     */
    public final void scheduleRequest(boolean refresh) {
        handler.postDelayed(new RefreshTask(this, refresh), 2000);
    }

    /**
     * Package-level access to presenter, for RefreshTask.
     */
    static MatchRequestView presenter(MatchFragment fragment) {
        return fragment.presenter;
    }

    /**
     * Clearing the handler cancels waiting loads, intro animations, the empty-screen post and the
     * delayed like swipe. Cancelling the timer stops the countdown after the views are gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        PageTracker.getInstance()
                .cancel(this.toString());
        started = false;
        handler.removeCallbacksAndMessages(null);
        if (this.videoPlayer != null) {
            this.videoPlayer.release();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the preview first, so the check below sees it as not running. If the overlays are
        // all gone, it asks for permission again, and onGranted waits for the next ON_RESUME
        // whenever the fragment is not resumed.
        previewController.stop();
        checkCanShowCamera();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Start button animation at 500 ms; avatar animation also at 500 ms, and head animation
        // 1000 ms after that, about 1500 ms after the first resume.
        if (!started) {
            started = true;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startMatchAnimation(MatchFragment.this);
                }
            }, 500);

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
            }, 500);
        }

    }

    /**
     * Called when the front card leaves: it drops item 0 and stops the old card's countdown. The
     * next front card starts its own countdown when getView binds it.
     */
    @Override
    public void removeFirstObjectInAdapter() {
        CardAdapter adapter = this.adapter;
        if (adapter.items.size() > 0) {
            adapter.items.remove(0);
            adapter.notifyDataSetChanged();
        }
        if (this.timer != null) {
            this.timer.cancel();
        }

        Log.e("-----removeFirstObjectInAdapter", TextViewHelper.newBuilderFrom("")
                .append(this.swipeCount)
                .toString());
    }

    /**
     * Fills both bars, 100 of 100, between cards; updateProgress later sets the real maximum from
     * the video length.
     */
    public final void resetProgressBars() {
        binding.progressLeft.setMax(100);
        binding.progressRight.setMax(100);
        binding.progressLeft.setProgress(100);
        binding.progressRight.setProgress(100);
    }

    /**
     * Ignored when the result failed or a match is already connecting. A VIP detail starts a video
     * call with the room token, title, cover and address straight away, unless the call session is
     * busy. Any other detail opens the success dialog instead.
     */
    @Override
    public void showMatchDetail(SearchResult result, UserProfile profile) {
        if (result.success) {
            if (!connecting) {
                if (result.detail.isVip) {
                    CallManager callManager = CallManager.getInstance();
                    if (!callManager.session.isBusy()) {
                        RoomParams roomParams = new RoomParams();
                        roomParams.token = result.detail.token;
                        roomParams.title = result.detail.title;
                        roomParams.coverUrl = result.detail.coverUrl;
                        roomParams.address = result.detail.address;
                        AppUtils.startCall(this.getActivity(), CallType.VIDEO, roomParams);
                    }
                } else {
                    // The flags are set before the dialog opens. Cancelling the timer freezes the
                    // countdown, and matched stops updateProgress from starting a new one, until
                    // matchEndEvent clears both flags.
                    matched = true;
                    connecting = true;
                    if (this.timer != null) {
                        this.timer.cancel();
                    }

                    videoPlayer.pause();
                    MatchSuccessDialog dialog = new MatchSuccessDialog();
                    dialog.avatarUrl = result.detail.subtitle;
                    dialog.listener = new MatchSuccessDialogListener(this, result.detail);
                    dialog.show(getChildFragmentManager(), "showMatchConnectDialog");
                }
            }
        }
    }

    /**
     * Ends the match state: the current video plays again, muted, and a MatchEndTask starts at
     * once and runs every 100 ms on a new Timer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void matchEndEvent(MatchEndEvent event) {
        connecting = false;
        matched = false;
        videoPlayer.start();
        videoPlayer.setMute(true);
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new MatchEndTask(this), 0, 100);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVipEvent(VipUpdateEvent event) {
        // Reloads only once matching has been started with the start button.
        if (waitingForVip) {
            scheduleRequest(true);
        }
    }

    // The progress bars count down in steps of 100 ms over the given duration.
    public static void updateProgress(MatchFragment fragment, long duration) {
        // Example: 8000 ms gives 80 steps of 100 ms, and both bars start full at 80 of 80. A
        // duration under 100 ms gives a maximum of 0.
        int mdu = (int) (duration / 100);
        fragment.binding.progressLeft.setMax(mdu);
        fragment.binding.progressRight.setMax(mdu);
        fragment.binding.progressLeft.setProgress(mdu);
        fragment.binding.progressRight.setProgress(mdu);
        if (fragment.timer != null) {
            fragment.timer.cancel();
        }
        // The old timer is always cancelled, but a new ProgressTimerTask starts only when no match
        // is showing. It runs every 100 ms from now.
        if (!fragment.matched) {
            ProgressTimerTask task = new ProgressTimerTask(fragment);
            fragment.timer = new Timer();
            fragment.timer.schedule(task, 0, 100);
        }
    }

    @Override
    public void onShow() {
        // Resumes whichever player is current and keeps it muted.
        if (videoPlayer != null) {
            videoPlayer.resume();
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
    public void onCandidatesError(int code, String msg) {
    }

    @Override
    public void onDetailError(int code, String msg) {
    }

    @Override
    public void showMatchList(List<UserProfile> profiles, boolean refresh) {
        // Refresh path. Example: the front card is A and the response is [B, C]. The list becomes
        // [A, B, C], and passTopCard then throws A to the left, so B comes to the front. An empty
        // response shows the empty layout and adds one to emptyCount, but A, if present, is kept.
        if (refresh) {
            if (profiles.size() == 0) {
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
                emptyCount++;
            } else {
                emptyCount = 0;
            }
            List<UserProfile> newList = new ArrayList<>();
            boolean hasCurrent = false;
            if (adapter.items.size() > 0) {
                UserProfile localProfile = adapter.items.get(0);
                if (localProfile != null) {
                    newList.add(localProfile);
                    hasCurrent = true;
                }
            }

            newList.addAll(profiles);
            // After the clear the adapter is always empty, so the new list is added and the swipe
            // view is told again.
            adapter.items.clear();
            adapter.notifyDataSetChanged();
            if (adapter.isEmpty()) {
                adapter.items.addAll(newList);
                adapter.notifyDataSetChanged();
            } else {
                adapter.items.addAll(newList);
            }

            if (hasCurrent) {
                passTopCard();
            }
        } else {
            // Append path. The swipe view is told only when the stack was empty before; otherwise
            // the new profiles are added without a notify. The empty screen shows only if the
            // stack is still empty afterwards.
            if (adapter.isEmpty()) {
                adapter.items.addAll(profiles);
                adapter.notifyDataSetChanged();
            } else {
                adapter.items.addAll(profiles);
            }
            if (adapter.items.size() == 0) {
                binding.startLayout.setVisibility(View.GONE);
                binding.loadingLayout.setVisibility(View.GONE);
                binding.errorLayout.setVisibility(View.GONE);
                binding.emptyLayout.setVisibility(View.VISIBLE);
                emptyCount++;
            }
            if (profiles.size() > 0) {
                emptyCount = 0;
            }
        }
        // Loading is hidden whatever the result.
        binding.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void showCandidates(List<FilterItem> profiles, boolean selfInList) {
        String selfTag = UserManager.getInstance()
                .getUserId();
        for (FilterItem profile : profiles) {
            if (profile.name.equals(selfTag)) {

            }
        }
        AgeRangePopup popup = this.popup;
        RtlFlowLayoutManager manager = new RtlFlowLayoutManager();
        // One spacing decoration, however often the list is rebuilt.
        if (popup.binding.regionList.getItemDecorationCount() == 0) {
            popup.binding.regionList.addItemDecoration(new SpaceItemDecoration(AppUtils.dpToPx(popup.context, 8.0F)));
        }
        popup.binding.regionList.setLayoutManager(manager);
        popup.tagAdapter = new FilterAdapter(popup.context);
        // Adds an "All" entry with an empty code at the front of the list passed in, which changes
        // that list. The selection and the confirmed code are both set to empty, to match it.
        profiles.add(0, new FilterItem(popup.context.getResources().getString(R.string.All), "", ""));
        popup.tagAdapter.setData(profiles);
        popup.selectedTag = "";
        FilterAdapter tagAdapter = popup.tagAdapter;
        tagAdapter.selectedValue = "";
        tagAdapter.notifyDataSetChanged();
        popup.confirmedCode = popup.selectedTag;
        popup.binding.regionList.setAdapter(popup.tagAdapter);
        popup.tagAdapter.onItemClickListener = new ItemSelectListener(popup);
        // When selfInList is true, an append load is queued for 2000 ms later.
        if (selfInList) {
            scheduleRequest(false);
        }
    }

    /**
     * Shows only the error layout; its retry button queues a new refresh. status and msg are not
     * shown.
     */
    @Override
    public void showErrorToast(int status, String msg) {
        binding.errorLayout.setVisibility(View.VISIBLE);
        binding.startLayout.setVisibility(View.GONE);
        binding.loadingLayout.setVisibility(View.GONE);
        binding.emptyLayout.setVisibility(View.GONE);
    }

    /**
     * Holds the card profiles in swipe order; item 0 is the front card, and only it gets the
     * video, the countdown, currentUser and the cached holder.
     */
    public class CardAdapter
            extends BaseAdapter {
        public ArrayList<UserProfile> items;
        /**
         * The height-to-width ratio that getView compares with the video's own ratio.
         */
        public float aspectRatio = 1.3510638F;

        CardAdapter() {
            items = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isEmpty() {
            return items.isEmpty();
        }

        @Override
        public Object getItem(int position) {
            // Returns null for an empty list instead of indexing into it.
            if (items == null || items.size() == 0) {
                return null;
            }
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Makes a new row and its CardHolder only when there is no convertView; otherwise it
         * reuses the holder stored in the tag. Every field is set again on each bind.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View retView;
            final CardHolder holder;
            if (convertView == null) {
                retView = TextViewHelper.inflateLayout(parent, R.layout.item_match, parent, false);
                holder = new CardHolder();
                holder.headImage = retView.findViewById(R.id.iv_head_match);
                holder.nationalFlag = retView.findViewById(R.id.iv_national);
                holder.nicknameText = retView.findViewById(R.id.tv_nickname);

                holder.ageText = retView.findViewById(R.id.tv_age);
                holder.infoText = retView.findViewById(R.id.tv_info);

                holder.containerLayout = retView.findViewById(R.id.container);
                holder.videoView = retView.findViewById(R.id.videoView);
                holder.passView = retView.findViewById(R.id.rl_pass);
                holder.likeView = retView.findViewById(R.id.rl_like);
                retView.findViewById(R.id.v_pass);
                retView.findViewById(R.id.v_like);
                holder.videoView.setCorner(AppUtils.dpToPx(getContext(), 10));
                holder.loadingLayout = retView.findViewById(R.id.fl_loading);
                BlinkGifView connectingView = retView.findViewById(R.id.iv_connectting);
                holder.headImage2 = retView.findViewById(R.id.iv_head_match2);
                holder.likeGif = retView.findViewById(R.id.iv_like);
                holder.likeLayout = retView.findViewById(R.id.fl_like);
                holder.vipImage = retView.findViewById(R.id.iv_vip);
                holder.vipLayout = retView.findViewById(R.id.fl_vip);
                holder.nationalText = retView.findViewById(R.id.tv_national);
                holder.videoView.setScreenScaleType(5);
                retView.setTag(holder);
            } else {
                retView = convertView;
                holder = (CardHolder) retView.getTag();
            }

            holder.position = position;
            UserProfile profile = this.items.get(position);
            String city = profile.city;
            if (city != null) {
                // Prefetches the URL for city at this position, so that resolve can return it when
                // the card reaches the front.
                cardLoader.prefetch(city, position);
            }
            ImageLoader.loadImage(MatchFragment.this, profile.coverUrl, holder.headImage, -1, -1);
            ImageLoader.loadFlag(MatchFragment.this, profile.address, holder.nationalFlag);
            ImageLoader.loadWithPlaceholder(MatchFragment.this.getActivity(), R.mipmap.bg_match_connect, holder.headImage2, R.mipmap.bg_match_connect, R.mipmap.bg_match_connect, AppUtils.dpToPx(getContext(), 10));
            ImageLoader.loadWithPlaceholder(MatchFragment.this.getActivity(), R.mipmap.bg_match_connect, holder.vipImage, R.mipmap.bg_match_connect, R.mipmap.bg_match_connect, AppUtils.dpToPx(getContext(), 10));
            int mFixWidth = AppUtils.dpToPx(getContext(), 94);
            int mFixHeight = AppUtils.dpToPx(getContext(), 127);
            // score is used as the video width and rank as its height. Values of 0 or below fall
            // back to 720 by 1280.
            int vWidth = profile.score > 0 ? profile.score : 720;
            int vHeight = profile.rank;
            vHeight = vHeight > 0 ? vHeight : 1280;
            float ratio = vHeight * 1.0F / vWidth;
            // Scale the video to cover the fixed card area while keeping its aspect ratio.
            if (ratio > aspectRatio) {
                mFixHeight = (int) (mFixWidth * ratio);
            } else {
                mFixWidth = (int) (1.0F / ratio * mFixHeight);
            }
            MiloVideoView fixedView = holder.videoView;
            fixedView.displayWidth = mFixWidth;
            fixedView.displayHeight = mFixHeight;

            holder.nicknameText.setText(profile.title);
            TextView textView = holder.ageText;
            TextViewHelper.appendIntAndSetText(new StringBuilder(), profile.age, "", textView);
            holder.infoText.setText(profile.remark);
            holder.videoView.setMute(true);
            holder.nationalText.setText(profile.hobby);
            if (position == 0) {
                currentUser = profile;
            }
            holder.likeGif.setLifecycleOwner(MatchFragment.this);
            // Each bind adds a new listener with its own clicked flag. The like animation plays
            // once, and after its duration the card is thrown to the right with like forced to
            // 0.8. The gif is removed from its layout right after the tap, so it cannot be tapped
            // again.
            holder.likeGif.setOnClickListener(new View.OnClickListener() {
                boolean clicked;

                @Override
                public void onClick(View v) {
                    if (!clicked) {
                        if (!swiped) {
                            clicked = true;
                            binding.likeAnimLayout.setVisibility(View.VISIBLE);
                            binding.likeGif.setLoopCount(1);
                            try {
                                binding.likeGif.play();
                            } catch (Exception e) {
                            }
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    binding.likeAnimLayout.setVisibility(View.GONE);
                                    MatchFragment fragment = MatchFragment.this;
                                    CardHolder holder = cardHolders.get(0);
                                    if (holder != null) {
                                        fragment.swiped = true;
                                        holder.passView.setAlpha(0);
                                        holder.likeView.setAlpha(0.8f);
                                        binding.swipeView.swipeRight(500);
                                    }
                                }
                            }, binding.likeGif.getDuration());
                            holder.likeLayout.removeView(holder.likeGif);
                        }
                    }
                }
            });

            holder.vipLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the VIP page with type "3".
                    VipActivity.startWithType(MatchFragment.this.getContext(), "3");
                }
            });
            // Only the front card, and only when enabled is false, gets a playing video, with its
            // URL resolved from city. Bars are filled until playback reports its length.
            if (position == 0 && !profile.enabled) {
                String matchVideoUrl = cardLoader.resolve(profile.city);
                holder.videoView.setScreenScaleType(5);
                holder.videoView.setUrl(matchVideoUrl);
                holder.videoView.setMute(true);
                resetProgressBars();
                final MiloVideoView videoPlayer = holder.videoView;
                // Playback waits for the resume, as in startCameraWhenResumed.
                if (getLifecycle()
                        .getCurrentState() == Lifecycle.State.RESUMED) {
                    videoPlayer.start();
                    videoPlayer.setMute(true);
                } else {
                    getLifecycle()
                            .addObserver(new LifecycleEventObserver() {
                                @Override
                                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                                    if (MatchFragment.this != null) {
                                        if (event == Lifecycle.Event.ON_DESTROY) {
                                            MatchFragment.this.getLifecycle()
                                                    .removeObserver(this);
                                            return;
                                        }
                                    }

                                    if (event == Lifecycle.Event.ON_RESUME) {
                                        videoPlayer.start();
                                        videoPlayer.setMute(true);
                                        MatchFragment.this.getLifecycle()
                                                .removeObserver(this);
                                    }
                                }
                            });
                }
                // For play state 3, the first time only, the countdown is set from the video's
                // length and mPendingCallbacks is cleared; each time, the loading overlay is
                // removed. For state -1, the first time only, a fixed 8000 ms countdown is used.
                // Other states are only logged.
                holder.videoView.setOnStateChangeListener(new MiloVideoView.OnStateChangeListener() {

                    boolean handled;

                    @Override
                    public void onPlayerStateChanged(int playerState) {
                        Log.e("getView-onPlayerStateChanged", playerState+"");
                    }

                    @Override
                    public void onPlayStateChanged(int playState) {
                        Log.e("getView-onPlayStateChanged", playState+"");
                        switch (playState) {
                            case 3: {
                                if (!handled) {
                                    handled = true;
                                    updateProgress(MatchFragment.this, holder.videoView.getDuration());
                                    List listeners = holder.videoView.mPendingCallbacks;
                                    if (listeners != null) {
                                        listeners.clear();
                                    }
                                }
                                holder.containerLayout.removeView(holder.loadingLayout);
                                break;
                            }
                            case -1:
                                if (!handled) {
                                    handled = true;
                                    updateProgress(MatchFragment.this, 8000);
                                }
                                break;
                        }
                    }
                });
                // From here on, onShow, onHide, showMatchDetail and matchEndEvent act on this
                // card's player.
                MatchFragment.this.videoPlayer = holder.videoView;

            } else {
                // Cards that are not at the front, and enabled profiles, have their video
                // released, so only one card plays.
                holder.videoView.release();
                // Enabled profiles show the VIP overlay, and on top an 8000 ms countdown without video.
                if (profile.enabled) {
                    holder.vipLayout.setVisibility(View.VISIBLE);
                    if (position == 0) {
                        updateProgress(MatchFragment.this, 8000);
                    }
                } else {
                    holder.vipLayout.setVisibility(View.GONE);
                }
            }
            // Recycled rows may still carry drag alphas from an earlier card, so both overlays
            // start hidden on every bind.
            holder.passView.setAlpha(0);
            holder.likeView.setAlpha(0);
            // Only the front card is cached; other positions never replace the holder that
            // passTopCard and onScroll use.
            if (position == 0) {
                cardHolders.put(position, holder);
            }
            return retView;
        }
    }

    /**
     * The views of one inflated card row, looked up once and kept in the row's tag.
     */
    public static class CardHolder {
        public ImageView headImage;
        public ImageView headImage2;
        public TextView nicknameText;
        public ImageView nationalFlag;
        public TextView ageText;
        public TextView infoText;
        public MiloVideoView videoView;
        public FrameLayout containerLayout;
        public View likeView;
        public View passView;
        public BlinkGifView likeGif;

        public FrameLayout vipLayout;
        public ImageView vipImage;
        public FrameLayout likeLayout;
        public FrameLayout loadingLayout;
        /**
         * The adapter position this row was last bound to.
         */
        public int position;
        public TextView nationalText;
    }
}
