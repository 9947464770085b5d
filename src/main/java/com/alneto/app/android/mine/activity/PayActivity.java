/*
 * Shows a checkout sheet for one product and starts its payment through Google Play or a web pay
 * page. The caller passes the product, a product id list and the payment channels as string
 * extras, and initData parses them into the fields and the channel list. Google Play orders go to
 * the presenter, whose onGoogleOrderCreated callback starts the in-app purchase. Other channels
 * get a pay URL in onPayUrlReceived and open it through PayH5Activity. This activity replaces the
 * purchase helper and two LiveData fields on the shared PurchaseManager and observes them to show
 * success or countdown popups. A PayEvent on the EventBus closes the sheet.
 */
package com.alneto.app.android.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.app.core.base.databinding.ActivityPayBinding;
import app.databinding.GooglePayUpdateBinding;
import com.app.core.base.event.PayEvent;
import app.ui.adapter.PayTypeAdapter;
import app.billing.helper.InAppPurchaseHelper;
import com.app.core.base.mine.billing.PurchaseManager;
import app.ui.listener.PopupCloseListener;
import app.ui.listener.PopupHideListener;
import com.app.core.base.mine.popup.CountdownPopup;
import com.app.core.base.mine.popup.CountdownTask;
import com.app.core.base.mine.popup.DiamondCountdownTask;
import com.app.core.base.mine.popup.DiamondSuccessPopup;
import com.app.core.base.mine.popup.VipCountdownTask;
import com.app.core.base.mine.popup.VipSuccessPopup;
import com.app.core.base.mine.presenter.PayPresenter;
import com.app.core.base.mine.presenter.PayPresenterImpl;
import com.app.core.base.mine.presenter.PayView;
import app.nearby.request.CreateOrderRequest;
import app.nearby.request.GooglePayRequest;
import app.nearby.dto.BubbleData;
import app.nearby.dto.DiamondItem;
import app.nearby.dto.PayInfo;
import app.nearby.dto.PayResult;
import com.app.core.base.model.remote.response.PaySuccessInfo;
import app.nearby.dto.PayType;
import com.app.core.base.ui.mvp.BaseMvpActivity;
import com.app.core.base.util.ClientInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.alneto.app.android.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import app.main.module.core.manager.global.window.WindowAlphaHelper;
import app.util.text.TextViewHelper;
import common.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity extends BaseMvpActivity implements PayView<PayPresenter> {
    /**
     * Built in initView from the shared PurchaseManager; initData calls queryPurchases on it, so
     * initView must run before initData.
     */
    public InAppPurchaseHelper payPresenter;
    /**
     * Parsed in initData from the selectedProductJson extra. Its id, type, source, name, price and
     * currency feed the views and every order request.
     */
    public DiamondItem selectedProduct;
    public ArrayList<String> productIds;
    /**
     * Created in initView; its selectedIndex is the chosen channel that the pay button reads.
     */
    public PayTypeAdapter payTypeAdapter;

    /**
     * Only vipOrDiamondType "1" starts the sheet for a result, with request code 1, so that
     * caller's onActivityResult runs when the sheet closes; any other value starts it plainly.
     * initData reads the extras back under these same keys.
     */
    public static void start(Activity activity, String selectedProductJson,
                             String productIdsJson, String payTypeList, String vipOrDiamondType) {
        Intent starter = new Intent(activity, PayActivity.class);
        starter.putExtra("selectedProductJson", selectedProductJson);
        starter.putExtra("productIds", productIdsJson);
        starter.putExtra("payTypeList", payTypeList);
        starter.putExtra("vipOrDiamondType", vipOrDiamondType);
        if ("1".equals(vipOrDiamondType)) {
            activity.startActivityForResult(starter, 1);
        } else {
            activity.startActivity(starter);
        }
        // Zero for both animations removes the enter transition, and finish below removes the exit
        // one.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public ViewBinding getViewBinding() {
        return ActivityPayBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // Registration is paired with unregister in onDestroy; without it the PayEvent subscriber
        // never runs.
        EventBus.getDefault().register(this);

        ((ActivityPayBinding) binding).closeButton.setOnClickListener(v -> finish());//关闭

        // 设置内容布局管理器，传入具体实现类对象
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        ((ActivityPayBinding) binding).payTypeRecycler.setLayoutManager(linearLayoutManager);
        payTypeAdapter = new PayTypeAdapter(this);
        ((ActivityPayBinding) binding).payTypeRecycler.setAdapter(payTypeAdapter);
        payTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tapped row is stored and the whole list is redrawn so the adapter can move
                // its selection mark; the pay button reads selectedIndex later.
                payTypeAdapter.selectedIndex = position;
                payTypeAdapter.notifyDataSetChanged();
                if (payTypeAdapter.getData().get(position).channel.equalsIgnoreCase("googlepay")) {//googlepay渠道需要更多说明
                    // The Google Pay tip shows only for googlepay on a product of type 3.
                    // INVISIBLE keeps the tip's space, so the layout does not shift between taps.
                    if (3 == selectedProduct.type) {
                        ((ActivityPayBinding) binding).googlePayTip.setVisibility(View.VISIBLE);
                    } else {
                        ((ActivityPayBinding) binding).googlePayTip.setVisibility(View.INVISIBLE);
                    }

                } else {//隐藏
                    ((ActivityPayBinding) binding).googlePayTip.setVisibility(View.INVISIBLE);
                }
            }
        });
        PurchaseManager purchaseManager = PurchaseManager.Holder.INSTANCE;
        // A new helper bound to this activity and the manager's purchaseListener is stored on the
        // shared PurchaseManager before payPresenter is read from it.
        purchaseManager.purchaseHelper = new InAppPurchaseHelper(this, purchaseManager.purchaseListener);
        payPresenter = PurchaseManager.Holder.INSTANCE.getPurchaseHelper(this);//Google支付
        //监听订单状态,用来展示支付成功，失败弹窗
        PurchaseManager stateManager = PurchaseManager.Holder.INSTANCE;
        // New empty LiveData objects mean this screen only sees success or failure values posted
        // after it opened. Observing with this activity as owner ends the observation when it is
        // destroyed.
        stateManager.paySuccessData = new MutableLiveData<>();
        stateManager.payFailData = new MutableLiveData<>();
        PurchaseManager.Holder.INSTANCE.paySuccessData.observe(this, this::showPaySuccess);//支付成功

        PurchaseManager.Holder.INSTANCE.payFailData.observe(this, this::showCountdownPopup);//支付失败倒计时

        //监听是否需要更新google
        PurchaseManager.Holder.INSTANCE.updateGoogleData.observe(this, integer -> {
            // Only the value 1 shows the update popup. updateGoogleData is not recreated here, so
            // a value already set before this screen opened is delivered to the new observer too.
            if (integer == 1) {
                PayActivity.showUpdateGooglePopup(this);
            }
        });

        ((ActivityPayBinding) binding).payButton.setOnClickListener(v -> {//购买点击
            PayType payType;
            // An index outside the channel list, as when no row has been chosen, leaves payType
            // null. The click is then ignored before the loading view appears.
            if (payTypeAdapter.selectedIndex < payTypeAdapter.getData().size()) {
                payType = (PayType) payTypeAdapter.getItem(payTypeAdapter.selectedIndex);
            } else {
                payType = null;
            }
            if (payType == null) {
                return;
            }

            showProgress();
            // googlepay builds a GooglePayRequest and continues in onGoogleOrderCreated. Any other
            // channel sends createOrder with the product, the channel id, the client id and the
            // channel's openMode.
            if (payType.channel.equalsIgnoreCase("googlepay")) {
                GooglePayRequest request = new GooglePayRequest();
                request.productId = selectedProduct.id;
                request.channel = payType.channel;
                request.clientId = ClientInfo.getClientId();

                ((PayPresenter) presenter).createGoogleOrder(request, selectedProduct.source);

            } else {
                ((PayPresenter) presenter).createOrder(selectedProduct, new CreateOrderRequest(selectedProduct.id, payType.id, ClientInfo.getClientId()), selectedProduct.source, payType.openMode);
            }

        });
    }

    @Override
    public void initData() {
        String payTypeList = getIntent().getStringExtra("payTypeList");
        selectedProduct = new Gson().fromJson(getIntent().getStringExtra("selectedProductJson"), DiamondItem.class);
        productIds = new Gson().fromJson(getIntent().getStringExtra("productIds"), new TypeToken<ArrayList<String>>() {
        }.getType());
        // Purchases are queried with 2 for a product of type 3 and with 1 for any other type.
        payPresenter.queryPurchases(productIds, selectedProduct.type == 3 ? 2 : 1);


        getIntent().getStringExtra("vipOrDiamondType");
        if (!TextUtils.isEmpty(payTypeList)) {
            List<PayType> list = new Gson().fromJson(payTypeList, new TypeToken<List<PayType>>() {
            }.getType());
            payTypeAdapter.setList(list);
            // With exactly one channel, only a googlepay channel is preselected so the button
            // works without a tap. A single channel of another kind still needs a tap. Here the
            // tip uses GONE, not INVISIBLE.
            if (list != null && list.size() == 1) {//只有一个支付渠道的处理
                if (list.get(0).channel.equalsIgnoreCase("googlepay")) {//googlepay渠道需要更多说明
                    payTypeAdapter.selectedIndex = 0;
                    payTypeAdapter.notifyDataSetChanged();
                    if (3 == selectedProduct.type) {
                        ((ActivityPayBinding) binding).googlePayTip.setVisibility(View.VISIBLE);
                    } else {
                        ((ActivityPayBinding) binding).googlePayTip.setVisibility(View.GONE);
                    }
                } else {//隐藏
                    ((ActivityPayBinding) binding).googlePayTip.setVisibility(View.GONE);
                }
            }
        }
        new PayPresenterImpl(this);

        ((ActivityPayBinding) binding).productName.setText(selectedProduct.name);
        Integer vipFree = selectedProduct.vipFree;
        // A vipFree of null or 1 shows the price with its currency, for example price 4.99 and
        // currency USD. Any other value clears the price and hides the price area and its tip. The
        // button text is the same either way.
        if (vipFree == null || vipFree == 1) {
            TextViewHelper.appendAndSetTextView(new StringBuilder().append(selectedProduct.price), selectedProduct.currency,
                    ((ActivityPayBinding) binding).priceText);
            ((ActivityPayBinding) binding).payButton.setText(getString(R.string.paynow));
            ((ActivityPayBinding) binding).priceLayout.setVisibility(View.VISIBLE);
        } else {
            ((ActivityPayBinding) binding).priceText.setText("");
            ((ActivityPayBinding) binding).payButton.setText(getString(R.string.paynow));
            ((ActivityPayBinding) binding).priceLayout.setVisibility(View.GONE);
            ((ActivityPayBinding) binding).priceTipView.setVisibility(View.GONE);
        }

    }

    /**
     * 关闭无动画
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);//取消退出动画
    }

    @Override
    public void onPayUrlReceived(DiamondItem product, PayResult result, CreateOrderRequest request, int singleStatus) {
        hideProgress();
        // openPayUrl uses singleStatus to choose the browser: 2 tries Chrome outside the app, and
        // any other value opens the page in PayH5Activity.
        PayH5Activity.openPayUrl(this, result.payUrl, singleStatus);
    }

    @Override
    public void onGetPayUrlFailed(int code) {
        hideProgress();
        AppUtils.showToast(R.string.get_pay_url_failed);
    }

    @Override
    public void showProgress() {
        ((ActivityPayBinding) binding).loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        ((ActivityPayBinding) binding).loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onCreateOrderFailed(int code) {
        hideProgress();
        AppUtils.showToast(R.string.create_order_failed);
    }

    @Override
    public void onBubbleData(BubbleData data, boolean isFirstRequest) {

    }

    @Override
    public void onPayStateChanged() {

    }

    @Override
    public void onGoogleOrderCreated(PayInfo pi, GooglePayRequest request) {
        hideProgress();
        // The order id, SKU and payload returned by the server start the Play purchase flow on the
        // helper.
        payPresenter.purchase(pi.orderId, pi.sku, pi.payload);
    }

    /**
     * Static but tied to PayActivity, because it reads the activity's binding for the root layout.
     * It dims the window to alpha 0.7, and the dismiss listener restores it whichever button
     * closes the popup.
     */
    public static void showUpdateGooglePopup(PayActivity activity) {
        int width = AppUtils.dpToPx(activity, 268.0F);//px
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_update_google, null);
        PopupWindow popupWindow = TextViewHelper.createPopupWindow(view,
                width, WindowManager.LayoutParams.WRAP_CONTENT, R.style.pop_anim_alpha, true);
        popupWindow.setOnDismissListener(() -> {
            WindowAlphaHelper.restore(activity);
        });

        GooglePayUpdateBinding popupBinding = GooglePayUpdateBinding.bind(view);
        popupBinding.confirmButton.setOnClickListener(new PopupHideListener(popupWindow));
        popupBinding.cancelButton.setOnClickListener(new PopupCloseListener(popupWindow));
        View parent = ((ActivityPayBinding) activity.binding).rootLayout; // 获取root布局
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.7f;
        activity.getWindow().setAttributes(params);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * The Timer is stored on the popup so the popup can reach it. The task runs at once and then
     * every 1000 ms.
     */
    public void showCountdownPopup(Integer code) {
        CountdownPopup countdownPopup = new CountdownPopup(PayActivity.this);
        View parent = ((ActivityPayBinding) binding).rootLayout; // 获取root布局
        CountdownTask countdownTask = new CountdownTask(countdownPopup);
        (countdownPopup.timer = new Timer()).schedule(countdownTask, 0L, 1000L);
        countdownPopup.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public void showPaySuccess(PaySuccessInfo payInfo) {
        // Type 1 shows the VIP popup with the count. Any other type shows the diamond popup with
        // the count and the total. Each message is a format string with one placeholder, filled
        // with the count as text and parsed as HTML so markup in the resource renders.
        if (payInfo.type == 1) {//vip
            VipSuccessPopup successPopup = new VipSuccessPopup(PayActivity.this);
            int count = payInfo.count;
            String info = String.format(successPopup.context.getResources().getString(R.string.google_pay_suc_vip_info2),
                    String.valueOf(count));
            successPopup.binding.messageText.setText(Html.fromHtml(info));
            View parent = ((ActivityPayBinding) binding).rootLayout; // 获取root布局
            VipCountdownTask countdownTask = new VipCountdownTask(successPopup);
            (successPopup.timer = new Timer()).schedule(countdownTask, 0L, 1000L);
            successPopup.showAtLocation(parent, Gravity.CENTER, 0, 0);
        } else {
            DiamondSuccessPopup successPopup = new DiamondSuccessPopup(PayActivity.this);
            int count = payInfo.count;
            String info = String.format(successPopup.context.getResources().getString(R.string.google_pay_suc_diamonds_info1),
                    String.valueOf(count));
            successPopup.binding.messageText.setText(Html.fromHtml(info));
            int total = payInfo.total;
            successPopup.binding.amountText.setText("" + total);
            View parent = ((ActivityPayBinding) binding).rootLayout; // 获取root布局
            DiamondCountdownTask countdownTask = new DiamondCountdownTask(successPopup);
            (successPopup.timer = new Timer()).schedule(countdownTask, 0L, 1000L);
            successPopup.showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PayEvent event) {
        // Any PayEvent closes the sheet, for example the one PayH5Activity posts when its page
        // reported "1". MAIN delivery lets finish run on the UI thread.
        finish();
    }
}
