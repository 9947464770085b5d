/*
 * Only a constructor; every behaviour comes from the contract PayPresenter.
 */
package app.pay.contract;

import app.pay.presenter.PayView;

/** The presenter the contract-package copies construct. */
public class PayPresenterImpl extends PayPresenter {

    public PayPresenterImpl(PayView view) {
        super(view);
    }
}
