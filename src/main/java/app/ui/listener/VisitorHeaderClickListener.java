/*
 * Handles a tap on a visitor row. When the adapter's useCircleAvatar flag is set, it opens that
 * visitor's profile; otherwise it opens the VIP screen.
 */
package app.ui.listener;

import android.view.View;

import com.alneto.app.android.home.activity.PersonalInfoActivity;
import com.alneto.app.android.mine.activity.VipActivity;
import com.alneto.app.android.mine.activity.VisitorActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class VisitorHeaderClickListener implements OnItemClickListener {

    public final VisitorActivity activity;

    public VisitorHeaderClickListener(VisitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The flag is read from the adapter at tap time, so the same row can lead to different
        // screens as the flag changes.
        if (this.activity.adapter.useCircleAvatar) {
            PersonalInfoActivity.launch(this.activity, this.activity.adapter.getData().get(position).userId);
        } else {
            VipActivity.startWithType(this.activity, "4");
        }
    }
}
