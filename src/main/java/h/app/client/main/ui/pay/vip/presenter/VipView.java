package h.app.client.main.ui.pay.vip.presenter;

/** A copied VIP list's view: the VIP view under the copies' names. */
public interface VipView extends app.pay.presenter.VipView {
}
