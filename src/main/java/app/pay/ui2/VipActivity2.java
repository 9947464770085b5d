/*
 * Shows a grid of purchasable items, a banner carousel and a scrolling notice feed, and hands the
 * selected item to PayActivity3 for payment. initView wires the views, the grid adapter and the
 * notice list. initData asks the presenter for goods, banners and notices, and the results come
 * back through the VipView callbacks showGoods, showBanners and showMarquee. showGoods stores the
 * pay types as JSON in payTypeJson, which onClick needs before it will start payment. The notice
 * feed runs on mainHandler, which onDestroy clears along with the EventBus registration made in
 * initView.
 */
package app.pay.ui2;

import com.chad.library.adapter.base.listener.OnItemClickListener;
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

import com.alneto.app.android.R;
import com.google.gson.Gson;
import com.youth.banner.adapter.BannerAdapter;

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
import h.app.client.main.ui.base.BaseActivity;
import app.main.module.core.event.CloseEvent;
import app.vip.adapter2.BubbleAdapter;
import app.vip.adapter2.VipAdapter;
import app.pay.google2.PayViewModel;
import app.pay.google2.InPayUtils;
import h.app.client.main.ui.pay.vip.presenter.GooglePayPresenter;
import h.app.client.main.ui.pay.vip.presenter.GooglePayPresenterImpl;
import h.app.client.main.ui.pay.vip.presenter.VipView;
import app.util.text.TextViewHelper;
import common.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;

/**
 * 钻石中心列表
 */
public class VipActivity2 extends BaseActivity<ActivityVipPayBinding, GooglePayPresenter> implements VipView, View.OnClickListener {

    /**
     * Grid adapter whose selectedIndex decides which item onClick sends to payment.
     */
    public VipAdapter vipAdapter;

    /**
     * Intent extra read in initView; showBanners matches it against each banner's type to pick the
     * start page.
     */
    public String fromType;

    /**
     * Pay types serialized in showGoods. It stays null until goods arrive with non-null payTypes,
     * and while it is null onClick only logs an error.
     */
    public String payTypeJson;

    /**
     * Main-looper handler that drives the notice loop in showMarquee; it is cleared in onDestroy
     * so the self-reposting runnable stops.
     */
    public Handler mainHandler;

    /**
     * Notices gathered from every loadNotices result. showMarquee appends to it and never clears
     * it, so the loop can keep reading by scrollIndex.
     */
    public List<String> noticeList = new ArrayList<>();

    /**
     * Index in noticeList of the next notice the loop will show.
     */
    public int scrollIndex = 0;

    /**
     * Opens the screen with fromType stored as the "fromType" extra, which initView reads back.
     */
    public static void start(Context context,String fromType) {
        TextViewHelper.startActivityWithExtra(context, VipActivity2.class, "fromType",fromType);
    }

