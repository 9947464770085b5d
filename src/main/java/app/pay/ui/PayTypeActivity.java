/*
 * Runs the diamond purchase page: a three-column goods grid, the balance, and a ticker of bubble
 * messages, all fed by the presenter through the PayContractView callbacks. initView builds the
 * views, registers with EventBus and binds a GooglePayUtils to this activity; initData then
 * requests goods, balance and bubbles. A goods list with orderInfo stores orderJson and queries
 * existing purchases; a pay info result starts the purchase, and an order result opens a web page.
 * The balance reloads on resume and on VipUpdateEvent, and a CloseEvent finishes the activity.
 */
package app.pay.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alneto.app.android.R;
import com.google.gson.Gson;

import app.base.BaseActivity;
import app.main.module.core.manager.global.window.WindowAlphaHelper;
import app.main.module.core.databinding.ActivityPayBinding;
import app.main.module.core.event.CloseEvent;
import app.event.VipUpdateEvent;
import app.nearby.dto.BannerItem;
import app.nearby.dto.BubbleData;
import app.nearby.dto.DiamondItem;
import app.nearby.dto.GoodsListResult;
import app.nearby.dto.PayError;
import app.nearby.dto.PayInfo;
import app.nearby.dto.PayResult;
import app.nearby.request.CreateOrderRequest;
import app.nearby.request.GooglePayRequest;
import app.nearby.request.PageRequest;
import app.vip.adapter.BubbleAdapter;
import app.vip.adapter.DiamondAdapter;
import app.pay.contract.PayContractPresenter;
import app.pay.contract.PayContractView;
import app.pay.contract.PayPresenter;
import app.pay.google.GooglePayUtils;
import app.pay.google.PayManager;
import app.base.log.util.AppLogger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayTypeActivity extends BaseActivity
        implements PayContractView {
    /**
     * Set in initView; DiamondItemClickListener reads its items to build the pay request.
     */
    public DiamondAdapter payAdapter;
    /**
     * JSON of the last orderInfo received; the pay type popup opens only when this is non-empty.
     */
    public String orderJson;
    /**
     * Main-thread handler that runs the bubble ticker; its queue is cleared in onDestroy.
     */
    public Handler mainHandler;
    /**
     * Index of the next bubble message to show; only the ticker advances it, and nothing sets it
     * back to zero.
     */
    public int tickIndex = 0;
    /**
     * Written by DiamondItemClickListener when a goods item is tapped.
     */
    public DiamondItem selectedGood;
    /**
     * Taken from PayManager in initView; used to query purchases and to start a purchase.
     */
    public GooglePayUtils payPresenter;

    /**
     * Grows with every non-empty bubble load and is never cleared.
     */
    public List<String> bubbleMessages = new ArrayList<>();

    public boolean isLightStatusBar() {
        return true;
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, PayTypeActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onOrderCreated(PayResult data, CreateOrderRequest source) {
        hideLoading();
        // The payment continues in a web page at the returned payUrl.
        WebViewActivity.start(this, data.payUrl);
    }

    @Override
    public ViewBinding inflateBinding() {
        return ActivityPayBinding.inflate(getLayoutInflater());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void avatarUpdateEvent(VipUpdateEvent event) {
        ((PayContractPresenter) presenter).loadBalance();
    }

    @Override
    public void onGoodsListLoaded(GoodsListResult data) {
        AppLogger.AppUtils.log(PayTypeActivity.class.getSimpleName(), "getGoodListSuccess", 4020, "pay onGetGoodListSuccess");
        // A null or empty list shows the empty state and leaves orderJson and the purchase query
        // untouched.
        if (data.goods == null || data.goods.size() == 0) {
            pageStateView.showEmpty();
        } else {
            payAdapter.setList(data.goods);
            pageStateView.showContent();
            // Without orderInfo the list still shows, but orderJson keeps its old value and no
            // purchase query runs.
            if (data.orderInfo != null) {
                orderJson = new Gson().toJson(data.orderInfo);
                if (data.goods != null) {
                    List<String> docIds = new ArrayList<>();
                    for (int i = 0; i < data.goods.size(); i++) {
                        docIds.add(data.goods.get(i).productId);
                    }
                    // Queries purchases for every product id in list order, e.g. goods A, B and C
                    // give [A, B, C].
                    payPresenter.queryPurchases(docIds, 1);
                }
            }
        }
    }

    @Override
    public void onPayUrlFailed(int status) {
        hideLoading();
        AppLogger.AppUtils.showToast(R.string.get_pay_url_failed);
    }

    @Override
    public void showBalance(PayError data) {
        TextView textView = ((ActivityPayBinding) binding).tvBalance;
        textView.setText(new StringBuilder().append(data.balance).append("").toString());
        ((ActivityPayBinding) binding).tvBalanceTitle.setVisibility(View.VISIBLE);
        ((ActivityPayBinding) binding).ivBalance.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // The calls after this go through the presenter field cast to PayContractPresenter, so it
        // must be set by then; this is the only place the bubbles are first requested.
        new PayPresenter(this);
        pageStateView.showLoading();
        PageRequest source = new PageRequest();
        source.page = "1";
        ((PayContractPresenter) presenter).loadGoodsList(source);
        ((PayContractPresenter) presenter).loadBalance();
        ((PayContractPresenter) presenter).loadBubbles(true);
    }

    @Override
    public void onGoodsListError() {
        pageStateView.showError();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled, and only once orderJson holds order data; resultCode is
        // not checked.
        if (requestCode == 1) {
            if (orderJson != null && !orderJson.equals("")) {
                PayTypePopupHandler popupHandler = new PayTypePopupHandler(this);
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View popupView = inflater.inflate(R.layout.pop_pay_type, null);

                PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setAnimationStyle(R.style.pop_anim);
                // Dismissing restores the window alpha lowered below.
                popupWindow.setOnDismissListener(() -> {
                    WindowAlphaHelper.restore(PayTypeActivity.this);
                });
                popupHandler.initPopup(popupView, popupWindow);
                popupWindow.setBackgroundDrawable(new ColorDrawable(0xB0000000));
                RelativeLayout parent = ((ActivityPayBinding) binding).root;

                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // Dims the whole activity window to 70% while the popup is open.
                lp.alpha = 0.7f;
                getWindow().setAttributes(lp);

                popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
                // Shown at the bottom of the activity's root layout, full width and wrap-content
                // high.
                popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears pending ticker posts so the bubble runnable stops once the activity is gone, then
        // drops the EventBus registration made in initView.
        mainHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloseEvent event) {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check skips the reload when no presenter has been set yet.
        if (presenter != null) {
            ((PayContractPresenter) presenter).loadBalance();

        }
    }

    @Override
    public void onPayInfoLoaded(PayInfo data, GooglePayRequest source) {
        hideLoading();
        // Passes the server's product id, order id and payload to the billing helper.
        payPresenter.startPurchase(data.productId, data.orderId, data.payload);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mainHandler = new Handler(getMainLooper());
        ((ActivityPayBinding) binding).ivBack.setOnClickListener(v -> finish());
        pageStateView.contentViews = new View[]{((ActivityPayBinding) binding).rvGoods, ((ActivityPayBinding) binding).layoutBottom};

        // Retry reloads page 1 of the goods and the balance, but not the bubbles.
        pageStateView.setOnClickRefreshListener(() -> {
            pageStateView.showLoading();
            PageRequest source = new PageRequest();
            source.page = "1";
            ((PayContractPresenter) presenter).loadGoodsList(source);
            ((PayContractPresenter) presenter).loadBalance();

        });
        RecyclerView recyclerView = ((ActivityPayBinding) binding).rvGoods;
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        DiamondAdapter payAdapter = new DiamondAdapter();
        this.payAdapter = payAdapter;
        recyclerView.setAdapter(payAdapter);

        payAdapter.setOnItemClickListener(new DiamondItemClickListener(this));
        EventBus.getDefault().register(this);

        PayManager payManager = PayManager.Holder.INSTANCE;
        // Puts a new GooglePayUtils bound to this activity into the PayManager singleton before
        // payPresenter is read back from it.
        payManager.payUtils = new GooglePayUtils(this, payManager.listenerImpl);

        payPresenter = PayManager.Holder.INSTANCE.getPayUtils(PayTypeActivity.this);

        // Reversed and stacked from the end, so position 0 sits at the bottom: each message
        // inserted at 0 appears there and older ones move up.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);

        layoutManager.setStackFromEnd(true);

        RecyclerView bubbleList = ((ActivityPayBinding) binding).rvBubble;

        bubbleList.setLayoutManager(layoutManager);

    }

    /**
     * INVISIBLE keeps the balance's space in the layout, unlike GONE.
     */
    @Override
    public void hideBalance() {
        ((ActivityPayBinding) binding).tvBalanceTitle.setVisibility(View.INVISIBLE);
        ((ActivityPayBinding) binding).ivBalance.setVisibility(View.INVISIBLE);
    }


    @Override
    public void onCreateOrderFailed(int status) {
        hideLoading();
        AppLogger.AppUtils.showToast(R.string.create_order_failed);
    }

    @Override
    public void onStateChanged(BubbleData data, boolean isReset) {

        if (data != null) {
            // Null data or an empty message list changes nothing.
            if (data.messages != null && data.messages.size() > 0) {
                // Messages build up across loads. Only a reset starts the ticker; later loads just
                // lengthen bubbleMessages.
                bubbleMessages.addAll(data.messages);
                ((ActivityPayBinding) binding).layoutBubble.setVisibility(View.VISIBLE);
                if (isReset) {
                    // Each reset gets a new adapter and its own ticker runnable.
                    BubbleAdapter bubbleAdapter = new BubbleAdapter(this);
                    ((ActivityPayBinding) binding).rvBubble.setAdapter(bubbleAdapter);
                    // Shows one bubble message every 3 seconds until the list runs out
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            if (tickIndex < bubbleMessages.size()) {
                                if (tickIndex == 0) {
                                    bubbleAdapter.addData("");
                                    bubbleAdapter.addData("");
                                }
                                bubbleAdapter.addData(0, bubbleMessages.get(tickIndex));

                                ((ActivityPayBinding) binding).rvBubble.scrollToPosition(0);
                                // Near the end of the list each tick asks for more: with 10
                                // messages, the ticks at index 6 to 9 each call
                                // loadBubbles(false).
                                if (tickIndex > bubbleMessages.size() - 5) {
                                    ((PayContractPresenter) presenter).loadBubbles(false);
                                }
                                tickIndex++;
                                // Messages a load appends before the ticker runs out extend the
                                // same run.
                                mainHandler.postDelayed(this, 3000);
                            }
                        }
                    };
                    mainHandler.post(runnable);
                }

            }

        }
    }

    public boolean isFullScreen() {
        return true;
    }

    /**
     * Banners are not shown on this page.
     */
    @Override
    public void showBanners(List<BannerItem> data) {

    }

    /**
     * Pay start and finish need no handling here.
     */
    @Override
    public void onPayFinished() {

    }

    @Override
    public void onPayStarted() {

    }
}
