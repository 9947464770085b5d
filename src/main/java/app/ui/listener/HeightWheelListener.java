/*
 * Maps the height wheel's position to a height stored on the edit-information activity.
 */
package app.ui.listener;

import android.content.Context;

import com.alneto.app.android.common.view.WheelView;
import com.alneto.app.android.mine.activity.EditInformationActivity;

public class HeightWheelListener implements WheelView.OnWheelChangedListener {

    public final EditInformationActivity activity;

    public HeightWheelListener(EditInformationActivity activity) {
        this.activity = activity;
    }

    /**
     * Each wheel change overwrites height. For example, position 25 gives 175. No upper bound is
     * applied here.
     */
    @Override
    public void onWheelChanged(Context context, int newValue, WheelView wheelView) {
        // wheel position 0 stands for 150
        this.activity.height = newValue + 150;
    }
}
