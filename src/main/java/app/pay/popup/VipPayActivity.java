/*
 * Screen for buying a VIP plan. It asks the presenter for the goods list, shows the plans in a
 * three-column grid, a promotion banner and a rotating feed of message bubbles, and hands the
 * chosen plan to PayActivity3. Data arrives through the VipPayView callbacks, which fill the
 * adapters and the payTypeJson and messages fields. The Continue handler reads those fields later,
 * so it does nothing until a goods list with pay types has loaded. onDestroy tears down the
 * banner, the handler queue and the EventBus registration made in initView.
 */
package app.pay.popup;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.base.BaseActivity;
import app.billing.GooglePayManager;
import app.billing.GooglePaySession;
import app.databinding.ActivityVipPayBinding;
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
import app.pay.adapter.BubbleAdapter;
import app.pay.adapter.VipAdapter;
import app.main.module.core.event.CloseEvent;
import app.pay.mvp.BasePayPresenter;
import app.pay.mvp.VipPayPresenter;
import app.pay.mvp.VipPayView;
import app.base.log.util.AppLogger;
import app.util.text.TextViewHelper;

import com.alneto.app.android.R;
import com.google.gson.Gson;
import com.youth.banner.adapter.BannerAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;

public class VipPayActivity extends BaseActivity implements VipPayView, View.OnClickListener {
    /**
     * Launch helper. fromType travels as the "fromType" extra and is read back in initView to
     * choose the banner's starting page.
     */
    public static void start(Context context, String fromType) {
        TextViewHelper.startActivityWithExtra(context, VipPayActivity.class, "fromType", fromType);
    }

    public VipAdapter vipAdapter;
    /**
     * Gson JSON of the pay types from the last goods list. It stays null until a list with
     * payTypes arrives, and until then Continue does nothing.
     */
    public String payTypeJson;
    public String fromType;
    /**
     * Every bubble message received so far, in arrival order; messageIndex points to the next one
     * to show.
     */
    public List<String> messages = new ArrayList<>();
    public Handler handler;
    public int messageIndex = 0;

    @Override
    public ViewBinding inflateBinding() {
        return ActivityVipPayBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // The constructed object is not kept in a local; the calls below reach it through the
        // inherited presenter field.
        new VipPayPresenter(this);
        PageRequest request = TextViewHelper.resetPageStateView(pageStateView);
        // pageType "2" is set on every goods request, both here and in the refresh listener.
        request.pageType = "2";

        ((BasePayPresenter) presenter).loadGoodsList(request);
        ((BasePayPresenter) presenter).setPayType(2);
        ((BasePayPresenter) presenter).setHasMore(true);
    }

    public boolean isEventBusEnabled() {
        return true;
    }

    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        handler = new Handler(getMainLooper());
        // Paired with EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);
        fromType = getIntent().getStringExtra("fromType");
        ((ActivityVipPayBinding) binding).continueButton.setOnClickListener(this);
        ((ActivityVipPayBinding) binding).backButton.setOnClickListener(this);
        pageStateView.contentViews = new View[]{((ActivityVipPayBinding) binding).rvVip, ((ActivityVipPayBinding) binding).backButton, ((ActivityVipPayBinding) binding).emptyView};
        // Refresh clicks on the page-state view repeat the same goods request, built from a reset
        // PageRequest.
        pageStateView.setOnClickRefreshListener(() -> {
            PageRequest request = TextViewHelper.resetPageStateView(pageStateView);
            request.pageType = "2";
            ((BasePayPresenter) presenter).loadGoodsList(request);
        });

