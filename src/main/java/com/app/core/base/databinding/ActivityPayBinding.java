/*
 * Holds typed references to the pay screen's views, found once by id when the layout is bound.
 * Each view found is stored under several field names that all point at the same object, so code
 * using any of those names changes the same view. bind() does the lookups, and inflate() builds
 * the layout first and then binds it.
 */
package com.app.core.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.alneto.app.android.R;

/** Binding for R.layout.activity_pay. */
public final class ActivityPayBinding implements ViewBinding {

    /**
     * The layout's top view as passed to bind(), cast to RelativeLayout; getRoot() returns it.
     */
    public final RelativeLayout rootView;
    /**
     * Found by R.id.root_layout under the root; rlPaySession and root below hold this same object.
     */
    public final RelativeLayout rootLayout;
    public final RelativeLayout rlPaySession;
    public final RelativeLayout root;
    /**
     * btnBack, ivBack and backButton hold this same instance, so a click listener set through any
     * one of them is set for all.
     */
    public final ImageView closeButton;
    public final ImageView btnBack;
    public final ImageView ivBack;
    public final ImageView backButton;
    public final TextView productName;
    public final TextView tvTitle;
    public final TextView titleText;
    public final TextView tvProductName;
    public final LinearLayout priceLayout;
    public final LinearLayout bubbleView;
    public final LinearLayout priceContainer;
    public final LinearLayout llPrice;
    public final TextView priceText;
    public final TextView tvPayPrice;
    public final TextView tvPrice;
    public final TextView priceView;
    /**
     * The six TextView fields after this one all hold this same view, whatever their names say.
     */
    public final TextView priceTipView;
    public final TextView llPayTotal;
    public final TextView badgeView;
    public final TextView priceExtraLayout;
    public final TextView priceExtraView;
    public final TextView extraInfo;
    public final TextView vipTip;
    public final RecyclerView payTypeRecycler;
    public final RecyclerView rvPayType;
    public final RecyclerView payTypeRecyclerView;
    public final TextView googlePayTip;
    public final TextView tvGoogleTip;
    public final TextView googlePayHint;
    public final TextView payTypeTip;
    /**
     * tvPay, btnPay and tvPayNow are the same instance as this one.
     */
    public final TextView payButton;
    public final TextView tvPay;
    public final TextView btnPay;
    public final TextView tvPayNow;
    public final ProgressBar loadingView;

    /**
     * Takes one view per id and copies it into each of its alias fields; the parameter order
     * matches the findViewById calls in bind().
     */
    private ActivityPayBinding(RelativeLayout rootView, RelativeLayout rootLayout, ImageView closeButton, TextView productName, LinearLayout priceLayout, TextView priceText, TextView priceTipView, RecyclerView payTypeRecycler, TextView googlePayTip, TextView payButton, ProgressBar loadingView) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.rlPaySession = rootLayout;
        this.root = rootLayout;
        this.closeButton = closeButton;
        this.btnBack = closeButton;
        this.ivBack = closeButton;
        this.backButton = closeButton;
        this.productName = productName;
        this.tvTitle = productName;
        this.titleText = productName;
        this.tvProductName = productName;
        this.priceLayout = priceLayout;
        this.bubbleView = priceLayout;
        this.priceContainer = priceLayout;
        this.llPrice = priceLayout;
        this.priceText = priceText;
        this.tvPayPrice = priceText;
        this.tvPrice = priceText;
        this.priceView = priceText;
        this.priceTipView = priceTipView;
        this.llPayTotal = priceTipView;
        this.badgeView = priceTipView;
        this.priceExtraLayout = priceTipView;
        this.priceExtraView = priceTipView;
        this.extraInfo = priceTipView;
        this.vipTip = priceTipView;
        this.payTypeRecycler = payTypeRecycler;
        this.rvPayType = payTypeRecycler;
        this.payTypeRecyclerView = payTypeRecycler;
        this.googlePayTip = googlePayTip;
        this.tvGoogleTip = googlePayTip;
        this.googlePayHint = googlePayTip;
        this.payTypeTip = googlePayTip;
        this.payButton = payButton;
        this.tvPay = payButton;
        this.btnPay = payButton;
        this.tvPayNow = payButton;
        this.loadingView = loadingView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityPayBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must place getRoot() itself, and
        // the root's layout attributes that need a parent are not applied here.
        return bind(inflater.inflate(R.layout.activity_pay, null, false));
    }

    public static ActivityPayBinding bind(View rootView) {
        // The root must be a RelativeLayout or the cast throws ClassCastException; an id missing
        // from the layout leaves its field and all its aliases null, because findViewById returns
        // null rather than throwing.
        return new ActivityPayBinding((RelativeLayout) rootView,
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
