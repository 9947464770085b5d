/*
 * Runs the VIP purchase screen: a grid of goods, a banner carousel and a rolling list of bubble
 * messages, each filled by presenter callbacks that initData starts. initView wires the views, the
 * grid's click-to-select and the retry action. The presenter then calls back into
 * onGoodListSuccess, showBanners and onBubblesLoaded. When Continue is pressed, the selected grid
 * item, every product id and the pay-type JSON kept from the goods result go to PayActivity3. A
 * main-thread Handler drives the bubble loop and is cleared in onDestroy, and any CloseEvent on
 * the EventBus finishes the screen.
 */
package app.pay.ui4;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alneto.app.android.R;
import com.google.gson.Gson;
import com.youth.banner.adapter.BannerAdapter;

import app.databinding.ActivityVipPayBinding;
import app.client.core.main.module.base.BaseActivity;
import app.main.module.core.event.CloseEvent;
import app.vip.pay.adapter.BubbleAdapter;
import app.vip.pay.adapter.VipAdapter;
import app.pay.google2.InPayUtils;
import app.pay.google2.PayViewModel;
import app.client.core.main.module.pay.vip.presenter.VipPayController;
import app.client.core.main.module.pay.vip.presenter.VipPayPresenter;
import app.client.core.main.module.pay.vip.presenter.VipPayView;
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
import app.base.log.util.AppLogger;
import app.util.text.TextViewHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 付费
 */
public class VipPayActivity extends BaseActivity implements VipPayView, View.OnClickListener {

    /**
     * Opens the screen with fromType as an extra. showBanners later uses it to start the carousel
     * on the banner whose type equals it.
     */
    public static void start(Context context, String fromType) {
        TextViewHelper.startActivityWithExtra(context, VipPayActivity.class,
                "fromType", fromType);

    }

    /**
     * Holds every message loaded so far, in arrival order. bubbleIndex is the next entry the
     * bubble loop will insert, so entries before it have already been shown.
     */
    public List<String> bubbleMessages = new ArrayList<>();
    public int bubbleIndex = 0;

