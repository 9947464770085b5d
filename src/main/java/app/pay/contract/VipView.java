package app.pay.contract;

/** A copied pay screen's view: the diamond presenter's view under the copies' names. */
public interface VipView extends app.pay.presenter.PayView {
}
