/*
 * Adds no code, so the methods of both interfaces must already exist in
 * app.pay.presenter.PayPresenter.
 */
package app.pay.contract;

import app.pay.presenter.PayView;

/** The diamond presenter as the contract-package copies construct and call it. */
public class PayPresenter extends app.pay.presenter.PayPresenter implements PayContractPresenter, PopupPayPresenter {

    public PayPresenter(PayView view) {
        super(view);
    }
}
