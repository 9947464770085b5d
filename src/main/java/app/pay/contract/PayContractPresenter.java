/*
 * Implemented by the contract PayPresenter, which gets the method bodies from its superclass.
 */
package app.pay.contract;

import app.nearby.request.PageRequest;

/** The diamond list's loads as one copy calls them. */
public interface PayContractPresenter {

    void loadBalance();

    void loadGoodsList(PageRequest request);

    void loadBubbles(boolean first);
}
