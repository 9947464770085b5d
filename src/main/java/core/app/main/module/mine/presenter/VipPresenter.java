/*
 * Three independent VIP-page loads, each answered through a VipView by VipPresenterImpl; any of
 * them may be called alone and in any order.
 */
package core.app.main.module.mine.presenter;

import app.nearby.request.PageRequest;

public interface VipPresenter {

    /** Loads the VIP goods and their pay types (request type "2"). */
    void loadGoodsList(PageRequest request);

    /** Loads the benefit banners of the given goods type. */
    void setGoodsType(int type);

    /** Loads bubble messages; first is true for the first page. */
    void setLoadMoreEnabled(boolean first);
}
