/*
 * Binds VisitorItem rows: an avatar that is circular or plain depending on useCircleAvatar, an age
 * badge styled by gender, an online ring and dot, nickname, location and a circular flag image.
 * Each visual attribute is set in both branches of its condition, so a recycled row does not keep
 * a previous visitor's styling.
 */
package app.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alneto.app.android.R;

import app.nearby.dto.VisitorItem;
import app.base.image.ImageLoader;
import app.databinding.VisitorItemBinding;

public class VisitorAdapter extends BaseQuickAdapter<VisitorItem, BaseViewHolder> {

    /**
     * Read on every bind. Set it before rows are bound, or rebind them, for the avatar style to
     * take effect.
     */
    public boolean useCircleAvatar=false;

    public VisitorAdapter() {
        super(R.layout.item_rv_visitor_act);
    }

    @Override
    public void convert(BaseViewHolder helper, VisitorItem item) {
        VisitorItemBinding binding = VisitorItemBinding.bind(helper.itemView);
        if(useCircleAvatar){
            ImageLoader.loadPortraitCircle(getContext(), item.avatarUrl, binding.ivAvatar,
                    R.mipmap.rank_portrait_placeholder, R.mipmap.rank_portrait_placeholder);
        }else{
            ImageLoader.load(getContext(), item.avatarUrl, binding.ivAvatar,
                    R.mipmap.rank_portrait_placeholder, R.mipmap.rank_portrait_placeholder);
        }
        // Concatenating with "" hands setText text rather than a bare number.
        binding.tvAge.setText(item.age + "");
        // Only the string "1" picks the male styling. Any other value, including null, gets the
        // female styling.
        if ("1".equals(item.gender)) {
            binding.layoutAge.setBackgroundResource(R.drawable.shape_male_age_bg_visitor_act);
            binding.ivGender.setImageResource(R.drawable.male_flag_visitor);
        } else {
            binding.layoutAge.setBackgroundResource(R.drawable.shape_female_age_bg_visitor_act);
            binding.ivGender.setImageResource(R.drawable.female_flag_visitor_act);
        }

        if (item.online) {
            binding.layoutAvatar.setBackgroundResource(R.drawable.shape_item_rv_visitor_header_img_bg_visitor_act);
            binding.viewOnline.setVisibility(View.VISIBLE);
        } else {
            // Resource id 0 clears the avatar background.
            binding.layoutAvatar.setBackgroundResource(0);
            binding.viewOnline.setVisibility(View.INVISIBLE);
        }
        binding.tvNickname.setText(item.nickname);
        // Cancels any animation left on the status icon by a previous bind of this reused row.
        binding.ivStatus.clearAnimation();
        binding.tvLocation.setText(item.location);
        // The flag uses the same circular loader as the avatar, with its own placeholder for both
        // image arguments.
        ImageLoader.loadPortraitCircle(getContext(), item.flagUrl, binding.ivFlag,
                R.mipmap.icon_flag_placeholder,
                R.mipmap.icon_flag_placeholder);
    }
}
