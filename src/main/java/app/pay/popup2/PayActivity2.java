/*
 * Runs the recharge page. initView wires the goods grid, the retry action, the event bus and the
 * pay helper; initData then creates the presenter and requests goods, balance and the first bubble
 * page. Results return through the PayView callbacks. A goods list fills the grid and, when it
 * carries pay channels, stores them as payConfigJson and queries their product ids. A tap hands
 * off to PayActivity3, and a result with request code 1 opens the pay-type popup. The handler
 * drives the bubble ticker and is cleared in onDestroy.
 */
package app.pay.popup2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import androidx.viewbinding.ViewBinding;

import com.alneto.app.android.R;
import com.google.gson.Gson;

import app.base.BaseActivity;
import app.main.module.core.manager.global.window.WindowAlphaHelper;
import app.main.module.core.databinding.ActivityPayBinding;
import app.event.VipUpdateEvent;
import app.main.module.core.event.CloseEvent;
import app.nearby.request.CreateOrderRequest;
import app.nearby.request.GooglePayRequest;
import app.nearby.request.PageRequest;
import app.nearby.dto.PayError;
import app.nearby.dto.BannerItem;
import app.nearby.dto.BubbleData;
import app.nearby.dto.DiamondItem;
import app.nearby.dto.GoodsListResult;
import app.nearby.dto.PayInfo;
import app.nearby.dto.PayResult;
import app.pay.google2.PayViewModel;
import com.alneto.app.android.mine.activity.PayH5Activity;
import app.pay.google2.InPayUtils;
import app.pay.presenter.PayPresenter;
import app.pay.presenter.PayPresenterImpl;
import app.pay.presenter.PayView;
import app.base.log.util.AppLogger;
import app.util.text.TextViewHelper;
import app.vip.adapter3.BubbleAdapter;
import app.vip.adapter3.DiamondAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Recharge screen showing the goods grid, the balance and a scrolling bubble ticker. Any
 * CloseEvent closes it.
 */
public class PayActivity2 extends BaseActivity implements PayView {

    /**
     * Set only by a goods list that carries pay channels. Until then it stays null, and
     * onActivityResult will not open the pay-type popup.
     */
    public String payConfigJson;
    public InPayUtils payTypePresenter;
    //商品项
    public DiamondItem selectedGood;
    public DiamondAdapter adapter;
    /**
     * Main-thread handler for the bubble ticker. It is created in initView, and onDestroy relies
     * on it existing.
     */
    public Handler handler;
    public List<String> bubbleMessages = new ArrayList<>(); // 气泡数据列表

    /**
     * Index of the next entry of bubbleMessages to show. It only grows, and bubbleMessages is only appended
     * to.
     */
    public int scrollIndex = 0; // 当前滚动到的索引


    //固定写法，让activity跳转动作在这个静态方法里实现。
    public static void start(Context context) {
        TextViewHelper.startActivityOfClass(context, PayActivity2.class);
    }

    @Override
    public ViewBinding inflateBinding() {
        return ActivityPayBinding.inflate(getLayoutInflater());
    }


    //刷新界面，更新余额
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void avatarUpdateEvent(VipUpdateEvent event) {
        ((PayPresenter) presenter).getBalance();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // This must exist before onGetBubblesSuccess posts to it and before onDestroy clears it.
        handler = new Handler(getMainLooper());

		// 返回按钮
        ((ActivityPayBinding) binding).ivBack.setOnClickListener(view -> finish());

        // These views are the ones the page state view swaps with its empty, error and loading
        // states.
        pageStateView.contentViews = new View[] {((ActivityPayBinding) binding).rvGoods,((ActivityPayBinding) binding).layoutBottom};
        // Retry reloads page 1 of the goods and the balance; bubbles are not fetched again.
        pageStateView.setOnClickRefreshListener(() -> {
            PageRequest request = TextViewHelper.resetPageStateView(pageStateView);
            request.page = "1";
            ((PayPresenter) presenter).getGoodsList(request);
            ((PayPresenter) presenter).getBalance();
        });
        ((ActivityPayBinding) binding).rvGoods.setLayoutManager(new GridLayoutManager(this, 3));

        adapter = new DiamondAdapter();
        ((ActivityPayBinding) binding).rvGoods.setAdapter(adapter);
        // The listener keeps this activity and reads adapter, selectedGood and payConfigJson from
        // it.
        adapter.setOnItemClickListener(new DiamondItemClickListener(this));
        // Paired with unregistering in onDestroy. This covers both CloseEvent and
        // VipUpdateEvent.
        org.greenrobot.eventbus.EventBus.getDefault().register(this); //注册消息订阅者，收到 CloseEvent 事件时就会调用到下面的 onMessageEvent(CloseEvent event) 方法。
        // 初始化， 创建 InPayUtils 并传递 PayView 实例初始化PayManager单例对象
        PayViewModel payManager = PayViewModel.Holder.INSTANCE;
        // The shared PayViewModel now holds a presenter bound to this activity.
        payManager.presenter = new InPayUtils(this, payManager.client);
        payTypePresenter = PayViewModel.Holder.INSTANCE.attach(this);

        // 初始化气泡列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);// 反向排列，堆栈从尾部开始排列
        layoutManager.setStackFromEnd(true);
        ((ActivityPayBinding) binding).rvBubble.setLayoutManager(layoutManager);
    }

