/*
 * Keeps the views of the activity_edit_information layout: the rvPhotos list, the nickname field,
 * and two WheelView fields, wvHeight and wvWeight. bind looks up every view by id and passes them
 * to the private constructor, and both inflate forms end in bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.alneto.app.android.R;
import com.alneto.app.android.common.view.WheelView;

/** View binding of R.layout.activity_edit_information (hand-written). */
public final class ActivityEditInformationBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView backButton;
    public final TextView saveButton;
    public final RecyclerView rvPhotos;
    public final EditText etNickname;
    public final WheelView wvHeight;
    public final WheelView wvWeight;

    private ActivityEditInformationBinding(LinearLayout rootView, TextView backButton, TextView saveButton, RecyclerView rvPhotos, EditText etNickname, WheelView wvHeight, WheelView wvWeight) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.saveButton = saveButton;
        this.rvPhotos = rvPhotos;
        this.etNickname = etNickname;
        this.wvHeight = wvHeight;
        this.wvWeight = wvWeight;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityEditInformationBinding inflate(LayoutInflater inflater) {
        // Same as inflating with no parent and no attach, so the root has no LayoutParams until
        // the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    public static ActivityEditInformationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only for LayoutParams, and attachToRoot is always false. When
        // attachToParent is true, the root is added by hand, so parent must not be null in that
        // case.
        View root = inflater.inflate(R.layout.activity_edit_information, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityEditInformationBinding bind(View rootView) {
        // backButton is typed TextView but found under iv_backUp, so the view with that id in this
        // layout must be a TextView or the assignment throws. A missing id gives null, and the
        // cast needs a LinearLayout root.
        return new ActivityEditInformationBinding((LinearLayout) rootView, rootView.findViewById(R.id.iv_backUp), rootView.findViewById(R.id.bt_save), rootView.findViewById(R.id.rv_photos), rootView.findViewById(R.id.et_nickname), rootView.findViewById(R.id.wv_height), rootView.findViewById(R.id.wv_weight));
    }
}
