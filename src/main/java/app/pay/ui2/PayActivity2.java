/*
 * Goods purchase screen. It loads a goods list into a three-column grid, keeps the order info from
 * that result as JSON, and asks the pay helper for pay types for the listed product ids. Tapping
 * an item hands off to PayActivity3, and coming back with request code 1 opens a pay type popup. A
 * bubble list shows queued messages one every three seconds and asks for more near the end.
 * VipUpdateEvent and onResume both call reload on the presenter.
 */
package app.pay.ui2;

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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.main.module.core.manager.global.window.WindowAlphaHelper;
import app.main.module.core.databinding.ActivityPayBinding;
import app.event.VipUpdateEvent;
import app.main.module.core.event.CloseEvent;
import app.nearby.request.CreateOrderRequest;
import app.nearby.request.PageRequest;
import app.nearby.dto.BannerItem;
import app.nearby.dto.BubbleData;
import app.nearby.dto.DiamondItem;
import app.nearby.dto.GoodsListResult;
import app.nearby.dto.PayInfo;
import app.nearby.dto.PayResult;
import app.nearby.dto.PayError;
import app.vip.adapter2.BubbleAdapter;
import app.vip.adapter2.DiamondAdapter;
import app.pay.google2.PayViewModel;
import app.pay.google2.InPayUtils;
import app.pay.contract.PayPresenter;
import app.pay.contract.PayPresenterImpl;
import app.pay.contract.VipView;
import common.util.AppUtils;

