/*
 * Binds each banner entry into a holder made by the activity's inner banner adapter. It logs the
 * entry, loads the entry's image with one fixed mipmap passed in both placeholder slots, and shows
 * the title as the ad text.
 */
package app.pay.ui4;

import android.util.Log;

import com.alneto.app.android.R;

import app.nearby.dto.BannerItem;
import app.base.image.ImageLoader;
import app.util.text.TextViewHelper;

import java.util.List;

public class VipBannerAdapter extends VipPayActivity.BaseBannerAdapter<BannerItem> {
    private final VipPayActivity activity;

    public VipBannerAdapter(VipPayActivity activity, List<BannerItem> datas) {
        // BaseBannerAdapter is a non-static inner class of VipPayActivity, so it needs an
        // enclosing instance, and activity.super(datas) supplies it.
        activity.super(datas);
        this.activity = activity;
    }

    @Override
    public void onBindView(VipPayActivity.VipBannerHolder holder, BannerItem item, int position, int size) {
        Log.e("imageUrl", TextViewHelper.newBuilderFrom("title:")
                .append(item.title)
                .append(";")
                .append(item.type)
                .append(":type;")
                .append(item.imageUrl)
                .toString());
        ImageLoader.load(activity, item.imageUrl, holder.image, R.mipmap.bg_vip_top, R.mipmap.bg_vip_top);
        holder.adText.setText(item.title);
    }
}
