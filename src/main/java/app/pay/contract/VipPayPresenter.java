package app.pay.contract;

import app.main.module.core.mine.presenter.DiamondsPresenterImpl;
import app.nearby.request.PageRequest;

/** The diamond list's presenter under the names its copy calls. */
public class VipPayPresenter extends DiamondsPresenterImpl implements VipPayController {

    public VipPayPresenter(VipPayView view) {
        super(view);
    }

    @Override
    public void requestPage(PageRequest request) {
        setPageRequest(request);
    }

    @Override
    public void loadData() {
        loadGoods();
    }

    @Override
    public void setHasMore(boolean first) {
        loadBubbles(first);
    }
}
