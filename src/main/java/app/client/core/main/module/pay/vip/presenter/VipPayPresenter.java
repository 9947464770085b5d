package app.client.core.main.module.pay.vip.presenter;

import app.nearby.request.PageRequest;
import core.app.main.module.mine.presenter.VipPresenterImpl;

/** The VIP list's presenter under the names its copy calls. */
public class VipPayPresenter extends VipPresenterImpl implements VipPayController {

    public VipPayPresenter(VipPayView view) {
        super(view);
    }

    @Override
    public void getGoodsList(PageRequest request) {
        loadGoodsList(request);
    }

    @Override
    public void getBanners(int type) {
        setGoodsType(type);
    }

    @Override
    public void loadBubbles(boolean first) {
        setLoadMoreEnabled(first);
    }
}
