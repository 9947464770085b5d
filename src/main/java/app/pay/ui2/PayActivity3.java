/*
 * Shows one chosen product with the pay methods passed in by the caller, and starts payment for
 * the selected method. start() packs the product, the product id list, the pay type list and a
 * type flag into the Intent as JSON strings. initView wires the list, the shared PayViewModel
 * purchase manager and the pay button. initData needs the adapter and manager made in initView; it
 * parses the extras and fills the screen. Pressing pay sends either a Google order or a pay-URL
 * request to the presenter, whose callbacks hand off to InPayUtils.purchase or to WebPayActivity.
 * A PayEvent on the EventBus, which WebPayActivity posts when its page reports status "1", closes
 * this screen.
 */
package app.pay.ui2;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.alneto.app.android.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import common.util.AppUtils;
import app.main.module.core.manager.global.window.WindowAlphaHelper;
import com.app.core.base.databinding.ActivityPayBinding;
import app.databinding.GooglePayUpdateBinding;
import app.nearby.request.CreateOrderRequest;
import app.nearby.request.GooglePayRequest;
import app.nearby.dto.BubbleData;
import app.nearby.dto.DiamondItem;
import app.nearby.dto.PayInfo;
import app.nearby.dto.PayResult;
import app.nearby.dto.PayType;
import app.client.android.core.ui.base.BaseMvpActivity;
import app.vip.adapter2.PayTypeAdapter;
import app.pay.google2.PayViewModel;
import app.pay.google2.InPayUtils;
import app.client.android.core.ui.pay.checkout.contract.PayPresenter;
import app.client.android.core.ui.pay.checkout.contract.PayPresenterImpl;
import app.client.android.core.ui.pay.checkout.contract.PayView;
import com.app.core.base.event.PayEvent;
import app.pay.util.PayHelper;
import app.util.text.TextViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity3 extends BaseMvpActivity implements PayView<PayPresenter> {

    /**
     * Its selectedIndex alone decides which pay method the pay button uses; both the item click
     * listener and initData set it.
     */
    public PayTypeAdapter payTypeAdapter;
    /**
     * Parsed from the selectedProductJson extra in initData and null until then; the pay button
     * reads its productId.
     */
    public DiamondItem order;
    public InPayUtils payTypeManager;

    /**
     * Raw flag from the vipOrDiamondType extra: "2" makes a selected googlepay entry show
     * googlePayTip, and start() uses "1" to choose startActivityForResult.
     */
    public String vipOrDiamondType;
    public ArrayList<String> productIds;

    /**
     * Callers pass JSON that is already serialized and nothing is parsed here, so malformed JSON
     * only fails later in initData. Flag "1" launches with request code 1 so the caller gets a
     * result, while any other value, null included, does a plain start. Both paths suppress the
     * transition animation.
     */
    public static void start(Activity activity, String selectedJson, String productIdsJson, String payTypeJson, String vipOrDiamondType) {
        Intent intent = new Intent(activity, PayActivity3.class);
        intent.putExtra("selectedProductJson", selectedJson);
        intent.putExtra("productIds", productIdsJson);
        intent.putExtra("payTypeList", payTypeJson);
        intent.putExtra("vipOrDiamondType", vipOrDiamondType);
        if ("1".equals(vipOrDiamondType)) {
            activity.startActivityForResult(intent, 1);
        } else {
            activity.startActivity(intent);
        }
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registers the PayEvent subscriber below; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        ((ActivityPayBinding) binding).ivBack.setOnClickListener(view -> finish());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ((ActivityPayBinding) binding).rvPayType.setLayoutManager(layoutManager);
        payTypeAdapter = new PayTypeAdapter(this);
        ((ActivityPayBinding) binding).rvPayType.setAdapter(payTypeAdapter);

        payTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // The whole list is redrawn because the previously selected row must update as
                // well as the new one.
                payTypeAdapter.selectedIndex = i;
                payTypeAdapter.notifyDataSetChanged();
                // vipOrDiamondType is read at click time, so it holds the value initData stored.
                // The type match ignores case, so "GooglePay" also shows the tip.
                if (payTypeAdapter.getData().get(i).type.equalsIgnoreCase("googlepay") && "2".equals(vipOrDiamondType)) {
                    ((ActivityPayBinding) binding).googlePayTip.setVisibility(View.VISIBLE);
                } else {
                    ((ActivityPayBinding) binding).googlePayTip.setVisibility(View.INVISIBLE);
                }
            }
        });

        // The holder instance is shared process-wide. Each new PayActivity3 replaces its manager
        // with one bound to itself and to purchaseCallback, and the next line reads that manager
        // back.
        PayViewModel repository = PayViewModel.Holder.INSTANCE;
        repository.manager = new InPayUtils(this, repository.purchaseCallback);
        payTypeManager = PayViewModel.Holder.INSTANCE.getManager(this);
        // Observed with this activity as lifecycle owner, so updates stop once it is destroyed. A
        // value of 1 opens the update-Google-Pay popup and any other value is ignored.
        PayViewModel.Holder.INSTANCE.purchaseResult.observe(this, new Observer() {
            @Override
            public void onChanged(Object integer) {
                if (((Integer) integer) == 1) {
                    showUpdateGooglePayPopup(PayActivity3.this);
                }
            }
        });

        ((ActivityPayBinding) binding).btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PayType payType;
                // An index at or beyond the list size gives null and the click does nothing, with
                // no loading shown; for example, every index gives null when the list is empty.
                if (payTypeAdapter.selectedIndex < payTypeAdapter.getData().size()) {
                    payType = payTypeAdapter.getItem(payTypeAdapter.selectedIndex);
                } else {
                    payType = null;
                }
                if (payType == null) return;
                // Loading stays visible until one of the presenter callbacks below hides it.
                showLoading();
                // google 支付
                if (payType.type.equalsIgnoreCase("googlepay")) {
                    // Google orders carry only the product id and pay type. Other methods go
                    // through requestPayUrl with payType.id and an empty third argument.
                    GooglePayRequest request = new GooglePayRequest();
                    request.productId = order.productId;
                    request.payType = payType.type;
                    ((PayPresenter) presenter).createGoogleOrder(request);
                } else {
                    PayHelper.getInstance();
                    ((PayPresenter) presenter).requestPayUrl(new CreateOrderRequest(order.productId, payType.id, ""));
                }
            }
        });
    }

    @Override
    public ViewBinding inflateBinding() {
        return ActivityPayBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        String payTypeList = getIntent().getStringExtra("payTypeList");
        // The selectedProductJson extra is required, because every later step here reads order.
        order = new Gson().fromJson(getIntent().getStringExtra("selectedProductJson"), DiamondItem.class);
        productIds = new Gson().fromJson(getIntent().getStringExtra("productIds"), new TypeToken<ArrayList<String>>() {
        }.getType());
        // goodsType 3 maps to argument 2 and every other goodsType maps to 1; for example,
        // goodsType 1 queries with 1.
        payTypeManager.queryProducts(productIds, order.goodsType == 3 ? 2 : 1);

        vipOrDiamondType = getIntent().getStringExtra("vipOrDiamondType");

        // With no pay type extra the list stays empty and the pay button does nothing.
        if (!TextUtils.isEmpty(payTypeList)) {
            List<PayType> payTypes = new Gson().fromJson(payTypeList, new TypeToken<List<PayType>>() {
            }.getType());
            payTypeAdapter.setList(payTypes);
            // A single googlepay entry is preselected so the user can pay without tapping the
            // list. For a single entry of another type, only the tip is hidden and the selection
            // is left as the adapter had it.
            if (payTypes != null && payTypes.size() == 1) {
                PayType payType = payTypes.get(0);
                if (payType.type.equalsIgnoreCase("googlepay")) {
                    payTypeAdapter.selectedIndex = 0;
                    payTypeAdapter.notifyDataSetChanged();
                    // Here the hidden tip uses GONE and frees its space; the click handler hides
                    // it with INVISIBLE instead.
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

        // The new instance is not kept here; the pay button uses the base class's presenter field.
        new PayPresenterImpl(this);
        ((ActivityPayBinding) binding).tvProductName.setText(order.name);
        // Only a priceMode of null or 1 shows the price. For example, priceMode 2 clears tvPrice
        // and hides both price layouts. The button text is the same either way.
        if (order.priceMode != null && order.priceMode != 1) {
            ((ActivityPayBinding) binding).tvPrice.setText("");
            ((ActivityPayBinding) binding).btnPay.setText(getString(R.string.paynow));
            ((ActivityPayBinding) binding).priceLayout.setVisibility(View.GONE);
            ((ActivityPayBinding) binding).priceExtraLayout.setVisibility(View.GONE);
        } else {
            // Price and currencyUnit go to TextViewHelper as separate values, and it sets tvPrice.
            TextViewHelper.appendAndSetTextView(new StringBuilder().append(order.price), order.currencyUnit, ((ActivityPayBinding) binding).tvPrice);
            ((ActivityPayBinding) binding).btnPay.setText(getString(R.string.paynow));
            ((ActivityPayBinding) binding).priceLayout.setVisibility(View.VISIBLE);
        }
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
    public boolean isCancelable() {
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the exit has no animation, like the entry in start(); both
        // ivBack and PayEvent close through here.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Dims this activity's window to alpha 0.7 and centres a 268dp-wide popup over rootView;
     * dismissing the popup restores the window through WindowAlphaHelper. Although static, it
     * needs the activity's binding to be inflated already.
     */
    public static void showUpdateGooglePayPopup(PayActivity3 activity) {
        int width = AppUtils.dpToPx(activity, 268);
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_update_google, null);
        PopupWindow popupWindow = TextViewHelper.createPopupWindow(view, width, height, R.style.pop_anim_alpha, true);
        popupWindow.setOnDismissListener(() -> {
            WindowAlphaHelper.restore(activity);
        });

        GooglePayUpdateBinding binding = GooglePayUpdateBinding.bind(view);
        binding.btnClose.setOnClickListener(new CloseClickListener(popupWindow));
        binding.btnUpdate.setOnClickListener(new DismissClickListener(popupWindow));
        View rootView = ((ActivityPayBinding) activity.binding).rootView;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.7f;
        activity.getWindow().setAttributes(params);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    /**
     * Delivered on the main thread even when posted from WebPayActivity's JavaScript bridge
     * thread, so finish() runs on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PayEvent event) {
        finish();
    }

    @Override
    public void onOrderCreated(PayInfo payInfo, GooglePayRequest request) {
        hideLoading();
        // Hands the server's order number and payload, with the product id, to the manager created
        // in initView with purchaseCallback.
        payTypeManager.purchase(payInfo.productId, payInfo.orderNo, payInfo.payload);
    }

    @Override
    public void onPayResult(PayResult payResult, CreateOrderRequest request) {
        hideLoading();
        // Other methods continue in WebPayActivity; this screen stays open until that page's
        // status posts PayEvent.
        WebPayActivity.start(PayActivity3.this, payResult.payUrl);
    }

    @Override
    public void onCreateOrderFailed(int errcode) {
        hideLoading();
        // errcode is not used, so every failure shows the same toast.
        AppUtils.showToast(R.string.create_order_failed);
    }

    @Override
    public void onPayUrlFailed(int errcode) {
        hideLoading();
        AppUtils.showToast(R.string.get_pay_url_failed);
    }

    @Override
    public void onEmptyState() {
    }

    @Override
    public void onPayTypeChanged(BubbleData bubbleData, boolean isOn) {
    }
}
