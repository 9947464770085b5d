/*
 * Drives the membership purchase screen: initData asks the presenter for goods, banners and a
 * first batch of bubble texts, and the answers arrive through the PayView callbacks showGoodList,
 * showBanners and showBubbles. showGoodList fills the three-column VipAdapter grid and stores the
 * pay types as JSON, and the Continue button needs both before it opens the payment screen with
 * the selected row. The callbacks rely on the handler, adapter and bubble list layout that
 * initView creates. The handler runs a bubble ticker that asks for more texts as it nears the end,
 * and onDestroy clears the ticker, the banner and the event-bus registration.
 */
package app.pay.popup2;

import com.chad.library.adapter.base.listener.OnItemClickListener;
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

import com.alneto.app.android.R;
import com.google.gson.Gson;
import com.youth.banner.adapter.BannerAdapter;

import app.base.image.ImageLoader;
import app.databinding.ActivityVipPayBinding;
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
import h.app.core.main.ui.base.BaseActivity;
import app.main.module.core.event.CloseEvent;
import app.vip.adapter3.BubbleAdapter;
import app.vip.adapter3.VipAdapter;
import app.pay.google2.PayViewModel;
import app.pay.google2.InPayUtils;
import h.app.core.main.ui.pay.vip.presenter.PayPresenter;
import h.app.core.main.ui.pay.vip.presenter.PayPresenterImpl;
import h.app.core.main.ui.pay.vip.presenter.PayView;
import app.base.log.util.AppLogger;
import app.util.text.TextViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Paid-membership screen. It loads goods, banners and bubble texts through the presenter, passes
 * the chosen item to PayActivity3, and closes itself on CloseEvent.
 */
public class VipActivity2 extends BaseActivity<ActivityVipPayBinding> implements View.OnClickListener, PayView {

    /**
     * Bound to the main looper in initView so that ticker runs touch views on the UI thread;
     * showBubbles posts the ticker to it and onDestroy removes everything queued on it.
     */
    public Handler handler;
    /**
     * Pay-type list from the goods result, serialized with Gson. It stays null until showGoodList
     * gets a non-null payTypeList, and while it is null the Continue button only logs.
     */
    public String payTypeJson;
    public VipAdapter vipAdapter;
    /**
     * Read from the launch extra in initView; showBanners uses it to pick the banner page to start
     * on.
     */
    public String fromType;
    /**
     * Every bubble text received so far, appended on each showBubbles call; bubbleIndex is the
     * position of the next text the ticker shows.
     */
    public List<String> bubbleMessages = new ArrayList<>();
    public int bubbleIndex = 0;

