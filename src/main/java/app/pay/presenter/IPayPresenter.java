/*
 * In PayPresenter, loadGoods calls setPageRequest, loadBalance calls loadGoods(), and loadBubbles
 * is inherited.
 */
package app.pay.presenter;

import app.nearby.request.PageRequest;

/** The diamond list's loads as one copy calls them. */
public interface IPayPresenter {

    void loadGoods(PageRequest request);

    void loadBalance();

    void loadBubbles(boolean first);
}
