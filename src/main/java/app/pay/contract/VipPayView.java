package app.pay.contract;

/** A copied diamond list's view: the diamond presenter's view under the copies' names. */
public interface VipPayView extends app.pay.presenter.PayView {
}
