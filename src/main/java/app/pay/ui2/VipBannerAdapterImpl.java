/*
 * Binds each BannerItem to a BannerHolder made by VipBannerAdapter. It logs the title, type and
 * image URL, loads the image with bg_vip_top as both placeholder and error image, and sets the
 * title.
 */
package app.pay.ui2;

import android.util.Log;

import com.alneto.app.android.R;

import app.nearby.dto.BannerItem;
import app.base.image.ImageLoader;
import app.util.text.TextViewHelper;

import java.util.List;

public class VipBannerAdapterImpl extends VipActivity2.VipBannerAdapter {

    public final VipActivity2 activity;

    public VipBannerAdapterImpl(VipActivity2 activity, List banners) {
        // activity.super supplies the enclosing VipActivity2 that the inner VipBannerAdapter
        // needs.
        activity.super(banners);
        this.activity=activity;
    }

    @Override
    public void onBindView(Object holder, Object item, int position, int size) {
        VipActivity2.BannerHolder bannerHolder = (VipActivity2.BannerHolder)holder;
        BannerItem data =(BannerItem)item;
        Log.e("imageUrl", TextViewHelper.newBuilderFrom("title:").append(data.title).append(";").append(data.type).append(":type;").append(data.imageUrl).toString());
        ImageLoader.load(activity,data.imageUrl, bannerHolder.image,R.mipmap.bg_vip_top,R.mipmap.bg_vip_top);
        bannerHolder.title.setText(data.title);
    }
}
