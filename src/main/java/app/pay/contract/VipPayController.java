/*
 * Implemented by VipPayPresenter, whose method bodies come from app.pay.presenter.PayPresenter.
 */
package app.pay.contract;

import app.nearby.request.PageRequest;

/** Loads the diamond list: the goods of a page, the balance, the bubbles. */
public interface VipPayController {

    void requestPage(PageRequest request);

    void loadData();

    void setHasMore(boolean first);
}
