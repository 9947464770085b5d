package app.client.core.main.ui.store.pay.presenter;

/** The checkout presenter as this copy's pay-type popup reaches it. */
public class PayTypePresenterImpl extends PayPresenterImpl {

    public PayTypePresenterImpl(PayView<PayPresenter> view) {
        super(view);
    }
}
