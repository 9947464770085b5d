package app.ui.pay.checkout.mvp;

/** A copied checkout's view: the diamond presenter's view under the copies' names. */
public interface PayView<P> extends app.pay.presenter.PayView {
}
