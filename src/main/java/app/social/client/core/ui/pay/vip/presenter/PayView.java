package app.social.client.core.ui.pay.vip.presenter;

/** A copied VIP list's view: the VIP view under the copies' names. */
public interface PayView extends app.pay.presenter.VipView {
}
