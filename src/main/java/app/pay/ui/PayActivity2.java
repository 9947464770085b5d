/*
 * Shows a checkout screen for one product and lets the user pick a payment method. Payment then
 * goes either through Google Play billing or through a server-created order whose page opens in
 * WebViewActivity. start passes the product, the product id list, the method list and
 * vipOrDiamondType as string extras, and initData parses them. initData uses the adapter and
 * payUtils that setupViews builds, so setupViews must run first. The presenter's callbacks hide
 * the loading view and carry the flow on. A PayEvent on EventBus closes the screen, and
 * PayManager's resultLiveData can open an update popup.
 */
package app.pay.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import app.main.module.core.manager.global.window.WindowAlphaHelper;
import app.nearby.dto.BubbleData;
import app.nearby.dto.DiamondItem;
import app.nearby.dto.PayInfo;
import app.nearby.dto.PayResult;
import app.nearby.dto.PayType;
import app.nearby.request.CreateOrderRequest;
import app.nearby.request.GooglePayRequest;
import com.app.core.base.databinding.ActivityPayBinding;
import app.databinding.GooglePayUpdateBinding;
import app.client.core.main.ui.base.BasePresenterActivity;
import com.app.core.base.event.PayEvent;
import app.vip.adapter.PayTypeAdapter;
import app.pay.google.GooglePayUtils;
import app.pay.google.PayManager;
import app.client.core.main.ui.store.pay.presenter.PayPresenter;
import app.client.core.main.ui.store.pay.presenter.PayPresenterImpl;
import app.client.core.main.ui.store.pay.presenter.PayView;
import app.pay.util.PayHelper;
import app.util.text.TextViewHelper;
import common.util.AppUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.alneto.app.android.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity2 extends BasePresenterActivity implements PayView<PayPresenter> {

    /**
     * Parsed from the "selectedProductJson" extra in initData. The pay button and the price views
     * read its productId, title, price, unit and priceMode, so it must be set before any click.
     */
    public DiamondItem orderInfo;
    public PayTypeAdapter adapter;
    /**
     * Raw extra from start. "1" makes start launch for a result. "2" is the only value that shows
     * googlePayTip when Google Pay is selected.
     */
    public String vipOrDiamondType;
    /**
     * Read from PayManager in setupViews. initData queries existing purchases with it, and
     * onPayInfoLoaded starts a purchase with it.
     */
    public GooglePayUtils payUtils;

    /**
     * Parsed from the "productIds" extra as a JSON string array and passed to queryPurchases.
     */
    public ArrayList<String> productIds;

    /**
     * Every argument travels as a string extra. content must be JSON that initData can parse into
     * a DiamondItem, ids a JSON string array, and list a JSON array of PayType or empty. Only
     * vipOrDiamondType "1" launches with startActivityForResult, using request code 1.
     */
    public static void start(Activity context, String content, String ids, String list, String vipOrDiamondType) {
        Intent intent = new Intent(context, PayActivity2.class);
        intent.putExtra("selectedProductJson", content);
        intent.putExtra("productIds", ids);
        intent.putExtra("payTypeList", list);
        intent.putExtra("vipOrDiamondType", vipOrDiamondType);
        if ("1".equals(vipOrDiamondType))
            context.startActivityForResult(intent, 1);
        else
            context.startActivity(intent);
        // Zero animation ids suppress the opening transition, as finish does on close.
        context.overridePendingTransition(0, 0);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public ViewBinding createViewBinding() {
        return ActivityPayBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in setupViews so the PayEvent subscriber does not outlive
        // the activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        ((ActivityPayBinding) binding).btnBack.setOnClickListener(v -> finish());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PayActivity2.this);
        ((ActivityPayBinding) binding).rvPayType.setLayoutManager(linearLayoutManager);
        adapter = new PayTypeAdapter(this);
        ((ActivityPayBinding) binding).rvPayType.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Selection lives on the adapter, and the full notify redraws both the old and the
                // new selected rows.
                adapter.selectedPosition = i;
                adapter.notifyDataSetChanged();
                // The tip shows only for a "googlepay" code (any case) while vipOrDiamondType is
                // "2". Every other case hides it with INVISIBLE, so its space stays in the layout.
                if (adapter.getData().get(i).payTypeCode.equalsIgnoreCase("googlepay")) {
                    if ("2".equals(vipOrDiamondType)) {
                        ((ActivityPayBinding) binding).googlePayTip.setVisibility(View.VISIBLE);
                    } else {
                        ((ActivityPayBinding) binding).googlePayTip.setVisibility(View.INVISIBLE);
                    }
                } else {
                    ((ActivityPayBinding) binding).googlePayTip.setVisibility(View.INVISIBLE);
                }

            }
        });

        // Each setup puts a new GooglePayUtils, wired to the shared manager callback, on the
        // singleton. The one getPayUtils then returns is what this activity keeps.
        PayManager manager = PayManager.Holder.INSTANCE;
        manager.payUtils = new GooglePayUtils(this, manager.callback);
        payUtils = PayManager.Holder.INSTANCE.getPayUtils(this);
        // Observed with this activity as lifecycle owner, so delivery stops once it is destroyed.
        // Only the value 1 opens the update popup.
        PayManager.Holder.INSTANCE.resultLiveData.observe(this, value -> {
            if ((Integer) value == 1) {
                showUpdatePopup(PayActivity2.this);
            }
        });

        ((ActivityPayBinding) binding).btnPay.setOnClickListener(v -> {
            PayType payType = null;
            // Guards against a selectedPosition at or past the end of the list, for example 0 on
            // an empty list. payType then stays null and the click does nothing, with no loading
            // shown.
            if (adapter.selectedPosition < adapter.getData().size()) {
                payType = (PayType) adapter.getItem(adapter.selectedPosition);
            }

            if (payType == null) return;

            // Loading is shown before either request, and every presenter callback below hides it
            // again.
            showLoading();
            // Google Pay first asks the presenter for pay info, which arrives in onPayInfoLoaded
            // and starts billing. Any other method creates an order, whose url onOrderCreated
            // opens in WebViewActivity.
            if (payType.payTypeCode.equalsIgnoreCase("googlepay")) {
                GooglePayRequest request = new GooglePayRequest();
                request.productId = PayActivity2.this.orderInfo.productId;
                request.payType = payType.payTypeCode;
                ((PayPresenter) basePresenter).loadPayInfo(request);
            } else {
                PayPresenter presenter = (PayPresenter) this.basePresenter;
                PayHelper.getInstance();
                CreateOrderRequest orderRequest = new CreateOrderRequest(PayActivity2.this.orderInfo.productId, payType.payTypeId, "");
                presenter.createOrder(orderRequest);
            }
        });
    }

    @Override
    public void initData() {
        String payTypeList = getIntent().getStringExtra("payTypeList");
        // orderInfo must be parsed here before queryPurchases and the price section read it.
        orderInfo = new Gson().fromJson(getIntent().getStringExtra("selectedProductJson"), DiamondItem.class);
        productIds = new Gson().fromJson(getIntent().getStringExtra("productIds"), new TypeToken<ArrayList<String>>() {
        }.getType());

        // The second argument is 2 when the product's type is 3 and 1 for any other type; for
        // example, type 1 gives 1.
        payUtils.queryPurchases(productIds, orderInfo.type == 3 ? 2 : 1);
        // Read before the list setup below, which needs it for the tip visibility.
        vipOrDiamondType = getIntent().getStringExtra("vipOrDiamondType");
        if (!TextUtils.isEmpty(payTypeList)) {
            List<PayType> payTypes = new Gson().fromJson(payTypeList, new TypeToken<List<PayType>>() {
            }.getType());
            adapter.setList(payTypes);
            // With exactly one Google Pay method, it is preselected so the pay button works
            // without a tap, and the tip follows the same "2" rule. A single other method only
            // hides the tip, using GONE here. With several methods nothing is preselected here.
            if (payTypes != null && payTypes.size() == 1) {
                if (payTypes.get(0).payTypeCode.equalsIgnoreCase("googlepay")) {
                    adapter.selectedPosition = 0;
                    adapter.notifyDataSetChanged();
                    if ("2".equals(vipOrDiamondType)) {
                        ((ActivityPayBinding) binding).googlePayTip.setVisibility(View.VISIBLE);
                    } else {
                        ((ActivityPayBinding) binding).googlePayTip.setVisibility(View.GONE);
                    }
                } else {
                    ((ActivityPayBinding) binding).googlePayTip.setVisibility(View.GONE);
                }
            }
        }

        new PayPresenterImpl(this);
        ((ActivityPayBinding) binding).tvTitle.setText(orderInfo.title);
        Integer badge = PayActivity2.this.orderInfo.priceMode;
        // A null or 1 priceMode shows the price and unit. Any other mode clears the price and
        // hides both the price container and the badge view. The button text is the same in both
        // branches.
        if (badge == null || badge == 1) {
            TextView textView = ((ActivityPayBinding) binding).tvPrice;
            StringBuilder append = new StringBuilder().append(PayActivity2.this.orderInfo.price);
            TextViewHelper.appendAndSetTextView(append, orderInfo.unit, textView);
            ((ActivityPayBinding) binding).btnPay.setText(getString(R.string.paynow));
            ((ActivityPayBinding) binding).priceContainer.setVisibility(View.VISIBLE);
        } else {
            ((ActivityPayBinding) binding).tvPrice.setText("");
            ((ActivityPayBinding) binding).btnPay.setText(getString(R.string.paynow));
            ((ActivityPayBinding) binding).priceContainer.setVisibility(View.GONE);
            ((ActivityPayBinding) binding).badgeView.setVisibility(View.GONE);
        }
    }

    /**
     * Takes the activity because it needs both its window and its binding's rootLayout as the
     * anchor. The window alpha drops to 0.7 before showing and is handed back to
     * WindowAlphaHelper.restore only in the dismiss listener. Closing paths must therefore dismiss
     * the popup for the screen to brighten again.
     */
    public static void showUpdatePopup(PayActivity2 context) {
        // The width is fixed at 268 dp passed through AppUtils.dpToPx, and the height wraps the
        // content.
        int width = AppUtils.dpToPx(context, 268);
        View popupView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_update_google, null);
        PopupWindow popupWindow = TextViewHelper.createPopupWindow(popupView, width,
                RelativeLayout.LayoutParams.WRAP_CONTENT, R.style.pop_anim_alpha, true);

        popupWindow.setOnDismissListener(() -> WindowAlphaHelper.restore(context));

        GooglePayUpdateBinding popupBinding = GooglePayUpdateBinding.bind(popupView);
        popupBinding.cancelButton.setOnClickListener(new PopupCancelListener(popupWindow));
        popupBinding.confirmButton.setOnClickListener(new PopupDismissListener(popupWindow));

        View rootLayout = ((ActivityPayBinding) context.binding).rootLayout;
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 0.7f;
        context.getWindow().setAttributes(params);

        // A transparent background drawable is set before showing, so only the inflated layout
        // draws a background.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
    }

    @Override
    public void showLoading() {
        ((ActivityPayBinding) binding).loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        ((ActivityPayBinding) binding).loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onEmptyAction() {

    }

    @Override
    public void onStateChanged(BubbleData data, boolean show) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PayEvent e) {
        // Any PayEvent closes this screen. WebViewActivity posts one when the page reports status
        // "1".
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so that every close, by back button or by event, has no exit
        // animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onPayInfoLoaded(PayInfo result, GooglePayRequest request) {
        hideLoading();
        String productId = result.productId;
        String payReportId = result.orderNo;
        payUtils.startPurchase(productId, payReportId, result.payType);

    }

    @Override
    public void onPayUrlFailed(int code) {
        hideLoading();
        AppUtils.showToast(R.string.get_pay_url_failed);
    }

    @Override
    public void onCreateOrderFailed(int code) {
        hideLoading();
        AppUtils.showToast(R.string.create_order_failed);
    }

    @Override
    public void onOrderCreated(PayResult result, CreateOrderRequest request) {
        hideLoading();
        // The created order's url opens in WebViewActivity. This screen stays open underneath
        // until a PayEvent arrives.
        WebViewActivity.start(this, result.url);
    }


}
