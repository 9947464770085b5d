package app.client.core.main.module.pay.vip.presenter;

import app.pay.presenter.VipPresenterImpl;

/** The VIP presenter this copy constructs. */
public class VipPayPresenter extends VipPresenterImpl implements VipPayController {

    public VipPayPresenter(VipPayView view) {
        super(view);
    }
}
