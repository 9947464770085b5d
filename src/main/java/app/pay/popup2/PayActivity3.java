/*
 * Payment page that gets one chosen product, a list of product ids and the offered pay types as
 * JSON intent extras, shows them, and starts payment when the pay button is tapped. initView wires
 * the pay type list, the pay button and the shared PayViewModel; initData then parses the extras
 * and fills the views. For the "googlepay" type, the presenter's googlePay request leads to
 * onPayInfoLoaded, which hands off to InPayUtils.launchPurchase. For any other type, createOrder
 * leads to onPayResult, which opens the returned pay URL in PayH5Activity. The page closes on any
 * PayEvent, and a purchaseResult of 1 shows an update popup.
 */
package app.pay.popup2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.alneto.app.android.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.base.BaseActivity;
import common.util.AppUtils;
import com.app.core.base.databinding.ActivityPayBinding;
import app.databinding.GooglePayUpdateBinding;
import app.nearby.request.CreateOrderRequest;
import app.nearby.request.GooglePayRequest;
import app.nearby.dto.BubbleData;
import app.nearby.dto.DiamondItem;
import app.nearby.dto.PayInfo;
import app.nearby.dto.PayResult;
import app.nearby.dto.PayType;
import app.vip.adapter3.PayTypeAdapter;
import app.pay.google2.PayViewModel;
import com.alneto.app.android.mine.activity.PayH5Activity;
import app.pay.google2.InPayUtils;
import app.pay.contract.PayPresenter;
import app.pay.contract.PayPresenterImpl;
import app.pay.contract.PayView;
import com.app.core.base.event.PayEvent;
import app.pay.util.PayHelper;
import app.util.text.TextViewHelper;
import app.main.module.core.manager.global.window.WindowAlphaHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every presenter callback below hides the loading view that the pay button showed, so the spinner
 * is cleared on both success and error paths.
 */
public class PayActivity3 extends BaseActivity implements PayView<PayPresenter> {

    public PayTypeAdapter payTypeAdapter;
    public DiamondItem orderInfo;
    public ArrayList<String> productIds;
    public String vipOrDiamondType;
    public InPayUtils payHelper;

    /**
     * All four values travel as string extras that initData parses; productIds and payTypeList
     * must be JSON arrays in text form.
     */
    public static void start(Activity activity, String selectedProductJson, String productIds, String payTypeList, String vipOrDiamondType) {
        Intent intent = new Intent(activity, PayActivity3.class);
        intent.putExtra("selectedProductJson", selectedProductJson);
        intent.putExtra("productIds", productIds);
        intent.putExtra("payTypeList", payTypeList);
        intent.putExtra("vipOrDiamondType", vipOrDiamondType);
        // Only type "1" is started for a result, with request code 1, so only that caller can
        // receive a result from this page; any other value, including null, uses a plain start.
        if ("1".equals(vipOrDiamondType)) {
            activity.startActivityForResult(intent, 1);
        } else {
            activity.startActivity(intent);
        }
        // Disables the open animation; the finish override does the same for closing, so the page
        // appears and disappears with no transition.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void onPayResult(PayResult payResult, CreateOrderRequest request) {
        hideLoading();
        // The non-googlepay path ends here: the created order's payUrl is opened in a web pay
        // page.
        PayH5Activity.openPayUrl(PayActivity3.this, payResult.payUrl, 0);
    }

    @Override
    public ViewBinding inflateBinding() {
        return ActivityPayBinding.inflate(getLayoutInflater());
    }