    /**
     * Puts fromType under the "fromType" extra, which initView reads back.
     */
    public static void launch(Context activity, String fromType) {
        TextViewHelper.startActivityWithExtra(activity, VipActivity2.class, "fromType", fromType);
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public boolean isStatusBarTransparent() {
        return true;
    }

    @Override
    public ActivityVipPayBinding createBinding() {
        return ActivityVipPayBinding.inflate(getLayoutInflater());
    }

    @Override
    public void showGoodList(final GoodsListResult result) {
        AppLogger.AppUtils.log(VipActivity2.class.getSimpleName(), "getGoodListSuccess", 4019, "pay getGoodListSuccess");
        // 加载商品列表
        if (result.goodsList != null && result.goodsList.size() == 0) {
            // Only a non-null empty list shows the empty state; a null goodsList falls through to
            // the content branch below.
            pageStateView.showEmpty();
        } else {
            // With two or more goods the second row (index 1) starts selected; with exactly one
            // row selectedIndex keeps its current value, 0 by default.
            if (result.goodsList != null && result.goodsList.size() > 1) {
                vipAdapter.selectedIndex = 1;
                vipAdapter.notifyDataSetChanged();
            }
            vipAdapter.setList(result.goodsList);
            pageStateView.showContent();
            // 加载payType
            if (result.payTypeList != null) {
                // Kept for onClick, which passes this JSON on to PayActivity3.
                payTypeJson = new Gson().toJson(result.payTypeList);
                if (result.goodsList != null) {
                    ArrayList<String> productIds = new ArrayList<>();
                    for (int i = 0; i < result.goodsList.size(); i++) {
                        productIds.add(result.goodsList.get(i).productId);
                    }
                }
            }
        }
    }


    /**
     * Holds the image and caption views of one item_vip_top banner page.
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

    /**
     * Inflates item_vip_top for every page, so subclasses only bind data.
     */
    public abstract class BaseVipBannerAdapter<T> extends BannerAdapter {
        public BaseVipBannerAdapter(List<T> datas) {
            super(datas);
        }

        @Override
        public Object onCreateHolder(ViewGroup parent, int viewType) {
            View view = TextViewHelper.inflateLayout(parent, R.layout.item_vip_top, parent, false);
            return new VipBannerHolder(view);
        }
    }

    public class VipBannerAdapter extends BaseVipBannerAdapter {

        public VipBannerAdapter(List datas) {
            super(datas);
        }

        /**
         * Raw holder and data are cast back to VipBannerHolder and BannerItem, so the list given
         * to the adapter must hold BannerItem objects; bg_vip_top fills both ImageLoader image
         * slots.
         */
        @Override
        public void onBindView(Object holder, Object data, int position, int size) {
            VipBannerHolder bannerHolder = (VipBannerHolder) holder;
            BannerItem bannerItem = (BannerItem) data;
            String imageUrl = bannerItem.imageUrl;
            Log.e("imageUrl", TextViewHelper.newBuilderFrom("title:").append(bannerItem.title).append(";").append(bannerItem.type).append(":type;").append(bannerItem.imageUrl).toString());
            ImageLoader.load(VipActivity2.this, imageUrl, bannerHolder.image, R.mipmap.bg_vip_top, R.mipmap.bg_vip_top);
            bannerHolder.adText.setText(bannerItem.title);
        }
    }

    @Override
    public void showBanners(List<BannerItem> list) {
        if (list == null) {
            return;
        }
        // The first banner whose type equals fromType sets the start position to i + 1, so a match
        // at index 2 passes 3. With no match or an empty fromType no start position is set here.
        // It is set before the adapter is attached.
        for(int i = 0; i < list.size(); i++) {
            if (!TextUtils.isEmpty(fromType) && fromType.equals(list.get(i).type)) {
                binding.banner.setStartPosition(i + 1);
                break;
            }
        }
        binding.banner.setAdapter(new VipBannerAdapter(list));
    }

    @Override
    public void initData() {
        // The presenter is not kept in a local; the calls below reach it through the inherited
        // presenter field cast to PayPresenter.
        new PayPresenterImpl(this);
        PageRequest request = TextViewHelper.resetPageStateView(pageStateView);
        // The same type "2" is what onClick passes to PayActivity3.
        request.type = "2";
        ((PayPresenter) presenter).loadGoods(request);
        ((PayPresenter) presenter).loadBanners(2);
        ((PayPresenter) presenter).loadBubbles(true);
    }

    @Override
    public void showLoading() {
        pageStateView.showLoading();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_Continue) {
            // Both guards only log: with no pay types yet or with no rows, nothing is opened.
            if (payTypeJson == null) {
                AppLogger.AppUtils.log(VipActivity2.class.getSimpleName(), "pay", 4017, "payTypeJson is null");
            } else if (vipAdapter.getItemCount() == 0) {
                AppLogger.AppUtils.log(VipActivity2.class.getSimpleName(), "pay", 4019, "VipRVAdapter size = 0");
            } else {
                // selectedIndex holds the value set by showGoodList or the item click listener.
                // PayActivity3 receives that row as JSON, the product IDs of every row as a JSON
                // list, the pay-type JSON and type "2".
                DiamondItem diamond = vipAdapter.getItem(vipAdapter.selectedIndex);
                List<String> productIds = new ArrayList<>();
                for (int i = 0; i < vipAdapter.getItemCount(); i++) {
                    productIds.add(vipAdapter.getItem(i).productId);
                }
                PayActivity3.start(this, new Gson().toJson(diamond), TextViewHelper.toJson(productIds), payTypeJson, "2");
            }
        } else if (id == R.id.iv_backUp) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the banner, drops any pending bubble tick so it cannot reach destroyed views, and
        // undoes the EventBus registration made in initView.
        binding.banner.destroy();
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }


    /**
     * Delivered on the main thread; any CloseEvent posted while this screen is registered finishes
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloseEvent event) {
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Banner autoplay runs only between onStart and onStop.
        binding.banner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        binding.banner.stop();
    }

    /* 支付相关--START */
    @Override
    public void onCreateOrderSuccess(PayInfo payInfo, GooglePayRequest request) {
        hideLoading();
    }

