/*
 * Holds the main screen's pager, tab group and unread badge. inflate creates the tree without a
 * parent, and bind casts the root and passes the three looked-up children to the constructor in
 * order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.alneto.app.android.R;

/** Binding of R.layout.main. */
public final class MainBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final ViewPager viewPager;
    public final RadioGroup tabGroup;
    public final TextView unreadCountView;

    private MainBinding(LinearLayout rootView, ViewPager viewPager, RadioGroup tabGroup, TextView unreadCountView) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.tabGroup = tabGroup;
        this.unreadCountView = unreadCountView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.main, null, false));
    }

    public static MainBinding bind(View rootView) {
        // These ids are camelCase, unlike most in this package. An id absent from this layout
        // returns null, and a view of another class throws ClassCastException when passed on.
        return new MainBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.viewPager),
                rootView.findViewById(R.id.tabGroup),
                rootView.findViewById(R.id.unreadCountView));
    }
}
