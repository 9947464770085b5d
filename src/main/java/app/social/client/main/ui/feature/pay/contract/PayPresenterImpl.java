/*
 * Adds nothing; both interfaces are satisfied by the requestGooglePay and createOrder it inherits.
 */
package app.social.client.main.ui.feature.pay.contract;

/** The presenter this checkout copy constructs. */
public class PayPresenterImpl extends app.pay.presenter.PayPresenter implements PayPresenter, DefaultPayPresenter {

    public PayPresenterImpl(PayView<PayPresenter> view) {
        super(view);
    }
}
