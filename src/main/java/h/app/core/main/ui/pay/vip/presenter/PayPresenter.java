/*
 * Three VIP loads: goods for a page request, banners by type, bubbles with a first-page flag.
 */
package h.app.core.main.ui.pay.vip.presenter;

import app.nearby.request.PageRequest;

/** A VIP list copy's loads under the names it calls. */
public interface PayPresenter {

    void loadGoods(PageRequest request);

    void loadBanners(int type);

    void loadBubbles(boolean first);
}
