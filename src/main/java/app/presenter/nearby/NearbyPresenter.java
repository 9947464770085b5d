/*
 * NearbyPresenterImpl implements fetchNearby and reports its result to a NearbyView.
 */
package app.presenter.nearby;

import app.base.mvp.IPresenter;
import app.nearby.request.NearbyQuery;

public interface NearbyPresenter extends IPresenter {

    /**
     * Loads the anchors near the user; withLocation tells that the user's location was found
     * for this load.
     */
    void fetchNearby(NearbyQuery query, boolean withLocation);
}
