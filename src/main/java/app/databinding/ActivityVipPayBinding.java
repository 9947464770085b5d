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
    public final TextView btContinue;
    public final RecyclerView rvGoods;
    public final LinearLayout llBottom;
    public final Banner banner;
    public final CircleIndicator indicator;
    public final RecyclerView rvBubbles;

    private ActivityVipPayBinding(RelativeLayout rootView, ImageView ivBackUp, TextView btContinue, RecyclerView rvGoods, LinearLayout llBottom, Banner banner, CircleIndicator indicator, RecyclerView rvBubbles) {
        this.rootView = rootView;
        this.ivBackUp = ivBackUp;
        this.btContinue = btContinue;
        this.rvGoods = rvGoods;
        this.llBottom = llBottom;
        this.banner = banner;
        this.indicator = indicator;
        this.rvBubbles = rvBubbles;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityVipPayBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_vip_pay, null, false));
    }

    public static ActivityVipPayBinding bind(View rootView) {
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
