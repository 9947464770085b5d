/*
 * Runs a swipeable stack of user cards for matching, backed by a presenter that loads filter
 * groups and paged room lists and receives swipe actions. The four state layouts (start,
 * searching, empty, error) are switched by hand, and the camera preview only runs while all four
 * are hidden. getView keeps the fragment-wide state on the top card: binding position 0 sets
 * currentMatch, stores its holder under key 0 in viewHolders, and may make its video view the
 * shared videoPlayer and start the shared progressTimer countdown. Swipe callbacks read that state
 * back to send pass or like actions, and removeFirstObjectInAdapter drops the top item so the next
 * card becomes position 0. The start button must run first: it sets waitingForVip, which enables
 * paging and VIP-triggered reloads.
 */
package com.alneto.app.android.base.base2.home.fragment;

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
import app.nearby.request.ActionRequest;
import app.nearby.request.RoomListRequest;
import app.nearby.dto.FilterItem;
import app.nearby.dto.SearchResult;
import app.nearby.dto.UserProfile;
import com.live.app.core.base.mvp.BaseFragment;
import app.event.MatchEndEvent;
import app.event.VipUpdateEvent;
import app.match.adapter.FilterAdapter;
import app.chat.live.main.ui.home.match.anim.HeadEnterListener;
import app.chat.live.main.ui.home.match.anim.HeadExitListener;
import app.chat.live.main.ui.home.match.anim.MatchEndProgressTask;
import app.chat.live.main.ui.home.match.anim.MatchStartProgressTask;
import app.match.dialog2.AgeFilterPopup;
import app.match.dialog2.MatchAnimDialog;
import com.alneto.app.android.home.fragment.MatchSuccessDialogListener;
import app.match.dialog2.SelectedItemListener;
import app.match.presenter.MatchListPresenter;
import app.match.presenter.MatchListView;
import app.match.presenter.MatchView;
import com.alneto.app.android.home.activity.PersonalInfoActivity;
import com.live.app.core.video.player.VideoController;
import com.alneto.app.android.video.util.MiloVideoView;
import com.live.app.core.video.player.UrlHelper;
import com.alneto.app.android.mine.activity.VipActivity;
import app.base.log.util.AppLogger;
import common.util.AppUtils;
import app.widget.recycler.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MatchFragment extends BaseFragment<MatchBinding, MatchListView> implements MatchView, SwipeFlingAdapterView.FlingListener, SwipeFlingAdapterView.ItemClickListener {

    /**
     * Created in createBinding and passed unchanged to every loadRoomList call, first page and
     * paging alike; only its pageSize of 40 is set to a number here.
     */
    public RoomListRequest matchRequest;
    public MatchAdapter matchAdapter;
    /**
     * False until the start button is tapped. After that, VipUpdateEvent triggers a reset reload
     * and onAdapterAboutToEmpty may page.
     */
    public boolean waitingForVip = false;
    /**
     * Bound to the main looper, so the posted UI runnables and message 1 run on the UI thread.
     * onDestroy clears all pending work in one call.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 is the only message handled; it defers the camera start until the fragment
            // is RESUMED.
            if (msg.what == 1) {
                startCameraWhenResumed(0);
            }
        }
    };
    /**
     * Set on the first onResume so the intro animations play once per instance; cleared again in
     * onDestroy.
     */
    public boolean resumed;
    public CameraPreview previewHelper;
    public SurfaceHolder surfaceHolder;
    /**
     * Restarts the preview when the surface changes size, and stops it when the surface goes away.
     */
    public final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {

        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // The restart only happens when every state layout is gone, that is, while the card
            // stack is showing. Stopping first makes start bind to the resized surface.
            if (binding.emptyLayout.getVisibility() == View.GONE && binding.errorLayout.getVisibility() == View.GONE && binding.searchingLayout.getVisibility() == View.GONE && binding.startLayout.getVisibility() == View.GONE) {
                previewHelper.stop();
                previewHelper.start();
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            previewHelper.stop();
        }
    };


    public MiloVideoView videoPlayer;
    public Timer progressTimer;
    public VideoController videoController;
    public UrlHelper videoPreloader;
    /**
     * When true, startProgressTimer sets the bars but schedules no countdown. Set in showInfo for
     * non-VIP results and cleared by MatchEndEvent.
     */
    public boolean matchConnecting;
    /**
     * Once a non-VIP match opens the connecting dialog, showInfo ignores further results until
     * MatchEndEvent clears this flag.
     */
    public boolean connected;

    /**
     * Incremented only in onRetryClick; otherwise it is only written to the log.
     */
    public int swipeCount = 0;
    /**
     * Counts loads that returned nothing. Paging stops once it exceeds 3, and a non-zero value
     * with no cards left shows the empty layout. Reset loads and any non-empty batch set it back
     * to 0.
     */
    public int emptyCount = 0;
    /**
     * While true, onScroll leaves the overlay alpha alone, so a programmatic swipe keeps its full
     * tint. Only onRetryClick clears it.
     */
    public boolean overlayShown = false;
    /**
     * getView only writes key 0, so this holds at most the holder of the top card.
     */
    public HashMap<Integer, MatchViewHolder> viewHolders = new HashMap<>();

    @Override
    public void createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The request is built here, before initData and initView, so it already exists when the
        // first load is scheduled.
        binding = MatchBinding.inflate(layoutInflater, viewGroup, false);
        matchRequest = new RoomListRequest();
        matchRequest.pageSize = 40;
        matchRequest.roomType = "";
    }

    /**
     * The presenter field is not assigned here; it is expected to be set by the constructor call
     * below before loadMatchFilters runs.
     */
    @Override
    public void initData() {
        // the presenter's constructor attaches itself to this fragment
        new MatchListPresenter(this);
        presenter.loadMatchFilters(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
        PageTracker.getInstance().cancel(this.toString());
        resumed = false;
        // Drops pending delayed loads and animation runnables so they never touch the binding
        // after destroy.
        handler.removeCallbacksAndMessages(null);
        if (videoPlayer != null) {
            // By now this may be the top card's video view rather than the player created in
            // initView.
            videoPlayer.release();
        }
        if (progressTimer != null) {
            progressTimer.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping first makes isRunning false, so requestCameraAndStart can pass its check. If
        // the lifecycle is not RESUMED when the permission result arrives, it registers an
        // observer and the preview restarts on the next ON_RESUME.
        previewHelper.stop();
        requestCameraAndStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // One-shot guard. Later resumes skip the intro animations.
        if (resumed == false) {
            resumed = true;
            // Timing: the start button animates at 500 ms, the avatar at 500 ms, and the name 1000
            // ms after the avatar, about 1500 ms after resume.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playMatchStartAnimation();
                }
            }, 1 * 500);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playHeadAvatarAnimation();

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            playHeadNameAnimation();

                        }
                    }, 1 * 1000);
                }
            }, 1 * 500);

        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVipEvent(VipUpdateEvent event) {
        // Ignored until matching has started. The reset reload also zeroes emptyCount 2 s later.
        if (waitingForVip) {
            scheduleRefresh(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void matchEndEvent(MatchEndEvent event) {
        // Clearing both flags lets showInfo accept results again and lets startProgressTimer
        // schedule countdowns. The current player restarts muted, and the previous countdown is
        // replaced by an end task run every 100 ms starting at once.
        connected = false;
        matchConnecting = false;
        videoPlayer.start();
        videoPlayer.setMute(true);
        if (progressTimer != null) {
            progressTimer.cancel();
        }

        MatchEndProgressTask task = new MatchEndProgressTask(this);
        progressTimer = new Timer();
        progressTimer.schedule(task, 0, 100);


    }

    /**
     * Both bars become full on a 0..100 scale. startProgressTimer later rescales them to the
     * card's own duration.
     */
    public final void resetProgressBars(){
        binding.leftProgress.setMax(100);
        binding.rightProgress.setMax(100);
        binding.leftProgress.setProgress(100);
        binding.rightProgress.setProgress(100);
    }

    /**
     * The card last bound at adapter position 0. Report and card taps read it; it stays null until
     * the first card is bound.
     */
    public UserProfile currentMatch;

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        EventBus.getDefault().register(this);
        surfaceHolder = binding.cameraSurface.getHolder();
        // The preview is 94 x 127 dp, the same base size getView uses for each card's video.
        previewHelper = new CameraPreview(surfaceHolder, binding.cameraSurface, AppLogger.AppUtils.dp2px(getContext(), 94), AppLogger.AppUtils.dp2px(getContext(), 127));
        surfaceHolder.addCallback(surfaceCallback);

        // The first player is used until getView binds a playable top card, which replaces this
        // reference with that card's video view.
        videoPlayer = new MiloVideoView(context);
        videoPlayer.setLooping(true);
        videoPlayer.setCorner(AppLogger.AppUtils.dp2px(context, 10));
        videoPlayer.setScreenScaleType(5);
        videoController = new VideoController(context);
        videoPlayer.setVideoController(videoController);

        videoPreloader = UrlHelper.getInstance(context);

        binding.swipeView.setIsNeedSwipe(true);
        binding.swipeView.setFlingListener(this);
        binding.swipeView.setOnItemClickListener(this);
        matchAdapter = new MatchAdapter();
        binding.swipeView.setAdapter(matchAdapter);

        // Initial state: only the start layout is shown. The camera stays off because one state
        // layout is visible.
        binding.startLayout.setVisibility(View.VISIBLE);
        binding.searchingLayout.setVisibility(View.GONE);
        binding.errorLayout.setVisibility(View.GONE);
        binding.emptyLayout.setVisibility(View.GONE);

        binding.searchingGif.setLifecycleOwner(this);
        binding.likeGif.setLifecycleOwner(this);
        // The guide overlay is shown until tapped once; the tap hides it and the flag is persisted
        // through UserManager.
        if (UserManager.getInstance().isGuideShown() == false) {
            binding.guideLayout.setVisibility(View.VISIBLE);
            binding.guideLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.guideLayout.setVisibility(View.GONE);
                    UserManager.getInstance().setGuideShown(true);
                }
            });
        } else {
            binding.guideLayout.setVisibility(View.GONE);
        }
        // Both retry buttons switch to the searching layout and schedule a reset load. Errors from
        // the GIF are swallowed so the load is still scheduled.
        binding.emptyRetryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.searchingLayout.setVisibility(View.VISIBLE);
                binding.startLayout.setVisibility(View.GONE);
                binding.errorLayout.setVisibility(View.GONE);
                binding.emptyLayout.setVisibility(View.GONE);
                binding.searchingGif.setLoop(true);
                try {
                    binding.searchingGif.play();
                } catch (Exception e) {
                }

                refreshMatchAfterDelay(true);
            }
        });
        binding.errorRetryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.searchingLayout.setVisibility(View.VISIBLE);
                binding.startLayout.setVisibility(View.GONE);
                binding.errorLayout.setVisibility(View.GONE);
                binding.emptyLayout.setVisibility(View.GONE);
                binding.searchingGif.setLoop(true);
                try {
                    binding.searchingGif.play();
                } catch (Exception e) {
                }
                refreshMatchAfterDelay(true);
            }
        });
        // The first transition from start to searching. The load itself runs after the 2 s delay
        // in refreshMatchAfterDelay.
        binding.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.startLayout.setVisibility(View.GONE);
                binding.searchingGif.setLoop(true);
                try {
                    binding.searchingGif.play();
                } catch (Exception e) {
                }
                binding.searchingLayout.setVisibility(View.VISIBLE);
                // Set when matching starts. It enables paging in onAdapterAboutToEmpty and reloads on VIP
                // events.
                waitingForVip = true;
                refreshMatchAfterDelay(true);
            }
        });

        binding.reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reporting needs a top card. The card's signature is passed along with the number
                // 4.
                if (currentMatch != null) {
                    ReportDialog dialog = new ReportDialog(getActivity(), currentMatch.signature, 4);
                    dialog.show(binding.rootLayout);
                }
            }
        });
        // Built once here. showMatchList later fills its region list, and selections go to
        // FilterSelectionHandler.
        filterPopup = new AgeFilterPopup(getContext());
        filterPopup.callback = new FilterSelectionHandler(this);

        binding.filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterPopup.showAtLocation(binding.rootLayout, Gravity.TOP, 0, 0);
            }
        });

        // Taps on a card open the profile of currentMatch, the card at position 0, rather than the
        // tapped data object.
        binding.swipeView.setOnItemClickListener(new SwipeFlingAdapterView.ItemClickListener() {
            @Override
            public void onItemClicked(MotionEvent event, View view, Object dataObject) {
                if (currentMatch != null) {
                    PersonalInfoActivity.launch(getContext(), currentMatch.signature);
                }
            }
        });

    }


    /**
     * Uses the same animator resource as the avatar animation but targets the name view, with an
     * exit listener.
     */
    private void playHeadNameAnimation() {

        AnimatorSet headAnim = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_match_head_start);
        headAnim.setTarget(binding.headView);
        headAnim.addListener(new HeadExitListener(this));
        headAnim.start();

    }

    /**
     * The enter listener is attached here; the name animation follows 1000 ms later from the
     * onResume chain.
     */
    private void playHeadAvatarAnimation() {

        AnimatorSet headAnim = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_match_head_start);
        headAnim.setTarget(binding.headAvatar);
        headAnim.addListener(new HeadEnterListener(MatchFragment.this));
        headAnim.start();


    }

    private void playMatchStartAnimation() {

        AnimatorSet animSet = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_match_start);
        animSet.setTarget(binding.startButton);
        animSet.start();

    }

    /**
     * Waits 2 s, then loads. A reset zeroes emptyCount first, so the paging guard in
     * onAdapterAboutToEmpty opens again.
     */
    private void refreshMatchAfterDelay(boolean reset) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (reset) {
                    emptyCount = 0;
                }
                presenter.loadRoomList(matchRequest, reset);
            }
        }, 2 * 1000);
    }

    /**
     * Same 2 s delayed load as refreshMatchAfterDelay, but public so VIP events, the filter list
     * and paging can call it.
     */
    public final void scheduleRefresh(boolean reset) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (reset) {
                    emptyCount = 0;
                }
                presenter.loadRoomList(matchRequest, reset);
            }
        }, 2 * 1000);
    }

    /**
     * Asks for camera permission only when the preview is idle, the surface is not being created,
     * and all four state layouts are gone. If permission is denied, nothing happens.
     */
    public final void requestCameraAndStart() {
        if (previewHelper.isRunning() == false && surfaceHolder.isCreating() == false && binding.searchingLayout.getVisibility() == View.GONE && binding.emptyLayout.getVisibility() == View.GONE && binding.errorLayout.getVisibility() == View.GONE && binding.startLayout.getVisibility() == View.GONE){
            AppUtils.requestPermissions(this, new PermissionCallback() {
                @Override
                public void onGranted() {
                    // If granted while RESUMED, the preview starts now. Otherwise a one-shot
                    // observer starts it on the next ON_RESUME.
                    if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                        previewHelper.start();
                    } else {
                        getLifecycle().addObserver(new LifecycleEventObserver() {
                            @Override
                            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                                // The observer removes itself on destroy, or right after starting
                                // the preview on resume, so it fires at most once.
                                if (MatchFragment.this != null && event == Lifecycle.Event.ON_DESTROY) {
                                    getLifecycle().removeObserver(this);
                                    return;
                                } else if (event == Lifecycle.Event.ON_RESUME) {
                                    previewHelper.start();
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
     * Reached from handler message 1. It defers the attempt until RESUMED, then goes through
     * tryStartCamera, so the checks in requestCameraAndStart are applied again at that time.
     */
    private void startCameraWhenResumed(int delay) {
        if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            startCameraNow(delay);
        } else {
            getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (MatchFragment.this != null && event == Lifecycle.Event.ON_DESTROY) {
                        getLifecycle().removeObserver(this);
                        return;
                    } else if (event == Lifecycle.Event.ON_RESUME) {
                        startCameraNow(delay);
                        getLifecycle().removeObserver(this);
                    }
                }
            });
        }

    }

    private void startCameraNow(int delay) {
        tryStartCamera();
    }

    /**
     * Public entry point into requestCameraAndStart; onRetryClick and startCameraNow use it.
     */
    public final void tryStartCamera() {
        requestCameraAndStart();
    }

    /**
     * Feeds the swipe view. Index 0 is the top card, and the fragment edits items directly before
     * notifying.
     */
    public class MatchAdapter extends BaseAdapter {

        // card height / width ratio (127dp / 94dp)
        public float aspectRatio = 1.3510638F;
        /**
         * Mutated in place by showUserList and removeFirstObjectInAdapter.
         */
        public ArrayList<UserProfile> items;

        public MatchAdapter() {
            items = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            // An empty list returns null instead of throwing. A non-empty list still relies on i
            // being in range.
            if (items == null || items.size() == 0) {
                return null;
            } else {
                return items.get(i);
            }
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Views are looked up once per inflated row and cached in the tag holder. Recycled
            // rows skip this block.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_match, parent, false);
                MatchViewHolder viewHolder = new MatchViewHolder();
                viewHolder.avatar = convertView.findViewById(R.id.iv_head_match);
                viewHolder.nationalFlag = convertView.findViewById(R.id.iv_national);
                viewHolder.nickname = convertView.findViewById(R.id.tv_nickname);
                viewHolder.age = convertView.findViewById(R.id.tv_age);
                viewHolder.info = convertView.findViewById(R.id.tv_info);
                viewHolder.container = convertView.findViewById(R.id.container);
                viewHolder.videoView = convertView.findViewById(R.id.videoView);
                viewHolder.passOverlay = convertView.findViewById(R.id.rl_pass);
                viewHolder.likeOverlay = convertView.findViewById(R.id.rl_like);
                convertView.findViewById(R.id.v_pass);
                convertView.findViewById(R.id.v_like);

                viewHolder.videoView.setCorner(AppLogger.AppUtils.dp2px(getContext(), 10));


                viewHolder.loadingLayout = convertView.findViewById(R.id.fl_loading);
                BlinkGifView loadingView = convertView.findViewById(R.id.iv_connectting);

                viewHolder.connectBg = convertView.findViewById(R.id.iv_head_match2);
                viewHolder.likeGif = convertView.findViewById(R.id.iv_like);
                viewHolder.likeLayout = convertView.findViewById(R.id.fl_like);

                viewHolder.vipBg = convertView.findViewById(R.id.iv_vip);
                viewHolder.vipLayout = convertView.findViewById(R.id.fl_vip);
                viewHolder.countryName = convertView.findViewById(R.id.tv_national);

                viewHolder.videoView.setScreenScaleType(5);
                convertView.setTag(viewHolder);
            }

            // The holder is final so the click and state listeners created below refer to this
            // row.
            final MatchViewHolder viewHolder = (MatchViewHolder) convertView.getTag();
            viewHolder.position = position;
            final UserProfile matchingData = items.get(position);
            // The profile's city field is passed to the preloader as the video address, keyed by
            // position. The top card later resolves the same value for playback.
            String nextVideoUrl = matchingData.city;
            if (nextVideoUrl != null) {
                videoPreloader.prefetch(nextVideoUrl, position);
            }

            ImageLoader.loadImage(MatchFragment.this, matchingData.coverUrl, viewHolder.avatar, -1, -1);
            ImageLoader.loadFlag(MatchFragment.this, matchingData.address, viewHolder.nationalFlag);
            ImageLoader.loadWithPlaceholder(getActivity(), R.mipmap.bg_match_connect, viewHolder.connectBg, R.mipmap.bg_match_connect, R.mipmap.bg_match_connect, AppUtils.dpToPx(getContext(), 10));
            ImageLoader.loadWithPlaceholder(getActivity(), R.mipmap.bg_match_connect, viewHolder.vipBg, R.mipmap.bg_match_connect, R.mipmap.bg_match_connect, AppUtils.dpToPx(getContext(), 10));
            // Example: with the 720 x 1280 default, the ratio is about 1.778, above 1.351, so the
            // height becomes width × 1.778 (94 dp wide gives about 167 dp tall). For 1280 x 720
            // the ratio is 0.5625, so the width becomes 127 / 0.5625, about 226 dp. One side
            // matches the card and the other is larger.
            int cardWidth = AppLogger.AppUtils.dp2px(getContext(), 94);
            int cardHeight = AppLogger.AppUtils.dp2px(getContext(), 127);
            // Non-positive score or rank values fall back to 720 and 1280, so the division below
            // never uses zero.
            int realWidth = matchingData.score > 0 ? matchingData.score : 720;
            int realHeight = matchingData.rank > 0 ? matchingData.rank : 1280;
            float realAspect = (float) ((float) realHeight * 1.0) / (float) realWidth;
            if (realAspect > aspectRatio) {
                cardHeight = (int) ((float) cardWidth * realAspect);
            } else {
                cardWidth = (int) ((float) cardHeight * (1.0f / realAspect));
            }
            viewHolder.videoView.displayWidth = cardWidth;
            viewHolder.videoView.displayHeight = cardHeight;

            viewHolder.nickname.setText(matchingData.nickname);
            // Appending to an empty string turns the numeric age into text.
            viewHolder.age.setText(new StringBuilder().append(matchingData.age).append("").toString());
            viewHolder.info.setText(matchingData.remark);
            viewHolder.videoView.setMute(true);
            viewHolder.countryName.setText(matchingData.hobby);

            // Rebinding position 0 after a swipe makes the new top card current.
            if (position == 0) {
                currentMatch = matchingData;
            }

            viewHolder.likeGif.setLifecycleOwner(MatchFragment.this);
            // A new listener, with a fresh clicked flag, is attached on every bind. overlayShown
            // blocks the tap while a programmatic swipe is running.
            viewHolder.likeGif.setOnClickListener(new View.OnClickListener() {
                boolean clicked;
                @Override
                public void onClick(View view) {
                    if (clicked == false && overlayShown == false) {
                        clicked = true;
                        binding.likeAnimLayout.setVisibility(View.VISIBLE);
                        binding.likeGif.setLoopCount(1);
                        try {
                            binding.likeGif.play();
                        } catch (Exception e) {
                        }

                        // After one GIF loop, the top card (key 0, not necessarily this row) is
                        // tinted as liked and swiped right. If there is no top holder, only the
                        // animation layer is hidden.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                binding.likeAnimLayout.setVisibility(View.GONE);
                                MatchViewHolder topHolder = viewHolders.get(0);
                                if (topHolder != null) {
                                    overlayShown = true;
                                    topHolder.passOverlay.setAlpha(0.0f);
                                    topHolder.likeOverlay.setAlpha(0.8f);
                                    binding.swipeView.swipeRight(500);
                                }
                            }
                        }, binding.likeGif.getDuration());

                        // Removed at once so this row cannot be liked twice. The delayed swipe
                        // still runs.
                        viewHolder.likeLayout.removeView(viewHolder.likeGif);

                    }
                }
            });

            viewHolder.vipLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VipActivity.startWithType(getContext(), "3");
                }
            });

            // Only a top card whose enabled flag is false gets video playback; every other row
            // releases its player.
            if (position == 0 && matchingData.enabled == false) {
                String url = videoPreloader.resolve(matchingData.city);
                viewHolder.videoView.setScreenScaleType(5);
                viewHolder.videoView.setUrl(url);
                viewHolder.videoView.setMute(true);

                // The bars stay full until playback or an error starts the real countdown.
                resetProgressBars();

                startVideoWhenResumed(viewHolder.videoView);
                // On state 3 the countdown starts once, using the video duration, and the player's
                // pending callbacks are cleared. On state -1 it falls back to 8000 ms, which is 80
                // ticks of 100 ms. onlyOnce keeps later states from restarting it.
                viewHolder.videoView.setOnStateChangeListener(new MiloVideoView.OnStateChangeListener() {
                    private boolean onlyOnce;
                    @Override
                    public void onPlayStateChanged(int state) {
                        Log.e("getView-onPlayStateChanged", "" + state);
                        if (state != -1) {
                            // playing
                            if (state == 3) {
                                if (onlyOnce == false) {
                                    onlyOnce = true;
                                    startProgressTimer(viewHolder.videoView.getDuration());
                                    List listeners = viewHolder.videoView.mPendingCallbacks;
                                    if (listeners != null) {
                                        listeners.clear();
                                    }
                                }
                                viewHolder.container.removeView(viewHolder.loadingLayout);
                            }
                        } else if (onlyOnce == false) {
                            // playback error: fall back to a fixed countdown
                            onlyOnce = true;
                            startProgressTimer(8 * 1000);
                        }
                    }

                    @Override
                    public void onPlayerStateChanged(int playerState) {
                        Log.e("getView-onPlayerStateChanged", "" + playerState);
                    }
                });

                // From here on the fragment's player is the top card's view. onHide,
                // onShow, matchEndEvent and onDestroy then act on that card.
                videoPlayer = viewHolder.videoView;

            } else {
                viewHolder.videoView.release();

                // Enabled cards show the VIP layout. An enabled top card gets a fixed 8 s
                // countdown because it has no video to time.
                if (matchingData.enabled) {
                    viewHolder.vipLayout.setVisibility(View.VISIBLE);

                    if (position == 0) {
                        startProgressTimer(8 * 1000);
                    }

                } else {
                    viewHolder.vipLayout.setVisibility(View.GONE);
                }
            }

            // Overlays are cleared on every bind so a recycled row never keeps the previous card's
            // tint.
            viewHolder.passOverlay.setAlpha(0.0f);
            viewHolder.likeOverlay.setAlpha(0.0f);
            // Only the top card's holder is recorded; onScroll, passTopCard and the exit callbacks
            // read it.
            if(position == 0){
                viewHolders.put(position, viewHolder);
            }
            return convertView;
        }

        @Override
        public boolean isEmpty() {
            return items.isEmpty();
        }
    }



    public AgeFilterPopup filterPopup;

    @Override
    public void showMatchList(List<FilterItem> matchCountryGroupList, boolean needRefresh) {
        String selected = UserManager.getInstance().getUserId();
        for (FilterItem item : matchCountryGroupList) {
            if (item.name.equals(selected)) {
            }
        }
        RtlFlowLayoutManager manager = new RtlFlowLayoutManager();
        // One spacing decoration, however often the list is rebuilt.
        if (filterPopup.binding.regionList.getItemDecorationCount() == 0) {
            filterPopup.binding.regionList.addItemDecoration(new SpaceItemDecoration(AppUtils.dpToPx(filterPopup.context, 8)));
        }
        filterPopup.binding.regionList.setLayoutManager(manager);
        filterPopup.tagAdapter = new FilterAdapter(filterPopup.context);
        matchCountryGroupList.add(0, new FilterItem(filterPopup.context.getResources().getString(R.string.All), "", ""));
        filterPopup.tagAdapter.setData(matchCountryGroupList);
        filterPopup.selectedId = "";
        FilterAdapter tagAdapter = filterPopup.tagAdapter;
        tagAdapter.selectedValue = "";
        tagAdapter.notifyDataSetChanged();
        // Copied after selectedId was cleared, so lastCountry is also empty.
        filterPopup.lastCountry = filterPopup.selectedId;
        filterPopup.binding.regionList.setAdapter(filterPopup.tagAdapter);
        filterPopup.tagAdapter.onItemClickListener = new SelectedItemListener(filterPopup);
        // The list is then reloaded without a reset, after the usual 2 s delay.
        if (needRefresh) {
            scheduleRefresh(false);
        }
    }

    @Override
    public void showUserList(List<UserProfile> matchingDataList, boolean reset) {
        if (reset) {
            // An empty reset result shows the empty layout, logs error 1021 and increments
            // emptyCount; a non-empty one zeroes it.
            if (matchingDataList.size() == 0) {

                binding.startLayout.setVisibility(View.GONE);
                binding.searchingLayout.setVisibility(View.GONE);
                binding.errorLayout.setVisibility(View.GONE);
                binding.emptyLayout.setVisibility(View.VISIBLE);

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
            // On a reset the current top card is kept as the first item and the new results are
            // appended after it. passTopCard then swipes that old card away to the left,
            // which brings the first new result to the top.
            List<UserProfile> temp = new ArrayList<>();
            boolean hasTop = false;
            if (matchAdapter.items.size() > 0) {
                UserProfile topProfile = matchAdapter.items.get(0);
                if (topProfile != null) {
                    temp.add(topProfile);
                    hasTop = true;
                }
            }
            // Example: top card A and results B, C give items [A, B, C]. passTopCard then swipes A
            // left, so B becomes the top card.
            temp.addAll(matchingDataList);
            matchAdapter.items.clear();
            matchAdapter.notifyDataSetChanged();
            if (matchAdapter.isEmpty()) {
                matchAdapter.items.addAll(temp);
                matchAdapter.notifyDataSetChanged();
            } else {
                matchAdapter.items.addAll(temp);
            }
            if (hasTop) {
                passTopCard();

            }
        } else {
            // Paging appends. Only an empty adapter is notified, so cards already on screen are
            // not rebound by this call.
            if (matchAdapter.isEmpty()) {
                matchAdapter.items.addAll(matchingDataList);
                matchAdapter.notifyDataSetChanged();
            } else {
                matchAdapter.items.addAll(matchingDataList);
            }
            // The stack is still empty after appending, so the empty layout is shown and counted.
            if (matchAdapter.items.size() == 0) {


                binding.startLayout.setVisibility(View.GONE);
                binding.searchingLayout.setVisibility(View.GONE);
                binding.errorLayout.setVisibility(View.GONE);
                binding.emptyLayout.setVisibility(View.VISIBLE);

                emptyCount++;

            }

            // Example: four empty pages in a row raise emptyCount to 4, and onAdapterAboutToEmpty
            // stops paging; any non-empty page resets it to 0.
            if (matchingDataList.size() > 0) {
                emptyCount = 0;
            }
        }

        binding.searchingLayout.setVisibility(View.GONE);
    }

    @Override
    public void showInfo(SearchResult result, UserProfile matchingData) {
        if (result.success) {
            if (connected) {
                return;
            }

            if (result.detail.isVip) {
                if (!CallManager.getInstance().session.isBusy()) {
                    RoomParams roomParams = new RoomParams();
                    roomParams.token = result.detail.token;
                    roomParams.title = result.detail.title;
                    roomParams.coverUrl = result.detail.coverUrl;
                    roomParams.address = result.detail.address;
                    AppUtils.startCall(getActivity(), CallType.VIDEO, roomParams);
                }
            } else {
                // Not a VIP target: the countdown and video stop while the connecting dialog is
                // shown.
                matchConnecting = true;
                connected = true;

                // Cancelled before the dialog so the countdown cannot run out behind it.
                // MatchEndEvent later schedules a new timer.
                if (progressTimer != null) {
                    progressTimer.cancel();
                }

                videoPlayer.pause();

                MatchAnimDialog matchAnimDialog = new MatchAnimDialog();
                // The dialog takes its portrait from the detail's subtitle. Its listener receives
                // this fragment and the full detail.
                matchAnimDialog.portraitUrl = result.detail.subtitle;
                matchAnimDialog.listener = new MatchSuccessDialogListener(this, result.detail);
                matchAnimDialog.show(getChildFragmentManager(), "showMatchConnectDialog");
            }
        }
    }

    @Override
    public void showLoadError(int code, String message) {

    }

    @Override
    public void showError(int code, String message) {

    }

    @Override
    public void showFailure(int code, String message) {
        // Any failure reported here leaves only the error layout, whose retry button starts a
        // reset load.
        binding.errorLayout.setVisibility(View.VISIBLE);
        binding.startLayout.setVisibility(View.GONE);
        binding.searchingLayout.setVisibility(View.GONE);
        binding.emptyLayout.setVisibility(View.GONE);

    }

    @Override
    public void removeFirstObjectInAdapter() {
        if (matchAdapter.items.size() > 0) {
            matchAdapter.items.remove(0);
            matchAdapter.notifyDataSetChanged();
        }
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        Log.e("-----removeFirstObjectInAdapter", "" + swipeCount);
    }

    @Override
    public void onHide() {
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
    }

    @Override
    public void onShow() {
        if (videoPlayer != null) {
            videoPlayer.resume();
            videoPlayer.setMute(true);
        }
    }

    @Override
    public void onLeftCardExit(Object dataObject) {
        UserProfile matchingData = (UserProfile) dataObject;

        resetProgressBars();

        MatchViewHolder viewHolder = viewHolders.get(0);
        if(viewHolder != null){
            viewHolder.videoView.release();
        }

        ActionRequest actionRequest = new ActionRequest();
        actionRequest.action = "pass";
        // The action is sent with the avatar URL and last active time, not the signature used
        // for reporting.
        actionRequest.target = matchingData.avatarUrl;
        actionRequest.lastActiveTime = matchingData.lastActiveTime;
        presenter.sendCardAction(actionRequest, matchingData);
    }

    @Override
    public void onRightCardExit(Object dataObject) {
        UserProfile matchingData = (UserProfile) dataObject;

        resetProgressBars();

        MatchViewHolder viewHolder = viewHolders.get(0);
        if(viewHolder != null){
            viewHolder.videoView.release();
        }

        ActionRequest actionRequest = new ActionRequest();
        actionRequest.action = "like";
        actionRequest.target = matchingData.avatarUrl;
        actionRequest.lastActiveTime = matchingData.lastActiveTime;
        presenter.sendCardAction(actionRequest, matchingData);
    }

    @Override
    public void onAdapterAboutToEmpty(int leftCount) {
        Log.e("-----onAdapterAboutToEmpty1", "" + leftCount);

        if (waitingForVip) {
            if( leftCount <= 3 && emptyCount <= 3 ) {
                scheduleRefresh(false);
            }
        }

        // No cards left after an empty load: the empty layout is posted to run after the current
        // swipe callback, and the case is logged as 1021.
        if (emptyCount != 0 && leftCount == 0) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    binding.errorLayout.setVisibility(View.GONE);
                    binding.startLayout.setVisibility(View.GONE);
                    binding.searchingLayout.setVisibility(View.GONE);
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
     * Caches the row's views. It is stored as the row's tag and, for the top card, in viewHolders.
     */
    public static class MatchViewHolder {
        public int              position;
        public ImageView        avatar;
        public ImageView        nationalFlag;
        public ImageView        connectBg;
        public ImageView        vipBg;
        public BlinkGifView     likeGif;
        public TextView         nickname;
        public TextView         age;
        public TextView         info;
        public TextView         countryName;
        public FrameLayout      loadingLayout;
        public FrameLayout      container;
        public FrameLayout      likeLayout;
        public FrameLayout      vipLayout;
        public MiloVideoView  videoView;
        public View             passOverlay;
        public View             likeOverlay;

        public MatchViewHolder() {
        }
    }

    @Override
    public void onItemClicked(MotionEvent event, View v, Object dataObject) {

    }

    /**
     * Tints the top card with a 0.8 pass overlay and sets overlayShown so onScroll does not
     * override the tint during the left swipe. Without a top holder, nothing happens.
     */
    public final void passTopCard(){
        MatchViewHolder overlayHolder = viewHolders.get(0);
        if(overlayHolder != null){
            overlayShown = true;
            overlayHolder.passOverlay.setAlpha(0.8f);
            overlayHolder.likeOverlay.setAlpha(0.0f);
            binding.swipeView.swipeLeft(500);
        }
    }
    private void passTopCardNow(){
        passTopCard();
    }

    /**
     * Swipes only while RESUMED; otherwise a one-shot observer does it on the next ON_RESUME, or
     * removes itself on destroy.
     */
    public void passTopCardWhenResumed(){
        if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            passTopCard();
        } else {
            getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (MatchFragment.this != null && event == Lifecycle.Event.ON_DESTROY) {
                        getLifecycle().removeObserver(this);
                        return;
                    } else if (event == Lifecycle.Event.ON_RESUME) {
                        passTopCardNow();
                        getLifecycle().removeObserver(this);
                    }
                }
            });
        }

    }
    @Override
    public void onScroll(float scrollProgressPercent, float xOffset) {
        if (overlayShown == false) {
            MatchViewHolder overlayHolder = viewHolders.get(0);
            if (overlayHolder != null) {
                overlayHolder.passOverlay.setAlpha(xOffset < 0 ? (Math.abs(xOffset) > 0.8 ? 0.8f : -xOffset) : 0);
                overlayHolder.likeOverlay.setAlpha(xOffset > 0 ? (Math.abs(xOffset) > 0.8 ? 0.8f : xOffset) : 0);
            }
        }
    }


    @Override
    public void onRetryClick(View v) {
        swipeCount++;

        overlayShown = false;
        tryStartCamera();
    }

    /**
     * The top card's video starts muted, either now or on the next ON_RESUME, so playback never
     * begins while the fragment is paused.
     */
    private void startVideoWhenResumed(MiloVideoView videoPlayerView){
        if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            videoPlayerView.start();
            videoPlayerView.setMute(true);
        } else {
            getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (MatchFragment.this != null && event == Lifecycle.Event.ON_DESTROY) {
                        getLifecycle().removeObserver(this);
                        return;
                    } else if (event == Lifecycle.Event.ON_RESUME) {
                        videoPlayerView.start();
                        videoPlayerView.setMute(true);
                        getLifecycle().removeObserver(this);
                    }
                }
            });
        }
    }
    /**
     * Converts milliseconds to 100 ms ticks with integer division: 8000 gives 80 and 15550 gives
     * 155. Both bars are set full on that scale. Any earlier timer is cancelled, and a new one
     * runs every 100 ms on the Timer's own thread unless a match is connecting.
     */
    private void startProgressTimer(long duration) {
        int max = (int)(duration / 100);
        binding.leftProgress.setMax(max);
        binding.rightProgress.setMax(max);
        binding.leftProgress.setProgress(max);
        binding.rightProgress.setProgress(max);

        if (progressTimer != null) {
            progressTimer.cancel();
        }

        if (matchConnecting == false) {
            MatchStartProgressTask task = new MatchStartProgressTask(this);
            progressTimer = new Timer();
            progressTimer.schedule(task, 0, 100);
        }
    }
}
