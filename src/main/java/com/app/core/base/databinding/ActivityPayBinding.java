package com.app.core.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.alneto.app.android.R;

/** Binding for R.layout.activity_pay. */
public final class ActivityPayBinding implements ViewBinding {

    public final FrameLayout rootView;
    public final FrameLayout rootLayout;
    public final ImageView closeButton;
    public final TextView productName;
    public final LinearLayout priceLayout;
    public final TextView priceText;
    public final TextView priceTipView;
    public final RecyclerView payTypeRecycler;
    public final TextView googlePayTip;
    public final TextView payButton;
    public final ProgressBar loadingView;

    private ActivityPayBinding(FrameLayout rootView, FrameLayout rootLayout, ImageView closeButton, TextView productName, LinearLayout priceLayout, TextView priceText, TextView priceTipView, RecyclerView payTypeRecycler, TextView googlePayTip, TextView payButton, ProgressBar loadingView) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.productName = productName;
        this.priceLayout = priceLayout;
        this.priceText = priceText;
        this.priceTipView = priceTipView;
        this.payTypeRecycler = payTypeRecycler;
        this.googlePayTip = googlePayTip;
        this.payButton = payButton;
        this.loadingView = loadingView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityPayBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_pay, null, false));
    }

    public static ActivityPayBinding bind(View rootView) {
        return new ActivityPayBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.root_layout),
                rootView.findViewById(R.id.close_button),
                rootView.findViewById(R.id.product_name),
                rootView.findViewById(R.id.price_layout),
                rootView.findViewById(R.id.price_text),
                rootView.findViewById(R.id.price_tip_view),
                rootView.findViewById(R.id.pay_type_recycler),
                rootView.findViewById(R.id.google_pay_tip),
                rootView.findViewById(R.id.pay_button),
                rootView.findViewById(R.id.loading_view));
    }
}
