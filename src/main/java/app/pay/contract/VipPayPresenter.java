/*
 * Adds only a constructor taking a VipPayView; the controller methods come from the superclass.
 */
package app.pay.contract;

import app.pay.presenter.PayPresenter;

/** The diamond presenter this copy constructs. */
public class VipPayPresenter extends PayPresenter implements VipPayController {

    public VipPayPresenter(VipPayView view) {
        super(view);
    }
}
