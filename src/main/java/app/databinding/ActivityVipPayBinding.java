/*
 * Keeps the views of the activity_vip_pay layout, whose root is a RelativeLayout, including a
 * Banner with its CircleIndicator. bind finds only seven views by id, and the constructor stores
 * each of them in one or more public fields. Many fields are therefore just other names for the
 * same view object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.alneto.app.android.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

/** Binding for R.layout.activity_vip_pay. */
public final class ActivityVipPayBinding implements ViewBinding {

    public final RelativeLayout rootView;
    public final ImageView ivBackUp;
    public final ImageView continueButton;
    public final TextView btContinue;
    public final TextView backButton;
    public final RecyclerView rvGoods;
    public final RecyclerView vipRecyclerView;
    public final RecyclerView vipList;
    public final RecyclerView rvVip;
    public final LinearLayout llBottom;
    public final LinearLayout layoutContent;
    public final LinearLayout contentView;
    public final LinearLayout contentLayout;
    public final LinearLayout emptyView;
    public final Banner banner;
    public final CircleIndicator indicator;
    public final RecyclerView rvBubbles;
    public final RecyclerView bubbleRecyclerView;
    public final RecyclerView noticeView;
    public final RecyclerView rvBubble;

    /**
     * A change made through one alias, such as a listener, an adapter or a visibility, shows
     * through every field that shares its view.
     */
    private ActivityVipPayBinding(RelativeLayout rootView, ImageView ivBackUp, TextView btContinue, RecyclerView rvGoods, LinearLayout llBottom, Banner banner, CircleIndicator indicator, RecyclerView rvBubbles) {
        this.rootView = rootView;
        this.ivBackUp = ivBackUp;
        this.continueButton = ivBackUp;
        this.btContinue = btContinue;
        this.backButton = btContinue;
        this.rvGoods = rvGoods;
        // rvGoods, vipRecyclerView, vipList and rvVip all hold the one RecyclerView found under
        // rv_goods.
        this.vipRecyclerView = rvGoods;
        this.vipList = rvGoods;
        this.rvVip = rvGoods;
        this.llBottom = llBottom;
        // llBottom, layoutContent, contentView, contentLayout and emptyView all hold the
        // LinearLayout found under ll_bottom.
        this.layoutContent = llBottom;
        this.contentView = llBottom;
        this.contentLayout = llBottom;
        this.emptyView = llBottom;
        this.banner = banner;
        this.indicator = indicator;
        this.rvBubbles = rvBubbles;
        // rvBubbles, bubbleRecyclerView, noticeView and rvBubble all hold the RecyclerView found
        // under rv_bubbles.
        this.bubbleRecyclerView = rvBubbles;
        this.noticeView = rvBubbles;
        this.rvBubble = rvBubbles;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityVipPayBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_vip_pay, null, false));
    }

    public static ActivityVipPayBinding bind(View rootView) {
        // The argument order must match the constructor: ivBackUp, btContinue, rvGoods, llBottom,
        // banner, indicator, rvBubbles. A missing id puts null into every field aliased to it.
        return new ActivityVipPayBinding((RelativeLayout) rootView,
                rootView.findViewById(R.id.iv_backUp),
                rootView.findViewById(R.id.bt_Continue),
                rootView.findViewById(R.id.rv_goods),
                rootView.findViewById(R.id.ll_bottom),
                rootView.findViewById(R.id.banner),
                rootView.findViewById(R.id.indicator),
                rootView.findViewById(R.id.rv_bubbles));
    }
}
