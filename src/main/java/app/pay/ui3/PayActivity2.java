/*
 * Diamond purchase screen. It loads the goods list, balance and tag bubbles through PayPresenter,
 * shows goods in a three-column grid and cycles tag bubbles every three seconds. When goods arrive
 * with a payConfig, it stores the config as JSON and asks InPayUtils, installed on the shared
 * PayViewModel, for SKU details of every good. Tapping a diamond opens PayActivity3; a return with
 * request code 1 then opens a bottom popup of pay types over a dimmed window. Presenter callbacks
 * start in-app billing, open a web payment page or toast a failure. EventBus events close the
 * screen or reload the balance.
 */
package app.pay.ui3;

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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.base.BaseActivity;
import app.main.module.core.manager.global.window.WindowAlphaHelper;
import app.main.module.core.databinding.ActivityPayBinding;
import app.event.VipUpdateEvent;
import app.main.module.core.event.CloseEvent;
import app.base.log.util.AppLogger;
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
import app.pay.google2.PayViewModel;
import app.pay.google2.InPayUtils;
import app.pay.presenter.PayPresenter;
import app.pay.presenter.PayPresenterImpl;
import app.pay.presenter.PayView;
import app.util.text.TextViewHelper;
import app.vip.adapter4.BubbleAdapter;
import app.vip.adapter4.DiamondAdapter;

