/*
 * Binds the ranking screen: two tabs, each with a label and an indicator, a back text, a rule
 * text, top and bottom window areas, and a FrameLayout found under fl_content. The one-argument
 * inflate delegates with a null parent and no attach. The three-argument form inflates unattached,
 * adds the root to parent on request, and calls bind, which finds every view by id and passes them
 * positionally to the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.alneto.app.android.R;

/** View binding of R.layout.activity_rank (hand-written). */
public final class RankBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View goddessIndicator;
    public final View maleGodIndicator;
    public final TextView goddessText;
    public final TextView maleGodText;
    public final RelativeLayout goddessTab;
    public final RelativeLayout maleGodTab;
    /**
     * backButton is a TextView found under iv_backUp. The field type, not the id prefix, decides
     * what class the view must be.
     */
    public final TextView backButton;
    public final LinearLayout windowTop;
    public final LinearLayout windowBottom;
    public final TextView ruleButton;
    public final FrameLayout rankingAnchor;

    private RankBinding(LinearLayout rootView, View goddessIndicator, View maleGodIndicator, TextView goddessText, TextView maleGodText, RelativeLayout goddessTab, RelativeLayout maleGodTab, TextView backButton, LinearLayout windowTop, LinearLayout windowBottom, TextView ruleButton, FrameLayout rankingAnchor) {
        this.rootView = rootView;
        this.goddessIndicator = goddessIndicator;
        this.maleGodIndicator = maleGodIndicator;
        this.goddessText = goddessText;
        this.maleGodText = maleGodText;
        this.goddessTab = goddessTab;
        this.maleGodTab = maleGodTab;
        this.backButton = backButton;
        this.windowTop = windowTop;
        this.windowBottom = windowBottom;
        this.ruleButton = ruleButton;
        this.rankingAnchor = rankingAnchor;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RankBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RankBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and adding the view afterwards makes the inflater return the new
        // root itself, which bind needs. With attach set to true it would return the parent
        // instead.
        View root = inflater.inflate(R.layout.activity_rank, parent, false);
        if (attachToParent) {
            // parent must be non-null here. The one-argument inflate never reaches this line
            // because it passes false.
            parent.addView(root);
        }
        return bind(root);
    }

    public static RankBinding bind(View rootView) {
        return new RankBinding((LinearLayout) rootView, rootView.findViewById(R.id.view_goddessIndicator), rootView.findViewById(R.id.view_maleGodIndicator), rootView.findViewById(R.id.tv_goddess), rootView.findViewById(R.id.tv_maleGod), rootView.findViewById(R.id.rlt_Goddess), rootView.findViewById(R.id.rlt_MaleGod), rootView.findViewById(R.id.iv_backUp), rootView.findViewById(R.id.ll_windowTop), rootView.findViewById(R.id.ll_windowBottom), rootView.findViewById(R.id.tv_rule), rootView.findViewById(R.id.fl_content));
    }
}
