package app.client.core.main.ui.store.pay.presenter;

/** The presenter this checkout copy constructs. */
public class PayPresenterImpl extends app.pay.presenter.PayPresenter implements PayPresenter {

    public PayPresenterImpl(PayView<PayPresenter> view) {
        super(view);
    }
}
