/*
 * Adds nothing; it inherits all three PayPresenter methods through VipPresenterImpl.
 */
package app.social.client.core.ui.pay.vip.presenter;

import app.pay.presenter.VipPresenterImpl;

/** The VIP presenter this copy constructs. */
public class PayPresenterImpl extends VipPresenterImpl implements PayPresenter {

    public PayPresenterImpl(PayView view) {
        super(view);
    }
}
