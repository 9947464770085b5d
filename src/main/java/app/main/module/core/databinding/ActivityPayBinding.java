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

    public final RelativeLayout rootView;
    public final RelativeLayout rlParent;
    public final ImageView ivBackUp;
    public final LinearLayout clPayInfo;
    public final ImageView ivBalance;
    public final TextView tvBalanceTitle;
    public final TextView tvStatus;
    public final RecyclerView rvProduct;
    public final FrameLayout clMessage;
    public final RecyclerView rvUserList;

    private ActivityPayBinding(RelativeLayout rootView, RelativeLayout rlParent, ImageView ivBackUp, LinearLayout clPayInfo, ImageView ivBalance, TextView tvBalanceTitle, TextView tvStatus, RecyclerView rvProduct, FrameLayout clMessage, RecyclerView rvUserList) {
        this.rootView = rootView;
        this.rlParent = rlParent;
        this.ivBackUp = ivBackUp;
        this.clPayInfo = clPayInfo;
        this.ivBalance = ivBalance;
        this.tvBalanceTitle = tvBalanceTitle;
        this.tvStatus = tvStatus;
        this.rvProduct = rvProduct;
        this.clMessage = clMessage;
        this.rvUserList = rvUserList;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityPayBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_diamonds, null, false));
    }

    public static ActivityPayBinding bind(View rootView) {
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