import com.alneto.app.android.R;
import com.alneto.app.android.common.view.PageStateView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity2 extends BaseActivity implements VipView {

    /**
     * Set in initView; DiamondItemClickListener reads its items.
     */
    public DiamondAdapter goodsAdapter;
    /**
     * Order info from the last goods result, as JSON. It stays null when no result carried order
     * info, which keeps the pay type popup from opening.
     */
    public String orderJson;

    /**
     * Obtained from the PayViewModel holder in initView. It is used to look up pay types and to
     * start a pay flow.
     */
    public InPayUtils presenter;

    /**
     * Written by DiamondItemClickListener when a goods item is tapped.
     */
    public DiamondItem selectedGoods;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PayActivity2.class));
    }

    /**
     * basePresenter is cast without a null check, so this relies on initData having run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void avatarUpdateEvent(VipUpdateEvent event) {
        PayPresenter presenter = (PayPresenter) basePresenter;
        presenter.reload();
    }

    @Override
    public androidx.viewbinding.ViewBinding inflateBinding() {
        return ActivityPayBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onGoodListSuccess(GoodsListResult goodsListResult) {
        AppUtils.logError(PayActivity2.class.getSimpleName(), "getGoodListSuccess", 4020, "pay onGetGoodListSuccess");
        List<DiamondItem> goods = goodsListResult.goods;
        // An empty or missing list shows the empty state and skips both order info and the pay
        // type request.
        if (goods == null || goods.size() == 0) {
            this.pageStateView.showEmpty();
            return;
        }
        this.goodsAdapter.setList(goodsListResult.goods);
        this.pageStateView.showContent();

        Object orderData = goodsListResult.orderInfo;
        // Pay types are requested only when order info is present. Without it, orderJson keeps its
        // previous value.
        if (orderData != null) {
            this.orderJson = new Gson().toJson(orderData);
            List<DiamondItem> goods2 = goodsListResult.goods;
            if (goods2 != null) {
                ArrayList<String> arrayList = new ArrayList<>();
                // For example, goods with product ids a, b and c give the list [a, b, c], which is
                // sent with the constant 1.
                for (int i = 0; i < goodsListResult.goods.size(); i++) {
                    arrayList.add(((DiamondItem) goodsListResult.goods.get(i)).productId);
                }
                this.presenter.requestPayTypes(arrayList, 1);
            }
        }
    }

    @Override
    public void onNoData() {
    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void onOrderCreated(PayInfo payInfo, CreateOrderRequest request) {
        // Loading is hidden before the pay flow starts with the order id, product id and payload
        // of the created order.
        hideLoading();
        this.presenter.startPay(payInfo.orderId, payInfo.productId, payInfo.payload);
    }

    @Override
    public void onCreateOrderError(int i) {
        hideLoading();
        AppUtils.showToast(R.string.create_order_failed);
    }

    @Override
    public void onPayUrlSuccess(PayResult payResult, CreateOrderRequest request) {
        hideLoading();
        // Web payment path: the returned url opens in WebPayActivity instead of going through the
        // in-app pay helper.
        WebPayActivity.start(this, payResult.url);
    }

    @Override
    public void onPayUrlError(int i) {
        hideLoading();
        AppUtils.showToast(R.string.get_pay_url_failed);
    }

    /**
     * Shows the amount as plain text and reveals the balance row and title; hideContent hides them
     * again.
     */
    @Override
    public void showPrice(PayError price) {
        ((ActivityPayBinding) this.binding).balanceText.setText(String.valueOf(price.amount));
        ((ActivityPayBinding) this.binding).balanceLayout.setVisibility(View.VISIBLE);
        ((ActivityPayBinding) this.binding).balanceTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // The new presenter is not kept in a variable; every call below goes through basePresenter
        // cast to PayPresenter.
        new PayPresenterImpl(this);
        this.pageStateView.showLoading();
        PageRequest pageRequest = new PageRequest();
        pageRequest.type = "1";
        ((PayPresenter) basePresenter).loadGoodsList(pageRequest);

        ((PayPresenter) basePresenter).reload();

        ((PayPresenter) basePresenter).loadMore(true);
    }

    @Override
    public void showContent() {
        this.pageStateView.showLoading();
    }

    /**
     * INVISIBLE keeps the layout space of the balance views, so the page does not shift when
     * showPrice shows them again.
     */
    @Override
    public void hideContent() {
        ((ActivityPayBinding) this.binding).balanceLayout.setVisibility(View.INVISIBLE);
        ((ActivityPayBinding) this.binding).balanceTitle.setVisibility(View.INVISIBLE);
    }

    /**
     * Appends the messages to pendingItems. Only when startScroll is true is a new adapter set and
     * the timed display loop posted.
     */
    @Override
    public void appendPayTypes(BubbleData bubbleData, boolean startScroll) {
        if (bubbleData != null) {
            List<String> items = bubbleData.messages;
            if (items != null && items.size() > 0) {
                this.pendingItems.addAll(bubbleData.messages);
                ((ActivityPayBinding) this.binding).bubbleLayout.setVisibility(View.VISIBLE);
                // A fresh adapter replaces the previous one on each startScroll call, while
                // pendingIndex and pendingItems carry over.
                if (startScroll) {
                    BubbleAdapter adapter = new BubbleAdapter(this);
                    ((ActivityPayBinding) this.binding).bubbleList.setAdapter(adapter);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The loop stops reposting once every pending message has been shown;
                            // only a later call with startScroll true posts it again.
                            if (PayActivity2.this.pendingIndex < PayActivity2.this.pendingItems.size()) {
                                // Only on the first tick, addData("") runs twice before the first
                                // message.
                                if (PayActivity2.this.pendingIndex == 0) {
                                    adapter.addData("");
                                    adapter.addData("");
                                }
                                // Inserting at 0 and scrolling to 0 keeps the newest message in
                                // view. With the reversed layout from initView, position 0 sits at
                                // the bottom.
                                adapter.addData(0, PayActivity2.this.pendingItems.get(PayActivity2.this.pendingIndex));
                                ((ActivityPayBinding) PayActivity2.this.binding).bubbleList.scrollToPosition(0);
                                // Asks for more messages once the index is within the last four.
                                // For example, with 10 items, indexes 6 to 9 each trigger
                                // loadMore(false).
                                if (PayActivity2.this.pendingIndex > PayActivity2.this.pendingItems.size() - 5) {
                                    ((PayPresenter) PayActivity2.this.basePresenter).loadMore(false);
                                }
                                PayActivity2.this.pendingIndex++;
                                // The next message follows after 3000 ms on the main-looper
                                // handler; onDestroy removes these posts.
                                PayActivity2.this.handler.postDelayed(this, 3000);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Main-looper handler created in initView; it runs the bubble loop, so appendPayTypes needs
     * initView to have run first.
     */
    public Handler handler;
    /**
     * Messages queued for the bubble list in arrival order; pendingIndex counts how many have been
     * shown.
     */
    public List<String> pendingItems = new ArrayList<>();
    public int pendingIndex = 0;

    @Override
    public void onExtraGoodsLoaded(List<BannerItem> list) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        handler = new Handler(getMainLooper());
        ((ActivityPayBinding) this.binding).backButton.setOnClickListener(v -> finish());
        PageStateView pageStateView = this.pageStateView;
        View[] viewArr = new View[2];
        viewArr[0] = ((ActivityPayBinding) this.binding).goodsList;
        viewArr[1] = ((ActivityPayBinding) this.binding).contentLayout;
        pageStateView.contentViews = viewArr;
        // Retry reloads the goods list and calls reload, but unlike initData it does not call
        // loadMore.
        pageStateView.setOnClickRefreshListener(() -> {
            this.pageStateView.showLoading();
            PageRequest pageRequest = new PageRequest();
            pageRequest.type = "1";
            PayPresenter presenter = (PayPresenter) basePresenter;
            presenter.loadGoodsList(pageRequest);

            ((PayPresenter) basePresenter).reload();
        });

        RecyclerView recyclerView = ((ActivityPayBinding) this.binding).goodsList;
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        this.goodsAdapter = new DiamondAdapter();
        recyclerView.setAdapter(this.goodsAdapter);
        this.goodsAdapter.setOnItemClickListener(new DiamondItemClickListener(this));

        // 订阅 EventBus
        EventBus.getDefault().register(this);

        // 初始化支付通道管理逻辑
        PayViewModel payRepository = PayViewModel.Holder.instance;
        // The holder's pay type manager is replaced with one bound to this activity before obtain
        // is called.
        payRepository.payTypeManager = new InPayUtils(this, payRepository.client);
        this.presenter = PayViewModel.Holder.instance.obtain(this);

        // Reversed vertical layout stacked from the end, so position 0 is drawn at the bottom of
        // the bubble list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, true);
        layoutManager.setStackFromEnd(true);
        ((ActivityPayBinding) this.binding).bubbleList.setLayoutManager(layoutManager);
    }

    public boolean shouldShowToolbar() {
        return true;
    }

    public boolean shouldReloadOnResume() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The popup opens only for request code 1, only when order info was received, and for any
        // result code.
        if (requestCode == 1 && this.orderJson != null && !this.orderJson.equals("")) {
            // 初始化 Binder
            PayTypePopupBinder binder = new PayTypePopupBinder(this);
            // 创建 PopupWindow 实例，并设置布局的相关参数
            View popView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_pay_type, null);

            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; true makes the popup
            // focusable.
            PopupWindow popupWindow = new PopupWindow(popView, -1, -2, true);
            popupWindow.setAnimationStyle(R.style.pop_anim);
            // The window alpha is lowered below. Dismissal is handed to WindowAlphaHelper with this
            // activity.
            popupWindow.setOnDismissListener(() -> WindowAlphaHelper.restore(this));

            // 初始化Binder
            binder.initPopup(popView, popupWindow);

            // 设置背景颜色
            popupWindow.setBackgroundDrawable(new ColorDrawable(0xB0000000));

            // 设置要显示的view
            View parentView = ((ActivityPayBinding) this.binding).root;
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // Dims the whole activity window to 70% while the popup is open.
            params.alpha = 0.7f;
            getWindow().setAttributes(params);

            // 显示PopupWindow
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            // The transparent drawable set just above replaces the earlier translucent one, so the
            // dimming comes only from the window alpha.
            popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending bubble loop posts so the runnable does not touch the binding after
        // destroy.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.basePresenter != null) {
            ((PayPresenter) this.basePresenter).reload();
        }
    }

    /**
     * Any CloseEvent closes this page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloseEvent event) {
        finish();
    }
}