    @Override
    public void showLoading() {
        ((ActivityPayBinding) binding).loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPayUrlError(int i) {
        hideLoading();
        AppUtils.showToast(R.string.get_pay_url_failed);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreateOrderError(int i) {
        hideLoading();
        AppUtils.showToast(R.string.create_order_failed);
    }

    @Override
    public void onSelectionChanged(BubbleData bubbleData, boolean isChecked) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void initView(Bundle bundle) {
        // Registered here and unregistered in onDestroy, so each created page receives PayEvent
        // until it is destroyed.
        EventBus.getDefault().register(this);
        ((ActivityPayBinding) binding).backButton.setOnClickListener(v -> finish());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ((ActivityPayBinding) binding).payTypeRecyclerView.setLayoutManager(layoutManager);
        payTypeAdapter = new PayTypeAdapter(this);
        ((ActivityPayBinding) binding).payTypeRecyclerView.setAdapter(payTypeAdapter);
        payTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // The tapped row becomes the one the pay button reads; notifyDataSetChanged
                // redraws every row so the previous selection is cleared.
                payTypeAdapter.selectedIndex = i;
                payTypeAdapter.notifyDataSetChanged();
                //when select the googlepay, show notice
                if (payTypeAdapter.getData().get(i).type.equalsIgnoreCase("googlepay")
                        && "2".equals(vipOrDiamondType)) {
                    ((ActivityPayBinding) binding).payTypeTip.setVisibility(View.VISIBLE);
                } else {
                    ((ActivityPayBinding) binding).payTypeTip.setVisibility(View.INVISIBLE);
                }
            }
        });
        // A new presenter bound to this activity is stored on the shared PayViewModel before it is
        // read back. This way payHelper reports to this page.
        PayViewModel payManager = PayViewModel.Holder.INSTANCE;
        payManager.payTypePresenter = new InPayUtils(this, payManager.listener);
        payHelper = PayViewModel.Holder.INSTANCE.getPayTypePresenter(this);
        // Observes the shared purchaseResult for this page's lifecycle; only the value 1 reacts,
        // by showing the update popup, and other values are ignored.
        PayViewModel.Holder.INSTANCE.purchaseResult.observe(this, new Observer() {
            @Override
            public void onChanged(Object code) {
                if ((Integer) code == 1) {
                    showGooglePayUpdatePopup(PayActivity3.this);
                }
            }
        });

        ((ActivityPayBinding) binding).payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayType type;
                // An index at or past the list size counts as no selection. For example, with 2
                // pay types and selectedIndex 2, type is null and the tap returns before the
                // loading view is shown.
                if (payTypeAdapter.selectedIndex < payTypeAdapter.getData().size()) {
                    type = payTypeAdapter.getItem(payTypeAdapter.selectedIndex);
                } else {
                    type = null;
                }

                if (type == null) {
                    return;
                }

                showLoading();