        ((ActivityVipPayBinding) binding).banner.setIndicator(((ActivityVipPayBinding) binding).indicator, false);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        ((ActivityVipPayBinding) binding).rvVip.setLayoutManager(gridLayoutManager);
        vipAdapter = new VipAdapter();
        ((ActivityVipPayBinding) binding).rvVip.setAdapter(vipAdapter);
        vipAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tapped position becomes the selected card, and a full rebind repaints every
                // card, because VipAdapter only decides the selected look while binding.
                vipAdapter.selectedIndex = position;
                vipAdapter.notifyDataSetChanged();
            }
        });

        // A new billing session bound to this activity is stored in the shared GooglePayManager
        // holder, replacing any earlier one.
        GooglePayManager.Holder.INSTANCE.session = new GooglePaySession(this, GooglePayManager.Holder.INSTANCE.payUtils);

        // Reverse layout with stackFromEnd puts adapter position 0 at the bottom and anchors
        // content there. Bubbles inserted at index 0 therefore appear at the bottom and push older
        // ones up.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL,
                true);
        linearLayoutManager.setStackFromEnd(true);
        ((ActivityVipPayBinding) binding).rvBubble.setLayoutManager(linearLayoutManager);
    }


    @Override
    public void onOrderCreated(PayResult result, CreateOrderRequest originRequest) {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onOrderResult(PayInfo payInfo, GooglePayRequest originRequest) {
        hideLoading();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_backUp:
                finish();
                break;
            case R.id.bt_Continue:
                // Continue needs both the pay types and at least one plan; if either is missing it
                // logs and returns.
                if (payTypeJson == null) {
                    AppLogger.AppUtils.log(VipPayActivity.class.getSimpleName(), "pay", 4017, "payTypeJson is null");
                    return;
                }
                if (vipAdapter.getItemCount() == 0) {
                    AppLogger.AppUtils.log(VipPayActivity.class.getSimpleName(), "pay", 4019, "VipRVAdapter size = 0");
                    return;
                }
                // The selected plan is passed as JSON, together with every product id in list
                // order (three plans give a JSON array of three ids), the pay types JSON, and "2",
                // the same value used as pageType.
                DiamondItem diamondItem = (DiamondItem) vipAdapter.getItem(vipAdapter.selectedIndex);
                List<String> productIds = new ArrayList<>();
                for (int i = 0; i < vipAdapter.getItemCount(); i++) {
                    productIds.add(((DiamondItem) vipAdapter.getItem(i)).productId);
                }
                PayActivity3.start(this, new Gson().toJson(diamondItem), TextViewHelper.toJson(productIds), payTypeJson, "2");
                break;
        }
    }

    @Override
    public void onLoadFinish() {
        pageStateView.showError();
    }

    @Override
    public void onGoodListLoaded(GoodsListResult goodsListResult) {
        AppLogger.AppUtils.log(VipPayActivity.class.getSimpleName(), "getGoodListSuccess", 4019, "pay getGoodListSuccess");
        // An empty list shows the empty page and stops. A null list skips this check and goes on
        // to setList.
        if (goodsListResult.diamonds != null && goodsListResult.diamonds.size() == 0) {
            pageStateView.showEmpty();
            return;
        }
        // With two or more plans, the second card (index 1) starts selected. With one plan,
        // selectedIndex keeps its current value, which is 0 unless a click changed it.
        if (goodsListResult.diamonds != null && goodsListResult.diamonds.size() > 1) {
            vipAdapter.selectedIndex = 1;
            vipAdapter.notifyDataSetChanged();
        }
        vipAdapter.setList(goodsListResult.diamonds);
        pageStateView.showContent();

        if (goodsListResult.payTypes != null) {
            // Stored as JSON for the Continue handler, which forwards it to PayActivity3.
            payTypeJson = new Gson().toJson(goodsListResult.payTypes);
            if (goodsListResult.diamonds != null) {
                List<String> productIds = new ArrayList<>();
                for (int i = 0; i < goodsListResult.diamonds.size(); i++) {
                    productIds.add(goodsListResult.diamonds.get(i).productId);
                }
            }
        }
    }

    @Override
    public void onPayRetry() {

    }

    @Override
    public void onBannerLoaded(List<BannerItem> bannerItems) {
        // The banner starts on the first item whose type equals fromType, and setStartPosition
        // gets i + 1, so a match at list index 2 passes 3. With no match, the banner's default
        // start applies.
        if (bannerItems == null) return;
        for (int i = 0; i < bannerItems.size(); i++) {
            if (!TextUtils.isEmpty(fromType) && fromType.equals(bannerItems.get(i).type)) {
                ((ActivityVipPayBinding) binding).banner.setStartPosition(i + 1);
                break;
            }
        }
        ((ActivityVipPayBinding) binding).banner.setAdapter(new VipBannerAdapter(bannerItems));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        ((ActivityVipPayBinding) binding).banner.destroy();
        // Drops pending bubble Runnables, so the 3-second bubble loop stops posting after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any posted CloseEvent finishes this screen; delivery happens on the main thread.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloseEvent event) {
        finish();
    }

    @Override
    public void onStart() {
        // The banner autoplays only while the activity is started; onStop stops it.
        super.onStart();
        ((ActivityVipPayBinding) binding).banner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        ((ActivityVipPayBinding) binding).banner.stop();
    }

    @Override
    public void onPayFailed(int failCode) {
        hideLoading();
        AppLogger.AppUtils.showToast(R.string.create_order_failed);
    }

    @Override
    public void onPayUrlFailed(int errorCode) {

    }

    @Override
    public void onMessagesLoaded(BubbleData bubbleData, boolean isFirst) {
        // Null or empty batches are ignored and leave messageIndex unchanged.
        if (bubbleData == null || bubbleData.messages == null || bubbleData.messages.size() <= 0)
            return;
        messages.addAll(bubbleData.messages);
        // Only the first batch creates the adapter and starts the loop. Later batches are appended
        // to messages and are shown only if the loop is still running when they arrive.
        if (!isFirst) return;

        BubbleAdapter bubbleAdapter = new BubbleAdapter(this);
        ((ActivityVipPayBinding) binding).rvBubble.setAdapter(bubbleAdapter);
        // Shows one message every 3 seconds until all are shown
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (messageIndex < messages.size()) {
                    // Before the first message, addData("") runs twice. BubbleAdapter draws empty
                    // text with its icon invisible.
                    if (messageIndex == 0) {
                        bubbleAdapter.addData("");
                        bubbleAdapter.addData("");
                    }
                    // Each message is inserted at index 0, which is the bottom of the reversed
                    // list, and scrolling to 0 keeps it in view.
                    bubbleAdapter.addData(0, messages.get(messageIndex));
                    ((ActivityVipPayBinding) binding).rvBubble.scrollToPosition(0);
                    // When fewer than five messages are left, this one included, the presenter's
                    // hasMore flag (set true in initData) is switched to false. With 10 messages
                    // this first happens at messageIndex 6, leaving indices 6 to 9.
                    if (messageIndex > messages.size() - 5) {
                        ((BasePayPresenter) presenter).setHasMore(false);
                    }
                    messageIndex++;
                    handler.postDelayed(this, 3000);
                }
            }
        });

    }

    @Override
    public void onPayError(PayError error) {

    }

    @Override
    public void onCancel() {

    }

    /**
     * Banner adapter base that inflates item_vip_top for each page and wraps it in a VipTopHolder;
     * subclasses supply the binding.
     */
    public abstract class VipTopBannerAdapter<T> extends BannerAdapter<T, VipTopHolder> {
        public VipTopBannerAdapter(List<T> banners) {
            super(banners);
        }

        @Override
        public VipTopHolder onCreateHolder(ViewGroup parent, int viewType) {
            return new VipTopHolder(TextViewHelper.inflateLayout(parent, R.layout.item_vip_top, parent, false));
        }
    }

    public class VipBannerAdapter extends VipTopBannerAdapter {

        public VipBannerAdapter(List data) {
            super(data);
        }

        /**
         * Loads the banner image, using bg_vip_top as both placeholder and error image, and shows
         * the banner title with it.
         */
        @Override
        public void onBindView(Object holder, Object data, int position, int size) {
            VipTopHolder vipTopHolder = (VipTopHolder) holder;
            BannerItem bannerItem = (BannerItem) data;
            Log.e("imageUrl", TextViewHelper.newBuilderFrom("title:").append(bannerItem.title).append(";").append(bannerItem.type).append(":type;").append(bannerItem.imageUrl).toString());
            app.base.image.ImageLoader.load(VipPayActivity.this, bannerItem.imageUrl, vipTopHolder.image, R.mipmap.bg_vip_top, R.mipmap.bg_vip_top);
            vipTopHolder.adText.setText(bannerItem.title);
        }


    }

    /**
     * Holds the image and ad-text views of one item_vip_top page, so binding does not repeat the
     * view lookups.
     */
    public class VipTopHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView adText;

        public VipTopHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_image_vip);
            adText = itemView.findViewById(R.id.tv_ad);
        }
    }
}
