/*
 * Connects the photo list's refresh layout to the upload activity. Load-more delegates to the
 * activity's static loadMore, while pull-to-refresh restarts paging.
 */
package app.ui.listener;

import com.alneto.app.android.common.view.MiloRefreshLayout;
import com.alneto.app.android.mine.activity.UploadPhotoActivity;

public class UploadRefreshListener extends MiloRefreshLayout.SimpleRefreshListener {

    public final UploadPhotoActivity activity;

    public UploadRefreshListener(UploadPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(MiloRefreshLayout refreshLayout) {
        UploadPhotoActivity.loadMore(this.activity);
    }

    @Override
    public void onRefresh(MiloRefreshLayout refreshLayout) {
        // Resetting pageIndex to 1 before loadPhotos makes the reload fetch the first page.
        this.activity.pageIndex = 1;
        this.activity.loadPhotos();
    }
}
