/*
 * Adds nothing; VipPayController's two methods are already on PayPresenter.
 */
package app.ui.pay.checkout.mvp;

import app.pay.presenter.PayPresenter;

/** The checkout presenter this copy constructs. */
public class VipPayPresenterImpl extends PayPresenter implements VipPayController {

    public VipPayPresenterImpl(PayView<VipPayPresenter> view) {
        super(view);
    }
}
