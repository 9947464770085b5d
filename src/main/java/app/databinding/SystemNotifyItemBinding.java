/*
 * Binds one system notice row: its content text and its time. The short inflate delegates with no
 * parent and no attach. The long form inflates unattached, adds the root to parent when asked, and
 * calls bind, which casts the root and looks up both texts.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.alneto.app.android.R;

/** View binding of R.layout.item_rv_system_notify (hand-written). */
public final class SystemNotifyItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvContent;
    public final TextView tvTime;

    private SystemNotifyItemBinding(LinearLayout rootView, TextView tvContent, TextView tvTime) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SystemNotifyItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SystemNotifyItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached makes the returned view the row itself. A list passed as parent
        // still gives the row that list's layout params.
        View root = inflater.inflate(R.layout.item_rv_system_notify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SystemNotifyItemBinding bind(View rootView) {
        return new SystemNotifyItemBinding((LinearLayout) rootView, rootView.findViewById(R.id.tv_content), rootView.findViewById(R.id.tv_time));
    }
}
