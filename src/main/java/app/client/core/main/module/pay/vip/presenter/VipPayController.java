package app.client.core.main.module.pay.vip.presenter;

import app.nearby.request.PageRequest;

/** Loads the VIP list: the goods of a page, the banners of a type, the bubbles. */
public interface VipPayController {

    void getGoodsList(PageRequest request);

    void getBanners(int type);

    void loadBubbles(boolean first);
}
