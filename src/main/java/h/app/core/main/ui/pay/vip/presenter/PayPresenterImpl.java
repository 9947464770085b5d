/*
 * Hands its VipView to the VipPresenterImpl of app.pay.presenter and declares nothing further.
 */
package h.app.core.main.ui.pay.vip.presenter;

import app.pay.presenter.VipPresenterImpl;
import app.pay.presenter.VipView;

/** The VIP presenter this copy constructs. */
public class PayPresenterImpl extends VipPresenterImpl implements PayPresenter {

    public PayPresenterImpl(VipView view) {
        super(view);
    }
}
