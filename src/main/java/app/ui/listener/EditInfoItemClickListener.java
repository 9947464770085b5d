package app.ui.listener;

import android.view.View;

import com.alneto.app.android.mine.activity.EditInformationActivity;

import h.d.a.c.a.d;
import h.d.a.c.a.g.c;

public class EditInfoItemClickListener implements c {

    public final EditInformationActivity activity;

    public EditInfoItemClickListener(EditInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void K0(d<?, ?> adapter, View view, int position) {
        // selectItem receives nothing but the activity and the clicked position, so the clicked
        // view and adapter are unused.
        EditInformationActivity.selectItem(this.activity, position);
    }
}
