/*
 * Binds the match screen's views. bind wraps the inflated root, and the constructor fills every
 * field from a lookup. Only twenty distinct targets are read: the root and nineteen ids. The
 * remaining fields repeat those lookups, so fields sharing an id always hold the same view, and
 * changing it through one name changes it for all.
 */
package app.databinding;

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
 * The match screen's layout under the field names the match screen and its copies in base1, base2,
 * base3 and base5 use: several names bind one view.
 */
public final class MatchBinding implements ViewBinding {

    public final FrameLayout root;
    public final SwipeFlingAdapterView swipeView;
    public final View reportButton;
    public final View filterButton;
    public final ProgressBar progressLeft;
    public final ProgressBar progressRight;
    public final SurfaceView previewSurface;
    public final View cardsLayout;
    public final View avatarView;
    public final View headView;
    public final View matchButton;
    public final View searchingLayout;
    public final BlinkGifView connectingGif;
    public final View emptyLayout;
    public final View retryButton;
    public final View errorLayout;
    public final View refreshButton;
    public final View likeOverlay;
    public final BlinkGifView likeGif;
    public final View guideView;
    public final FrameLayout rootLayout;
    public final ProgressBar leftProgress;
    public final ProgressBar rightProgress;
    public final SurfaceView cameraSurface;
    public final View startLayout;
    public final View headAvatar;
    public final View startButton;
    public final BlinkGifView searchingGif;
    public final View emptyRetryButton;
    public final View errorRetryButton;
    public final View likeAnimLayout;
    public final View guideLayout;
    public final View headLeft;
    public final View headRight;
    public final View loadingLayout;
    public final View retryEmptyButton;
    public final View retryErrorButton;
    public final ProgressBar progressBar;
    public final SurfaceView videoSurface;
    public final View idleLayout;
    public final BlinkGifView matchAnimation;
    public final BlinkGifView likeAnimation;
    public final View tipView;
    public final View startMatchButton;
    public final BlinkGifView loadingGif;
    public final BlinkGifView likeAnimGif;

    private MatchBinding(View rootView) {
        // root and rootLayout, set below, are both the inflated view itself. The cast throws
        // ClassCastException if the layout's root is not a FrameLayout.
        root = (FrameLayout) rootView;
        swipeView = rootView.findViewById(R.id.swipe_view);
        reportButton = rootView.findViewById(R.id.report_button);
        filterButton = rootView.findViewById(R.id.filter_button);
        // progress_left is read three times, into progressLeft, leftProgress and progressBar.
        // progress_right backs progressRight and rightProgress.
        progressLeft = rootView.findViewById(R.id.progress_left);
        progressRight = rootView.findViewById(R.id.progress_right);
        // preview_surface backs previewSurface, cameraSurface and videoSurface. cards_layout backs
        // cardsLayout, startLayout and idleLayout, whatever the names suggest.
        previewSurface = rootView.findViewById(R.id.preview_surface);
        cardsLayout = rootView.findViewById(R.id.cards_layout);
        // avatar_view backs avatarView, headAvatar and headLeft, while head_view backs headView
        // and headRight, so the left and right head fields are two distinct views.
        avatarView = rootView.findViewById(R.id.avatar_view);
        headView = rootView.findViewById(R.id.head_view);
        // match_button backs matchButton, startButton and startMatchButton. searching_layout backs
        // searchingLayout and loadingLayout.
        matchButton = rootView.findViewById(R.id.match_button);
        searchingLayout = rootView.findViewById(R.id.searching_layout);
        // connecting_gif is held four times, as connectingGif, searchingGif, matchAnimation and
        // loadingGif, so acting on it through one name affects them all.
        connectingGif = rootView.findViewById(R.id.connecting_gif);
        emptyLayout = rootView.findViewById(R.id.empty_layout);
        // retry_button backs retryButton, emptyRetryButton and retryErrorButton's sibling
        // retryEmptyButton, and refresh_button backs refreshButton, errorRetryButton and
        // retryErrorButton. empty_layout and error_layout each have one field.
        retryButton = rootView.findViewById(R.id.retry_button);
        errorLayout = rootView.findViewById(R.id.error_layout);
        refreshButton = rootView.findViewById(R.id.refresh_button);
        // like_overlay backs likeOverlay and likeAnimLayout. like_gif backs likeGif, likeAnimation
        // and likeAnimGif. guide_view backs guideView, guideLayout and tipView.
        likeOverlay = rootView.findViewById(R.id.like_overlay);
        likeGif = rootView.findViewById(R.id.like_gif);
        guideView = rootView.findViewById(R.id.guide_view);
        rootLayout = (FrameLayout) rootView;
        // A repeated lookup runs a fresh findViewById each time but finds the same instance, since
        // the tree is not changed between calls.
        leftProgress = rootView.findViewById(R.id.progress_left);
        rightProgress = rootView.findViewById(R.id.progress_right);
        cameraSurface = rootView.findViewById(R.id.preview_surface);
        startLayout = rootView.findViewById(R.id.cards_layout);
        headAvatar = rootView.findViewById(R.id.avatar_view);
        startButton = rootView.findViewById(R.id.match_button);
        searchingGif = rootView.findViewById(R.id.connecting_gif);
        emptyRetryButton = rootView.findViewById(R.id.retry_button);
        errorRetryButton = rootView.findViewById(R.id.refresh_button);
        likeAnimLayout = rootView.findViewById(R.id.like_overlay);
        guideLayout = rootView.findViewById(R.id.guide_view);
        headLeft = rootView.findViewById(R.id.avatar_view);
        headRight = rootView.findViewById(R.id.head_view);
        loadingLayout = rootView.findViewById(R.id.searching_layout);
        retryEmptyButton = rootView.findViewById(R.id.retry_button);
        retryErrorButton = rootView.findViewById(R.id.refresh_button);
        progressBar = rootView.findViewById(R.id.progress_left);
        videoSurface = rootView.findViewById(R.id.preview_surface);
        idleLayout = rootView.findViewById(R.id.cards_layout);
        matchAnimation = rootView.findViewById(R.id.connecting_gif);
        likeAnimation = rootView.findViewById(R.id.like_gif);
        tipView = rootView.findViewById(R.id.guide_view);
        startMatchButton = rootView.findViewById(R.id.match_button);
        loadingGif = rootView.findViewById(R.id.connecting_gif);
        likeAnimGif = rootView.findViewById(R.id.like_gif);
    }

    public static MatchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the parent supply LayoutParams. A true
        // attachToParent needs a non-null parent, or addView throws NullPointerException.
        View view = inflater.inflate(R.layout.match, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static MatchBinding bind(View view) {
        return new MatchBinding(view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
