package app.ui.listener;

import android.view.View;

import com.alneto.app.android.home.activity.PersonalInfoActivity;
import com.alneto.app.android.mine.activity.VipActivity;
import com.alneto.app.android.mine.activity.VisitorActivity;

import h.d.a.c.a.d;
import h.d.a.c.a.g.c;

/**
 * Row-click version of the avatar branch in VisitorItemClickListener: profile with
 * useCircleAvatar, else VipActivity with type "4".
 */
public class VisitorHeaderClickListener implements c {

    public final VisitorActivity activity;

    public VisitorHeaderClickListener(VisitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void K0(d<?, ?> adapter, View view, int position) {
        if (this.activity.adapter.useCircleAvatar) {
            PersonalInfoActivity.launch(this.activity, this.activity.adapter.a_4.get(position).userId);
        } else {
            VipActivity.startWithType(this.activity, "4");
        }
    }
}