    @Override
    public void initData() {
        // 创建 Presenter，之后通过 presenter 字段调用
        new PayPresenterImpl(this);
		// 获取充值页数据
        PageRequest request = TextViewHelper.resetPageStateView(pageStateView);
        request.page = "1";
        ((PayPresenter) presenter).getGoodsList(request);

        // 刷新界面，更新余额
        ((PayPresenter) presenter).getBalance();
        //获取bubble条
        ((PayPresenter) presenter).getBubbles(true);
    }

    @Override
    public void onGetGoodsListSuccess(GoodsListResult result) {
        AppLogger.AppUtils.log(PayActivity2.class.getSimpleName(), "getGoodListSuccess", 4020, "pay onGetGoodListSuccess");

        // 判断商品列表是否为空
        if (result.goods == null || result.goods.size() == 0) {
            // An empty list stops here, so payConfigJson and the product query are left untouched.
            pageStateView.showEmpty();
            // An empty list leaves the grid without new data and skips both the pay-channel and
            // product steps.
            return;
        }

        // 处理充值页数据
        adapter.setList(result.goods);// 商品列表赋值
        pageStateView.showContent();

        //没有支付方式数据时不再继续
        if (result.payChannels == null) {
            // Without pay channels the goods still show, but payConfigJson keeps its earlier value
            // (null on a first load) and no product query runs.
            return;
        }

        // 支付方式数据转为Json
        payConfigJson = new Gson().toJson(result.payChannels);

        //收集商品ID并查询
        if (result.goods != null) {
            List<String> amountList = new ArrayList<>();
            for (int i = 0;i < result.goods.size();i++) {
                amountList.add(result.goods.get(i).productId);
            }
            // Queries every listed product id in list order; for goods with ids a, b and c, the
            // list is [a, b, c].
            payTypePresenter.queryProducts(amountList, 1);
        }
    }

    @Override
    public void onGetGoodsListFailed() {
        // Any goods-list failure shows the error state, whose retry is wired in initView.
        pageStateView.showError();
    }

    @Override
    public void onGetBannersFailed() {

    }

    public boolean useImmersionBar() {
        return true;
    }

    public boolean useDarkStatusBarFont() {
        return true;
    }

    //获取支付信息成功后发起支付
    @Override
    public void onGooglePayOrderSuccess(PayInfo payInfo, GooglePayRequest googlePayRequest) {
        // The loading indicator is hidden before the purchase is launched with the product, order
        // id and payload from the order info.
        hideLoading();
        payTypePresenter.launchPay(payInfo.productId,payInfo.orderId,payInfo.payload);
    }


    @Override
    public void onGetPayUrlFailed(int code) {
        hideLoading();
        // The failure code is not shown; the user only sees a fixed message.
        AppLogger.AppUtils.showToast(R.string.get_pay_url_failed);
    }

    @Override
    public void onCreateOrderFailed(int code) {
        hideLoading();
        AppLogger.AppUtils.showToast(R.string.create_order_failed);
    }

    @Override
    public void onCreateOrderSuccess(PayResult payResult, CreateOrderRequest json) {
        hideLoading();
        // The order's payment page opens in PayH5Activity.
        PayH5Activity.openPayUrl(this, payResult.payUrl, 0);
    }