    @Override
    public ViewBinding createBinding() {
        return ActivityVipPayBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // onBubblesLoaded and onDestroy both use this handler, so it has to be set before either
        // of them runs.
        handler = new Handler(getMainLooper());

        // Paired with the unregister in onDestroy. Any CloseEvent closes this screen.
        EventBus.getDefault().register(this);
        // May be null. showBanners skips matching when it is null or empty.
        fromType = getIntent().getStringExtra("fromType");
        ((ActivityVipPayBinding) binding).ivBackUp.setOnClickListener(this);
        ((ActivityVipPayBinding) binding).btContinue.setOnClickListener(this);
        // Hands pageStateView the grid, the Continue button and the content layout as the views
        // that make up its content.
        pageStateView.contentViews = new View[]{((ActivityVipPayBinding) binding).rvVip,
                ((ActivityVipPayBinding) binding).btContinue,
                ((ActivityVipPayBinding) binding).contentLayout};
        // Retry repeats the same goods request as initData, with type "2". Banners and bubbles are
        // not requested again.
        pageStateView.setOnClickRefreshListener(() -> {
            PageRequest request = TextViewHelper.resetPageStateView(pageStateView);
            request.type = "2";
            ((VipPayController) presenter).getGoodsList(request);
        });


        ((ActivityVipPayBinding) binding).banner.setIndicator(((ActivityVipPayBinding) binding).indicator, false);
        //设置diamond
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        ((ActivityVipPayBinding) binding).rvVip.setLayoutManager(gridLayoutManager);
        // Grid adapter. Its selectedIndex decides which item Continue pays for.
        vipAdapter = new VipAdapter();
        ((ActivityVipPayBinding) binding).rvVip.setAdapter(vipAdapter);
        vipAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // Every item is rebound because VipAdapter applies the selection colours only in
                // convert.
                vipAdapter.selectedIndex = position;
                vipAdapter.notifyDataSetChanged();
            }
        });
        // The shared PayViewModel gets a new InPayUtils tied to this activity and to the model's
        // own payListener.
        PayViewModel payViewModel = PayViewModel.Holder.INSTANCE;
        payViewModel.inPayUtils = new InPayUtils(this, payViewModel.payListener);
        // With reverseLayout true, position 0 is drawn at the bottom. Each bubble inserted at 0
        // therefore appears there and pushes older ones upward.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                true);
        layoutManager.setStackFromEnd(true);
        ((ActivityVipPayBinding) binding).rvBubble.setLayoutManager(layoutManager);
    }

    public VipAdapter vipAdapter;

    @Override
    public void initData() {

        // The new presenter is not kept in a local variable. The calls below go through the
        // inherited presenter field.
        new VipPayPresenter(this);
        // Three requests start here: goods with type "2", banners for 2, and the first bubble page
        // with firstLoad true.
        PageRequest request = TextViewHelper.resetPageStateView(pageStateView);
        request.type = "2";
        ((VipPayController) presenter).getGoodsList(request);
        ((VipPayController) presenter).getBanners(2);
        ((VipPayController) presenter).loadBubbles(true);
    }

    @Override
    public boolean isNeedLoading() {
        return true;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public void showLoading() {
        pageStateView.showLoading();
    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onDataEmpty() {

    }

    public String payTypeJson;
    public String fromType;

    @Override
    public void onGoodListSuccess(GoodsListResult data) {
        AppLogger.AppUtils.log(VipPayActivity.class.getSimpleName(), "getGoodListSuccess", 4019, "pay getGoodListSuccess");
        // Only a non-null empty list shows the empty state. A null goods list falls through to the
        // else branch and is passed to setList.
        if (data.goods != null && data.goods.size() == 0) {
            pageStateView.showEmpty();
        } else {
            // With two or more goods the second item starts selected. For example, 3 goods give
            // selectedIndex 1. With fewer, selectedIndex keeps its current value.
            if (data.goods != null && data.goods.size() > 1) {
                vipAdapter.selectedIndex = 1;
                vipAdapter.notifyDataSetChanged();
            }
            vipAdapter.setList(data.goods);
            pageStateView.showContent();
            // payTypeJson stays null when the result has no pay types, and then Continue only
            // logs.
            if (data.payTypes != null) {
                payTypeJson = new Gson().toJson(data.payTypes);
                if (data.goods != null) {
                    List<String> idList = new ArrayList<>();
                    for (int i = 0; i < data.goods.size(); i++) {
                        idList.add(data.goods.get(i).id);
                    }
                }
            }
        }

    }

    public Handler handler;

    @Override
    public void onBubblesLoaded(BubbleData bubbleData, boolean firstLoad) {
        // Null, missing or empty batches are ignored, so they neither extend the list nor start
        // the loop.
        if (bubbleData == null || bubbleData.messages == null || bubbleData.messages.size() <= 0) {
            return;
        }
        bubbleMessages.addAll(bubbleData.messages);
        // Later loads only extend bubbleMessages. The loop started on the first load reads the new
        // entries on its next tick.
        if (!firstLoad) {
            return;
        }
        // The adapter is created only on the first load. Later batches reach the screen through
        // bubbleMessages, which the running loop reads.
        final BubbleAdapter adapter = new BubbleAdapter(this);
        ((ActivityVipPayBinding) binding).rvBubble.setAdapter(adapter);
        // Inserts one bubble every 3 seconds and loads more when close to the end
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (bubbleIndex < bubbleMessages.size()) {
                    // Before the first message, two empty strings are added. BubbleAdapter makes
                    // empty items invisible, so they take up space without showing anything.
                    if (bubbleIndex == 0) {
                        adapter.addData("");
                        adapter.addData("");
                    }
                    // Each message is inserted at position 0, and the list scrolls to 0 so the
                    // newest bubble stays in view.
                    adapter.addData(0, bubbleMessages.get(bubbleIndex));
                    ((ActivityVipPayBinding) binding).rvBubble.scrollToPosition(0);
                    // Asks for more once five or fewer entries remain. For example, with 20 messages
                    // it fires from index 16 onward, on every tick until the list grows.
                    if (bubbleIndex > bubbleMessages.size() - 5) {
                        ((VipPayController) presenter).loadBubbles(false);
                    }
                    bubbleIndex++;
                    // When bubbleIndex reaches the end of bubbleMessages, the runnable is not posted
                    // again.
                    handler.postDelayed(this, 3000);
                }
            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_Continue:
                // Continue needs both the pay-type JSON and at least one grid item. Otherwise it
                // only logs an error code.
                if (payTypeJson == null) {
                    AppLogger.AppUtils.log(VipPayActivity.class.getSimpleName(), "pay", 4017, "payTypeJson is null");
                } else if (vipAdapter.getItemCount() == 0) {
                    AppLogger.AppUtils.log(VipPayActivity.class.getSimpleName(), "pay", 4019, "VipRVAdapter size = 0");
                } else {
                    // selectedIndex was set either by a grid click or by onGoodListSuccess.
                    DiamondItem item = (DiamondItem) vipAdapter.getItem(vipAdapter.selectedIndex);
                    List<String> productIds = new ArrayList<>();
                    // Every product id is sent in grid order, along with the chosen item.
                    for (int i = 0; i < vipAdapter.getItemCount(); i++) {
                        productIds.add(((DiamondItem) vipAdapter.getItem(i)).id);
                    }
                    // Passes the item and the id list as JSON, together with the same type "2"
                    // used when requesting these goods.
                    PayActivity3.start(this, new Gson().toJson(item),
                            TextViewHelper.toJson(productIds), payTypeJson, "2");
                }
                break;
            case R.id.iv_backUp:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((ActivityVipPayBinding) binding).banner.destroy();
        // Drops any pending bubble ticks, so the loop no longer reaches the adapter after destroy.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread while this screen is registered, which is from initView until
     * onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloseEvent event) {
        finish();
    }

    @Override
    public void onStart() {
        // The banner plays only while the screen is started: it starts here and stops in onStop.
        super.onStart();
        ((ActivityVipPayBinding) binding).banner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        ((ActivityVipPayBinding) binding).banner.stop();
    }

    @Override
    public void onCreateOrderSuccess(PayInfo googlePayInfo, GooglePayRequest request) {
        // Only the loading state is cleared here. Nothing further happens on success.
        dismissLoading();

    }

    @Override
    public void onCreateOrderFailed(int code) {
        dismissLoading();
        AppLogger.AppUtils.showToast(R.string.create_order_failed);
    }

    @Override
    public void onPayInfoLoaded(PayResult data, CreateOrderRequest request) {

    }


    @Override
    public void onVipInfoLoaded(PayError data) {

    }

    @Override
    public void showBanners(List<BannerItem> banners) {
        if (banners == null) return;
        for (int i = 0; i < banners.size(); i++) {
            // The first banner whose type equals fromType sets the start position to i + 1, so a
            // match at index 2 gives 3. With no match, or with an empty fromType, no start
            // position is set.
            if (!TextUtils.isEmpty(fromType)) {
                if (fromType.equals(banners.get(i).type)) {
                    ((ActivityVipPayBinding) binding).banner.setStartPosition(i + 1);
                    break;
                }
            }
        }
        ((ActivityVipPayBinding) binding).banner.setAdapter(new VipBannerAdapter(this, banners));
    }

    @Override
    public void onBannerPageChanged(int position) {

    }


    /**
     * Inner class, so instances need a VipPayActivity. It inflates item_vip_top for every page and
     * leaves the binding to subclasses.
     */
    public abstract class BaseBannerAdapter<T> extends BannerAdapter<T, VipBannerHolder> {

        public BaseBannerAdapter(List<T> datas) {
            super(datas);
        }


        @Override
        public VipBannerHolder onCreateHolder(ViewGroup parent, int viewType) {
            View view = TextViewHelper.inflateLayout(parent, R.layout.item_vip_top, parent, false);
            return new VipBannerHolder(view);
        }
    }

    /**
     * Holds the banner image view and its ad text, both looked up in item_vip_top.
     */
    public class VipBannerHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView adText;

        public VipBannerHolder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_image_vip);
            adText = view.findViewById(R.id.tv_ad);
        }

    }

}
