/*
 * Maps the weight wheel's position to a weight stored on the edit-information activity.
 */
package app.ui.listener;

import android.content.Context;

import com.alneto.app.android.common.view.WheelView;
import com.alneto.app.android.mine.activity.EditInformationActivity;

public class WeightWheelListener implements WheelView.OnWheelChangedListener {

    public final EditInformationActivity activity;

    public WeightWheelListener(EditInformationActivity activity) {
        this.activity = activity;
    }

    /**
     * Each wheel change overwrites weight. For example, position 20 gives 60. No upper bound is
     * applied here.
     */
    @Override
    public void onWheelChanged(Context context, int newValue, WheelView wheelView) {
        // wheel position 0 stands for 40
        this.activity.weight = newValue + 40;
    }
}