    @Override
    public androidx.viewbinding.ViewBinding inflateBinding() {
        return ActivityVipPayBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mainHandler = new Handler(getMainLooper());
        // Registered here and unregistered in onDestroy; this registration is what lets
        // onMessageEvent receive CloseEvent.
        EventBus.getDefault().register(this);
        fromType = getIntent().getStringExtra("fromType");

        binding.continueButton.setOnClickListener(this);
        binding.backButton.setOnClickListener(this);

        View[] views = new View[3];
        views[0] = binding.vipList;
        views[1] = binding.backButton;
        views[2] = binding.contentView;
        pageStateView.contentViews = views;
        // Retry repeats only the goods request from initData, again with type "2"; banners and
        // notices are not reloaded.
        pageStateView.setOnClickRefreshListener(() -> {
            PageRequest request = TextViewHelper.resetPageStateView(pageStateView);
            request.type = "2";
            presenter.getGoodsList(request);
        });
        binding.banner.setIndicator(binding.indicator, false);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        binding.vipList.setLayoutManager(layoutManager);
        vipAdapter = new VipAdapter();
        binding.vipList.setAdapter(vipAdapter);
        vipAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?,?> adapter, View view, int position) {
                // Tapping an item moves the selection, and notifyDataSetChanged rebinds every row
                // so VipAdapter.convert repaints both the old and the new selected item.
                vipAdapter.selectedIndex = position;
                vipAdapter.notifyDataSetChanged();
            }
        });

        PayViewModel repository = PayViewModel.Holder.INSTANCE;
        // Replaces whatever InPayUtils the shared repository held with one tied to this
        // activity.
        repository.payTypeManager = new InPayUtils(this, repository.payClient);

        // With reverseLayout true, position 0 sits at the bottom edge; showMarquee inserts each
        // new notice at position 0 and scrolls there.
        LinearLayoutManager bubbleLayoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL,true);
        bubbleLayoutManager.setStackFromEnd(true);//列表再底部开始展示，反转后由上面开始展示
        binding.noticeView.setLayoutManager(bubbleLayoutManager);
    }

    @Override
    public void initData() {
        new GooglePayPresenterImpl(this);
        // Loads goods of type "2", banners for 2 and the first batch of notices; the results
        // arrive in showGoods, showBanners and showMarquee.
        PageRequest request = TextViewHelper.resetPageStateView(pageStateView);
        request.type = "2";
        presenter.getGoodsList(request);
        presenter.loadBanners(2);
        presenter.loadNotices(true);
    }

    @Override
    public void onRetry(int retryTime) {

    }

    @Override
    public void showGoods(GoodsListResult result) {
        AppUtils.logError(VipActivity2.class.getSimpleName(), "getGoodListSuccess", 4019, "pay getGoodListSuccess");
        // Only a non-null, empty goods list shows the empty state; a null list takes the else
        // branch and is passed to setList.
        if (result.goods != null && result.goods.size() == 0) {
            pageStateView.showEmpty();
        } else {
            if (result.goods != null && result.goods.size() > 1) {//需要默认选中第二个
                // With exactly one item, selectedIndex keeps its current value, which is 0 at
                // start. It is set before setList, whose rebinding applies it.
                vipAdapter.selectedIndex = 1;
                vipAdapter.notifyDataSetChanged();
            }
            vipAdapter.setList(result.goods);
            pageStateView.showContent();
            if (result.payTypes != null) {
                // Only set when payTypes is present; onClick refuses to pay until this is
                // non-null.
                payTypeJson = new Gson().toJson(result.payTypes);
                if (result.goods != null) {
                    ArrayList<String> itemIds = new ArrayList<>();
                    for (int i = 0; i < result.goods.size(); i++) {
                        itemIds.add(result.goods.get(i).productId);
                    }
                }
            }
        }
    }

    @Override
    public void showBanners(List<BannerItem> list) {
        if(list==null){
            return;
        }
        // Picks the first banner whose type equals fromType, e.g. a match at index 2 sets start
        // position 3. With no match, or with an empty fromType, the start position is left
        // unchanged.
        for (int i = 0; i < list.size(); i++) {
            if(!TextUtils.isEmpty(fromType)){
                if (fromType.equals(list.get(i).type)) {
                    binding.banner.setStartPosition(i + 1);
                    break;
                }
            }
        }
        binding.banner.setAdapter(new VipBannerAdapterImpl(this, list));
    }

    @Override
    public void onLoadComplete() {

    }

    @Override
    public void onGoodsSelected(PayError error) {

    }

    @Override
    public void onPayResult(PayInfo payInfo, GooglePayRequest request) {
        dismissLoading();
    }

    @Override
    public void onError() {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void hideLoading() {
        pageStateView.showContent();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id== R.id.bt_Continue) {//马上储值
            // Payment needs both the pay types from showGoods and at least one item; each missing
            // precondition is only logged, with code 4017 or 4019.
            if (payTypeJson != null) {
                if(vipAdapter.getItemCount()>0){
                    // selectedIndex is used as is: it is 1 after a load with more than one item,
                    // or whatever the user last tapped.
                    DiamondItem diamondItem = vipAdapter.getItem(vipAdapter.selectedIndex);
                    ArrayList<String> itemIds = new ArrayList<>();
                    // Collects every productId in list order. For example, with three items and
                    // selectedIndex 1, the second item is sent as JSON along with all three ids,
                    // payTypeJson and type "2".
                    for (int i = 0; i < vipAdapter.getItemCount(); i++) {
                        DiamondItem item = vipAdapter.getItem(i);
                        itemIds.add(item.productId);
                    }
                    PayActivity3.start(this, new Gson().toJson(diamondItem), TextViewHelper.toJson(itemIds), payTypeJson,"2");
                }else{
                    AppUtils.logError(VipActivity2.class.getSimpleName(), "pay", 4019, "VipRVAdapter size = 0");
                }
            } else {
                AppUtils.logError(VipActivity2.class.getSimpleName(), "pay", 4017, "payTypeJson is null");
            }
        }else if(id==R.id.iv_backUp){
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying the banner, clearing mainHandler (which ends the notice loop) and
        // unregistering from EventBus undo what initView and showMarquee started.
        binding.banner.destroy();
        mainHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloseEvent event) {
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Banner playback follows visibility: it starts in onStart and stops in onStop.
        binding.banner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        binding.banner.stop();
    }

    @Override
    public void onCreateOrderFailed(int code) {
        dismissLoading();
        AppUtils.showToast(R.string.create_order_failed);
    }

    @Override
    public void onCreateOrder(PayResult orderResult, CreateOrderRequest createOrderRequest) {

    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public boolean isSwipeEnabled() {
        return true;
    }

    @Override
    public void showMarquee(BubbleData data, boolean isFirstLoad) {
        // Each batch is appended to noticeList. Only the first load creates the adapter and starts
        // the loop; later loads just extend the list the loop is reading.
        if (data != null && data.notices != null && data.notices.size() > 0) {
            noticeList.addAll(data.notices);
            if (isFirstLoad) {//初次调用
                BubbleAdapter bubbleAdapter = new BubbleAdapter(this);
                binding.noticeView.setAdapter(bubbleAdapter);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Shows one notice per run and reposts itself every 3000 ms while
                        // scrollIndex is below noticeList.size(); once the loop reaches the end,
                        // it stops posting.
                        if (scrollIndex < noticeList.size()) {
                            // Two empty rows are added once, before the first notice.
                            // BubbleAdapter makes empty items invisible, so these rows only take
                            // up space.
                            if(scrollIndex==0){
                                bubbleAdapter.addData("");//第一次补一行空的
                                bubbleAdapter.addData("");//第一次补一行空的
                            }
                            // The newest notice goes to position 0, which the reversed layout
                            // draws at the bottom, and the list then scrolls there.
                            bubbleAdapter.addData(0, noticeList.get(scrollIndex));
                            binding.noticeView.scrollToPosition(0);
                            // Requests more notices near the end of the list. With 10 notices, the
                            // first request happens at index 6 and repeats on every later run
                            // until the list grows.
                            if(scrollIndex>(noticeList.size()-5)){//获取最新的
                                presenter.loadNotices(false);
                            }
                            scrollIndex++;
                            mainHandler.postDelayed(this, 3000);
                        }
                    }
                });
            }
        }
    }

    /**
     * Holds the views of one banner page inflated from item_vip_top; VipBannerAdapterImpl casts to
     * this type in onBindView.
     */
    public class BannerHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;

        public BannerHolder(View itemView) {
            super(itemView);
            this.image = itemView.findViewById(R.id.iv_image_vip);
            this.title = itemView.findViewById(R.id.tv_ad);
        }
    }

    /**
     * Inner and not static, so each instance needs a VipActivity2, and subclasses outside this
     * class call activity.super(...). It creates BannerHolders and leaves binding to subclasses.
     */
    public abstract class VipBannerAdapter<T> extends BannerAdapter {

        public VipBannerAdapter(List<T> banners) {
            super(banners);
        }

        @Override
        public Object onCreateHolder(ViewGroup parent, int viewType) {
            return new BannerHolder(TextViewHelper.inflateLayout(parent, R.layout.item_vip_top, parent, false));
        }
    }

}
