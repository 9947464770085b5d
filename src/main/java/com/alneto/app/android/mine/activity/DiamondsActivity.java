/*
 * Shows diamond goods in a three-column grid, starts purchases for them and runs a ticker of
 * bubble messages. initData creates the presenter, asks for the first page of goods and asks for
 * the first batch of bubbles. onGetGoodListSuccess fills the grid, keeps the pay types as JSON and
 * queries purchases for the listed product ids. A payment returns either pay info, which goes to
 * payHelper.purchase, or a URL, which opens in PayH5Activity. A result with request code 1 opens
 * the pay-type popup. handler drives the bubble ticker, and onDestroy clears it along with the
 * EventBus registration.
 */
package com.alneto.app.android.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alneto.app.android.R;
import com.google.gson.Gson;

import app.common.core.tools.AppUtils;
import app.main.module.core.base.mvp.BaseMvpActivity;
import app.nearby.request.CreateOrderRequest;
import app.nearby.request.GooglePayRequest;
import app.nearby.request.PageRequest;
import app.nearby.dto.BannerItem;
import app.nearby.dto.BubbleData;
import app.nearby.dto.DiamondItem;
import app.nearby.dto.GoodsListResult;
import app.nearby.dto.PayError;
import app.nearby.dto.PayInfo;
import app.nearby.dto.PayResult;
import app.main.module.core.databinding.ActivityPayBinding;
import app.main.module.core.event.CloseEvent;
import app.event.VipUpdateEvent;
import app.main.module.core.manager.global.window.WindowAlphaHelper;
import app.ui.adapter.BubbleAdapter;
import app.ui.adapter.DiamondAdapter;
import app.ui.listener.DiamondsItemClickListener;
import app.ui.listener.PaymentOptionsCallback;
import app.billing.helper.InAppPurchaseHelper;
import com.app.core.base.mine.billing.PurchaseManager;
import app.main.module.core.mine.presenter.DiamondsPresenter;
import app.main.module.core.mine.presenter.DiamondsPresenterImpl;
import app.main.module.core.mine.presenter.DiamondsView;
import app.util.text.TextViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 钻石页
 */
public class DiamondsActivity extends BaseMvpActivity implements DiamondsView {

    public DiamondAdapter adapter;
    /**
     * Runs the bubble ticker on the main looper. onDestroy removes all of its callbacks, which
     * stops the loop.
     */
    public Handler handler;
    /**
     * Every non-empty bubble batch is appended here and the list is never trimmed. scrollIndex
     * walks through it.
     */
    public List<String> bubbleMessages = new ArrayList<>();
    /**
     * Index of the next bubble to show. When it reaches the list size the runnable stops reposting
     * itself, and a later batch with isFirstRequest false does not start it again.
     */
    public int scrollIndex = 0;
    public DiamondItem selectedGood;
    public InAppPurchaseHelper payHelper;
    /**
     * The pay types, set only when the goods list carries them. onActivityResult reads it to decide
     * whether to show payment options.
     */
    public String payTypeJson;

    public static void start(Context context) {
        TextViewHelper.startActivityOfClass(context, DiamondsActivity.class);
    }

