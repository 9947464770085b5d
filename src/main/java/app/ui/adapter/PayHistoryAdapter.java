/*
 * Binds each ChatRecord as a payment-history row. groupName becomes the title, colored by whether
 * text equals "1". remark and phoneNumber are joined into the description, and timestamp is
 * formatted as a date.
 */
package app.ui.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alneto.app.android.R;

import app.nearby.dto.ChatRecord;
import app.databinding.PayHistoryItemBinding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PayHistoryAdapter extends BaseQuickAdapter<ChatRecord, BaseViewHolder> {

    public PayHistoryAdapter(Activity activity) {
        super(R.layout.item_rv_pay_history);
    }

    @Override
    public void convert(BaseViewHolder helper, ChatRecord item) {
        PayHistoryItemBinding binding = PayHistoryItemBinding.bind(helper.itemView);
        binding.tvTitle.setText(item.groupName);
        // With the constant first, a null text falls to the second color instead of throwing.
        if("1".equals(item.text)){
            binding.tvTitle.setTextColor(getContext().getResources().getColor(R.color.color_ffc358));
        }else{
            binding.tvTitle.setTextColor(getContext().getResources().getColor(R.color.color_f9469b));
        }
        // The two fields are joined with no separator. A null field shows up as the text null.
        binding.tvDesc.setText(item.remark + item.phoneNumber);
        // A new formatter is built per bind. timestamp is read as epoch milliseconds, as
        // java.util.Date expects, and shown in the default time zone as month/day/year with a
        // 24-hour time.
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.getDefault());
        binding.tvTime.setText(format.format(new Date(item.timestamp)));
    }
}
