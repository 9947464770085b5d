/*
 * Issues three independent requests, each subscribed at once and registered through
 * addSubscription, and forwards each reply's data to the VipView. Only the goods request reports
 * failure, through onLoadingError; banner and bubble failures leave the view untouched. No state
 * is kept between calls, so they may run in any order or overlap.
 */
package core.app.main.module.mine.presenter;

import java.util.List;

import app.base.mvp.BasePresenter;
import app.base.net.ResponseCallback;
import app.nearby.dto.ApiResult;
import app.nearby.dto.BannerItem;
import app.nearby.dto.BubbleData;
import app.nearby.dto.GoodsListResult;
import app.nearby.request.PageRequest;
import app.network.api2.ApiProvider;

/**
 * Loads the VIP page from the server: goods with pay types, benefit banners, bubble messages.
 */
public class VipPresenterImpl extends BasePresenter<VipView> implements VipPresenter {

    public VipPresenterImpl(VipView view) {
        super(view);
    }

    @Override
    public void loadGoodsList(PageRequest request) {
        // The request is passed through as the caller built it, and on failure neither the error
        // code nor the message reaches the view.
        addSubscription(ApiProvider.INSTANCE.api.getGoodsList(request).subscribeWith(new ResponseCallback<ApiResult<GoodsListResult>>() {
            @Override
            public void onSuccess(ApiResult<GoodsListResult> result) {
                view.onGoodsLoaded(result.data);
            }

            @Override
            public void onError(int errorCode, String message) {
                view.onLoadingError();
            }
        }));
    }

    @Override
    public void setGoodsType(int type) {
        PageRequest request = new PageRequest();
        // The int is sent as its decimal string, e.g. 3 becomes "3", in a fresh PageRequest that
        // has no other field set here.
        request.type = String.valueOf(type);
        addSubscription(ApiProvider.INSTANCE.api.getPayBanners(request).subscribeWith(new ResponseCallback<ApiResult<List<BannerItem>>>() {
            @Override
            public void onSuccess(ApiResult<List<BannerItem>> result) {
                view.showBanners(result.data);
            }

            // A failure runs no view callback, so banners already shown stay as they were.
            @Override
            public void onError(int errorCode, String message) {
            }
        }));
    }

    @Override
    public void setLoadMoreEnabled(boolean first) {
        // first is never sent, since getBubbles takes no argument; the callback captures it and
        // hands it back with the data so the view can tell a first page from a later one.
        addSubscription(ApiProvider.INSTANCE.api.getBubbles().subscribeWith(new ResponseCallback<ApiResult<BubbleData>>() {
            @Override
            public void onSuccess(ApiResult<BubbleData> result) {
                view.showBubbles(result.data, first);
            }

            @Override
            public void onError(int errorCode, String message) {
            }
        }));
    }
}