                // The type string is compared case-insensitively; "googlepay" sends only the
                // product id and type, while every other type creates an order with its pay type
                // id and an empty third field.
                if (type.type.equalsIgnoreCase("googlepay")) {
                    GooglePayRequest request = new GooglePayRequest();
                    request.productId = orderInfo.productId;
                    request.payType = type.type;
                    ((PayPresenter) presenter).googlePay(request);
                } else {
                    PayHelper.getInstance();
                    ((PayPresenter) presenter).createOrder(new CreateOrderRequest(orderInfo.productId, type.id, ""));
                }
            }
        });
    }

    /**
     * Shows a 268dp-wide popup centred on the page root. The page is dimmed while the popup is
     * open, and its close and cancel buttons each get a listener holding the popup.
     */
    public static void showGooglePayUpdatePopup(PayActivity3 activity) {
        int width = AppUtils.dpToPx(activity, 268);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_update_google, null);

        int style = R.style.pop_anim_alpha;
        PopupWindow pop = TextViewHelper.createPopupWindow(view, width, WindowManager.LayoutParams.WRAP_CONTENT, style, true);

        // Undoes the dimming set below whenever the popup is dismissed, whichever way it closes.
        pop.setOnDismissListener(() -> WindowAlphaHelper.restore(activity));

        GooglePayUpdateBinding layout = GooglePayUpdateBinding.bind(view);
        layout.closeButton.setOnClickListener(new PopupCloseListener(pop));
        layout.cancelButton.setOnClickListener(new PopupCancelListener(pop));

        RelativeLayout rootView = ((ActivityPayBinding) activity.binding).root;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Dims the whole activity window to 70% opacity behind the popup.
        params.alpha = 0.7f;
        activity.getWindow().setAttributes(params);
        // A transparent background is set just before showing.
        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    @Override
    public void initData() {
        String payTypeList = getIntent().getStringExtra("payTypeList");
        String selectedProductJson = getIntent().getStringExtra("selectedProductJson");

        orderInfo = new Gson().fromJson(selectedProductJson, DiamondItem.class);

        String productIdsJson = getIntent().getStringExtra("productIds");
        productIds = new Gson().fromJson(productIdsJson, new TypeToken<ArrayList<String>>() {
        }.getType());

        // Needs payHelper, which initView sets. A product of type 3 queries with 2, and any other
        // type with 1; for example, type 3 gives queryProducts(productIds, 2).
        payHelper.queryProducts(productIds, orderInfo.type == 3 ? 2 : 1);

        vipOrDiamondType = getIntent().getStringExtra("vipOrDiamondType");

        // A null or empty pay type extra leaves the adapter with no rows and the tip unchanged.
        if (!TextUtils.isEmpty(payTypeList)) {
            List<PayType> items = new Gson().fromJson(payTypeList, new TypeToken<List<PayType>>() {
            }.getType());
            payTypeAdapter.setList(items);

            // Pre-selection happens only when exactly one pay type is offered; with two or more,
            // the user must tap a row first.
            if (items != null && items.size() == 1) {
                PayType type = items.get(0);

                if (type.type.equalsIgnoreCase("googlepay")) {
                    payTypeAdapter.selectedIndex = 0;
                    payTypeAdapter.notifyDataSetChanged();

                    // Matches the tap handler's rule: the tip shows only for "googlepay" when the
                    // type is "2". Here it is hidden with GONE, which frees its space, while a tap
                    // uses INVISIBLE, which keeps it.
                    if (("2").equals(vipOrDiamondType)) {
                        ((ActivityPayBinding) binding).payTypeTip.setVisibility(View.VISIBLE);
                    } else {
                        ((ActivityPayBinding) binding).payTypeTip.setVisibility(View.GONE);
                    }
                } else {
                    ((ActivityPayBinding) binding).payTypeTip.setVisibility(View.GONE);
                }
            }
        }

        // The new instance is not kept in a local; the pay button later casts the inherited
        // presenter field to PayPresenter.
        new PayPresenterImpl(this);
        ((ActivityPayBinding) binding).productName.setText(orderInfo.name);

        // A missing priceMode is treated like 1 and shows the price followed by its currency. Any
        // other mode blanks and hides the price and also hides the vip tip.
        if (orderInfo.priceMode == null || orderInfo.priceMode == 1) {
            TextViewHelper.appendAndSetTextView(new StringBuilder().append(orderInfo.price), orderInfo.currency, ((ActivityPayBinding) binding).priceView);
            ((ActivityPayBinding) binding).payButton.setText(getString(R.string.paynow));
            ((ActivityPayBinding) binding).priceLayout.setVisibility(View.VISIBLE);
        } else {
            ((ActivityPayBinding) binding).priceView.setText("");
            ((ActivityPayBinding) binding).payButton.setText(getString(R.string.paynow));
            ((ActivityPayBinding) binding).priceLayout.setVisibility(View.GONE);
            ((ActivityPayBinding) binding).vipTip.setVisibility(View.GONE);
        }
    }

    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the destroyed page stops getting PayEvent.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any PayEvent closes this page on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PayEvent event) {
        finish();
    }

    @Override
    public void hideLoading() {
        ((ActivityPayBinding) binding).loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onPayInfoLoaded(PayInfo payInfo, GooglePayRequest request) {
        hideLoading();
        // The googlepay path ends here: the loaded product id, order number and extra data are
        // passed to InPayUtils to start the purchase.
        payHelper.launchPurchase(payInfo.productId, payInfo.orderNo, payInfo.extra);
    }
}
