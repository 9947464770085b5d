/*
 * Shows the subscription page: a three-column grid of goods, a banner carousel and a ticker of
 * bubble messages, and hands the chosen item on to PayActivity3. initData builds a
 * PayPresenterImpl for this view, then asks presenter for goods of type "2", banners and the first
 * bubble batch; the answers come back through the PayView callbacks onGoodListLoaded, showBanners
 * and showBubbleMessages. A goods result fills vipAdapter and stores its pay types as JSON in
 * payTypeJson, and the continue button needs both. The main-looper handler drives the ticker. The
 * banner plays only between onStart and onStop, and onDestroy clears the handler and unregisters
 * from EventBus.
 */
package app.pay.ui3;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.alneto.app.android.R;
import com.google.gson.Gson;
import com.youth.banner.adapter.BannerAdapter;

import app.base.log.util.AppLogger;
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
import app.social.client.core.ui.base.BaseActivity;
import app.main.module.core.event.CloseEvent;
import app.vip.adapter4.BubbleAdapter;
import app.vip.adapter4.VipAdapter;
import app.pay.google2.PayViewModel;
import app.pay.google2.InPayUtils;
import app.social.client.core.ui.pay.vip.presenter.PayPresenter;
import app.social.client.core.ui.pay.vip.presenter.PayPresenterImpl;
import app.social.client.core.ui.pay.vip.presenter.PayView;
import app.base.image.ImageLoader;
import app.util.text.TextViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subscription page. It loads the goods list, banners and a scrolling bubble feed, and hands the
 * chosen item to PayActivity3. Any CloseEvent closes it.
 */
