package app.social.client.core.ui.pay.vip.presenter;

import core.app.main.module.mine.presenter.VipPresenterImpl;

/** The job's VIP presenter under the names this copy calls. */
public class PayPresenterImpl extends VipPresenterImpl implements PayPresenter {

    public PayPresenterImpl(PayView view) {
        super(view);
    }

    @Override
    public void loadBanners(int type) {
        setGoodsType(type);
    }

    @Override
    public void loadBubbles(boolean first) {
        setLoadMoreEnabled(first);
    }
}
