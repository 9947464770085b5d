/*
 * Shows a swipeable stack of recommended user cards. The top card plays a muted looping intro
 * video while two progress bars count down, and a small camera preview runs beside it. The
 * presenter delivers data through the RecommendView callbacks (showRoomList, showRecommendUsers,
 * showRoomDetail). Each card that leaves the stack goes back to the presenter as a "pass" or
 * "like" ActionRequest. Reloads are posted on the main-thread handler as a ReloadCardsTask 2000 ms
 * later, which calls loadRoomList with the shared matchRequest. The cards, searching, empty and
 * error layouts are switched by hand, and the camera preview only runs while all four are GONE.
 * Several actions (camera start, video start, programmatic pass) wait for the next ON_RESUME
 * through one-shot lifecycle observers. The fields swipeLocked, emptyRetryCount, matchPending,
 * dialogShowing and progressTimer are shared by the callbacks, adapter and timers.
 */
package com.alneto.app.android.home.fragment;

import android.Manifest;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import common.util.AppUtils;
import com.call.sdk.chat.engine.session.CallType;
import com.call.sdk.chat.engine.session.state.CallManager;
import com.call.sdk.model.RoomParams;
import com.call.sdk.model.log.ErrorLog;
import com.alneto.app.android.R;
import com.alneto.app.android.home.activity.PersonalInfoActivity;
import com.alneto.app.android.mine.activity.VipActivity;
import com.alneto.app.android.video.util.MiloVideoView;
import com.alneto.app.android.view.BlinkGifView;
import com.alneto.app.android.view.swip.SwipeFlingAdapterView;
import com.live.app.core.base.mvp.BaseFragment;
import com.live.app.core.camera.CameraPreview;
import app.core.UserManager;
import app.core.manager.PageTracker;
import app.core.manager.dialog.ReportDialog;
import app.base.image.ImageLoader;
import com.live.app.core.common.util.permission.PermissionCallback;
import app.databinding.MatchBinding;
import app.event.MatchEndEvent;
import app.event.VipUpdateEvent;
import app.main.module.core.util.Logger;
import app.match.adapter.FilterAdapter;
import app.match.popup.AgeFilterPopup;
import app.match.popup.MatchSuccessDialog;
import app.match.presenter3.RecommendPresenter;
import app.match.presenter3.RecommendPresenterImpl;
import app.match.presenter3.RecommendView;
import com.live.app.core.match.support.AvatarAnimatorListener;
import com.live.app.core.match.support.HeadAnimatorListener;
import com.live.app.core.match.support.MatchEndTimerTask;
import com.live.app.core.match.support.ProgressTimerTask;
import app.nearby.dto.FilterItem;
import app.nearby.dto.SearchResult;
import app.nearby.dto.UserProfile;
import app.nearby.request.ActionRequest;
import app.nearby.request.RoomListRequest;
import com.live.app.core.video.player.UrlHelper;
import com.live.app.core.video.player.VideoController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own fling listener, so swipe exits, scroll progress and the "about to empty" signal
 * from the swipe view all arrive in the callbacks below.
 */
public class MatchFragment extends BaseFragment<MatchBinding, RecommendPresenter> implements RecommendView, SwipeFlingAdapterView.FlingListener, SwipeFlingAdapterView.ItemClickListener {

    /**
     * Runs on the main thread. A message with what == 1 calls startCameraWhenResumed. onDestroy
     * clears everything posted here.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                startCameraWhenResumed(0);
            }
        }
    };
    /**
     * Set on the first onResume and cleared in onDestroy, so the entrance animations run once per
     * fragment instance.
     */
    public boolean hasStarted;
    public VideoController videoController;
    public UrlHelper urlHelper;
    public SurfaceHolder surfaceHolder;
    public CameraPreview previewController;
    /**
     * Starts as a standalone player built in initView. getView then points it at the top card's
     * player, so onHide, onShow, matchEndEvent and showRoomDetail control whichever card is on
     * top.
     */
    public MiloVideoView videoView;
    public CardAdapter cardAdapter;
    /**
     * Built in createBinding with page size 40. The same instance goes to every loadRoomList call
     * made by ReloadCardsTask.
     */
    public RoomListRequest matchRequest;
    /**
     * At most one countdown is tracked here. Every place that starts a new Timer cancels the
     * previous one first. A cancelled Timer cannot be reused, so each start creates a fresh one.
     */
    public Timer progressTimer;
    /**
     * True while the match dialog is open. startProgressTimer still sets the bars, but it
     * schedules no ticks while this is set. matchEndEvent clears it.
     */
    public boolean matchPending;

    /**
     * While true, showRoomDetail ignores further successful results, so a second match dialog
     * cannot stack on the first.
     */
    public boolean dialogShowing;
    /**
     * The user last bound at adapter position 0. The report button and the card tap handler both
     * act on it and do nothing while it is null.
     */
    public UserProfile currentMatch;
    /**
     * Set by the match button. After that, VIP update events trigger a full reload, and a short
     * stack (3 items or fewer) triggers an append reload.
     */
    public boolean waitingForVip = false;

    public AgeFilterPopup filterPopup;

