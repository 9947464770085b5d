/*
 * Callbacks for the VIP purchase screen: the goods, banner and bubble loads, and each stage of a
 * payment, from the selected item with its order request through start, success, cancel per pay
 * type, order-creation or payment failure with details, to hints.
 */
package core.app.main.module.mine.presenter;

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
import core.app.main.module.network.model.response.PayHint;

public interface VipView extends BaseListView<IPresenter> {

    /** The goods list could not be loaded. */
    void onLoadingError();

    void onGoodsLoaded(GoodsListResult value);

    void showBanners(List<BannerItem> data);

    void onPayItemSelected(DiamondItem item, PayResult payResult, CreateOrderRequest request, int code);

    void onError();

    void onPaySuccess();

    void onCreateOrderFailed(int code);

    void onPayFailed(PayInfo payInfo, PayError payError);

    void onPayCancel(int payType);

    void onPayStart();

    void onShowHint(PayHint hint);

    void showBubbles(BubbleData data, boolean first);
}
