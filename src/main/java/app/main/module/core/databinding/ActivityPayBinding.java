/*
 * Holds typed references to the views of the activity_diamonds layout. bind looks up only nine
 * views by id beneath the root; every other field is a second name for one of those same objects,
 * so for example rootLayout, root and rlParent are one view. Changing a view through any alias
 * changes it for all of them.
 */
package app.main.module.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.alneto.app.android.R;

/** Binding for R.layout.activity_diamonds. */
public final class ActivityPayBinding implements ViewBinding {

    /**
     * The inflated root itself, handed back by getRoot for setContentView.
     */
    public final RelativeLayout rootView;
    /**
     * The view with id rl_parent under rootView; rootLayout and root below are the same object.
     */
    public final RelativeLayout rlParent;
    public final RelativeLayout rootLayout;
    public final RelativeLayout root;
    /**
     * ivBack and backButton refer to this same view.
     */
    public final ImageView ivBackUp;
    public final ImageView ivBack;
    public final ImageView backButton;
    /**
     * The four fields after this one are this same LinearLayout.
     */
    public final LinearLayout clPayInfo;
    public final LinearLayout contentView;
    public final LinearLayout layoutContent;
    public final LinearLayout layoutBottom;
    public final LinearLayout contentLayout;
    /**
     * errorLayout, balanceLayout, layoutBalance and balanceIcon all hold this same ImageView.
     */
    public final ImageView ivBalance;
    public final ImageView errorLayout;
    public final ImageView balanceLayout;
    public final ImageView layoutBalance;
    public final ImageView balanceIcon;
    /**
     * errorTip and balanceTitle are this same TextView.
     */
    public final TextView tvBalanceTitle;
    public final TextView errorTip;
    public final TextView balanceTitle;
    /**
     * errorText, tvBalance and balanceText are this same TextView, so text set through one shows
     * through all.
     */
    public final TextView tvStatus;
    public final TextView errorText;
    public final TextView tvBalance;
    public final TextView balanceText;
    /**
     * diamondList, rvDiamonds, rvGoods and goodsList are this RecyclerView.
     */
    public final RecyclerView rvProduct;
    public final RecyclerView diamondList;
    public final RecyclerView rvDiamonds;
    public final RecyclerView rvGoods;
    public final RecyclerView goodsList;
    /**
     * The next four FrameLayout fields alias this one.
     */
    public final FrameLayout clMessage;
    public final FrameLayout tagLayout;
    public final FrameLayout layoutTags;
    public final FrameLayout layoutBubble;
    public final FrameLayout bubbleLayout;
    /**
     * The four RecyclerView fields after this one alias it.
     */
    public final RecyclerView rvUserList;
    public final RecyclerView tagRecycler;
    public final RecyclerView rvTags;
    public final RecyclerView rvBubble;
    public final RecyclerView bubbleList;

    /**
     * Receives the nine looked-up views; each assignment group below fans one of them out to its
     * aliases.
     */
    private ActivityPayBinding(RelativeLayout rootView, RelativeLayout rlParent, ImageView ivBackUp, LinearLayout clPayInfo, ImageView ivBalance, TextView tvBalanceTitle, TextView tvStatus, RecyclerView rvProduct, FrameLayout clMessage, RecyclerView rvUserList) {
        this.rootView = rootView;
        this.rlParent = rlParent;
        this.rootLayout = rlParent;
        this.root = rlParent;
        this.ivBackUp = ivBackUp;
        this.ivBack = ivBackUp;
        this.backButton = ivBackUp;
        this.clPayInfo = clPayInfo;
        this.contentView = clPayInfo;
        this.layoutContent = clPayInfo;
        this.layoutBottom = clPayInfo;
        this.contentLayout = clPayInfo;
        this.ivBalance = ivBalance;
        this.errorLayout = ivBalance;
        this.balanceLayout = ivBalance;
        this.layoutBalance = ivBalance;
        this.balanceIcon = ivBalance;
        this.tvBalanceTitle = tvBalanceTitle;
        this.errorTip = tvBalanceTitle;
        this.balanceTitle = tvBalanceTitle;
        this.tvStatus = tvStatus;
        this.errorText = tvStatus;
        this.tvBalance = tvStatus;
        this.balanceText = tvStatus;
        this.rvProduct = rvProduct;
        this.diamondList = rvProduct;
        this.rvDiamonds = rvProduct;
        this.rvGoods = rvProduct;
        this.goodsList = rvProduct;
        this.clMessage = clMessage;
        this.tagLayout = clMessage;
        this.layoutTags = clMessage;
        this.layoutBubble = clMessage;
        this.bubbleLayout = clMessage;
        this.rvUserList = rvUserList;
        this.tagRecycler = rvUserList;
        this.rvTags = rvUserList;
        this.rvBubble = rvUserList;
        this.bubbleList = rvUserList;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityPayBinding inflate(LayoutInflater inflater) {
        // No parent and no attach, so the caller decides where the root goes; bind then finds the
        // child views.
        return bind(inflater.inflate(R.layout.activity_diamonds, null, false));
    }

    public static ActivityPayBinding bind(View rootView) {
        // The root must be a RelativeLayout or the cast throws ClassCastException; an id absent
        // from the layout makes findViewById return null, and that field and its aliases are null.
        return new ActivityPayBinding((RelativeLayout) rootView,
                rootView.findViewById(R.id.rl_parent),
                rootView.findViewById(R.id.iv_backUp),
                rootView.findViewById(R.id.cl_pay_info),
                rootView.findViewById(R.id.iv_balance),
                rootView.findViewById(R.id.tv_balance_title),
                rootView.findViewById(R.id.tv_status),
                rootView.findViewById(R.id.rv_product),
                rootView.findViewById(R.id.cl_message),
                rootView.findViewById(R.id.rv_user_list));
    }
}
