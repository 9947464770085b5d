/*
 * Pay screen that lists diamond packages in a three-column grid and drives purchases through a
 * VipPayController and InPayUtils. initView builds the views and registers with EventBus, and
 * initData creates the presenter and requests page "1". loadData runs again on every resume and on
 * each VipUpdateEvent. A goods result fills the adapter, keeps payInfo as JSON and queries
 * inventory for every sku, and a tap hands off to PayActivity3 through DiamondItemClickListener.
 * Returning with request code 1 opens a bottom pay-type popup over a dimmed window, and showTags
 * feeds tag bubbles in one at a time on the main-thread handler.
 */
package app.pay.ui4;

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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alneto.app.android.R;
import com.google.gson.Gson;

import app.base.log.util.AppLogger;
import app.main.module.core.databinding.ActivityPayBinding;
import app.event.VipUpdateEvent;
import app.main.module.core.event.CloseEvent;
import app.main.module.core.manager.global.window.WindowAlphaHelper;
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
import app.mvp.BaseActivity;
import app.vip.pay.adapter.BubbleAdapter;
import app.vip.pay.adapter.DiamondAdapter;
import app.pay.google2.InPayUtils;
import app.pay.google2.PayViewModel;
import app.pay.contract.VipPayController;
import app.pay.contract.VipPayPresenter;
import app.pay.contract.VipPayView;
import app.util.text.TextViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity2 extends BaseActivity implements VipPayView {
    /**
     * Tag names waiting to be shown; showTags appends to this list and nothing clears it.
     */
    public List<String> tagNames = new ArrayList<>();
    /**
     * Index of the next tag to show. It only grows, so a later showTags call continues after the
     * tags already shown.
     */
    public int tagIndex = 0;
    public Handler handler;
    /**
     * Set in initView from PayViewModel, and used for inventory queries and for launching
     * purchases.
     */
    public InPayUtils presenter;
    public DiamondAdapter adapter;
    /**
     * payInfo of the last goods result, as JSON. It stays null until a result with payInfo
     * arrives, and it gates the popup in onActivityResult.
     */
    public String payInfoJson;
    /**
     * Written by DiamondItemClickListener on each tap.
     */
    public DiamondItem selectedGood;

    public static void start(Context context) {
        TextViewHelper.startActivityOfClass(context, PayActivity2.class);
    }

    @Override
    public boolean isStatusBarTransparentOrFalse() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Bound to the main looper so the tag runnable touches views on the UI thread; onDestroy
        // clears its queue.
        handler = new Handler(getMainLooper());

        ((ActivityPayBinding) binding).backButton.setOnClickListener(v -> finish());

        View[] views = new View[2];
        views[0] = ((ActivityPayBinding) binding).diamondList;
        views[1] = ((ActivityPayBinding) binding).contentView;
        // pageStateView switches these two views in and out for its loading, empty and content
        // states.
        pageStateView.contentViews = views;
        // Retry starts again from page "1" and reloads, like initData but without resetting the
        // has-more flag.
        pageStateView.setOnClickRefreshListener(() -> {
            PageRequest rq = TextViewHelper.resetPageStateView(pageStateView);
            rq.page = "1";
            ((VipPayController) controller).requestPage(rq);
            ((VipPayController) controller).loadData();
        });
        RecyclerView recyclerView = ((ActivityPayBinding) binding).diamondList;
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new DiamondAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new DiamondItemClickListener(this));

        EventBus.getDefault().register(this);

        PayViewModel viewModel = PayViewModel.Holder.INSTANCE;
        // The holder's inPayUtils is replaced with one bound to this activity and the holder's
        // callback before getInPayUtils is called below.
        viewModel.inPayUtils = new InPayUtils(this, viewModel.callback);
        presenter = PayViewModel.Holder.INSTANCE.getInPayUtils(this);

        // With reverse layout, position 0 is drawn at the bottom, so each tag inserted at index 0
        // appears there.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
        manager.setStackFromEnd(true);
        ((ActivityPayBinding) binding).tagRecycler.setLayoutManager(manager);
    }

    @Override
    public boolean isSwipeEnabled() {
        return true;
    }

    @Override
    public void initData() {
        // The new presenter object is not kept; the calls below go through controller, which must
        // be set by the time they run.
        new VipPayPresenter(this);
        // Requests page "1" and loads data, then marks that more is available; showTags clears
        // that flag near the end of the tag list.
        PageRequest rq = TextViewHelper.resetPageStateView(pageStateView);
        rq.page = "1";
        ((VipPayController) controller).requestPage(rq);
        ((VipPayController) controller).loadData();
        ((VipPayController) controller).setHasMore(true);
    }

    @Override
    public void onEmptyResult() {
    }

    @Override
    public void showLoading() {
        pageStateView.showLoading();
    }

    /**
     * Only hides the pay error views shown by onPayError; INVISIBLE keeps their space in the
     * layout.
     */
    @Override
    public void hideLoading() {
        ((ActivityPayBinding) binding).errorLayout.setVisibility(View.INVISIBLE);
        ((ActivityPayBinding) binding).errorTip.setVisibility(View.INVISIBLE);
    }


    @Override
    public void onCreateOrderError(int code) {
        dismissLoading();
        AppLogger.AppUtils.showToast(R.string.create_order_failed);
    }

    @Override
    public void onGetGoodListSuccess(GoodsListResult dataResult) {
        AppLogger.AppUtils.log(PayActivity2.class.getSimpleName(), "getGoodListSuccess", 4020, "pay" + " onGetGoodListSuccess");
        // A missing or empty list shows the empty state and returns before payInfo is read,
        // leaving payInfoJson as it was.
        if (dataResult.diamonds == null || dataResult.diamonds.size() == 0) {
            pageStateView.showEmpty();
            return;
        }
        adapter.setList(dataResult.diamonds);
        pageStateView.showContent();
        if (dataResult.payInfo != null) {
            // DiamondItemClickListener passes this JSON on to PayActivity3, and onActivityResult
            // checks it.
            this.payInfoJson = new Gson().toJson(dataResult.payInfo);
            if (dataResult.diamonds != null) {
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < dataResult.diamonds.size(); i++) {
                    DiamondItem item = dataResult.diamonds.get(i);
                    list.add(item.sku);
                }
                // Inventory is queried only when payInfo is present, for every sku in list order.
                presenter.queryInventory(list, 1);
            }
        }
    }

    @Override
    public void onPayUrlFailed(int code) {
        dismissLoading();
        AppLogger.AppUtils.showToast(R.string.get_pay_url_failed);
    }

    @Override
    public void onPayError(PayError error) {
        TextView textView = ((ActivityPayBinding) binding).errorText;
        // The error text shows only error.code.
        TextViewHelper.appendIntAndSetText(new StringBuilder(), error.code, "", textView);
        ((ActivityPayBinding) binding).errorLayout.setVisibility(View.VISIBLE);
        ((ActivityPayBinding) binding).errorTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPayInfo(PayInfo data, GooglePayRequest rq) {
        dismissLoading();
        // Hands the product id, order id and payload to InPayUtils to start the purchase.
        presenter.launchPurchaseFlow(data.productId, data.orderId, data.payload);
    }

    @Override
    public void onCreateOrderSuccess(PayResult data, CreateOrderRequest createOrderRequest) {
        dismissLoading();
        OrderHelper.handle(this, data.orderInfo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every pending post, including the tag runnable, so it stops rescheduling once
        // the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * A posted CloseEvent closes this screen on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloseEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void avatarUpdateEvent(VipUpdateEvent event) {
        ((VipPayController) controller).loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the reload while no controller is attached.
        if (controller != null) {
            ((VipPayController) controller).loadData();
        }
    }

    @Override
    public ViewBinding createBinding() {
        return ActivityPayBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String str = this.payInfoJson;
        // The popup opens only for request code 1 and a non-empty payInfoJson; any other result
        // only reaches super.
        if (requestCode == 1 && str != null && !str.equals("")) {
            PayPopupListener payPopup = new PayPopupListener(this);
            View popView = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_pay_type, null);
            // Width -1 and height -2 equal MATCH_PARENT and WRAP_CONTENT.
            PopupWindow popupWindow = TextViewHelper.createPopupWindow(popView, -1, -2, R.style.pop_anim, true);
            // Undoes the window dimming applied below whenever the popup closes.
            popupWindow.setOnDismissListener(() -> {
                WindowAlphaHelper.restore(this);
            });
            payPopup.initPopup(popView, popupWindow);
            TextViewHelper.setPopupBackgroundColor(-1342177280, popupWindow);
            RelativeLayout rootLayout = ((ActivityPayBinding) this.binding).rootLayout;
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // Dims the activity window to 70% opacity while the popup is up.
            lp.alpha = 0.7f;
            getWindow().setAttributes(lp);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            // Shown against the bottom edge of the root layout.
            popupWindow.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onBannerList(List<BannerItem> itemList) {
    }

    @Override
    public void showTags(BubbleData data, boolean anim) {
        // Null data, null tags or an empty tag list change nothing.
        if (data == null || data.tags == null || data.tags.size() <= 0) {
            return;
        }
        // Without anim the names are still stored and the layout is shown, but nothing is posted.
        this.tagNames.addAll(data.tags);
        ((ActivityPayBinding) this.binding).tagLayout.setVisibility(View.VISIBLE);
        if (anim) {
            final BubbleAdapter bubbleAdapter = new BubbleAdapter(this);
            ((ActivityPayBinding) this.binding).tagRecycler.setAdapter(bubbleAdapter);
            // Adds one tag every 3 seconds until all tags are shown
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (PayActivity2.this.tagIndex < PayActivity2.this.tagNames.size()) {
                        // Two empty strings are added before the first tag. Because every later
                        // tag goes in at index 0, these two stay at the end of the list.
                        if (PayActivity2.this.tagIndex == 0) {
                            bubbleAdapter.addData("");
                            bubbleAdapter.addData("");
                        }
                        bubbleAdapter.addData(0, PayActivity2.this.tagNames.get(PayActivity2.this.tagIndex));
                        ((ActivityPayBinding) PayActivity2.this.binding).tagRecycler.scrollToPosition(0);
                        // Example: with 6 tags the threshold is 6 - 5 = 1, so setHasMore(false)
                        // runs from tagIndex 2 on. With 3 tags the threshold is -2, so it runs on
                        // the first tag.
                        if (PayActivity2.this.tagIndex > PayActivity2.this.tagNames.size() - 5) {
                            ((VipPayController) PayActivity2.this.controller).setHasMore(false);
                        }
                        PayActivity2.this.tagIndex++;
                        // Reposts itself every 3000 ms; once tagIndex reaches the list size the
                        // runnable stops posting.
                        PayActivity2.this.handler.postDelayed(this, 3000L);
                    }
                }
            };
            // The first tag appears without delay.
            handler.post(runnable);
        }
    }

    @Override
    public void onRefreshEnd() {
    }

}
