package app.ui.pay.checkout.mvp;

/** The checkout presenter as the pay-type popup reaches it. */
public interface VipPayController extends VipPayPresenter {
}
