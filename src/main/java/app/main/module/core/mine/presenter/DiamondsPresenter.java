/*
 * Operations of the diamond purchase page, on top of the PayPresenter ones; setPageRequest must
 * come before loadGoods, which sends the stored request.
 */
package app.main.module.core.mine.presenter;

import com.app.core.base.mine.presenter.PayPresenter;

import app.nearby.request.GooglePayRequest;
import app.nearby.request.PageRequest;

public interface DiamondsPresenter extends PayPresenter {

    /** The goods request that loadGoods() sends. */
    void setPageRequest(PageRequest request);

    /** Loads the diamond goods and the balance. */
    void loadGoods();

    /** Loads bubble messages; first is true for the first page. */
    void loadBubbles(boolean first);

    /** Creates a server order for a diamond pack, to be paid through Google Play. */
    void payWithGoogle(GooglePayRequest request, String price);
}
