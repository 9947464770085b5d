/*
 * Runs the VIP purchase screen: a banner carousel, a three-column grid of goods and a ticker of
 * bubble messages. initData creates the presenter and asks for goods of type "2", and the results
 * return through onGoodsLoaded, showBanners and showBubbles while the page-state view switches
 * among content, empty and error. Tapping continue turns the selected item, every product id and
 * the stored pay types into JSON and hands them to PayActivity. initView registers with EventBus
 * and creates a main-thread Handler, onDestroy releases both, and a CloseEvent finishes the
 * screen.
 */
package com.alneto.app.android.mine.activity;

import android.content.Context;
import android.content.Intent;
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

import core.app.main.module.base.ui.BaseActivity;
import app.base.image.ImageLoader;
import app.databinding.ActivityVipPayBinding;
import app.main.module.core.event.CloseEvent;
import app.ui.adapter.BubbleAdapter;
import app.ui.adapter.VipAdapter;
import core.app.main.module.mine.presenter.VipPresenter;
import core.app.main.module.mine.presenter.VipPresenterImpl;
import core.app.main.module.mine.presenter.VipView;
import app.billing.helper.InAppPurchaseHelper;
import com.app.core.base.mine.billing.PurchaseManager;
import app.nearby.request.CreateOrderRequest;
import app.nearby.request.PageRequest;
import app.nearby.dto.PayError;
import app.nearby.dto.BannerItem;
import app.nearby.dto.BubbleData;
import app.nearby.dto.DiamondItem;
import app.nearby.dto.GoodsListResult;
import core.app.main.module.network.model.response.PayHint;
import app.nearby.dto.PayInfo;
import app.nearby.dto.PayResult;
import app.main.module.core.util.Logger;
import app.util.text.TextViewHelper;
import app.base.log.util.AppLogger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipActivity extends BaseActivity implements VipView, View.OnClickListener {
    /**
     * Stays null until goods arrive with pay types, and the continue button does nothing while it
     * is null.
     */
    public String payTypeJson;
    public VipAdapter vipAdapter;
    /**
     * The banner type to open on, read from the "fromType" extra and matched in showBanners.
     */
    public String fromType;

    public static void startWithType(Context context, String type) {
        Intent intent = new Intent(context, VipActivity.class);
        // The key must match the one initView reads into fromType.
        intent.putExtra("fromType", type);
        context.startActivity(intent);
    }

    @Override
    public ViewBinding createViewBinding() {
        return ActivityVipPayBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Created before any data request, so showBubbles always has a handler; onDestroy removes
        // every pending callback on it.
        handler = new Handler(getMainLooper());
        // Needed for onMessageEvent to receive CloseEvent, and paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        fromType = getIntent().getStringExtra("fromType");
        ((ActivityVipPayBinding) binding).ivBackUp.setOnClickListener(this);
        ((ActivityVipPayBinding) binding).btContinue.setOnClickListener(this);
        // These three views are what the page-state view swaps with its empty and error states.
        pageStateView.contentViews = new View[]{((ActivityVipPayBinding) binding).rvGoods, ((ActivityVipPayBinding) binding).btContinue, ((ActivityVipPayBinding) binding).llBottom};
        // The retry button repeats the initData request, with the same type "2".
        pageStateView.setOnClickRefreshListener(() -> {
            PageRequest request = TextViewHelper.resetPageStateView(pageStateView);
            request.type = "2";
            ((VipPresenter) presenter).loadGoodsList(request);
        });
        ((ActivityVipPayBinding) binding).banner.setIndicator(((ActivityVipPayBinding) binding).indicator, false);
        // Lays out the goods three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        ((ActivityVipPayBinding) binding).rvGoods.setLayoutManager(gridLayoutManager);
        vipAdapter = new VipAdapter();
        ((ActivityVipPayBinding) binding).rvGoods.setAdapter(vipAdapter);
        // The selection is only an index on the adapter, and the full notify redraws every cell so
        // the old highlight clears.
        vipAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            vipAdapter.selectedIndex = i;
            vipAdapter.notifyDataSetChanged();
        });
        // Replaces the shared purchase helper with one bound to this activity and the manager's
        // own listener.
        PurchaseManager purchaseManager = PurchaseManager.Holder.INSTANCE;
        purchaseManager.purchaseHelper = new InAppPurchaseHelper(this, purchaseManager.purchaseListener);

        // With reverseLayout, position 0 is drawn at the bottom, and showBubbles inserts each new
        // message at position 0.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, true);
        layoutManager.setStackFromEnd(true);
        ((ActivityVipPayBinding) binding).rvBubbles.setLayoutManager(layoutManager);
    }


    @Override
    public void initData() {
        // Constructed only for its effect; the inherited presenter field is read a few lines
        // below.
        new VipPresenterImpl(this);
        PageRequest request = TextViewHelper.resetPageStateView(pageStateView);
        request.type = "2";
        ((VipPresenter) presenter).loadGoodsList(request);
        ((VipPresenter) presenter).setGoodsType(2);
        ((VipPresenter) presenter).setLoadMoreEnabled(true);
    }

    @Override
    public void onLoadingError() {
        pageStateView.showError();
    }

    @Override
    public void onGoodsLoaded(GoodsListResult value) {
        AppLogger.AppUtils.log(VipActivity.class.getSimpleName(), "getGoodListSuccess", 4019, "pay getGoodListSuccess");
        // Only an empty non-null list shows the empty state; a null list goes on to setList and
        // showContent.
        if (value.goods != null && value.goods.size() == 0) {
            pageStateView.showEmpty();
        } else {
            // With two or more goods the second one, index 1, is preselected; with one,
            // selectedIndex keeps its value.
            if (value.goods != null && value.goods.size() > 1) {
                vipAdapter.selectedIndex = 1;
                vipAdapter.notifyDataSetChanged();
            }
            vipAdapter.setList(value.goods);
            pageStateView.showContent();
            if (value.payTypes != null) {
                // Serialized once here and passed unchanged to PayActivity when continue is
                // tapped.
                payTypeJson = new Gson().toJson(value.payTypes);
                if (value.goods != null) {
                    ArrayList<String> nameList = new ArrayList<>();
                    for (int i = 0; i < value.goods.size(); i++) {
                        nameList.add(value.goods.get(i).productId);
                    }
                }
            }
        }
    }

    @Override
    public void showBanners(List<BannerItem> data) {
        if (data == null) return;
        for (int i = 0; i < data.size(); i++) {
            // The first banner whose type equals fromType becomes the start page, passed as i + 1;
            // a match at index 2 gives 3. With an empty or null fromType no start page is set.
            if (!TextUtils.isEmpty(fromType) && fromType.equals(data.get(i).type)) {
                ((ActivityVipPayBinding) binding).banner.setStartPosition(i + 1);
                break;
            }
        }
        // A new adapter is built on each call, replacing the banner's data.
        VipBannerAdapter adapter = new VipBannerAdapter(this, data);
        ((ActivityVipPayBinding) binding).banner.setAdapter(adapter);
    }

    @Override
    public void onPayItemSelected(DiamondItem item, PayResult payResult, CreateOrderRequest request, int code) {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onPaySuccess() {

    }

    @Override
    public void onCreateOrderFailed(int code) {
        dismissLoading();
        // Hides the loading indicator before the message so the screen does not stay blocked.
        AppLogger.AppUtils.showToast(R.string.create_order_failed);
    }

    @Override
    public boolean isCancelable() {
        // Always true for this screen.
        return true;
    }

    @Override
    public void onPayFailed(PayInfo payInfo, PayError payError) {
        dismissLoading();
    }

    @Override
    public void onPayCancel(int payType) {

    }

    @Override
    public void onPayStart() {

    }

    @Override
    public void onShowHint(PayHint hint) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backUp:
                finish();
                break;
            case R.id.bt_Continue:
                // Continuing needs both pay types and at least one item; otherwise it only logs
                // and returns.
                if (payTypeJson == null) {
                    AppLogger.AppUtils.log(VipActivity.class.getSimpleName(), "pay", 4017, "payTypeJson is null");
                    return;
                }
                if (vipAdapter.getItemCount() == 0) {
                    AppLogger.AppUtils.log(VipActivity.class.getSimpleName(), "pay", 4019, "VipRVAdapter size = 0");
                    return;
                }
                // Only the item at selectedIndex is sent as the chosen one, while the loop below
                // collects every product id in adapter order.
                DiamondItem selectedItem = vipAdapter.getItem(vipAdapter.selectedIndex);
                ArrayList<String> productIds = new ArrayList<>();
                for (int i = 0; i < vipAdapter.getItemCount(); i++) {
                    productIds.add(vipAdapter.getItem(i).productId);
                }
                String productIdsJson = TextViewHelper.toJson(productIds);
                // The last argument, "2", matches the goods type requested in initData.
                PayActivity.start(this, new Gson().toJson(selectedItem), productIdsJson, payTypeJson, "2");
                break;
        }
    }

    /**
     * Inflates item_vip_top for every page, leaving binding of the data to subclasses.
     */
    public abstract class TopBannerAdapter<T> extends BannerAdapter<T, TopBannerHolder> {

        public TopBannerAdapter(List<T> datas) {
            super(datas);
        }

        @Override
        public TopBannerHolder onCreateHolder(ViewGroup parent, int viewType) {
            View view = TextViewHelper.inflateLayout(parent, R.layout.item_vip_top, parent, false);
            return new TopBannerHolder(view);
        }
    }

    public class VipBannerAdapter extends TopBannerAdapter<BannerItem> {
        private final VipActivity activity;

        public VipBannerAdapter(VipActivity vipActivity, List<BannerItem> dataList) {
            super(dataList);
            // Kept so ImageLoader can load images against this activity.
            this.activity = vipActivity;
        }

        @Override
        public void onBindView(TopBannerHolder holder, BannerItem data, int position, int size) {
            String imageUrl = data.imageUrl;
            Logger.log("imageUrl", TextViewHelper.newBuilderFrom("title:").append(data.title).append(";").append(data.type).append(":type;").append(data.imageUrl).toString());
            // The same mipmap is used for the loading image and the failure image.
            ImageLoader.load(activity, imageUrl, holder.imageView, R.mipmap.bg_vip_top, R.mipmap.bg_vip_top);
            holder.titleView.setText(data.title);
        }
    }

    public class TopBannerHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView titleView;

        public TopBannerHolder(View view) {
            super(view);
            // Both views come from item_vip_top, inflated in onCreateHolder.
            imageView = view.findViewById(R.id.iv_image_vip);
            titleView = view.findViewById(R.id.tv_ad);
        }
    }

    @Override
    public void onDestroy() {
        // Removing all handler callbacks stops the bubble ticker from running after destroy, and
        // unregistering ends CloseEvent delivery.
        super.onDestroy();
        ((ActivityVipPayBinding) binding).banner.destroy();
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloseEvent messageEvent) {
        finish();
    }

    public Handler handler;
    /**
     * Grows with every showBubbles call and is read by the ticker runnable.
     */
    public List<String> bubbleMessages = new ArrayList<>();
    /**
     * Index of the next message to show, advanced by the ticker and shared with any other runnable
     * that showBubbles posts.
     */
    public int bubbleIndex = 0;

    /**
     * Messages are appended on every call and bubbleIndex is never reset. Only VIP users get the
     * ticker.
     */
    @Override
    public void showBubbles(BubbleData data, boolean isVIP) {
        // Returns with no change when there is no data or no message.
        if (data == null || data.messages == null || data.messages.size() <= 0) return;
        bubbleMessages.addAll(data.messages);
        if (isVIP) {
            // A fresh adapter replaces any earlier one on each VIP call.
            final BubbleAdapter adapter = new BubbleAdapter(this);
            ((ActivityVipPayBinding) binding).rvBubbles.setAdapter(adapter);
            // Adds one more entry every 3 seconds until all are shown
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The first run is immediate and each later one is 3 seconds apart, until
                    // every message is shown. The first run also makes two addData("") calls.
                    if (bubbleIndex < bubbleMessages.size()) {
                        if (bubbleIndex == 0) {
                            adapter.addData("");
                            adapter.addData("");
                        }
                        // Each message goes in at the top, and scrolling to position 0 keeps the
                        // newest in view.
                        adapter.addData(0, bubbleMessages.get(bubbleIndex));
                        ((ActivityVipPayBinding) binding).rvBubbles.scrollToPosition(0);
                        // Load-more is disabled once the index passes size minus 5; with 10
                        // messages that happens at index 6, since 6 > 5.
                        if (bubbleIndex > bubbleMessages.size() - 5) {
                            ((VipPresenter) presenter).setLoadMoreEnabled(false);
                        }
                        bubbleIndex++;
                        // The runnable reposts itself, and the loop ends once bubbleIndex reaches
                        // bubbleMessages.size().
                        handler.postDelayed(this, 3000);
                    }
                }
            });
        }
    }

    @Override
    public boolean isAutoPlay() {
        // Always true for this screen.
        return true;
    }

    @Override
    public void onStart() {
        // The banner plays only while the activity is started, and onStop stops it.
        super.onStart();
        ((ActivityVipPayBinding) binding).banner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        ((ActivityVipPayBinding) binding).banner.stop();
    }
}
