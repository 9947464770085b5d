package app.client.core.main.module.pay.vip.presenter;

/** A copied VIP list's view: the VIP view under the copies' names. */
public interface VipPayView extends app.pay.presenter.VipView {
}
