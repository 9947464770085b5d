/*
 * VipPayPresenter meets these through VipPresenterImpl: setPayType calls setGoodsType, setHasMore
 * calls setLoadMoreEnabled.
 */
package app.pay.mvp;

import app.nearby.request.PageRequest;

/** A VIP list copy's loads under the names it calls. */
public interface BasePayPresenter {

    void loadGoodsList(PageRequest request);

    void setPayType(int type);

    void setHasMore(boolean first);
}