    // Gives helper classes outside the base fragment's package access to the presenter
    public static RecommendPresenter presenterOf(MatchFragment fragment) {
        return fragment.presenter;
    }

    /**
     * Runs on headView and hands this fragment to HeadAnimatorListener. onResume starts it about
     * 1500 ms after the first resume: 500 ms before the avatar animation, then 1000 ms more.
     */
    private void startHeadAnimation() {
        AnimatorSet headAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_match_head_start);
        headAnimator.setTarget(binding.headView);
        headAnimator.addListener(new HeadAnimatorListener(this));
        headAnimator.start();
    }

    private void startMatchAnimation() {
        AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_match_start);
        animatorSet.setTarget(binding.matchButton);
        animatorSet.start();
    }

    /**
     * Uses the same animator resource as the head animation, but targets avatarView and reports to
     * AvatarAnimatorListener.
     */
    private void startAvatarAnimation() {
        AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_match_head_start);
        animatorSet.setTarget(binding.avatarView);
        animatorSet.addListener(new AvatarAnimatorListener(this));
        animatorSet.start();
    }

    /**
     * Fills the filter popup with the regions from the presenter and resets its selection to the
     * "All" entry. With refreshData set, it also schedules an append reload (reset false).
     */
    @Override
    public void showRecommendUsers(List<FilterItem> filters, boolean refreshData) {
        String userId = UserManager.getInstance().getUserId();
        for (FilterItem item : filters) {
            // the comparison result is not used
            item.value.equals(userId);
        }

        AgeFilterPopup popup = filterPopup;
        // Modifies the caller's list in place: an "All" entry with an empty value is inserted at
        // index 0. Setting selectedRegion and selectedValue to "" below therefore selects that
        // entry.
        filters.add(0, new FilterItem(popup.context.getResources().getString(R.string.All), "", ""));
        popup.adapter.setData(filters);
        popup.selectedRegion = "";
        FilterAdapter adapter = popup.adapter;
        adapter.selectedValue = "";
        adapter.notifyDataSetChanged();
        // Copies the new empty selection into savedRegion so the saved and current selection agree
        // after a refresh.
        popup.savedRegion = popup.selectedRegion;

        if (refreshData) {
            scheduleMatchReload(false);
        }
    }

    @Override
    public void showRecommendError(int code, String message) {
    }

    /**
     * Unlocks swiping, which is otherwise locked once a programmatic swipe has started, and then
     * tries to start the camera preview again.
     */
    @Override
    public void onRetryClick(View view) {
        swipeCount++;
        swipeLocked = false;

        startPreviewFlow();
    }

    /**
     * Keeps the camera preview in step with the preview surface. A size change restarts the
     * preview only while no overlay layout is showing.
     */
    public final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(@NonNull SurfaceHolder holder) {
        }

        @Override
        public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
            if (binding.searchingLayout.getVisibility() == View.GONE
                    && binding.emptyLayout.getVisibility() == View.GONE
                    && binding.errorLayout.getVisibility() == View.GONE
                    && binding.cardsLayout.getVisibility() == View.GONE) {
                // Stopping first means start is never called on a preview that is already running.
                previewController.stop();
                previewController.start();
            }
        }

        @Override
        public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
            // The preview must stop once its surface is gone, whatever layout is showing.
            previewController.stop();
        }
    };

    /**
     * Posted on the handler, so onDestroy's removeCallbacksAndMessages drops a reload that has not
     * run yet. A reload of true becomes ReloadCardsTask's reset, which zeroes emptyRetryCount
     * before loading.
     */
    private void scheduleMatchReload(final boolean reload) {
        handler.postDelayed(new ReloadCardsTask(this, reload), 2000);
    }

    /**
     * Sets both bars to a full 100 of 100 until startProgressTimer replaces the maximum with the
     * real step count.
     */
    private void resetProgressBars() {
        binding.progressLeft.setMax(100);
        binding.progressRight.setMax(100);
        binding.progressLeft.setProgress(100);
        binding.progressRight.setProgress(100);
    }

    private void startPreviewFlow() {
        tryStartPreview();
    }

    /**
     * Returns early if the preview is already running or the surface is still being created. Also
     * returns early if any of the four layouts is anything but GONE, which includes INVISIBLE.
     * Otherwise it asks for the camera permission. On grant it starts the preview now if resumed,
     * or once at the next ON_RESUME. On denial it does nothing.
     */
    private void tryStartPreview() {
        if (previewController.isRunning()
                || surfaceHolder.isCreating()) {
            return;
        }

        if (binding.searchingLayout.getVisibility() != View.GONE
                || binding.emptyLayout.getVisibility() != View.GONE
                || binding.errorLayout.getVisibility() != View.GONE
                || binding.cardsLayout.getVisibility() != View.GONE) {
            return;
        }

        AppUtils.requestPermissions(this, new PermissionCallback() {
            @Override
            public void onGranted() {
                if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                    previewController.start();
                } else {
                    getLifecycle().addObserver(new LifecycleEventObserver() {
                        @Override
                        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                            if (MatchFragment.this != null && event == Lifecycle.Event.ON_DESTROY) {
                                // Removing the observer on destroy keeps it from starting the
                                // camera after the fragment is gone.
                                getLifecycle().removeObserver(this);
                                return;
                            }

                            if (event == Lifecycle.Event.ON_RESUME) {
                                previewController.start();
                                // Removed after the first resume, so the preview is started once
                                // per grant, not on every later resume.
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

    /**
     * Only key 0 is ever written, in getView. It holds the holder most recently bound at position
     * 0. Because item views are recycled, it may be a reused holder.
     */
    public HashMap<Integer, CardViewHolder> cardViews = new HashMap<>();

    /**
     * Does nothing when no top card has been bound. Locks swiping first so onScroll stops changing
     * the overlay alpha. It then shows the pass overlay at 0.8, hides the like overlay, and flings
     * the top card left.
     */
    private void passTopCard() {
        CardViewHolder card = cardViews.get(0);
        if (card != null) {
            swipeLocked = true;
            card.passView.setAlpha(0.8f);
            card.likeView.setAlpha(0.0f);
            binding.swipeView.swipeLeft(500);
        }
    }

    /**
     * Incremented only by onRetryClick. It is only read for the log in removeFirstObjectInAdapter.
     */
    public int swipeCount = 0;
    /**
     * Counts empty loads in a row. Any non-empty result or a reset reload zeroes it. A value above
     * 0 lets an emptied stack show the empty screen. A value of 3 or less still allows append
     * reloads.
     */
    public int emptyRetryCount = 0;
    /**
     * Set when a programmatic swipe starts; onRetryClick clears it. While set, dragging does not
     * change the overlays and the like button ignores taps.
     */
    public boolean swipeLocked = false;

    /**
     * The card flung left is reported as "pass". The bars go back to full and the top holder's
     * video player is released before the request is sent.
     */
    @Override
    public void onLeftCardExit(Object dataObject) {
        UserProfile user = (UserProfile) dataObject;

        resetProgressBars();

        CardViewHolder currentCard = cardViews.get(0);
        if (currentCard != null) {
            currentCard.videoView.release();
        }
        ActionRequest actionRequest = new ActionRequest();
        actionRequest.action = "pass";
        // The request's target takes the user's avatarUrl field, and the presenter also receives
        // the full UserProfile.
        actionRequest.target = user.avatarUrl;
        actionRequest.lastActiveTime = user.lastActiveTime;
        presenter.sendCardAction(actionRequest, user);
    }

    @Override
    public void onItemClicked(MotionEvent event, View v, Object dataObject) {
    }

    /**
     * Same as onLeftCardExit, but the action is "like".
     */
    @Override
    public void onRightCardExit(Object dataObject) {
        UserProfile user = (UserProfile) dataObject;

        resetProgressBars();

        CardViewHolder currentCard = cardViews.get(0);
        if (currentCard != null) {
            currentCard.videoView.release();
        }
        ActionRequest actionRequest = new ActionRequest();
        actionRequest.action = "like";
        actionRequest.target = user.avatarUrl;
        actionRequest.lastActiveTime = user.lastActiveTime;
        presenter.sendCardAction(actionRequest, user);
    }

    /**
     * For example, with waitingForVip set, 2 cards left and emptyRetryCount at 1, an append reload
     * is scheduled. With emptyRetryCount at 0 and 0 cards, nothing happens here.
     */
    @Override
    public void onAdapterAboutToEmpty(int itemsInAdapter) {
        Logger.log("-----onAdapterAboutToEmpty1", "" + itemsInAdapter);

        if (waitingForVip && itemsInAdapter <= 3 && emptyRetryCount <= 3) {
            scheduleMatchReload(false);
        }

        // Shows the empty screen only after at least one empty load. Posting to the handler
        // applies the change after the current swipe callback returns, and onDestroy drops it if
        // it has not run yet.
        if (emptyRetryCount != 0 && itemsInAdapter == 0) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    binding.errorLayout.setVisibility(View.GONE);
                    binding.cardsLayout.setVisibility(View.GONE);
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

    /**
     * Dropping item 0 makes the next user position 0. getView then binds it as the top card, which
     * starts its video and countdown. The size check avoids an IndexOutOfBoundsException on an
     * empty list.
     */
    @Override
    public void removeFirstObjectInAdapter() {
        if (cardAdapter.items.size() > 0) {
            cardAdapter.items.remove(0);
            cardAdapter.notifyDataSetChanged();
        }
        if (progressTimer != null) {
            // Stops the removed card's countdown so it cannot keep ticking under the next card.
            progressTimer.cancel();
        }
        Logger.log("-----removeFirstObjectInAdapter", "" + swipeCount);
    }

    /**
     * Maps horizontal drag to overlay opacity, capped at 0.8. For example, -0.5 gives pass 0.5 and
     * like 0; -0.9 gives pass 0.8; +0.3 gives like 0.3.
     */
    @Override
    public void onScroll(float scrollProgressPercent, float scrollXProgress) {
        if (!swipeLocked) {
            CardViewHolder card = cardViews.get(0);
            if (card != null) {
                card.passView.setAlpha(scrollXProgress < 0 ? Math.abs(scrollXProgress) > 0.8 ? 0.8f : -scrollXProgress : 0);
                card.likeView.setAlpha(scrollXProgress > 0 ? Math.abs(scrollXProgress) > 0.8 ? 0.8f : scrollXProgress : 0);
            }
        }
    }

    /**
     * Called when the match dialog flow ends. Clearing both flags lets showRoomDetail show a
     * dialog again and lets startProgressTimer schedule ticks again. The top video resumes muted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void matchEndEvent(MatchEndEvent event) {
        dialogShowing = false;
        matchPending = false;

        videoView.start();
        videoView.setMute(true);

        if (progressTimer != null) {
            progressTimer.cancel();
        }
        progressTimer = new Timer();
        // java.util.Timer runs MatchEndTimerTask on its own background thread every 100 ms,
        // starting at once, not on the main thread.
        progressTimer.schedule(new MatchEndTimerTask(this), 0, 100);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVipEvent(VipUpdateEvent event) {
        // Only after the match button has been pressed does a VIP change trigger a full reload
        // (reset true).
        if (waitingForVip) {
            scheduleMatchReload(true);
        }
    }

    @Override
    public void createBinding(LayoutInflater inflater, ViewGroup parent) {
        // Inflated without attaching to parent; the base fragment is left to add the root view.
        binding = MatchBinding.inflate(inflater, parent, false);

        matchRequest = new RoomListRequest();
        // One request object is reused for every reload: up to 40 profiles per page, with an empty
        // room type.
        matchRequest.pageSize = 40;
        matchRequest.roomType = "";
    }

    @Override
    public void initData() {
        new RecommendPresenterImpl(this);
        // Loads the recommend page, whose result reaches showRecommendUsers.
        presenter.loadRecommendPage(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in initView.
        EventBus.getDefault().unregister(this);
        // The tracker entry is keyed by this fragment's toString().
        PageTracker.getInstance().cancel(toString());
        hasStarted = false;
        // Drops pending reloads, entrance animations, the delayed like swipe and any what == 1
        // message, so none of them touch the views after destroy.
        handler.removeCallbacksAndMessages(null);
        if (videoView != null) {
            videoView.release();
        }
        if (progressTimer != null) {
            // Stops countdown ticks so no timer task keeps acting on the destroyed fragment.
            progressTimer.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the preview, then calls tryStartPreview. At this point the fragment is no longer
        // resumed, so a granted permission defers the restart to the next ON_RESUME.
        previewController.stop();
        tryStartPreview();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume schedules the match button and avatar animations 500 ms later. The head
        // animation starts 1000 ms after the avatar animation. All three are posted on the handler
        // so onDestroy cancels them.
        if (!hasStarted) {
            hasStarted = true;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startMatchAnimation();
                }
            }, 500);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startAvatarAnimation();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startHeadAnimation();
                        }
                    }, 1000);
                }
            }, 500);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        // Must be registered before VIP or match end events can reach the subscriber methods.
        EventBus.getDefault().register(this);

        surfaceHolder = binding.previewSurface.getHolder();
        // The preview box is 94 x 127 dp, the same base size getView uses for each card's video.
        previewController = new CameraPreview(surfaceHolder, binding.previewSurface, AppUtils.dpToPx(getContext(), 94.0f),
                AppUtils.dpToPx(getContext(), 127.0f));
        surfaceHolder.addCallback(surfaceCallback);

        // Placeholder player until the first top card is bound and takes its place in videoView.
        videoView = new MiloVideoView(context, null);
        videoView.setLooping(true);
        videoView.setCorner(AppUtils.dpToPx(context, 10.0f));
        videoView.setScreenScaleType(5);
        videoController = new VideoController(context);
        videoView.setVideoController(videoController);

        //创建url转换器
        urlHelper = UrlHelper.getInstance(context);

        binding.swipeView.setLifecycleOwner(this);
        binding.swipeView.setIsNeedSwipe(true);
        binding.swipeView.setFlingListener(this);
        binding.swipeView.setOnItemClickListener(this);
        cardAdapter = new CardAdapter();
        binding.swipeView.setAdapter(cardAdapter);

        // The screen opens on the card stack, with the searching, error and empty layouts hidden.
        binding.cardsLayout.setVisibility(View.VISIBLE);
        binding.searchingLayout.setVisibility(View.GONE);
        binding.errorLayout.setVisibility(View.GONE);
        binding.emptyLayout.setVisibility(View.GONE);

        binding.connectingGif.setLifecycleOwner(this);
        binding.likeGif.setLifecycleOwner(this);

        // The guide overlay is shown until it is tapped once. The tap stores the shown flag in
        // UserManager, so later launches skip it.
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

        // Switches to the searching layout and schedules a full reload. A failing connecting GIF
        // is ignored so the reload is still scheduled.
        binding.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.searchingLayout.setVisibility(View.VISIBLE);
                binding.cardsLayout.setVisibility(View.GONE);
                binding.errorLayout.setVisibility(View.GONE);
                binding.emptyLayout.setVisibility(View.GONE);

                binding.connectingGif.setLoop(true);
                try {
                    binding.connectingGif.play();
                } catch (Exception e) {
                    //Ignored
                }

                scheduleMatchReload(true);
            }
        });
        // Does the same as the retry button: searching layout, looping GIF, full reload.
        binding.refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.searchingLayout.setVisibility(View.VISIBLE);
                binding.cardsLayout.setVisibility(View.GONE);
                binding.errorLayout.setVisibility(View.GONE);
                binding.emptyLayout.setVisibility(View.GONE);

                binding.connectingGif.setLoop(true);
                try {
                    binding.connectingGif.play();
                } catch (Exception e) {
                    //Ignored
                }

                scheduleMatchReload(true);
            }
        });
        // Hides only the cards layout before showing the searching layout. It also sets
        // waitingForVip, which enables the VIP and low-stack reloads.
        binding.matchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.cardsLayout.setVisibility(View.GONE);

                binding.connectingGif.setLoop(true);
                try {
                    binding.connectingGif.play();
                } catch (Exception e) {
                    //Ignored
                }

                binding.searchingLayout.setVisibility(View.VISIBLE);
                waitingForVip = true;
                scheduleMatchReload(true);
            }
        });
        binding.reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the user last bound at position 0. The tap does nothing until a card has
                // been bound.
                if (currentMatch != null) {
                    ReportDialog reportDialog = new ReportDialog(getActivity(), currentMatch.signature, 4);
                    reportDialog.show(binding.root);
                }
            }
        });

        filterPopup = new AgeFilterPopup(getContext());
        // Selections in the popup go to a FilterSelectListener that holds this fragment.
        filterPopup.listener = new FilterSelectListener(this);

        binding.filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterPopup.showAtLocation(binding.root, Gravity.TOP, 0, 0);
            }
        });

        // Tapping a card opens the profile of currentMatch, which is the user last bound at
        // position 0 and not necessarily the tapped view's user.
        binding.swipeView.setOnItemClickListener(new SwipeFlingAdapterView.ItemClickListener() {
            @Override
            public void onItemClicked(MotionEvent event, View v, Object dataObject) {
                if (currentMatch != null) {
                    PersonalInfoActivity.launch(getContext(), currentMatch.signature);
                }
            }
        });
    }

    /**
     * Pauses the current top video while the fragment is hidden.
     */
    @Override
    public void onHide() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onShow() {
        if (videoView != null) {
            // Re-mutes after resuming so the video never plays with sound here.
            videoView.resume();
            videoView.setMute(true);
        }
    }

    /**
     * Shows only the error layout. The code and message are not used.
     */
    @Override
    public void showRoomListError(int code, String message) {
        binding.errorLayout.setVisibility(View.VISIBLE);
        binding.cardsLayout.setVisibility(View.GONE);
        binding.searchingLayout.setVisibility(View.GONE);
        binding.emptyLayout.setVisibility(View.GONE);
    }

    private void startCameraWhenResumed(int retry) {
        // Starts the camera now if resumed. Otherwise it waits once for ON_RESUME, and drops the wait on
        // ON_DESTROY.
        if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            startCameraNow(retry);
        } else {
            getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (MatchFragment.this != null && event == Lifecycle.Event.ON_DESTROY) {
                        getLifecycle().removeObserver(this);
                        return;
                    }

                    if (event == Lifecycle.Event.ON_RESUME) {
                        startCameraNow(retry);
                        getLifecycle().removeObserver(this);
                    }
                }
            });
        }
    }

    /**
     * Defers passTopCard the same way until the fragment is resumed.
     */
    public void passTopCardWhenResumed() {
        if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            passTopCard();
        } else {
            getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (MatchFragment.this != null && event == Lifecycle.Event.ON_DESTROY) {
                        getLifecycle().removeObserver(this);
                        return;
                    }

                    if (event == Lifecycle.Event.ON_RESUME) {
                        passTopCard();
                        getLifecycle().removeObserver(this);
                    }
                }
            });
        }
    }

    private void startCameraNow(int retry) {
        startPreviewFlow();
    }

    /**
     * With clear, the list is replaced and the old top card is kept in front and then flung away.
     * For example, adapter [A, B] with users [C, D] becomes [A, C, D], and then A is passed left.
     * Without clear, users are appended.
     */
    @Override
    public void showRoomList(List<UserProfile> users, boolean clear) {
        if (clear) {
            boolean swiped = false;

            // An empty replacement shows the empty screen, logs error 1021 and counts one more
            // empty load.
            if (users.size() == 0) {
                binding.cardsLayout.setVisibility(View.GONE);
                binding.searchingLayout.setVisibility(View.GONE);
                binding.errorLayout.setVisibility(View.GONE);
                binding.emptyLayout.setVisibility(View.VISIBLE);

                ErrorLog log = new ErrorLog();
                log.tag = "MatchFragment";
                log.method = "getMatchingData";
                log.code = 1021;
                log.message = "MatchData getMatchingData is empty";
                AppUtils.logError(log);

                emptyRetryCount++;

            } else {
                // Non-empty data hides all four layouts, including the card stack, and zeroes the
                // empty counter.
                binding.cardsLayout.setVisibility(View.GONE);
                binding.searchingLayout.setVisibility(View.GONE);
                binding.errorLayout.setVisibility(View.GONE);
                binding.emptyLayout.setVisibility(View.GONE);

                emptyRetryCount = 0;
            }

            //重设列表
            List<UserProfile> newUsers = new ArrayList<>();
            //确保第一项不变
            if (cardAdapter.getCount() > 0) {
                // The current top user is kept at index 0 so the visible card does not jump.
                // swiped records that passTopCard must remove it afterwards.
                UserProfile currentUser = (UserProfile) cardAdapter.getItem(0);
                if (currentUser != null) {
                    newUsers.add(currentUser);
                    swiped = true;
                }
            }
            newUsers.addAll(users);

            cardAdapter.items.clear();
            // Notifying right after clear lets the swipe view see the empty list before the new
            // items are added.
            cardAdapter.notifyDataSetChanged();
            if (cardAdapter.isEmpty()) {
                cardAdapter.items.addAll(newUsers);
                cardAdapter.notifyDataSetChanged();
            } else {
                cardAdapter.items.addAll(newUsers);
            }

            if (swiped) {
                // Flings the kept top card left, which goes through onLeftCardExit and reports it
                // as "pass".
                passTopCard();
            }

        } else {
            if (cardAdapter.isEmpty()) {
                cardAdapter.items.addAll(users);
                cardAdapter.notifyDataSetChanged();
            } else {
                // Items added to a non-empty adapter are not announced here. The swipe view sees
                // them at the next notifyDataSetChanged, such as the one in
                // removeFirstObjectInAdapter.
                cardAdapter.items.addAll(users);
            }

            // Counts an empty load only when the stack is still empty after appending. Adding
            // nothing to 2 existing cards leaves the counter unchanged.
            if (cardAdapter.getCount() == 0) {
                binding.cardsLayout.setVisibility(View.GONE);
                binding.searchingLayout.setVisibility(View.GONE);
                binding.errorLayout.setVisibility(View.GONE);
                binding.emptyLayout.setVisibility(View.VISIBLE);

                emptyRetryCount++;
            }

            // Any delivered user zeroes the counter, whatever was already in the stack.
            if (users.size() > 0) {
                emptyRetryCount = 0;
            }
        }

        // The searching layout is hidden after every delivery, whatever the branch.
        binding.searchingLayout.setVisibility(View.GONE);
    }

    @Override
    public void showRoomDetailError(int code, String message) {
    }

    /**
     * Acts only on a successful result, while no match dialog is open and the fragment is resumed.
     * Otherwise the result is dropped.
     */
    @Override
    public void showRoomDetail(SearchResult result, UserProfile match) {
        if (result.success) {
            if (dialogShowing) {
                return;

            } else if (getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
                return;
            }

            if (result.detail.isVip) {
                //找到VIP目标
                final CallManager callManager = CallManager.getInstance();
                // A busy call session skips the call, and nothing else is shown for this result.
                if (callManager.session.isBusy()) {
                    //正在聊天
                } else {
                    RoomParams params = new RoomParams();
                    // The call is built from the result detail's token, title, cover URL and
                    // address.
                    params.token = result.detail.token;
                    params.title = result.detail.title;
                    params.coverUrl = result.detail.coverUrl;
                    params.address = result.detail.address;
                    AppUtils.startCall(getActivity(), CallType.VIDEO, params);
                }

            } else {
                // The flags block another dialog and keep startProgressTimer from scheduling
                // ticks. The countdown stops and the video pauses until matchEndEvent restores
                // them.
                matchPending = true;
                dialogShowing = true;
                if (progressTimer != null) {
                    progressTimer.cancel();
                }
                videoView.pause();
                MatchSuccessDialog dialog = new MatchSuccessDialog();
                // The dialog's avatarUrl takes the detail's subtitle field.
                dialog.avatarUrl = result.detail.subtitle;
                dialog.listener = new MatchSuccessDialogListener(this, result.detail);
                dialog.show(getChildFragmentManager(), "showMatchConnectDialog");
            }
        }
    }

    /**
     * Caches one card's views in the item view's tag so a recycled view skips the findViewById
     * calls. position is updated on every bind.
     */
    public static class CardViewHolder {
        public int position;
        //第1层
        public ImageView avatar;//第1层大头像
        public FrameLayout container;//第1层容器
        public MiloVideoView videoView;//介绍视频
        public ImageView nationalFlag;//国家旗帜
        public TextView nickname, ageText, infoText, nationalityText;
        public FrameLayout loadingLayout;//第2层，优化视频加载过程，加载完成后移除
        public BlinkGifView connectingGif;//loading图
        public ImageView avatarSmall;//小头像
        public View passView, likeView;//喜欢或者不喜欢简易提示
        public FrameLayout likeLayout, vipLayout;//大按钮，VIP时显示，VIP提示
        public BlinkGifView likeGif;//大按钮动画
        public ImageView vipIcon;//VIP图标
    }

    /**
     * An inner class, so binding reads the fragment's urlHelper, handler, binding, swipeLocked and
     * cardViews directly.
     */
    public class CardAdapter extends BaseAdapter {
        public ArrayList<UserProfile> items = new ArrayList<>();
        /**
         * 127 / 94, the height-to-width ratio of the 94 x 127 dp video box used in getView.
         */
        public float targetRatio = 1.3510638f;

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public boolean isEmpty() {
            return this.items.isEmpty();
        }

        /**
         * Returns null for an empty list instead of throwing. An out-of-range position on a
         * non-empty list still throws.
         */
        @Override
        public Object getItem(int position) {
            if (this.items != null && this.items.size() != 0) {
                return this.items.get(position);
            } else {
                return null;
            }
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they change whenever item 0 is removed.
            return (long) position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CardViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_match, parent, false);
                holder = new CardViewHolder();
                holder.avatar = convertView.findViewById(R.id.iv_head_match);
                holder.nationalFlag = convertView.findViewById(R.id.iv_national);
                holder.nickname = convertView.findViewById(R.id.tv_nickname);
                holder.ageText = convertView.findViewById(R.id.tv_age);
                holder.infoText = convertView.findViewById(R.id.tv_info);
                holder.container = convertView.findViewById(R.id.container);
                holder.videoView = convertView.findViewById(R.id.videoView);
                holder.passView = convertView.findViewById(R.id.rl_pass);
                holder.likeView = convertView.findViewById(R.id.rl_like);

                View vPass = convertView.findViewById(R.id.v_pass);
                View vLike = convertView.findViewById(R.id.v_like);

                holder.videoView.setCorner(AppUtils.dpToPx(getContext(), 10));
                holder.loadingLayout = convertView.findViewById(R.id.fl_loading);
                holder.connectingGif = convertView.findViewById(R.id.iv_connectting);
                holder.avatarSmall = convertView.findViewById(R.id.iv_head_match2);
                holder.likeGif = convertView.findViewById(R.id.iv_like);
                holder.likeLayout = convertView.findViewById(R.id.fl_like);
                holder.vipIcon = convertView.findViewById(R.id.iv_vip);
                holder.vipLayout = convertView.findViewById(R.id.fl_vip);
                holder.nationalityText = convertView.findViewById(R.id.tv_national);

                // The same scale type is set on the standalone player in initView.
                holder.videoView.setScreenScaleType(5);

                convertView.setTag(holder);

            } else {
                holder = (CardViewHolder) convertView.getTag();
            }

            holder.position = position;
            final UserProfile user = items.get(position);

            if (user.city != null) {
                // The user's city field is the key urlHelper uses both to prefetch here and to
                // resolve the top card's video URL below.
                urlHelper.prefetch(user.city, position);
            }

            ImageLoader.loadImage(MatchFragment.this, user.coverUrl, holder.avatar, -1, -1);
            ImageLoader.loadFlag(MatchFragment.this, user.address, holder.nationalFlag);
            ImageLoader.loadWithPlaceholder(getActivity(), R.mipmap.bg_match_connect, holder.avatarSmall, R.mipmap.bg_match_connect,
                    R.mipmap.bg_match_connect, AppUtils.dpToPx(getContext(), 10.0f));
            ImageLoader.loadWithPlaceholder(getActivity(), R.mipmap.bg_match_connect, holder.vipIcon, R.mipmap.bg_match_connect,
                    R.mipmap.bg_match_connect, AppUtils.dpToPx(getContext(), 10.0f));

            int width = AppUtils.dpToPx(getContext(), 94.0f);
            int height = AppUtils.dpToPx(getContext(), 127.0f);
            // The score and rank fields serve as the video's width and height, with defaults of
            // 720 and 1280 when they are not positive. The defaults also keep the ratio division
            // from dividing by zero.
            int videoWidth = 720;
            if (user.score > 0) {
                videoWidth = user.score;
            }
            int videoHeight = 1280;
            if (user.rank > 0) {
                videoHeight = user.rank;
            }
            float ratio = videoHeight * 1.0f / videoWidth;

            // Grows one side so the video covers the whole box. For example, 720 x 1280 gives a
            // ratio of 1.778, above 1.351, so the height becomes 94 dp times 1.778. A square video
            // gives 1.0, so the width becomes 127 dp.
            if (ratio > targetRatio) {
                height = (int) (width * ratio);
            } else {
                width = (int) (height * (1.0f / ratio));
            }
            holder.videoView.displayWidth = width;
            holder.videoView.displayHeight = height;

            holder.nickname.setText(user.title);
            holder.ageText.setText(user.age + "");
            holder.infoText.setText(user.remark);
            holder.videoView.setMute(true);
            holder.nationalityText.setText(user.hobby);

            if (position == 0) {
                // Each bind of position 0 updates the user that the report button and card taps
                // act on.
                currentMatch = user;
            }

            holder.connectingGif.setLifecycleOwner(MatchFragment.this);
            holder.likeGif.setLifecycleOwner(MatchFragment.this);

            final CardViewHolder cardHolder = holder;
            // A new listener with its own clicked flag is attached on every bind, so the flag only
            // blocks repeat taps until the card is rebound.
            holder.likeGif.setOnClickListener(new View.OnClickListener() {

                private boolean clicked;

                @Override
                public void onClick(View v) {
                    if (!clicked && !swipeLocked) {
                        clicked = true;
                        binding.likeOverlay.setVisibility(View.VISIBLE);

                        binding.likeGif.setLoopCount(1);
                        try {
                            binding.likeGif.play();
                        } catch (Exception e) {
                            //Ignored
                        }

                        // After one play of the like animation, the overlay closes and the top
                        // card is flung right as a "like". The card used is whatever holder is
                        // registered at key 0 at that moment.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                binding.likeOverlay.setVisibility(View.GONE);

                                CardViewHolder card = cardViews.get(0);
                                if (card != null) {
                                    swipeLocked = true;
                                    card.passView.setAlpha(0.0f);
                                    card.likeView.setAlpha(0.8f);
                                    binding.swipeView.swipeRight(500);
                                }
                            }
                        }, binding.likeGif.getDuration());

                        // Removing the small like animation from the card leaves nothing on that
                        // card to tap again.
                        cardHolder.likeLayout.removeView(cardHolder.likeGif);
                    }
                }
            });

            holder.vipLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the VIP screen with type "3".
                    VipActivity.startWithType(getContext(), "3");
                }
            });

            // Only the top card plays its video. Cards with enabled set show the VIP layer; on top
            // they run a fixed 8000 ms countdown instead.
            if (position == 0 && !user.enabled) {
                //显示第一个
                String url = urlHelper.resolve(user.city);
                holder.videoView.setScreenScaleType(5);
                holder.videoView.setUrl(url);
                holder.videoView.setMute(true);

                // The bars stay full until the player reports a state that starts the countdown.
                resetProgressBars();

                final MiloVideoView videoNow = holder.videoView;
                // Starts playback now if resumed, or once at the next ON_RESUME. On destroy the
                // observer is dropped without starting.
                if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                    videoNow.start();
                    videoNow.setMute(true);
                } else {
                    getLifecycle().addObserver(new LifecycleEventObserver() {
                        @Override
                        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                            if (MatchFragment.this != null && event == Lifecycle.Event.ON_DESTROY) {
                                getLifecycle().removeObserver(this);
                                return;
                            }

                            if (event == Lifecycle.Event.ON_RESUME) {
                                videoNow.start();
                                videoNow.setMute(true);
                                getLifecycle().removeObserver(this);
                            }
                        }
                    });
                }

                holder.videoView.setOnStateChangeListener(new MiloVideoView.OnStateChangeListener() {

                    // Only the first state -1 or 3 starts a countdown, so repeated state reports
                    // do not restart it.
                    private boolean started;

                    @Override
                    public void onPlayStateChanged(int playState) {
                        Logger.log("getView-onPlayStateChanged", "" + playState);

                        switch (playState) {
                            case -1:
                                if (!started) {
                                    started = true;
                                    // State -1 uses a fixed 8000 ms countdown.
                                    startProgressTimer(8000);
                                }
                                break;

                            case 3:
                                if (!started) {
                                    started = true;
                                    // State 3 counts down the video's own duration and clears the
                                    // player's pending callbacks.
                                    startProgressTimer(cardHolder.videoView.getDuration());

                                    List callbacks = cardHolder.videoView.mPendingCallbacks;
                                    if (callbacks != null) {
                                        callbacks.clear();
                                    }
                                }

                                // The loading layer is removed each time state 3 is reported.
                                cardHolder.container.removeView(cardHolder.loadingLayout);
                                break;
                        }
                    }

                    @Override
                    public void onPlayerStateChanged(int playerState) {
                        Logger.log("getView-onPlayerStateChanged", "" + playerState);
                    }
                });

                // From here on, pause, resume and mute calls on the fragment's videoView affect
                // this top card.
                videoView = holder.videoView;
            } else {
                // Cards below the top, and cards with enabled set, do not keep a player running.
                holder.videoView.release();

                if (user.enabled) {
                    holder.vipLayout.setVisibility(View.VISIBLE);
                    if (position == 0) {
                        // An enabled card on top gets the same 8000 ms countdown without any
                        // video.
                        startProgressTimer(8000);
                    }

                } else {
                    holder.vipLayout.setVisibility(View.GONE);
                }
            }

            // Recycled views may still show the previous card's drag overlays, so both are reset
            // on every bind.
            holder.passView.setAlpha(0);
            holder.likeView.setAlpha(0);

            if (position == 0) {
                // Registers the top holder for passTopCard, onScroll and the like button.
                cardViews.put(position, holder);
            }

            return convertView;
        }
    }

    /**
     * Splits the duration into 100 ms steps. For example, 8000 ms gives 80 steps, and 15350 ms
     * truncates to 153. Both bars start full at that count. A duration under 100 gives 0 steps.
     */
    private void startProgressTimer(long duration) {
        int interval = 100;
        int countPerPos = (int) (duration / interval);
        binding.progressLeft.setMax(countPerPos);
        binding.progressRight.setMax(countPerPos);
        binding.progressLeft.setProgress(countPerPos);
        binding.progressRight.setProgress(countPerPos);

        // The old timer is cancelled even while matchPending, so an open match dialog leaves no
        // countdown running.
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        if (!matchPending) {
            progressTimer = new Timer();
            // ProgressTimerTask runs every 100 ms on the Timer's background thread.
            progressTimer.schedule(new ProgressTimerTask(this), 0, interval);
        }
    }
}
