/*
 * Adds synonyms to the inherited VIP presenter. Each forwards to one of three inherited
 * operations: loadGoodsList with a PageRequest, setGoodsType, or setLoadMoreEnabled.
 */
package app.pay.presenter;

import app.nearby.request.PageRequest;

/** The Mine tab's VIP presenter under the names the copied VIP lists call. */
public class VipPresenterImpl extends core.app.main.module.mine.presenter.VipPresenterImpl implements VipPresenter {

    public VipPresenterImpl(VipView view) {
        super(view);
    }

    @Override
    public void loadBubbleData(PageRequest request) {
        // The PageRequest argument selects the inherited loadGoodsList overload, not the int
        // overload below.
        loadGoodsList(request);
    }

    public void loadGoods(PageRequest request) {
        loadGoodsList(request);
    }

    public void getGoodsList(PageRequest request) {
        loadGoodsList(request);
    }

    @Override
    public void loadGoodsList(int type) {
        // setPayType, getBanners and loadBanners do the same.
        setGoodsType(type);
    }

    public void setPayType(int type) {
        setGoodsType(type);
    }

    public void getBanners(int type) {
        setGoodsType(type);
    }

    public void loadBanners(int type) {
        setGoodsType(type);
    }

    @Override
    public void setLoadMore(boolean first) {
        // setHasMore, loadBubbles and loadNotices pass first on exactly like this.
        setLoadMoreEnabled(first);
    }

    public void setHasMore(boolean first) {
        setLoadMoreEnabled(first);
    }

    public void loadBubbles(boolean first) {
        setLoadMoreEnabled(first);
    }

    public void loadNotices(boolean first) {
        setLoadMoreEnabled(first);
    }
}
