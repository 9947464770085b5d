/*
 * Shows a payment screen for one product passed as JSON in the launching intent, lets the user
 * pick a pay type from a list, and sends the pay button either to a Google Play purchase or to a
 * server-created order opened as a web page. initView wires the list, the billing session and the
 * EventBus subscription. initData then parses the intent extras, asks the session in presenter to
 * refresh product details, and fills the price views. The presenter callbacks hide the loading
 * view and carry the flow on. A PayEvent closes the screen, and an update state of 1 shows the
 * Google Pay popup.
 */
package app.pay.popup;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import android.app.Activity;
import android.content.Context;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.alneto.app.android.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import common.util.AppUtils;
import app.nearby.request.CreateOrderRequest;
import app.nearby.request.GooglePayRequest;
import app.nearby.dto.BubbleData;
import app.nearby.dto.DiamondItem;
import app.nearby.dto.PayInfo;
import app.nearby.dto.PayResult;
import app.nearby.dto.PayType;
import com.app.core.base.databinding.ActivityPayBinding;
import app.databinding.GooglePayUpdateBinding;
import app.social.client.main.ui.base.BaseActivity;
import com.app.core.base.event.PayEvent;
import app.pay.adapter.PayTypeAdapter;
import app.billing.GooglePayManager;
import com.alneto.app.android.mine.activity.PayH5Activity;
import app.billing.GooglePaySession;
import app.social.client.main.ui.feature.pay.contract.PayPresenter;
import app.social.client.main.ui.feature.pay.contract.PayPresenterImpl;
import app.social.client.main.ui.feature.pay.contract.PayView;
import app.pay.util.PayHelper;
import app.main.module.core.manager.global.window.WindowAlphaHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity3 extends BaseActivity implements PayView<PayPresenter> {

    /**
     * Holds the parsed pay types; its selectedPosition is what the pay button reads to decide
     * which type to pay with.
     */
    public PayTypeAdapter payTypeAdapter;

    /**
     * Product parsed from the selectedProductJson extra; its type, price, currency and productId
     * drive the refresh, the price row and both request kinds.
     */
    public DiamondItem orderInfo;

    /**
     * Ids parsed from the productIds JSON extra and handed to the billing session's refresh.
     */
    public ArrayList<String> productIds;

    /**
     * "1" means the screen was started for a result; "2" makes the Google tip visible whenever
     * Google Pay is the chosen type.
     */
    public String vipOrDiamondType;

    /**
     * Session returned by GooglePayManager.attach in initView; it stays null until then, so
     * initData and onPayParamsReceived rely on initView having run first.
     */
    public GooglePaySession presenter;

    @Override
    public ViewBinding inflateBinding() {
        return ActivityPayBinding.inflate(getLayoutInflater());
    }

    /**
     * Shows a centered popup 268 dp wide and dims the activity window to 70% alpha. The dismiss
     * listener restores the alpha through WindowAlphaHelper, so every way of closing the popup undims
     * the window.
     */
    public static void showGooglePayPopup(PayActivity3 activity) {
        // Width is converted from dp so the popup keeps its size across screens, e.g. 268 dp at
        // density 2.0 gives 536 px.
        final int width = AppUtils.dpToPx(activity, 268.0F);
        View popupView = ((LayoutInflater) activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.pop_update_google, null);

        // 创建PopupWindow对象
        final PopupWindow popupWindow = new PopupWindow(
                popupView,
                width,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        popupWindow.setAnimationStyle(R.style.pop_anim_alpha);
        popupWindow.setOnDismissListener(() -> {
            WindowAlphaHelper.restore(activity);
        });

        // Both buttons get listener objects that hold the popup window they act on.
        final GooglePayUpdateBinding binding = GooglePayUpdateBinding.bind(popupView);
        binding.btnCancel.setOnClickListener(new CancelClickListener(popupWindow));
        binding.btnClose.setOnClickListener(new CloseClickListener(popupWindow));

        // rlPaySession only supplies a window token; CENTER with zero offsets places the popup in
        // the middle of the window wherever the anchor sits.
        RelativeLayout rlPaySession = ((ActivityPayBinding) activity.binding).rlPaySession;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);
        // Colour 0 is fully transparent, so only the popup layout's own drawing shows.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.showAtLocation(rlPaySession, Gravity.CENTER, 0, 0);
    }

    /**
     * All extras are strings: the product and the id list as JSON, plus the pay-type list as JSON.
     */
    public static void start(Activity activity, String selectedProductJson, String productIds, String payTypes, String type) {
        Intent intent = new Intent(activity, PayActivity3.class);
        intent.putExtra("selectedProductJson", selectedProductJson);
        intent.putExtra("productIds", productIds);
        intent.putExtra("payTypeList", payTypes);

        intent.putExtra("vipOrDiamondType", type);
        // Type "1" uses request code 1 so the caller's onActivityResult hears about this screen
        // closing; any other type starts it normally.
        if ("1".equals(type)) {
            activity.startActivityForResult(intent, 1);
        } else {
            activity.startActivity(intent);
        }
        // Zero animations make the screen appear instantly, matching the finish override.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void initData() {
        String allPayTypes = getIntent().getStringExtra("payTypeList");

        // The product extra must hold a product, because orderInfo is read right after.
        orderInfo = new Gson().fromJson(getIntent().getStringExtra("selectedProductJson"), DiamondItem.class);

        productIds = new Gson().fromJson(getIntent().getStringExtra("productIds"), new TypeToken<ArrayList<String>>() {
        }.getType());

        // Product type 3 refreshes with mode 2 and every other type with mode 1, e.g. a product of
        // type 5 gives refresh(ids, 1).
        presenter.refresh(productIds, orderInfo.type == 3 ? 2 : 1);

        vipOrDiamondType = getIntent().getStringExtra("vipOrDiamondType");


        // Without a payTypeList extra the adapter stays empty and nothing is preselected.
        if (!TextUtils.isEmpty(allPayTypes)) {
            List<PayType> payTypes = new Gson().fromJson(
                    allPayTypes,
                    new TypeToken<List<PayType>>() {
                    }.getType());
            payTypeAdapter.setList(payTypes);
            // Only a one-entry list is preselected. If that entry is Google Pay it gets position
            // 0, and the tip shows only for type "2". A single non-Google entry keeps the default
            // selection and hides the tip.
            if (payTypes != null && payTypes.size() == 1) {
                if (payTypes.get(0).type.equalsIgnoreCase("googlepay")) {
                    payTypeAdapter.selectedPosition = 0;
                    payTypeAdapter.notifyDataSetChanged();

                    if ("2".equals(vipOrDiamondType)) {
                        ((ActivityPayBinding) binding).tvGoogleTip.setVisibility(View.VISIBLE);
                    } else {
                        ((ActivityPayBinding) binding).tvGoogleTip.setVisibility(View.GONE);
                    }
                } else {
                    ((ActivityPayBinding) binding).tvGoogleTip.setVisibility(View.GONE);
                }
            }
        }

        // The presenter is constructed with this view and the reference is not kept here.
        new PayPresenterImpl(this);

        ((ActivityPayBinding) binding).tvProductName.setText(orderInfo.name);

        // A null or 1 currency type shows price followed by priceUnit, e.g. 9.99 and "USD" give
        // "9.99USD". Any other currency type hides both the price row and the total row.
        if (orderInfo.currencyType == null || orderInfo.currencyType == 1) {
            TextView tvPayPrice = ((ActivityPayBinding) binding).tvPayPrice;
            StringBuilder priceText = new StringBuilder().append(orderInfo.price);
            priceText.append(orderInfo.priceUnit);
            tvPayPrice.setText(priceText.toString());
            ((ActivityPayBinding) binding).tvPay.setText(getString(R.string.paynow));
            ((ActivityPayBinding) binding).llPrice.setVisibility(View.VISIBLE);
        } else {
            ((ActivityPayBinding) binding).tvPayPrice.setText("");
            ((ActivityPayBinding) binding).tvPay.setText(getString(R.string.paynow));
            ((ActivityPayBinding) binding).llPrice.setVisibility(View.GONE);
            ((ActivityPayBinding) binding).llPayTotal.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the PayEvent subscription ends with
        // the activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread and finishes on any PayEvent, whatever it contains.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PayEvent event) {
        finish();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registered here so that a PayEvent posted from elsewhere closes this screen on the
        // main thread.
        EventBus.getDefault().register(this);
        ((ActivityPayBinding) binding).ivBack.setOnClickListener(v -> finish());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        ((ActivityPayBinding) binding).rvPayType.setLayoutManager(linearLayoutManager);
        // Created here, before initData fills it with setList.
        payTypeAdapter = new PayTypeAdapter(this);
        ((ActivityPayBinding) binding).rvPayType.setAdapter(payTypeAdapter);
        payTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Every row is redrawn so the previously selected row loses its highlight.
                payTypeAdapter.selectedPosition = position;
                payTypeAdapter.notifyDataSetChanged();

                // Unlike initData, a hidden tip here becomes INVISIBLE and keeps its layout space.
                if (((PayType) payTypeAdapter.getData().get(position)).type.equalsIgnoreCase("googlepay")) {
                    if ("2".equals(vipOrDiamondType)) {
                        ((ActivityPayBinding) binding).tvGoogleTip.setVisibility(View.VISIBLE);
                    } else {
                        ((ActivityPayBinding) binding).tvGoogleTip.setVisibility(View.INVISIBLE);
                    }
                } else {
                    ((ActivityPayBinding) binding).tvGoogleTip.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Each launch stores a new session on the shared manager, built with the manager's
        // callback.
        GooglePayManager helper = GooglePayManager.Holder.INSTANCE;
        helper.session = new GooglePaySession(this, helper.callback);

        presenter = GooglePayManager.Holder.INSTANCE.attach(PayActivity3.this);

        // The observer is tied to this activity's lifecycle; only the value 1 opens the update
        // popup, and other values are ignored.
        GooglePayManager.Holder.INSTANCE.updateState.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer == 1) {
                    showGooglePayPopup(PayActivity3.this);
                }
            }
        });

        ((ActivityPayBinding) binding).tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击支付
                PayTypeAdapter adapter = payTypeAdapter;
                final PayType payType;
                // A selectedPosition past the end of the list yields no pay type, so the click
                // returns before any loading is shown.
                if (adapter.selectedPosition < adapter.getData().size()) {
                    payType = (PayType) adapter.getItem(adapter.selectedPosition);
                } else {
                    payType = null;
                }
                if (payType == null) return;

                showLoading();

                // Google Pay asks for pay parameters, answered in onPayParamsReceived; other types
                // create an order, answered in onCreateOrderSuccess or onCreateOrderFailed. Each
                // of those callbacks hides the loading view shown above.
                if (payType.type.equalsIgnoreCase("googlepay")) {
                    GooglePayRequest googlePayRequest = new GooglePayRequest();
                    googlePayRequest.productId = orderInfo.productId;
                    googlePayRequest.payType = payType.type;
                    ((PayPresenter) mvpPresenter).requestGooglePay(googlePayRequest);
                } else {
                    PayHelper.getInstance();
                    ((PayPresenter) mvpPresenter).createOrder(new CreateOrderRequest(orderInfo.productId, payType.id,
                            ""));
                }
            }
        });
    }

    @Override
    public void onCreateOrderFailed(int code) {
        // The error code is not used; the user only sees the generic toast.
        hideLoading();
        AppUtils.showToast(R.string.create_order_failed);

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
    public boolean canSwipeBack() {
        return true;
    }

    @Override
    public void onCreateOrderSuccess(PayResult result, CreateOrderRequest createOrderRequest) {
        hideLoading();

        // Opens the order's payUrl in the web pay screen with a 0 argument.
        PayH5Activity.openPayUrl(this, result.payUrl, 0);
    }

    @Override
    public void onPayUrlFailed(int code) {
        hideLoading();
        AppUtils.showToast(R.string.get_pay_url_failed);

    }

    @Override
    public void onPayParamsReceived(PayInfo params, GooglePayRequest googlePayRequest) {
        // Server-issued productId, orderId and extra go to the billing session, which starts the
        // Play purchase.
        hideLoading();
        presenter.purchaseProduct(params.productId, params.orderId, params.extra);
    }

    /**
     * Status changes are not handled here and leave the screen as it is.
     */
    @Override
    public void onPayStatusChanged(BubbleData bubbleData, boolean success) {
    }

    @Override
    public void finish() {
        // Closes without an exit animation, matching the zero transition used in start.
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * A cancel leaves the screen open and unchanged.
     */
    @Override
    public void onCancel() {

    }
}
