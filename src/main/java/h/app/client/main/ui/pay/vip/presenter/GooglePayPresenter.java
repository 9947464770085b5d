/*
 * Three VIP loads under this package's names: goods for a page request, banners by type, notices
 * with a first-page flag.
 */
package h.app.client.main.ui.pay.vip.presenter;

import app.nearby.request.PageRequest;

/** A VIP list copy's loads under the names it calls. */
public interface GooglePayPresenter {

    void getGoodsList(PageRequest request);

    void loadBanners(int type);

    void loadNotices(boolean first);
}
