package app.main.shared.core.databinding;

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

    public final FrameLayout root;
    public final SwipeFlingAdapterView swipeView;
    public final View reportButton;
    public final View filterButton;
    public final ProgressBar progressLeft;
    public final ProgressBar progressRight;
    public final SurfaceView cameraSurface;
    public final View startLayout;
    public final View headLeft;
    public final View headRight;
    public final View startButton;
    public final View loadingLayout;
    public final BlinkGifView searchingGif;
    public final View emptyLayout;
    public final View retryEmptyButton;
    public final View errorLayout;
    public final View retryErrorButton;
    public final View likeAnimLayout;
    public final BlinkGifView likeGif;
    public final View guideLayout;

    private MatchBinding(View rootView) {
        this.root = (FrameLayout) rootView;
        swipeView = rootView.findViewById(R.id.swipe_view);
        reportButton = rootView.findViewById(R.id.report_button);
        filterButton = rootView.findViewById(R.id.filter_button);
        progressLeft = rootView.findViewById(R.id.progress_left);
        progressRight = rootView.findViewById(R.id.progress_right);
        cameraSurface = rootView.findViewById(R.id.preview_surface);
        startLayout = rootView.findViewById(R.id.cards_layout);
        headLeft = rootView.findViewById(R.id.avatar_view);
        headRight = rootView.findViewById(R.id.head_view);
        startButton = rootView.findViewById(R.id.match_button);
        loadingLayout = rootView.findViewById(R.id.searching_layout);
        searchingGif = rootView.findViewById(R.id.connecting_gif);
        emptyLayout = rootView.findViewById(R.id.empty_layout);
        retryEmptyButton = rootView.findViewById(R.id.retry_button);
        errorLayout = rootView.findViewById(R.id.error_layout);
        retryErrorButton = rootView.findViewById(R.id.refresh_button);
        likeAnimLayout = rootView.findViewById(R.id.like_overlay);
        likeGif = rootView.findViewById(R.id.like_gif);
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
        return root;
    }
}
