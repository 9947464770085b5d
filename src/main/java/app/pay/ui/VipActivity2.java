/*
 * Runs the VIP purchase screen: a top banner, a three-column grid of plans and a vertical list
 * that reveals promo texts one at a time. initView wires the views and a main-thread Handler, then
 * initData asks the presenter for bubble data and the goods list with type "2". The presenter
 * answers through onBannersLoaded, onStateChanged and onGoodsListSuccess, which fill the banner,
 * start the bubble loop and fill the grid while storing payment types as JSON. The Continue button
 * passes the selected plan, every goods id and that JSON to PayActivity2. onDestroy clears the
 * Handler's queue and leaves EventBus, and any CloseEvent finishes the screen.
 */
package app.pay.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import common.util.AppUtils;
import app.databinding.ActivityVipPayBinding;
import app.base.image.ImageLoader;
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
import app.main.module.core.event.CloseEvent;
import app.pay.google.GooglePayUtils;
import app.pay.google.PayManager;
import app.pay.presenter.VipPresenter;
import app.pay.presenter.VipPresenterImpl;
import app.pay.presenter.VipView;
import app.util.text.TextViewHelper;
import app.vip.adapter.BubbleAdapter;
import app.vip.adapter.VipAdapter;

import com.alneto.app.android.R;
import com.google.gson.Gson;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;

public class VipActivity2 extends BaseActivity<ActivityVipPayBinding, VipPresenter> implements VipView, View.OnClickListener {
    /**
     * Built in initView on the main looper, so every bubble step runs on the UI thread; onDestroy
     * empties its queue, which ends the loop.
     */
    public Handler handler;
    public VipAdapter vipAdapter;
    /**
     * Stays null until onGoodsListSuccess receives non-null payTypes, and Continue refuses to
     * proceed while it is null.
     */
    public String payTypeJson;
    /**
     * Gains every non-empty batch from onStateChanged; bubbleIndex is the next text to show and
     * only grows.
     */
    public List<String> bubbleTexts = new ArrayList<>();
    public int bubbleIndex = 0;
    /**
     * Read from the intent in initView and compared with each banner's type to choose the first
     * page shown.
     */
    public String fromType;


    /**
     * Stores fromType under the "fromType" extra, the key initView reads back.
     */
    public static void start(Context context, String fromType) {
        TextViewHelper.startActivityWithExtra(context, VipActivity2.class, "fromType", fromType);
    }

    @Override
    public ActivityVipPayBinding inflateBinding() {
        return ActivityVipPayBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onOrderCreated(PayResult result, CreateOrderRequest request) {
    }

    @Override
    public void onCreateOrderFailed(int resultCode) {
        hideLoading();
        AppUtils.showToast(R.string.create_order_failed);
    }


    @Override
    public void onPayInfoLoaded(PayInfo payInfo, GooglePayRequest request) {
        hideLoading();
    }

    @Override
    public void onBannersLoaded(List<BannerItem> banners) {
        if (banners == null) {
            return;
        }
        // The first banner whose type equals fromType sets the start position to its index plus
        // one, e.g. a match at index 2 gives 3; an empty fromType or no match leaves the default.
        for (int i = 0; i < banners.size(); i++) {
            if (!TextUtils.isEmpty(fromType) && fromType.equals(banners.get(i).type)) {
                binding.banner.setStartPosition(i + 1);
                break;
            }
        }
        binding.banner.setAdapter(new VipTopBannerAdapter(banners));
    }

    @Override
    public void initData() {
        // presenter is used on the next lines and nothing here assigns it besides constructing
        // VipPresenterImpl with this view.
        new VipPresenterImpl(this);
        PageRequest request = TextViewHelper.resetPageStateView(pageStateView);
        request.type = "2";
        presenter.loadBubbleData(request);
        presenter.loadGoodsList(2);
        presenter.setLoadMore(true);
    }

    public boolean isImmersive() {
        return true;
    }

    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        handler = new Handler(getMainLooper());
        // Paired with EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);
        fromType = getIntent().getStringExtra("fromType");
        binding.ivBackUp.setOnClickListener(this);
        binding.btContinue.setOnClickListener(this);
        pageStateView.contentViews = new View[]{binding.rvVip, binding.btContinue, binding.contentLayout};
        // A refresh reloads the bubble data and the goods list.
        pageStateView.setOnClickRefreshListener(() -> {
            PageRequest request = TextViewHelper.resetPageStateView(pageStateView);
            request.type = "2";
            presenter.loadBubbleData(request);
            presenter.loadGoodsList(2);
        });
        binding.banner.setIndicator(binding.indicator, false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        binding.rvVip.setLayoutManager(gridLayoutManager);
        vipAdapter = new VipAdapter();
        binding.rvVip.setAdapter(vipAdapter);
        // Moves the selection and redraws every cell, so the old and the new selected cells both
        // repaint.
        vipAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            vipAdapter.selectedPosition = position;
            vipAdapter.notifyDataSetChanged();
        });
        // Each time this screen is created, the shared PayManager gets a new GooglePayUtils bound
        // to this activity, replacing the one it held.
        PayManager payManager = PayManager.SingletonHolder.instance;
        payManager.payUtils = new GooglePayUtils(this, payManager.listener);