    @Override
    public ViewBinding createBinding() {
        return ActivityPayBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        handler = new Handler(getMainLooper());
        ((ActivityPayBinding) binding).ivBackUp.setOnClickListener(v -> finish());
        pageStateView.contentViews = new View[]{
                ((ActivityPayBinding) binding).rvProduct,
                ((ActivityPayBinding) binding).clPayInfo
        };
        // A retry resets the page state and starts again from page 1, the same way initData does.
        pageStateView.setOnClickRefreshListener(() -> {
            PageRequest pageRequest = TextViewHelper.resetPageStateView(pageStateView);
            pageRequest.page = "1";
            ((DiamondsPresenter) presenter).setPageRequest(pageRequest);
            ((DiamondsPresenter) presenter).loadGoods();
        });
        ((ActivityPayBinding) binding).rvProduct.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new DiamondAdapter();
        adapter.setOnItemClickListener(new DiamondsItemClickListener(this));
        ((ActivityPayBinding) binding).rvProduct.setAdapter(adapter);
        EventBus.getDefault().register(this);
        // Puts a new InAppPurchaseHelper, bound to this activity and using the manager's purchase
        // listener, into the shared PurchaseManager. The next line then reads a helper back from
        // that manager.
        PurchaseManager provider = PurchaseManager.Holder.INSTANCE;
        provider.purchaseHelper = new InAppPurchaseHelper(this, provider.purchaseListener);
        payHelper = PurchaseManager.Holder.INSTANCE.getPurchaseHelper(this);
        // Reverse layout with stack-from-end puts position 0 at the bottom, so each bubble
        // inserted at 0 appears at the bottom.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        ((ActivityPayBinding) binding).rvUserList.setLayoutManager(layoutManager);
    }

    @Override
    public void initData() {
        new DiamondsPresenterImpl(this);
        PageRequest pageRequest = TextViewHelper.resetPageStateView(pageStateView);
        pageRequest.page = "1";
        ((DiamondsPresenter) presenter).setPageRequest(pageRequest);
        ((DiamondsPresenter) presenter).loadGoods();
        ((DiamondsPresenter) presenter).loadBubbles(true);
    }

    @Override
    public void onGetGoodListSuccess(GoodsListResult result) {
        AppUtils.INSTANCE.logInfo(DiamondsActivity.class.getSimpleName(), "getGoodListSuccess", 4020, "pay onGetGoodListSuccess");
        // A null or empty goods list shows the empty page and skips all pay-type handling.
        if (result.items == null || result.items.size() == 0) {
            pageStateView.showEmpty();
            return;
        }
        adapter.setList(result.items);
        pageStateView.showContent();

        // payTypeJson changes only when payTypes is non-null. Otherwise it keeps the value from an
        // earlier load.
        if (result.payTypes != null) {
            Gson gson = new Gson();
            payTypeJson = gson.toJson(result.payTypes);

            if (result.items != null) {
                // Collects the productId of every item in list order for the purchase query.
                ArrayList<String> iaps = new ArrayList<>();
                for (int i = 0; i < result.items.size(); i++) {
                    iaps.add(result.items.get(i).productId);
                }
                payHelper.queryPurchases(iaps, 1);
            }
        }
    }

    @Override
    public void onLoadError() {
        pageStateView.showError();
    }

