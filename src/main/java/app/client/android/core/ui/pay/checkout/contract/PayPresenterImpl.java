package app.client.android.core.ui.pay.checkout.contract;

/** The presenter this checkout copy constructs. */
public class PayPresenterImpl extends app.pay.presenter.PayPresenter implements PayPresenter, OrderPresenter {

    public PayPresenterImpl(PayView<PayPresenter> view) {
        super(view);
    }
}
