/*
 * Supplies an ItemDelegate for PhotoItem rows: one layout for every view type, and a holder that
 * shows a fixed album image at position 0 and a rounded photo loaded from url elsewhere. The
 * holder is an inner class, so it can use the delegate's activity for image loading.
 */
package app.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.alneto.app.android.R;

import app.nearby.dto.PhotoItem;
import app.base.image.ImageLoader;
import app.base.recycler.ItemDelegate;
import app.base.recycler.ItemViewHolder;

public class UploadPhotoDelegate extends ItemDelegate<PhotoItem> {

    public final Activity activity;

    public UploadPhotoDelegate(Activity activity) {
        super();
        this.activity=activity;
    }

    @Override
    public int getLayoutRes(int viewType) {
        // viewType is ignored, so every item uses this one layout.
        return R.layout.item_rv_upload_photo_act;
    }

    @Override
    public ItemViewHolder<PhotoItem> createViewHolder(View itemView, int viewType) {
        return new PhotoViewHolder(itemView);
    }

    /**
     * Non-static, so bindData can reach the enclosing delegate's activity.
     */
    public class PhotoViewHolder extends ItemViewHolder<PhotoItem> {

        public final ImageView photoView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            // The id comes from a different library's R class, so the layout must contain a view
            // with that id.
            photoView=itemView.findViewById(com.luck.picture.lib.R.id.iv_photo);
        }

        @Override
        public void bindData(PhotoItem photoItem, int position) {
            // The first cell opens the album
            if(position==0){
                // Position 0's PhotoItem is not read, so its url has no effect.
                photoView.setImageResource(R.drawable.open_album_upload_photo);
            }else {
                // Unlike EditPhotoAdapter, this passes different drawables for the two image
                // arguments. The final 13 goes straight to loadRounded.
                ImageLoader.loadRounded(activity, photoItem.url, photoView,
                        R.drawable.milo_anchor_place_holder,
                        R.drawable.milo_anchor_net_err,
                        13);
            }
        }
    }
}
