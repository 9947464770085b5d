/*
 * VipPresenterImpl meets these: loadBubbleData loads a page's goods, loadGoodsList(int) sets the
 * goods type, and setLoadMore sets the load-more flag.
 */
package app.pay.presenter;

import app.nearby.request.PageRequest;

/** A VIP list copy's loads: the goods of a page, the banners of a type, the bubbles. */
public interface VipPresenter {

    void loadBubbleData(PageRequest request);

    void loadGoodsList(int type);

    void setLoadMore(boolean first);
}
