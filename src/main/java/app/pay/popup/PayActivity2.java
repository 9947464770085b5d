/*
 * Screen for buying diamonds: a three-column grid of goods, the current balance and a scrolling
 * list of bubble messages. initView wires the views, registers with EventBus and sets up a Google
 * Pay session. initData creates PayPresenter, then requests goods, balance and bubbles through
 * mvpPresenter, whose PayView callbacks fill the screen. A goods result that carries payConfig
 * stores it as JSON and refreshes the Google Pay session with the listed product ids, and tapping
 * a good hands off to DiamondItemClickListener. handler drives the bubble animation and is cleared
 * in onDestroy, along with the EventBus registration.
 */
package app.pay.popup;

import app.util.text.TextViewHelper;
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
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alneto.app.android.R;
import com.google.gson.Gson;

import app.base.BaseActivity;
import app.billing.GooglePayManager;
import com.alneto.app.android.mine.activity.PayH5Activity;
import app.billing.GooglePaySession;
import common.util.AppUtils;
import app.main.module.core.databinding.ActivityPayBinding;
import app.main.module.core.event.CloseEvent;
import app.event.VipUpdateEvent;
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
import app.pay.adapter.BubbleAdapter;
import app.pay.adapter.DiamondAdapter;
import app.pay.presenter.IPayPresenter;
import app.pay.presenter.PayPresenter;
import app.pay.presenter.PayView;
import app.main.module.core.manager.global.window.WindowAlphaHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity2 extends BaseActivity implements PayView {

    /**
     * JSON of the last payConfig from a goods load. It gates the payment-type popup in
     * onActivityResult and is passed on when a good is tapped.
     */
    public String payConfigJson;

    public static void start(Context context) {
        TextViewHelper.startActivityOfClass(context, PayActivity2.class);
    }

    public DiamondAdapter adapter;
    /**
     * Main-thread handler that runs the bubble runnable every 3 seconds.
     */
    public Handler handler;
    /**
     * Every bubble message received so far, in arrival order. The runnable reads it by
     * scrollIndex, which counts the messages already shown.
     */
    public List<String> messages = new ArrayList<>();
    public int scrollIndex = 0;

    /**
     * Google Pay session from GooglePayManager, used to refresh product details and to start
     * purchases.
     */
    public GooglePaySession presenter;

    @Override
    public ViewBinding inflateBinding() {
        return ActivityPayBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Bound to the main looper, so bubble updates touch views on the UI thread.
        handler = new Handler(getMainLooper());
        ((ActivityPayBinding) binding).backButton.setOnClickListener(v -> finish());
        pageStateView.contentViews = new View[]{((ActivityPayBinding) binding).goodsList, ((ActivityPayBinding) binding).contentLayout};
        // Retry repeats the initial goods (type "1") and balance loads, but not the bubble load.
        pageStateView.setOnClickRefreshListener(() -> {
            PageRequest request = TextViewHelper.resetPageStateView(pageStateView);
            request.type = "1";
            ((IPayPresenter) mvpPresenter).loadGoods(request);
            ((IPayPresenter) mvpPresenter).loadBalance();
        });
        ((ActivityPayBinding) binding).goodsList.setLayoutManager(new GridLayoutManager(this, 3));
        ((ActivityPayBinding) binding).goodsList.setAdapter(adapter = new DiamondAdapter());
        adapter.setOnItemClickListener(new DiamondItemClickListener(this));
        EventBus.getDefault().register(this);
        // A new session built with the manager's listener is stored on the shared manager before
        // presenter is read back through getSession.
        GooglePayManager manager = GooglePayManager.Holder.INSTANCE;
        manager.session = new GooglePaySession(this, manager.listener);
        presenter = GooglePayManager.Holder.INSTANCE.getSession(this);
        // The reverse layout draws position 0 at the bottom, which is where the runnable inserts
        // each new bubble.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, true);
        layoutManager.setStackFromEnd(true);
        ((ActivityPayBinding) binding).bubbleList.setLayoutManager(layoutManager);
    }

    @Override
    public void initData() {
        // The calls below go through mvpPresenter, so it must be set once this constructor
        // returns.
        new PayPresenter(this);
        PageRequest request = TextViewHelper.resetPageStateView(pageStateView);
        request.type = "1";
        ((IPayPresenter) mvpPresenter).loadGoods(request);
        ((IPayPresenter) mvpPresenter).loadBalance();
        ((IPayPresenter) mvpPresenter).loadBubbles(true);
    }

    public boolean isStatusBarDark() {
        return true;
    }

    @Override
    public void onBannerListFailed() {
    }

    public boolean isImmersive() {
        return true;
    }

    @Override
    public void onGoodListSuccess(GoodsListResult goodsListResult) {
        // Logs the load under code 4020 before handling the result.
        AppUtils.logError(PayActivity2.class.getSimpleName(), "getGoodListSuccess", 4020, "pay onGetGoodListSuccess");
        List<DiamondItem> goodsList = goodsListResult.goods;
        // Null or empty goods show the empty state and skip payConfig, so payConfigJson keeps its
        // previous value.
        if (goodsList == null || goodsList.size() == 0) {
            pageStateView.showEmpty();
            return;
        }
        adapter.setList(goodsListResult.goods);
        pageStateView.showContent();
        // Without payConfig the grid still shows, but the Google Pay session is not refreshed and
        // payConfigJson keeps its old value.
        if (goodsListResult.payConfig != null) {
            this.payConfigJson = new Gson().toJson(goodsListResult.payConfig);
            if (goodsListResult.goods != null) {
                ArrayList<String> ids = new ArrayList<>();
                for (int i = 0; i < goodsListResult.goods.size(); i++) {
                    ids.add(goodsListResult.goods.get(i).productId);
                }
                // Refreshes the session with every listed product id in goods order; for example,
                // goods A, B and C give [A, B, C].
                presenter.refresh(ids, 1);
            }
        }
    }

    @Override
    public void onCreateOrderFailed(int code) {
        // Both order failures clear the loading indicator before the toast, so the screen can be
        // used again.
        hideLoading();
        AppUtils.showToast(R.string.create_order_failed);
    }

    @Override
    public void onGetPayUrlFailed(int code) {
        hideLoading();
        AppUtils.showToast(R.string.get_pay_url_failed);
    }

    @Override
    public void onGoodListFailed() {
        pageStateView.showError();
    }

    @Override
    public void showPriceText(PayError payError) {
        TextView balanceText = ((ActivityPayBinding) binding).balanceText;
        // payError.amount is written into balanceText, then the title and icon that hideBottomBar
        // hides are shown again.
        TextViewHelper.appendIntAndSetText(new StringBuilder(), payError.amount, "", balanceText);
        ((ActivityPayBinding) binding).balanceTitle.setVisibility(View.VISIBLE);
        ((ActivityPayBinding) binding).balanceIcon.setVisibility(View.VISIBLE);
    }

    public DiamondItem selectedGood;

    @Override
    public void onOrderSuccess(PayResult payResult, CreateOrderRequest request) {
        hideLoading();
        // On a created order, the loading indicator is cleared and the returned payUrl opens in
        // PayH5Activity.
        PayH5Activity.openPayUrl(this, payResult.payUrl, 0);
    }

    @Override
    public void onPayResult(PayInfo payInfo, GooglePayRequest request) {
        hideLoading();
        // The server's product id, order number and extra go to the Google Pay session to start
        // the purchase.
        presenter.purchaseProduct(payInfo.productId, payInfo.orderNo, payInfo.extra);
    }

    /**
     * A VipUpdateEvent reloads the balance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void avatarUpdateEvent(VipUpdateEvent event) {
        ((IPayPresenter) mvpPresenter).loadBalance();
    }

    @Override
    public void showBanners(List<BannerItem> bannerItems) {
    }

    @Override
    public void appendGoods(BubbleData data, boolean showAnim) {
        // Null data or a null list is ignored. An empty list changes nothing either, and the
        // layout stays as it was.
        if (data == null || data.messages == null) {
            return;
        }
        if (data.messages.size() > 0) {
            // New messages are appended, so a runnable that is already running picks them up at
            // its next tick without restarting.
            messages.addAll(data.messages);
            ((ActivityPayBinding) binding).bubbleLayout.setVisibility(View.VISIBLE);
            if (showAnim) {
                // Each call with showAnim true swaps in a fresh, empty adapter and posts its own
                // runnable.
                BubbleAdapter bubbleAdapter = new BubbleAdapter(this);
                ((ActivityPayBinding) binding).bubbleList.setAdapter(bubbleAdapter);
                // Shows one more message every 3 seconds and asks for more when close to the end
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (scrollIndex < messages.size()) {
                            // Two empty entries go in once, before the first message.
                            if (scrollIndex == 0) {
                                bubbleAdapter.addData("");
                                bubbleAdapter.addData("");
                            }
                            bubbleAdapter.addData(0, messages.get(scrollIndex));
                            ((ActivityPayBinding) binding).bubbleList.scrollToPosition(0);
                            // Asks for more while fewer than five messages remain unshown. With 10
                            // messages, scrollIndex 6 is the first to request, and 7, 8 and 9 each
                            // request again.
                            if (scrollIndex > messages.size() - 5) {
                                ((IPayPresenter) mvpPresenter).loadBubbles(false);
                            }
                            scrollIndex++;
                            // The runnable stops re-posting itself once scrollIndex reaches
                            // messages.size(). Messages that arrive after that are not shown until
                            // another call with showAnim true.
                            handler.postDelayed(this, 3000L);
                        }
                    }
                };
                handler.post(runnable);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing every pending callback keeps the bubble runnable from touching views after
        // destroy. The unregister pairs with the register in initView.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * INVISIBLE hides the balance title and icon but keeps their layout space, unlike GONE.
     */
    @Override
    public void hideBottomBar() {
        ((ActivityPayBinding) binding).balanceTitle.setVisibility(View.INVISIBLE);
        ((ActivityPayBinding) binding).balanceIcon.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onBubbleListFailed() {
    }

    /**
     * A CloseEvent finishes this screen, handled on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloseEvent event) {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 with a non-empty payConfigJson opens the payment type popup.
        if (requestCode == 1 && payConfigJson != null && !payConfigJson.equals("")) {
            // Builds a fresh popup on each qualifying result, and PayTypePopup fills the inflated
            // view and window.
            PayTypePopup payTypePopup = new PayTypePopup(this);
            View popupView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_pay_type, null);
            PopupWindow payTypePopupWindow = TextViewHelper.createPopupWindow(popupView, -1, -2, R.style.pop_anim, true);
            // The window dim applied below is undone here when the popup closes.
            payTypePopupWindow.setOnDismissListener(() -> WindowAlphaHelper.restore(PayActivity2.this));
            payTypePopup.initPopup(popupView, payTypePopupWindow);
            TextViewHelper.setPopupBackgroundColor(-1342177280, payTypePopupWindow);
            RelativeLayout root = ((ActivityPayBinding) binding).root;
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            // Dims the activity window to 70% while the popup shows at the bottom of root.
            layoutParams.alpha = 0.7F;
            getWindow().setAttributes(layoutParams);
            payTypePopupWindow.setBackgroundDrawable(new ColorDrawable(0));
            payTypePopupWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The balance reloads on every resume, skipped while mvpPresenter is still null.
        if (mvpPresenter != null) {
            ((IPayPresenter) mvpPresenter).loadBalance();
        }
    }
}