    @Override
    public void hidePayInfo() {
        ((ActivityPayBinding) binding).ivBalance.setVisibility(View.INVISIBLE);
        ((ActivityPayBinding) binding).tvBalanceTitle.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPayErrorCallback(PayError payError) {
        // Writes the error code as text into the status view and shows the balance views again
        // that hidePayInfo hid.
        TextViewHelper.appendIntAndSetText(new StringBuilder(), payError.code, "", ((ActivityPayBinding) binding).tvStatus);
        ((ActivityPayBinding) binding).ivBalance.setVisibility(View.VISIBLE);
        ((ActivityPayBinding) binding).tvBalanceTitle.setVisibility(View.VISIBLE);
    }


    /**
     * This callback and the two that follow are left empty.
     */
    @Override
    public void onLoadFinish() {
    }

    @Override
    public void onGetBannerSuccess(List<BannerItem> list) {
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onPayInfoGot(PayInfo payInfo, GooglePayRequest googlePayRequest) {
        dismissLoading();
        // The purchase uses the order, product and pay type returned with the pay info.
        payHelper.purchase(payInfo.orderId, payInfo.productId, payInfo.payType);

    }

    @Override
    public void onCreateOrderFailed(int errorCode) {
        dismissLoading();
        AppUtils.INSTANCE.showToast(R.string.create_order_failed);
    }


    @Override
    public void onPayUrlGot(DiamondItem selectedItem, PayResult payResult, CreateOrderRequest createOrderRequest, int payWay) {
        dismissLoading();
        // Forwards payWay unchanged to the web payment screen.
        PayH5Activity.openPayUrl(this, payResult.url, payWay);
    }

    @Override
    public void onGetPayUrlFailed(int errorCode) {
        dismissLoading();
        AppUtils.INSTANCE.showToast(R.string.get_pay_url_failed);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 opens the payment-type popup, and only when payTypeJson is set and not empty.
        if (requestCode == 1) {
            // A null or empty pay-type string opens no popup.
            if (payTypeJson != null && !payTypeJson.equals("")) {
                PaymentOptionsCallback paymentOptions = new PaymentOptionsCallback(this);
                // The popup view is inflated with no parent. Width -1 and height -2 are the
                // MATCH_PARENT and WRAP_CONTENT constants.
                View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_pay_type, null);
                PopupWindow popupWindow = TextViewHelper.createPopupWindow(view, -1, -2, R.style.pop_anim, true);
                // Restores the window alpha that this method dims to 0.7 below.
                popupWindow.setOnDismissListener(() -> {
                    WindowAlphaHelper.restore(this);
                });
                paymentOptions.initPopup(view, popupWindow);
                TextViewHelper.setPopupBackgroundColor(0xB0000000, popupWindow);
                RelativeLayout parent = ((ActivityPayBinding) binding).rlParent;
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 0.7f;
                getWindow().setAttributes(params);
                // This drawable is set after the semi-transparent color call above, so it is the
                // popup's last background setting.
                popupWindow.setBackgroundDrawable(new ColorDrawable(0x000000));
                // The popup is anchored at the bottom of the root layout.
                popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            }
        }
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the ticker runnable so it no longer reposts after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloseEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void avatarUpdateEvent(VipUpdateEvent event) {
        ((DiamondsPresenter) presenter).loadGoods();
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Goods reload on every resume. The check skips the reload while no presenter is set.
        if (presenter != null) {
            ((DiamondsPresenter) presenter).loadGoods();
        }
    }

    @Override
    public void onGetBubbleSuccess(BubbleData bubbleData, boolean isFirstRequest) {
        // A null or empty batch is ignored. Every other batch is appended and makes the message
        // area visible.
        if (bubbleData != null && bubbleData.bubbles != null && bubbleData.bubbles.size() > 0) {
            bubbleMessages.addAll(bubbleData.bubbles);
            ((ActivityPayBinding) binding).clMessage.setVisibility(View.VISIBLE);
            // Only the first request creates the adapter and starts the ticker. Later batches only
            // add messages.
            if (isFirstRequest) {
                BubbleAdapter bubbleAdapter = new BubbleAdapter(this);
                ((ActivityPayBinding) binding).rvUserList.setAdapter(bubbleAdapter);
                // Shows one bubble every 3 seconds and requests more when the list is nearly used up
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (scrollIndex < bubbleMessages.size()) {
                            // On the first tick two empty strings are added as padding before the
                            // first real message is inserted.
                            if (scrollIndex == 0) {
                                bubbleAdapter.addData("");
                                bubbleAdapter.addData("");
                            }
                            bubbleAdapter.addData(0, bubbleMessages.get(scrollIndex));
                            ((ActivityPayBinding) binding).rvUserList.scrollToPosition(0);
                            // With 10 messages, indexes 6 to 9 pass this test, so each of those
                            // ticks asks for another batch.
                            if (scrollIndex > bubbleMessages.size() - 5) {
                                ((DiamondsPresenter) presenter).loadBubbles(false);
                            }
                            scrollIndex++;
                            // Reposts itself every 3000 ms for as long as messages remain.
                            handler.postDelayed(this, 3000);
                        }
                    }
                });
            }
        }
    }
}
