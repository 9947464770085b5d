/*
 * PayPresenterImpl meets these: loadGoodsList is inherited, loadBanners sets the goods type, and
 * loadBubbles sets the load-more flag.
 */
package app.social.client.core.ui.pay.vip.presenter;

import app.nearby.request.PageRequest;

/** Loads a VIP list copy: the goods of a page, the banners of a type, the bubbles. */
public interface PayPresenter {

    void loadGoodsList(PageRequest request);

    void loadBanners(int type);

    void loadBubbles(boolean first);
}