    /**
     * 支付结果回调
     */
    @Override
    public void onPayResult(PayResult payResult, CreateOrderRequest request) {

    }

    @Override
    public void onCreateOrderFailed(int resId) {
        hideLoading();
        AppLogger.AppUtils.showToast(R.string.create_order_failed);
    }

    @Override
    public void onItemSelected(int position) {

    }

    @Override
    public void onPayTypeChanged(PayError payType) {

    }
    /* 支付相关--END */

    @Override
    public void onLoadFailed() {

    }

    @Override
    public void onLoadSuccess() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        handler = new Handler(getMainLooper());
        // Registered here and unregistered in onDestroy, so CloseEvent is received for the whole
        // life of the screen.
        EventBus.getDefault().register(this);
        fromType = getIntent().getStringExtra("fromType");
        binding.ivBackUp.setOnClickListener(this);
        binding.btContinue.setOnClickListener(this);
        // Views that make up the content state of pageStateView.
        pageStateView.contentViews = new View[]{binding.rvVip, binding.btContinue, binding.layoutContent};
        // Retry reloads only the goods with type "2"; banners and bubbles are not requested again.
        pageStateView.setOnClickRefreshListener(() -> {
            PageRequest request = TextViewHelper.resetPageStateView(pageStateView);
            request.type = "2";
            ((PayPresenter) presenter).loadGoods(request);
        });
        binding.banner.setIndicator(binding.indicator, false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        binding.rvVip.setLayoutManager(gridLayoutManager);
        vipAdapter = new VipAdapter();
        binding.rvVip.setAdapter(vipAdapter);
        vipAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // Redrawing every row repaints both the old and the new selection, since
                // VipAdapter compares each row's position with selectedIndex in convert.
                vipAdapter.selectedIndex = position;
                vipAdapter.notifyDataSetChanged();
            }
        });
        /* 支付相关--START */
        PayViewModel payManager = PayViewModel.Holder.instance;
        // 初始化数据
        payManager.payTypePresenter = new InPayUtils(this, payManager.payView);
        /* 支付相关--END */
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,  true);
        // With reverseLayout true, position 0 is drawn at the bottom, so each text showBubbles
        // inserts at 0 appears at the bottom and pushes older ones up.
        linearLayoutManager.setStackFromEnd(true);
        binding.rvBubble.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void showBubbles(BubbleData bubbleData, boolean first) {
        // Null or empty data adds nothing; a first call that returns here never creates the
        // adapter or starts the ticker.
        if (bubbleData == null || bubbleData.contents == null || bubbleData.contents.size() <= 0) {
            return;
        }
        // Later calls with first false only append here; a ticker still running reads the new
        // texts by index on its next ticks.
        bubbleMessages.addAll(bubbleData.contents);
        if (first) {
            // The adapter and ticker are set up once, on the first batch. The first tick runs as
            // soon as the handler gets to it, later ones 3000 ms apart.
            BubbleAdapter bubbleAdapter = new BubbleAdapter(this);
            binding.rvBubble.setAdapter(bubbleAdapter);
            // 每 3 秒在顶部插入一条气泡，接近末尾时加载更多
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (bubbleIndex < bubbleMessages.size()) {
                        if (bubbleIndex == 0) {
                            // Two blank entries go in before the first text; BubbleAdapter draws
                            // blank rows invisible, so they only take up space.
                            bubbleAdapter.addData("");
                            bubbleAdapter.addData("");
                        }
                        // Each text is inserted at position 0 and the list scrolls there, keeping
                        // the newest bubble in view.
                        bubbleAdapter.addData(0, bubbleMessages.get(bubbleIndex));
                        binding.rvBubble.scrollToPosition(0);
                        // More texts are fetched near the end of the list. With 10 texts, the
                        // ticks at bubbleIndex 6 to 9 each request more.
                        if (bubbleIndex > bubbleMessages.size() - 5) {
                            ((PayPresenter) presenter).loadBubbles(false);
                        }
                        bubbleIndex++;
                        // The ticker re-posts only while texts remain. Once bubbleIndex reaches the
                        // list size, no further tick is scheduled.
                        handler.postDelayed(this, 3000);
                    }
                }
            });
        }
    }
}
