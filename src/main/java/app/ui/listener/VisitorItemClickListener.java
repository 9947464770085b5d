/*
 * Dispatches child-view clicks in the visitor list by view id. The header opens the profile or the
 * VIP screen, and the video icon either starts a call-permission check or opens VIP. Both branches
 * depend on the adapter's useCircleAvatar flag, and other child ids are ignored.
 */
package app.ui.listener;

import android.view.View;

import com.alneto.app.android.R;
import com.alneto.app.android.home.activity.PersonalInfoActivity;
import com.alneto.app.android.mine.activity.VipActivity;
import com.alneto.app.android.mine.activity.VisitorActivity;

import app.core.manager.PageTracker;
import app.nearby.dto.VisitorItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class VisitorItemClickListener implements OnItemChildClickListener {

    public final VisitorActivity activity;

    public VisitorItemClickListener(VisitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        if (view.getId() == R.id.fl_header) {
            if (this.activity.adapter.useCircleAvatar) {
                PersonalInfoActivity.launch(this.activity, this.activity.adapter.getData().get(position).userId);
            } else {
                VipActivity.startWithType(this.activity, "4");
            }
        } else if (view.getId() == R.id.iv_visitor_video) {
            if (this.activity.adapter.useCircleAvatar) {
                // targetUid is used for the permission check. The whole item goes to the callback,
                // which uses it to start the chat.
                String targetUid = this.activity.adapter.getData().get(position).targetUid;
                VisitorItem item = this.activity.adapter.getData().get(position);
                // Loading is shown here, and VisitorCallCallback hides it in each of its outcomes.
                this.activity.showLoading();
                PageTracker.getInstance().checkAllowCall(this.activity.toString(), targetUid, "videoChat", new VisitorCallCallback(this.activity, "videoChat", item));
                // Returning here keeps the VIP screen from opening after a check starts.
                return;
            }
            VipActivity.startWithType(this.activity, "3");
        }
    }
}
