package app.client.android.core.databinding;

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
 * The match screen's layout under the field names of the copy in this package's match fragment.
 */
public final class MatchBinding implements ViewBinding {

    private final FrameLayout root;
    public final SwipeFlingAdapterView swipeView;
    public final View reportButton;
    public final View filterButton;
    public final ProgressBar progressBar;
    public final ProgressBar progressBar2;
    public final SurfaceView videoSurface;
    public final View idleLayout;
    public final View headLeft;
    public final View headRight;
    public final View nextButton;
    public final View searchingLayout;
    public final BlinkGifView matchAnimation;
    public final View emptyLayout;
    public final View undoButton;
    public final View errorLayout;
    public final View giftButton;
    public final View likeOverlay;
    public final BlinkGifView likeAnimation;
    public final View tipView;

    private MatchBinding(View rootView) {
        this.root = (FrameLayout) rootView;
        swipeView = rootView.findViewById(R.id.swipe_view);
        reportButton = rootView.findViewById(R.id.report_button);
        filterButton = rootView.findViewById(R.id.filter_button);
        progressBar = rootView.findViewById(R.id.progress_left);
        progressBar2 = rootView.findViewById(R.id.progress_right);
        videoSurface = rootView.findViewById(R.id.preview_surface);
        idleLayout = rootView.findViewById(R.id.cards_layout);
        headLeft = rootView.findViewById(R.id.avatar_view);
        headRight = rootView.findViewById(R.id.head_view);
        nextButton = rootView.findViewById(R.id.match_button);
        searchingLayout = rootView.findViewById(R.id.searching_layout);
        matchAnimation = rootView.findViewById(R.id.connecting_gif);
        emptyLayout = rootView.findViewById(R.id.empty_layout);
        undoButton = rootView.findViewById(R.id.retry_button);
        errorLayout = rootView.findViewById(R.id.error_layout);
        giftButton = rootView.findViewById(R.id.refresh_button);
        likeOverlay = rootView.findViewById(R.id.like_overlay);
        likeAnimation = rootView.findViewById(R.id.like_gif);
        tipView = rootView.findViewById(R.id.guide_view);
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
        return root;
    }
}