public class VipActivity2 extends BaseActivity<PayPresenter, ActivityVipPayBinding>
        implements PayView, View.OnClickListener {
    /**
     * Holds the goods grid; its selectedIndex is the item the continue button sends on.
     */
    public VipAdapter vipAdapter;
    /**
     * Stays null until a goods result carries non-null payTypes; while it is null the continue
     * click logs and returns.
     */
    public String payTypeJson;
    /**
     * Created in initView, so it must exist before showBubbleMessages posts the ticker; onDestroy
     * drops every callback still queued on it.
     */
    public Handler handler;
    /**
     * Grows with each bubble batch and is never trimmed; bubbleIndex walks through it in order.
     */
    public List<String> bubbleMessages = new ArrayList<>();
    public int bubbleIndex = 0;
    /**
     * Read from the intent in initView and matched against each banner's type to pick the first
     * banner page.
     */
    public String fromType;

    public static void start(Context context, String fromType) {
        // The extra key "fromType" is the same key initView reads back.
        TextViewHelper.startActivityWithExtra(context, VipActivity2.class, "fromType", fromType);


    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public boolean isSwipeable() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // Bound to the main looper, so the ticker runnable updates bubbleRecyclerView on the UI
        // thread.
        handler = new Handler(getMainLooper());
        // This registration is paired with the unregister in onDestroy; CloseEvent posts reach
        // onMessageEvent while the page is alive.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        fromType = intent.getStringExtra("fromType");
        binding.continueButton.setOnClickListener(this);
        binding.backButton.setOnClickListener(this);
        pageStateView.contentViews = new View[]{binding.vipRecyclerView, binding.backButton, binding.contentView};
        // Retry reloads only the goods list, with the same type "2" as initData; banners and
        // bubbles are not requested again.
        pageStateView.setOnClickRefreshListener(() -> {
                    PageRequest pageRequest = TextViewHelper.resetPageStateView(pageStateView);
                    pageRequest.type = "2";
                    presenter.loadGoodsList(pageRequest);
                });
        binding.banner.setIndicator(binding.indicator, false);
        // GridLayoutManager extends LinearLayoutManager, so the variable's type still allows the
        // three spans.
        LinearLayoutManager layoutManager = new GridLayoutManager(this, 3);
        binding.vipRecyclerView.setLayoutManager(layoutManager);
        vipAdapter = new VipAdapter();

        binding.vipRecyclerView.setAdapter(vipAdapter);
        vipAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The selection lives only in the adapter's index. notifyDataSetChanged rebinds
                // every row, so VipAdapter.convert restyles both the old and the new selection.
                vipAdapter.selectedIndex = position;
                vipAdapter.notifyDataSetChanged();

            }
        });
        PayViewModel payViewModel = PayViewModel.Holder.INSTANCE;
        // The shared PayViewModel's processor is rebound to this activity each time the page is
        // built.
        payViewModel.processor = new InPayUtils(VipActivity2.this, payViewModel.payListener);
        // With reverseLayout true, position 0 is drawn at the bottom, so each message inserted at
        // index 0 appears at the bottom and pushes older ones up.
        LinearLayoutManager bubbleLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, true);
        bubbleLayoutManager.setStackFromEnd(true);
        binding.bubbleRecyclerView.setLayoutManager(bubbleLayoutManager);

    }

    @Override
    public ViewBinding createBinding() {
        return ActivityVipPayBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // The requests below go through presenter, so the presenter must be constructed first.
        new PayPresenterImpl(this);
        PageRequest pageRequest = TextViewHelper.resetPageStateView(pageStateView);
        pageRequest.type = "2";
        presenter.loadGoodsList(pageRequest);
        presenter.loadBanners(2);
        // true makes this the fromStart batch, which creates the bubble adapter and starts the
        // ticker; later loadBubbles(false) batches only append to bubbleMessages.
        presenter.loadBubbles(true);
    }


    @Override
    public void showLoading() {
        pageStateView.showLoading();
    }

    @Override
    public void onTabSelected(int position) {

    }

    @Override
    public void onPayTypeSelected(PayError item) {

    }

    @Override
    public void showBubbleMessages(BubbleData bubbleData, boolean fromStart) {
        // Null or empty batches are ignored. Every non-empty batch is appended to bubbleMessages. Only
        // a fromStart batch creates the adapter and starts the ticker.
        if (bubbleData != null && bubbleData.messages != null && bubbleData.messages.size() > 0) {
            bubbleMessages.addAll(bubbleData.messages);
            if (fromStart) {
                BubbleAdapter adapter = new BubbleAdapter(this);
                binding.bubbleRecyclerView.setAdapter(adapter);
                // The ticker shows one message every 3000 ms. It stops rescheduling once
                // bubbleIndex reaches bubbleMessages.size().
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bubbleIndex < bubbleMessages.size()) {
                            //插入空消息，弹幕的UI微调
                            if (bubbleIndex == 0) {
                                // BubbleAdapter makes a row invisible when its string is empty, so
                                // these two rows take space without showing a bubble.
                                adapter.addData("");
                                adapter.addData("");
                            }

                            // Index 0 is the bottom of the reversed list, and scrolling to 0 keeps
                            // the newest message in view.
                            adapter.addData(0, bubbleMessages.get(bubbleIndex));
                            binding.bubbleRecyclerView.scrollToPosition(0);
                            // More messages are requested when fewer than five are left. With 20
                            // messages this fires at indices 16 to 19, once per tick.
                            if (bubbleIndex > bubbleMessages.size() - 5)
                                presenter.loadBubbles(false);
                            bubbleIndex++;
                            // The runnable reposts itself, so one post from showBubbleMessages
                            // keeps the chain running until the index check fails or onDestroy
                            // clears the handler.
                            handler.postDelayed(this, 3000);
                        }

                    }
                });
            }
        }
    }

    @Override
    public void showBanners(List<BannerItem> banners) {
        if (banners == null)
            return;
        for (int i = 0; i < banners.size(); i++) {
            // The first banner whose type equals fromType wins. setStartPosition gets i + 1, so a
            // match at index 2 passes 3. A null or empty fromType matches nothing and leaves the
            // default start.
            if (!TextUtils.isEmpty(fromType) && fromType.equals(banners.get(i).type)) {
                binding.banner.setStartPosition(i + 1);
                break;
            }
        }

        // The adapter is set after the start position is chosen.
        binding.banner.setAdapter(new BannerItemAdapter(banners));
    }

    @Override
    public void onGoodListLoaded(@NonNull GoodsListResult result) {
        AppLogger.AppUtils.log(VipActivity2.class.getSimpleName(), "getGoodListSuccess", 4019, "pay getGoodListSuccess");

        // Only a non-null empty list shows the empty state. A null list falls through to
        // setList(null) and showContent.
        if (result.items != null && result.items.size() == 0) {
            pageStateView.showEmpty();
        } else {
            if (result.items != null && result.items.size() > 1) {
                // With two or more goods the second one is preselected. With a single item
                // selectedIndex keeps its earlier value, 0 on first load.
                vipAdapter.selectedIndex = 1;
                vipAdapter.notifyDataSetChanged();
            }
            vipAdapter.setList(result.items);
            pageStateView.showContent();
            if (result.payTypes != null) {
                // Serialized once with Gson and passed unchanged to PayActivity3 as a string.
                payTypeJson = new Gson().toJson(result.payTypes);
                if (result.items != null) {
                    List<String> productIds = new ArrayList<>();
                    for (int i = 0; i < result.items.size(); i++) {
                        productIds.add(result.items.get(i).productId);
                    }


                }
            }

        }
    }


    @Override
    public void onOrderCreated(PayInfo payInfo, GooglePayRequest request) {
        // Hides the loading state only; nothing else is done with the order here.
        hideLoading();

    }

    @Override
    public void onPayCallback(PayResult payParams, CreateOrderRequest request) {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onLoadingHidden() {

    }

    @Override
    public void onOrderFailed(int code) {
        hideLoading();
        AppLogger.AppUtils.showToast(R.string.create_order_failed);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_Continue: {
                // Guards against a tap before a goods result with pay types has arrived.
                if (payTypeJson == null) {
                    AppLogger.AppUtils.log(VipActivity2.class.getSimpleName(), "pay", 4017, "payTypeJson is null");
                    return;
                }
                if (vipAdapter.getItemCount() == 0) {
                    AppLogger.AppUtils.log(VipActivity2.class.getSimpleName(), "pay", 4019, "VipRVAdapter size = 0");
                    return;
                }
                // Uses the index from the last grid click, or the default set in onGoodListLoaded.
                DiamondItem selectedItem = (DiamondItem) vipAdapter.getItem(vipAdapter.selectedIndex);
                List<String> productIds = new ArrayList<>();
                // Collects every product id in adapter order, so PayActivity3 receives the full
                // list as well as the chosen item.
                for (int i = 0; i < vipAdapter.getItemCount(); i++)
                    productIds.add(((DiamondItem) vipAdapter.getItem(i)).productId);
                // Sends the chosen item as Gson JSON, the id list as JSON, payTypeJson and the
                // literal "2".
                PayActivity3.start(VipActivity2.this, new Gson().toJson(selectedItem),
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
        binding.banner.destroy();
        // Without this, the ticker would keep reposting and writing into the views of the
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any CloseEvent closes this page. It is delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloseEvent event) {
        finish();
    }


    @Override
    public void onStart() {
        super.onStart();
        // The banner autoplays only while the page is visible. onStop stops it and onDestroy
        // releases it.
        binding.banner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        binding.banner.stop();
    }

    /**
     * Binds each banner page: it loads imageUrl with bg_vip_top as both placeholder and error
     * image, and sets the title.
     */
    public class BannerItemAdapter extends VipBannerAdapter<BannerItem> {
        public BannerItemAdapter(List<BannerItem> datas) {
            super(datas);
        }

        @Override
        public void onBindView(BannerViewHolder holder, BannerItem bannerItem, int position, int size) {

            // Logs title, type and URL at error level on every page bind.
            Log.e("imageUrl", TextViewHelper.newBuilderFrom("title:").append(bannerItem.title).append(";").append(bannerItem.type).append(":type;").append(bannerItem.imageUrl).toString());
            ImageLoader.load(VipActivity2.this, bannerItem.imageUrl, holder.imageView, R.mipmap.bg_vip_top, R.mipmap.bg_vip_top);
            holder.titleView.setText(bannerItem.title);
        }
    }

    /**
     * Inflates item_vip_top for each banner page; subclasses supply onBindView.
     */
    public abstract class VipBannerAdapter<T> extends BannerAdapter<T, BannerViewHolder> {
        public VipBannerAdapter(List<T> datas) {
            super(datas);
        }

        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {

            View view = TextViewHelper.inflateLayout(parent, R.layout.item_vip_top, parent, false);
            return new BannerViewHolder(view);
        }


    }

    /**
     * Looks up the image and title views once per holder, so binding never searches the view tree.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleView;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image_vip);
            titleView = itemView.findViewById(R.id.tv_ad);
        }
    }
}
