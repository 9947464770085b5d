/*
 * NearbyPresenterImpl calls onNearbyLoaded on every successful response, then onEmptyState if the
 * list was null or empty, and onLoadFailed on error.
 */
package app.presenter.nearby;

import java.util.List;

import app.base.mvp.BaseListView;
import app.nearby.dto.AnchorInfo;

/**
 * The Nearby tab as its presenter sees it.
 */
public interface NearbyView extends BaseListView<NearbyPresenter> {

    /** The anchors; withLocation as given to fetchNearby. */
    void onNearbyLoaded(List<AnchorInfo> data, boolean withLocation);

    /** The server has no anchors nearby. */
    void onEmptyState();

    void onLoadFailed();

    void refreshAvatar();
}
