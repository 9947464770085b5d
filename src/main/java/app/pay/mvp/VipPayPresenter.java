/*
 * Adds nothing; VipPresenterImpl's setPayType and setHasMore, with the inherited loadGoodsList,
 * satisfy BasePayPresenter.
 */
package app.pay.mvp;

import app.pay.presenter.VipPresenterImpl;
import app.pay.presenter.VipView;

/** The VIP presenter this copy constructs. */
public class VipPayPresenter extends VipPresenterImpl implements BasePayPresenter {

    public VipPayPresenter(VipView view) {
        super(view);
    }
}
