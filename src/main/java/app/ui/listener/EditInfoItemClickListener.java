/*
 * Forwards a tap in the edit-information list to the activity's static selectItem with the tapped
 * position. No item data is read here.
 */
package app.ui.listener;

import android.view.View;

import com.alneto.app.android.mine.activity.EditInformationActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class EditInfoItemClickListener implements OnItemClickListener {

    public final EditInformationActivity activity;

    public EditInfoItemClickListener(EditInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The adapter position is passed unchanged.
        EditInformationActivity.selectItem(this.activity, position);
    }
}