import com.alneto.app.android.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity2 extends BaseActivity<ActivityPayBinding, PayPresenter> implements PayView {

    public InPayUtils payProcessor;
    /**
     * Main-looper handler that drives the tag carousel; onDestroy removes all its callbacks.
     */
    public Handler handler;
    /**
     * Written by DiamondItemClickListener on each tap.
     */
    public DiamondItem selectedDiamond;
    public DiamondAdapter diamondAdapter;
    /**
     * tagList grows with every tag batch. tagIndex counts how many tags the carousel has shown, so
     * it indexes the next one.
     */
    public List<String> tagList = new ArrayList<>();
    public int tagIndex = 0;
    public String payConfigJson;

    public static void start(Context context) {
        TextViewHelper.startActivityOfClass(context, PayActivity2.class);
    }

    @Override
    public ViewBinding inflateBinding() {
        return ActivityPayBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        handler = new Handler(getMainLooper());

        binding.ivBack.setOnClickListener(v -> finish());

        pageStateView.contentViews = new View[]{binding.rvDiamonds, binding.layoutContent};//添加需要显示隐藏的内容布局
        // Retry reloads page 1 of goods and the balance, but not the tags, which only initData and
        // the carousel request.
        pageStateView.setOnClickRefreshListener(() -> {
            PageRequest request = TextViewHelper.resetPageStateView(pageStateView);
            request.page = "1";
            presenter.loadGoodList(request);
            presenter.loadBalance();
        });

        RecyclerView recyclerView = binding.rvDiamonds;
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        diamondAdapter = new DiamondAdapter();
        recyclerView.setAdapter(diamondAdapter);
        // The listener keeps this activity so it can reach diamondAdapter, selectedDiamond and
        // payConfigJson.
        diamondAdapter.setOnItemClickListener(new DiamondItemClickListener(this));
        // Subscribes to CloseEvent and VipUpdateEvent and is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        PayViewModel payViewModel = PayViewModel.Holder.INSTANCE;
        // Installs a processor bound to this activity on the shared PayViewModel, then reads one back
        // for local use.
        payViewModel.processor = new InPayUtils(this, payViewModel.listener);
        payProcessor = PayViewModel.Holder.INSTANCE.getProcessor(this);
        // With reverseLayout true, position 0 sits at the bottom, where showTags inserts each new
        // bubble and then scrolls.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, true);
        linearLayoutManager.setStackFromEnd(true);
        binding.rvTags.setLayoutManager(linearLayoutManager);

    }

    @Override
    public void initData() {
        // The lines below use presenter right away, so it must be set once this constructor
        // returns.
        new PayPresenterImpl(this);
        PageRequest request = TextViewHelper.resetPageStateView(pageStateView);
        request.page = "1";
        presenter.loadGoodList(request);
        presenter.loadBalance();
        // true requests the first tag batch; the carousel later asks for further batches with
        // false.
        presenter.loadTags(true);
    }

    /**
     * INVISIBLE rather than GONE, so the layout keeps its space until showBalance reveals the
     * views again.
     */
    @Override
    public void hideOrderViews() {
        binding.layoutBalance.setVisibility(View.INVISIBLE);
        binding.tvBalanceTitle.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showDiamonds(List<BannerItem> banners) {

    }

    /**
     * Reloads the balance on the main thread whenever a VipUpdateEvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void avatarUpdateEvent(VipUpdateEvent event) {
        presenter.loadBalance();
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Reloads the balance each time the screen comes back, for example from PayActivity3 or
     * WebPayActivity. The null check skips this while no presenter is set.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (null != presenter) {
            presenter.loadBalance();
        }
    }

    @Override
    public void showPageContent() {
        pageStateView.showError();
    }

    /**
     * Each non-empty batch is appended to tagList and the tag area is shown; null or empty data
     * changes nothing. Only an isLast call creates a new BubbleAdapter and starts the loop. The
     * loop shows one tag per run and reposts itself every 3000 ms until tagIndex reaches
     * tagList.size(). Batches added meanwhile just extend the list.
     */
    @Override
    public void showTags(BubbleData data, boolean isLast) {
        if (null != data && null != data.tags && data.tags.size() > 0) {
            tagList.addAll(data.tags);
            binding.layoutTags.setVisibility(View.VISIBLE);
            if (isLast) {
                BubbleAdapter bubbleAdapter = new BubbleAdapter(this);
                binding.rvTags.setAdapter(bubbleAdapter);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tagIndex < tagList.size()) {
                            // On the first tick two empty bubbles are appended, so they stay at
                            // the far end while tags are inserted at position 0.
                            if (tagIndex == 0) {
                                bubbleAdapter.addData("");//头尾部轮播空白
                                bubbleAdapter.addData("");
                            }
                            bubbleAdapter.addData(0, tagList.get(tagIndex));
                            binding.rvTags.scrollToPosition(0);
                            // With 10 tags, 10 - 5 = 5, so the ticks with tagIndex 6 to 9 each
                            // request another batch.
                            if (tagIndex > tagList.size() - 5) {//当前显示到倒数第五个气泡tag时，继续加载下一批
                                presenter.loadTags(false);
                            }
                            tagIndex++;

                            handler.postDelayed(this, 3000);//气泡轮播时间间隔3s
                        }
                    }
                });
            }
        }
    }

    public boolean isCloseable() {
        return true;
    }

    public boolean isCancelable() {
        return true;
    }

    /**
     * Null or empty goods show the empty state. Without a payConfig, payConfigJson keeps its
     * earlier value and no SKU query is made.
     */
    @Override
    public void onGoodListLoaded(GoodsListResult list) {
        AppLogger.AppUtils.log(PayActivity2.class.getSimpleName(), "getGoodListSuccess", 4020, "pay onGetGoodListSuccess");
        if (list.goods == null || list.goods.size() == 0) {
            pageStateView.showEmpty();
        } else {
            diamondAdapter.setList(list.goods);
            pageStateView.showContent();
            if (list.payConfig != null) {
                // payConfigJson is the payConfig JSON, not a URL. onActivityResult and PayActivity3 both
                // read it.
                payConfigJson = new Gson().toJson(list.payConfig);
                if (null != list.goods) {
                    ArrayList<String> skuIds = new ArrayList<>();
                    for (int i = 0; i < list.goods.size(); i++) {
                        skuIds.add(list.goods.get(i).skuId);
                    }
                    // Queries the billing processor for details of every listed SKU.
                    payProcessor.querySkuDetails(skuIds, 1);
                }
            }
        }
    }

    /**
     * The server has created the order; billing starts with the product id, order id and payload
     * it returned.
     */
    @Override
    public void onPaymentRequest(PayInfo payInfo, GooglePayRequest request) {
        hideLoading();
        payProcessor.launchPay(payInfo.productId, payInfo.orderId, payInfo.payload);
    }

    @Override
    public void onCreateOrderFailed(int reason) {
        hideLoading();
        AppLogger.AppUtils.showToast(R.string.create_order_failed);
    }

    /**
     * Web payment path: the returned URL opens in WebPayActivity.
     */
    @Override
    public void onPayUrlLoaded(final PayResult data, CreateOrderRequest request) {
        hideLoading();
        WebPayActivity.openWebUrl(this, data.url);
    }

    @Override
    public void onPayUrlFailed(int reason) {
        hideLoading();
        AppLogger.AppUtils.showToast(R.string.get_pay_url_failed);
    }

    @Override
    public void showLoading() {

    }

    /**
     * Removing every handler callback stops the self-reposting tag loop, which would otherwise
     * keep running and hold this activity. Unregistering pairs with the register call in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloseEvent event) {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // payConfigJson is set by onGoodListLoaded; before that no popup opens.
        if (requestCode == 1 && payConfigJson != null && !payConfigJson.equals("")) {//弹出支付方式选择框
            // PayTypeListBinder fills the inflated pop_pay_type view and is handed the popup to
            // work with.
            PayTypeListBinder payTypeListBinder = new PayTypeListBinder(this);
            View view = ((LayoutInflater) this.getSystemService("layout_inflater")).inflate(R.layout.pop_pay_type, null);
            PopupWindow popupWindow = TextViewHelper.createPopupWindow(view, -1, -2, R.style.pop_anim, true);
            popupWindow.setOnDismissListener(() -> WindowAlphaHelper.restore(this));
            payTypeListBinder.initPopup(view, popupWindow);
            TextViewHelper.setPopupBackgroundColor(0xB0000000, popupWindow);
            RelativeLayout rootLayout = binding.root;
            // Dims the activity to 70% while the popup is shown. This is paired with the
            // WindowAlphaHelper.restore dismiss listener above.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.7f;
            getWindow().setAttributes(lp);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            popupWindow.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Reveals the balance views that hideOrderViews made invisible.
     */
    @Override
    public void showBalance(PayError balance) {
        TextViewHelper.appendIntAndSetText(new StringBuilder(), balance.balance, "", binding.tvBalance);
        binding.layoutBalance.setVisibility(View.VISIBLE);
        binding.tvBalanceTitle.setVisibility(View.VISIBLE);
    }

}
