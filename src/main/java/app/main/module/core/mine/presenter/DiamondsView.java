package app.main.module.core.mine.presenter;

import java.util.List;

import app.base.mvp.BaseListView;
import app.base.mvp.IPresenter;
import app.nearby.dto.BannerItem;
import app.nearby.dto.BubbleData;
import app.nearby.dto.DiamondItem;
import app.nearby.dto.GoodsListResult;
import app.nearby.dto.PayError;
import app.nearby.dto.PayInfo;
import app.nearby.dto.PayResult;
import app.nearby.request.CreateOrderRequest;
import app.nearby.request.GooglePayRequest;

/**
 * Callbacks of the diamond page. The presenter drives the goods, balance, bubble and order ones;
 * the load-start, load-finish and banner ones are not called by DiamondsPresenterImpl.
 */
public interface DiamondsView extends BaseListView<IPresenter> {

    void onGetGoodListSuccess(GoodsListResult result);

    void onLoadError();

    /** The balance could not be loaded. */
    void hidePayInfo();

    /** The balance, in code. */
    void onPayErrorCallback(PayError payError);

    void onLoadFinish();

    void onGetBannerSuccess(List<BannerItem> list);

    void onLoadStart();

    /**
     * Receives the GooglePayRequest that created the order, unchanged.
     */
    void onPayInfoGot(PayInfo payInfo, GooglePayRequest googlePayRequest);

    void onCreateOrderFailed(int errorCode);

    /**
     * payWay receives the openMode passed to createOrder.
     */
    void onPayUrlGot(DiamondItem selectedItem, PayResult payResult, CreateOrderRequest createOrderRequest, int payWay);

    /**
     * Called when the order request succeeded but carried no usable URL; errorCode is the
     * response's code.
     */
    void onGetPayUrlFailed(int errorCode);

    void onGetBubbleSuccess(BubbleData bubbleData, boolean isFirstRequest);
}