    //显示余额
    @Override
    public void onGetBalanceSuccess(PayError balanceInfo) {
        TextView balanceView = ((ActivityPayBinding) binding).tvBalance;
        // Appending an empty string turns the balance into text, whatever its numeric type.
        balanceView.setText(balanceInfo.balance + "");
        ((ActivityPayBinding) binding).layoutBalance.setVisibility(View.VISIBLE);
        ((ActivityPayBinding) binding).tvBalanceTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetBubblesFailed() {

    }

    @Override
    public void onGetBanners(List<BannerItem> list) {

    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloseEvent event) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending post, which stops the bubble loop's next tick.
        handler.removeCallbacksAndMessages(null);
        // Matches the register call in initView, so this instance stops receiving CloseEvent and
        // VipUpdateEvent.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The balance is refreshed on each resume, but only once a presenter exists.
        if (presenter != null) {
            ((PayPresenter) presenter).getBalance();
        }
    }

    //隐藏余额相关控件
    @Override
    public void hideBottomViews() {
        ((ActivityPayBinding) binding).layoutBalance.setVisibility(View.INVISIBLE);
        ((ActivityPayBinding) binding).tvBalanceTitle.setVisibility(View.INVISIBLE);
    }

    //返回结果时（requestCode 为 1 且有支付方式数据）弹出支付方式选择窗
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // payConfigJson must have been set by a goods list with pay channels. Request code 1 opens the
        // pay-type picker.
        if (requestCode == 1 && payConfigJson != null && !payConfigJson.equals("")) {
            PayTypePopupHelper payTypePopupHelper = new PayTypePopupHelper(this);
            // The string is the value of Context.LAYOUT_INFLATER_SERVICE, so this returns the
            // activity's LayoutInflater.
            View popupView = ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.pop_pay_type, null);
            PopupWindow popupWindow = TextViewHelper.createPopupWindow(popupView, -1, -2, R.style.pop_anim, true);
            // 弹窗关闭时恢复页面
            popupWindow.setOnDismissListener(() -> WindowAlphaHelper.restore(PayActivity2.this));
            payTypePopupHelper.initPopup(popupView, popupWindow);
            TextViewHelper.setPopupBackgroundColor(0xB0000000, popupWindow);
            RelativeLayout rootLayout = ((ActivityPayBinding) binding).rootView;//此行为获取根布局
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            // Dims the whole activity window to 70 percent while the popup is open.
            layoutParams.alpha = 0.7f;
            getWindow().setAttributes(layoutParams);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
        }
    }
    //获取bubble条的信息
    @Override
    public void onGetBubblesSuccess(BubbleData bubble, boolean isRefresh) {
        // Null or empty data neither shows the bubble area nor adds messages, and on a refresh the
        // ticker does not start.
        if (bubble == null || bubble.messages == null || bubble.messages.size() <= 0) {
            return;
        }
        // New messages are appended after those already queued, so scrollIndex stays valid.
        bubbleMessages.addAll(bubble.messages);
        ((ActivityPayBinding) binding).layoutBubble.setVisibility(View.VISIBLE);
        // Only a refresh creates an adapter and starts the ticker. Later loads just extend
        // bubbleMessages, and once the ticker has stopped they do not restart it.
        if (isRefresh) {
            // 初始化翻动列表的新的适配器
            BubbleAdapter bubbleAdapter = new BubbleAdapter(this);
            ((ActivityPayBinding) binding).rvBubble.setAdapter(bubbleAdapter);
            // 每3秒显示下一条bubble
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // 自动滚动
                    if (scrollIndex < bubbleMessages.size()) {
                        //用适配器新增显示View
                        if (scrollIndex == 0) {
                            // Runs only once per ticker, when the first message is shown.
                            bubbleAdapter.addData(""); // 添加固定偏移量
                            bubbleAdapter.addData("");
                        }
                        // Each message is inserted at position 0 and the list scrolls there, so
                        // the newest shown entry is always at the start.
                        bubbleAdapter.addData(0, bubbleMessages.get(scrollIndex));
                        ((ActivityPayBinding) binding).rvBubble.scrollToPosition(0);
                        // Fires on every tick near the end, not just once. With 10 messages,
                        // indexes 6 through 9 each request another page.
                        if (scrollIndex > bubbleMessages.size() - 5) {
                            //剩余不足5条时加载后续数据
                            ((PayPresenter) presenter).getBubbles(false);
                        }
                        scrollIndex++;
                        // The runnable reposts itself, showing one message every 3000 ms until
                        // scrollIndex reaches the list's size.
                        handler.postDelayed(this, 3000);
                    }
                }
            });
        }
    }
}
