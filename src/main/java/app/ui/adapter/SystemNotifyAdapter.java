/*
 * Renders notification items whose content is HTML. The HTML is parsed into styled text and passed
 * through SpannableUtils.prepare. Each URLSpan is then swapped for a LinkClickSpan tied to a
 * per-row LinkClickHandler. The item list is handed in at construction, and each row also shows
 * its timestamp to the second.
 */
package app.ui.adapter;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alneto.app.android.R;

import app.nearby.dto.SystemNotifyItem;
import common.text.SpannableUtils;
import app.databinding.SystemNotifyItemBinding;
import app.util.LinkClickSpan;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SystemNotifyAdapter extends BaseQuickAdapter<SystemNotifyItem.NotifyContent, BaseViewHolder> {

    public SystemNotifyAdapter(List<SystemNotifyItem.NotifyContent>
                                       data) {
        super(R.layout.item_rv_system_notify, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SystemNotifyItem.NotifyContent item) {
        SystemNotifyItemBinding binding = SystemNotifyItemBinding.bind(helper.itemView);
        TextView contentView = binding.tvContent;
        String content = item.content;
        // A new handler is made on each bind and shared by every link in that row.
        LinkClickHandler handler = new LinkClickHandler(this);
        Spanned spanned = Html.fromHtml(content);
        // Copying into a SpannableStringBuilder gives editable spans, so the links can be removed
        // and replaced below.
        SpannableStringBuilder builder = SpannableUtils.prepare(new SpannableStringBuilder(spanned));
        int length = spanned.length();
        // Wrap every link so clicks go through the handler
        for (URLSpan span : builder.getSpans(0, length, URLSpan.class)) {
            int spanStart = builder.getSpanStart(span);
            int spanEnd = builder.getSpanEnd(span);
            int spanFlags = builder.getSpanFlags(span);
            // The wrapper reuses the original span's start, end and flags so it covers exactly the
            // same text. The original URLSpan is handed to LinkClickSpan and leaves the text, so a
            // tap reaches the wrapper.
            builder.removeSpan(span);
            builder.setSpan(new LinkClickSpan(handler, span), spanStart, spanEnd, spanFlags);
        }
        contentView.setText(builder);
        // LinkMovementMethod routes taps on the text to its clickable spans. Without it, the
        // wrapped links would render but not respond.
        binding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());//设置日期格式
        // timestamp is read as epoch milliseconds and shown with a 24-hour clock in the default
        // time zone.
        binding.tvTime.setText(df.format(new Date(item.timestamp)));
    }
}
