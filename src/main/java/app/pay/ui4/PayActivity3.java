/*
 * Shows a checkout screen for one product passed in as JSON extras, lets the user pick a payment
 * method and starts either an in-app Google purchase or a server-created web order. initView wires
 * the views, the method list and the shared PayViewModel billing helper, and initData then fills
 * them from the intent, so initView has to run first. Tapping pay goes through the presenter,
 * whose callbacks hide the loading overlay and either launch the billing flow or open the web
 * page. A purchase result of 1 shows an update popup, and any PayEvent on the default EventBus
 * closes the screen.
 */
package app.pay.ui4;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alneto.app.android.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import androidx.lifecycle.Observer;

import app.nearby.dto.BubbleData;
import app.nearby.dto.DiamondItem;
import app.nearby.dto.PayInfo;
import app.nearby.dto.PayResult;
import app.nearby.dto.PayType;
import app.nearby.request.CreateOrderRequest;
import app.nearby.request.GooglePayRequest;
import com.app.core.base.databinding.ActivityPayBinding;
import app.databinding.GooglePayUpdateBinding;
import app.ui.base.BaseActivity;
import app.vip.pay.adapter.PayTypeAdapter;
import app.pay.google2.InPayUtils;
import app.pay.google2.PayViewModel;
import com.alneto.app.android.mine.activity.PayH5Activity;
import app.ui.pay.checkout.mvp.PayView;
import app.ui.pay.checkout.mvp.VipPayPresenter;
import app.ui.pay.checkout.mvp.VipPayPresenterImpl;
import com.app.core.base.event.PayEvent;
import app.pay.util.PayHelper;
import app.main.module.core.manager.global.window.WindowAlphaHelper;
import common.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.util.text.TextViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class PayActivity3 extends BaseActivity implements PayView<VipPayPresenter> {
    /**
     * Created in initView; its selectedIndex decides which method the pay button uses.
     */
    public PayTypeAdapter methodAdapter;
    public DiamondItem orderInfo;
    /**
     * Decoded from the productIds extra and handed to queryInventory.
     */
    public ArrayList<String> productIds;
    /**
     * Raw extra compared as a string: "2" controls the Google Pay tip, and "1" in start picks
     * startActivityForResult.
     */
    public String vipOrDiamondType;
    /**
     * Read from the shared PayViewModel in initView, so it is null before that runs.
     */
    public InPayUtils payUtils;


    /**
     * Inflates the update layout into a popup 268 dp wide, dims the window to 0.7 alpha while it
     * shows, and restores the alpha through WindowAlphaHelper on any dismissal.
     */
    public static void showGooglePopup(final PayActivity3 activity) {
        final int width = AppUtils.dpToPx(activity, 268.0f);
        View view = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.pop_update_google, null);
        final PopupWindow popupWindow = TextViewHelper.createPopupWindow(view, width, -2, R.style.pop_anim_alpha, true);
        popupWindow.setOnDismissListener(() -> WindowAlphaHelper.restore(activity));
        GooglePayUpdateBinding popupBinding = GooglePayUpdateBinding.bind(view);
        popupBinding.dismissButton.setOnClickListener(new DismissPopupClickListener(popupWindow));
        popupBinding.closeButton.setOnClickListener(new ClosePopupClickListener(popupWindow));
        // The popup is anchored to the root view, and the cast assumes the binding made by
        // createBinding.
        RelativeLayout relativeLayout = ((ActivityPayBinding) activity.binding).rootView;
        // Dim the activity behind the popup
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = 0.7f;
        activity.getWindow().setAttributes(attributes);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.showAtLocation(relativeLayout, 17, 0, 0);
    }


    @Override
    public androidx.viewbinding.ViewBinding createBinding() {
        return ActivityPayBinding.inflate(getLayoutInflater());
    }

    @Override
    public boolean isSwipeEnabled() {
        return true;
    }

    @Override
    public void initData() {
        // If payTypeList is absent or empty, the method list stays empty and the pay button does
        // nothing.
        String payTypeList = getIntent().getStringExtra("payTypeList");
        orderInfo = new Gson().fromJson(getIntent().getStringExtra("selectedProductJson"), DiamondItem.class);
        productIds = (ArrayList<String>) new Gson().fromJson(getIntent().getStringExtra("productIds"), new TypeToken<ArrayList<String>>() {
        }.getType());
        // Relies on payUtils set in initView. A product of type 3 queries with mode 2, and any
        // other type, for example 1, queries with mode 1.
        payUtils.queryInventory(productIds, this.orderInfo.type == 3 ? 2 : 1);
        vipOrDiamondType = getIntent().getStringExtra("vipOrDiamondType");
        if (!TextUtils.isEmpty(payTypeList)) {
            List<PayType> list = (List) new Gson().fromJson(payTypeList, new TypeToken<List<PayType>>() {
            }.getType());
            methodAdapter.setList(list);
            // A single Google Pay method is preselected, and the tip shows only when
            // vipOrDiamondType is "2". A single other method hides the tip and stays unselected.
            // Lists of two or more leave the tip as laid out.
            if (list != null && list.size() == 1) {
                if (list.get(0).code.equalsIgnoreCase("googlepay")) {
                    methodAdapter.selectedIndex = 0;
                    methodAdapter.notifyDataSetChanged();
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
        // The new presenter is not stored here; the click handler reads it back through the
        // presenter field.
        new VipPayPresenterImpl(this);
        ((ActivityPayBinding) binding).tvProductName.setText(orderInfo.name);
        Integer payMode = orderInfo.payMode;
        // A null or 1 payMode shows the price with its currency, for example 4.99 and USD, both
        // passed to appendAndSetTextView. Any other mode blanks the price and hides both price
        // views.
        if (payMode == null || payMode.intValue() == 1) {
            TextView textView = ((ActivityPayBinding) binding).tvPrice;
            TextViewHelper.appendAndSetTextView(new StringBuilder().append(orderInfo.price), orderInfo.currency, textView);
            ((ActivityPayBinding) binding).tvPayNow.setText(getString(R.string.paynow));
            ((ActivityPayBinding) binding).priceLayout.setVisibility(View.VISIBLE);
            return;
        }
        ((ActivityPayBinding) binding).tvPrice.setText("");
        ((ActivityPayBinding) binding).tvPayNow.setText(getString(R.string.paynow));
        ((ActivityPayBinding) binding).priceLayout.setVisibility(View.GONE);
        ((ActivityPayBinding) binding).priceExtraView.setVisibility(View.GONE);
    }

    @Override
    public void initView(Bundle bundle) {
        // Registered here and unregistered in onDestroy so that onMessageEvent can finish the
        // screen.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        ((ActivityPayBinding) binding).ivBack.setOnClickListener(view -> finish());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        ((ActivityPayBinding) binding).rvPayType.setLayoutManager(linearLayoutManager);
        methodAdapter = new PayTypeAdapter(this);
        ((ActivityPayBinding) binding).rvPayType.setAdapter(methodAdapter);
        methodAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
                // The tip shows only for Google Pay when vipOrDiamondType is "2". Otherwise it
                // becomes INVISIBLE and keeps its space, unlike the GONE used in initData.
                methodAdapter.selectedIndex = position;
                methodAdapter.notifyDataSetChanged();
                if (methodAdapter.getData().get(position).code.equalsIgnoreCase("googlepay") && "2".equals(vipOrDiamondType)) {
                    ((ActivityPayBinding) binding).googlePayTip.setVisibility(View.VISIBLE);
                } else {
                    ((ActivityPayBinding) binding).googlePayTip.setVisibility(View.INVISIBLE);
                }
            }
        });
        // PayViewModel holds one shared instance. Each initView replaces its billing helper with
        // one bound to this activity before payUtils reads it back.
        PayViewModel viewModel = PayViewModel.InstanceHolder.instance;
        viewModel.inPayUtils = new InPayUtils(this, viewModel.billingCallback);
        payUtils = PayViewModel.InstanceHolder.instance.getInPayUtils(this);
        // Tied to this activity's lifecycle and expects Integer values; only 1 opens the update
        // popup.
        PayViewModel.InstanceHolder.instance.purchaseResult.observe(this, new Observer() {
            @Override
            public void onChanged(Object result) {
                if (((Integer) result).intValue() == 1) {
                    showGooglePopup(PayActivity3.this);
                }
            }
        });
        ((ActivityPayBinding) binding).tvPayNow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PayType payType;
                // An index at or past the end of the list, for example any index on an empty list,
                // leaves payType null, so the click is ignored before the loader shows.
                if (methodAdapter.selectedIndex < methodAdapter.getData().size()) {
                    payType = (PayType) methodAdapter.getItem(methodAdapter.selectedIndex);
                } else {
                    payType = null;
                }
                if (payType == null) {
                    return;
                }
                showLoading();
                // Google Pay asks the presenter for an order, which comes back in onGooglePayInfo.
                // Every other code creates a server order whose URL comes back in onPayUrlCreated.
                if (payType.code.equalsIgnoreCase("googlepay")) {
                    GooglePayRequest googlePayRequest = new GooglePayRequest();
                    googlePayRequest.productId = orderInfo.id;
                    googlePayRequest.payType = payType.code;
                    ((VipPayPresenter) presenter).createGooglePayOrder(googlePayRequest);
                    return;
                }
                PayActivity3 payActivity = PayActivity3.this;
                VipPayPresenter vipPresenter = (VipPayPresenter) payActivity.presenter;
                String productId = payActivity.orderInfo.id;
                long payTypeId = payType.id;
                PayHelper.getInstance();
                CreateOrderRequest createOrderRequest = new CreateOrderRequest(productId, payTypeId, "");
                vipPresenter.createOrder(createOrderRequest);
            }
        });
    }

    @Override
    public void onGooglePayInfo(PayInfo payInfo, GooglePayRequest googlePayRequest) {
        hideLoading();
        payUtils.launchPurchaseFlow(payInfo.productId, payInfo.orderId, payInfo.payload);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * Any PayEvent closes the screen on the main thread, whatever its content.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PayEvent paySuccessEvent) {
        finish();
    }

    /**
     * Packs the JSON strings as extras that initData reads back. A vipOrDiamondType of "1"
     * launches with request code 1 so the caller gets a result, and other values start the screen
     * plainly. Transitions are disabled either way.
     */
    public static void start(Activity context, String selectedProductJson, String productIdsJson, String payTypeList, String vipOrDiamondType) {
        Intent intent = new Intent(context, PayActivity3.class);
        intent.putExtra("selectedProductJson", selectedProductJson);
        intent.putExtra("productIds", productIdsJson);
        intent.putExtra("payTypeList", payTypeList);
        intent.putExtra("vipOrDiamondType", vipOrDiamondType);
        if ("1".equals(vipOrDiamondType)) {
            context.startActivityForResult(intent, 1);
        } else {
            context.startActivity(intent);
        }
        context.overridePendingTransition(0, 0);
    }

    @Override
    public void finish() {
        // Drops the exit animation to match the zero transition used in start.
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void hideLoading() {
        ((ActivityPayBinding) binding).loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onCreateOrderFailed(int code) {
        hideLoading();
        AppUtils.showToast(R.string.get_pay_url_failed);
    }

    @Override
    public void onPayUrlCreated(PayResult payResult, CreateOrderRequest createOrderRequest) {
        hideLoading();
        // This activity stays open behind the web checkout and finishes on PayEvent.
        PayH5Activity.openPayUrl(this, payResult.url, 0);
    }

    @Override
    public void onConsumeSuccess() {
    }

    @Override
    public void showLoading() {
        ((ActivityPayBinding) binding).loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreateOrderError(int code) {
        hideLoading();
        AppUtils.showToast(R.string.create_order_failed);
    }

    @Override
    public void onBubbleDataLoaded(BubbleData bubbleData, boolean isFirstRequest) {

    }
}
