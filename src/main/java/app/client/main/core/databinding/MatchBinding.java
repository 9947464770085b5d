package app.client.main.core.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.alneto.app.android.R;
import com.alneto.app.android.view.BlinkGifView;
import com.alneto.app.android.view.swip.SwipeFlingAdapterView;

/**
 * The match screen's layout under the field names of the copy in base4 and base6.
 */
public final class MatchBinding implements ViewBinding {

    public final FrameLayout rootView;
    public final FrameLayout root;
    public final SwipeFlingAdapterView cardStack;
    public final View reportButton;
    public final View filterButton;
    public final ProgressBar progressBar;
    public final ProgressBar secondaryProgressBar;
    public final SurfaceView cameraView;
    public final View cardsLayout;
    public final View headAvatarView;
    public final View headView;
    public final View startButton;
    public final View matchingLayout;
    public final BlinkGifView matchAnimationView;
    public final View emptyView;
    public final View errorView;
    public final View refreshButton;
    public final View likeEffectView;
    public final BlinkGifView likeAnimationView;
    public final View guideView;
    public final SwipeFlingAdapterView swipeView;
    public final ProgressBar secondProgressBar;
    public final SurfaceView surfaceView;
    public final View startLayout;
    public final View headAvatar;
    public final View headBlink;
    public final View loadingLayout;
    public final BlinkGifView searchGif;
    public final View emptyLayout;
    public final View retryButton;
    public final View errorLayout;
    public final View likeAnimLayout;
    public final BlinkGifView likeAnimGif;
    public final View guideLayout;

    private MatchBinding(View rootView) {
        this.rootView = (FrameLayout) rootView;
        this.root = (FrameLayout) rootView;
        cardStack = rootView.findViewById(R.id.swipe_view);
        reportButton = rootView.findViewById(R.id.report_button);
        filterButton = rootView.findViewById(R.id.filter_button);
        progressBar = rootView.findViewById(R.id.progress_left);
        secondaryProgressBar = rootView.findViewById(R.id.progress_right);
        cameraView = rootView.findViewById(R.id.preview_surface);
        cardsLayout = rootView.findViewById(R.id.cards_layout);
        headAvatarView = rootView.findViewById(R.id.avatar_view);
        headView = rootView.findViewById(R.id.head_view);
        startButton = rootView.findViewById(R.id.match_button);
        matchingLayout = rootView.findViewById(R.id.searching_layout);
        matchAnimationView = rootView.findViewById(R.id.connecting_gif);
        emptyView = rootView.findViewById(R.id.empty_layout);
        errorView = rootView.findViewById(R.id.error_layout);
        refreshButton = rootView.findViewById(R.id.refresh_button);
        likeEffectView = rootView.findViewById(R.id.like_overlay);
        likeAnimationView = rootView.findViewById(R.id.like_gif);
        guideView = rootView.findViewById(R.id.guide_view);
        swipeView = rootView.findViewById(R.id.swipe_view);
        secondProgressBar = rootView.findViewById(R.id.progress_right);
        surfaceView = rootView.findViewById(R.id.preview_surface);
        startLayout = rootView.findViewById(R.id.cards_layout);
        headAvatar = rootView.findViewById(R.id.avatar_view);
        headBlink = rootView.findViewById(R.id.head_view);
        loadingLayout = rootView.findViewById(R.id.searching_layout);
        searchGif = rootView.findViewById(R.id.connecting_gif);
        emptyLayout = rootView.findViewById(R.id.empty_layout);
        retryButton = rootView.findViewById(R.id.retry_button);
        errorLayout = rootView.findViewById(R.id.error_layout);
        likeAnimLayout = rootView.findViewById(R.id.like_overlay);
        likeAnimGif = rootView.findViewById(R.id.like_gif);
        guideLayout = rootView.findViewById(R.id.guide_view);
    }

    public static MatchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.match, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new MatchBinding(view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