        // With reverse layout, position 0 is laid out at the bottom, so a text inserted at 0 shows
        // at the bottom and older ones move up.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, true);
        layoutManager.setStackFromEnd(true);
        binding.rvBubble.setLayoutManager(layoutManager);
    }

    @Override
    public void onStateChanged(BubbleData bubbleData, boolean isFirstLoad) {
        if (bubbleData == null) {
            return;
        }
        if (bubbleData.texts == null || bubbleData.texts.size() <= 0) {
            return;
        }
        // Texts are appended on every load, but only the first load creates the adapter and starts
        // the loop; later batches just extend the running loop.
        bubbleTexts.addAll(bubbleData.texts);
        if (!isFirstLoad) {
            return;
        }

        BubbleAdapter bubbleAdapter = new BubbleAdapter(this);
        binding.rvBubble.setAdapter(bubbleAdapter);
        //循环输出bubble
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The loop stops once bubbleIndex reaches the list size and does not restart by
                // itself, even if more texts arrive later.
                if (bubbleIndex < bubbleTexts.size()) {
                    //隔三秒填充一个数据
                    if (bubbleIndex == 0) {
                        // Before the first text, addData gets two empty strings. BubbleAdapter hides
                        // rows whose text is empty.
                        bubbleAdapter.addData("");
                        bubbleAdapter.addData("");
                    }
                    bubbleAdapter.addData(0, bubbleTexts.get(bubbleIndex));
                    binding.rvBubble.scrollToPosition(0);
                    //如果已经填充到了大于未渲染5个数据  则加载更多
                    if (bubbleIndex > bubbleTexts.size() - 5) {
                        presenter.setLoadMore(false);
                    }
                    bubbleIndex++;
                    // Reposts itself so the next text appears three seconds later.
                    handler.postDelayed(this, 3000);
                }
            }
        });
    }

    @Override
    public void onLoadFailed() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_backUp:
                finish();
                break;
            case R.id.bt_Continue:
                // payTypeJson is only set by onGoodsListSuccess, so tapping Continue before the
                // goods arrive just logs and returns.
                if (payTypeJson == null) {
                    AppUtils.logError(VipActivity2.class.getSimpleName(), "pay", 4017, "payTypeJson is null");
                    return;
                }
                if (vipAdapter.getItemCount() == 0) {
                    AppUtils.logError(VipActivity2.class.getSimpleName(), "pay", 4019, "VipRVAdapter size = 0");
                    return;
                }
                // The selected item is sent as Gson JSON, along with the ids of every item in the
                // grid, not only the selected one.
                DiamondItem selectedItem = vipAdapter.getItem(vipAdapter.selectedPosition);
                List<String> goodsIds = new ArrayList<>();
                for (int i = 0; i < vipAdapter.getItemCount(); i++) {
                    goodsIds.add(((DiamondItem) vipAdapter.getItem(i)).goodsId);
                }
                PayActivity2.start(this, new Gson().toJson(selectedItem), TextViewHelper.toJson(goodsIds), payTypeJson, "2");
                break;
        }
    }

    @Override
    public void showLoading() {
        pageStateView.showLoading();
    }

    @Override
    public void onGoodsListSuccess(GoodsListResult result) {
        AppUtils.logError(VipActivity2.class.getSimpleName(), "getGoodListSuccess", 4019, "pay getGoodListSuccess");
        // Only a non-null empty list shows the empty state; a null list takes the else branch and
        // is passed to setList as is.
        if (result.goods != null && result.goods.size() == 0) {
            pageStateView.showEmpty();
        } else {
            // With more than one plan the second one is preselected, e.g. three plans select index
            // 1; a single plan keeps the current selectedPosition, 0 at first.
            if (result.goods != null && result.goods.size() > 1) {
                vipAdapter.selectedPosition = 1;
                vipAdapter.notifyDataSetChanged();
            }
            vipAdapter.setList(result.goods);
            pageStateView.showContent();
            // Without payTypes, payTypeJson keeps whatever value it already had.
            if (result.payTypes != null) {
                payTypeJson = new Gson().toJson(result.payTypes);
                if (result.goods != null) {
                    List<String> goodsIds = new ArrayList<>();
                    for (int i = 0; i < result.goods.size(); i++) {
                        goodsIds.add(result.goods.get(i).goodsId);
                    }
                }
            }
        }
    }

    @Override
    public void onPayFailed(PayError payError) {

    }

    @Override
    public void onPayCancelled() {

    }

    @Override
    public void onPayUrlFailed(int resultCode) {

    }

    @Override
    public void onEmptyAction() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.banner.destroy();
        // Removing every callback stops the three-second bubble loop so it cannot touch views
        // after destruction.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloseEvent event) {
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The banner plays only while the screen is visible: started here, stopped in onStop.
        binding.banner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        binding.banner.stop();
    }


    /**
     * Top Vip
     */
    public class VipTopBannerAdapter extends BaseBannerAdapter<BannerItem> {

        public VipTopBannerAdapter(List<BannerItem> datas) {
            super(datas);
        }

        @Override
        public void onBindView(VipTopViewHolder holder, BannerItem data, int position, int size) {
            String imageUrl = data.imageUrl;
            Log.e("imageUrl", "title:" + data.title + ";" + data.type + ":type;" + data.imageUrl);
            ImageLoader.load(VipActivity2.this,
                    imageUrl, holder.imageView, R.mipmap.bg_vip_top, R.mipmap.bg_vip_top);
            holder.titleView.setText(data.title);

        }
    }

    public class VipTopViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleView;

        public VipTopViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.iv_image_vip);
            this.titleView = view.findViewById(R.id.tv_ad);
        }
    }


    /**
     * 子类继承 VipTopBannerAdapter 实现 onBindView
     */
    public abstract class BaseBannerAdapter<T> extends BannerAdapter<T, VipTopViewHolder> {

        public BaseBannerAdapter(List<T> datas) {
            super(datas);
        }

        @Override
        public VipTopViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            // Every page uses the item_vip_top layout, whose image and title views
            // VipTopViewHolder looks up once.
            View view = TextViewHelper.inflateLayout(parent, R.layout.item_vip_top, parent, false);
            return new VipTopViewHolder(view);
        }

    }
}
