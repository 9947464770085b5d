/*
 * Passes its VipView to the VipPresenterImpl of app.pay.presenter and adds no members of its own.
 */
package h.app.client.main.ui.pay.vip.presenter;

import app.pay.presenter.VipPresenterImpl;
import app.pay.presenter.VipView;

/** The VIP presenter this copy constructs. */
public class GooglePayPresenterImpl extends VipPresenterImpl implements GooglePayPresenter {

    public GooglePayPresenterImpl(VipView view) {
        super(view);
    }
}
