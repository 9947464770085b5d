/*
 * Serves fragments from a list stored as given, not copied, so the page count follows the list's
 * current size.
 */
package app.main.module.core.manager.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/** Pages of a ViewPager, one per fragment of the list, in its order. */
public class FragmentPagerAdapterImpl extends FragmentPagerAdapter {

    private final ArrayList<Fragment> fragments;

    public FragmentPagerAdapterImpl(FragmentManager fm, int behavior, ArrayList<Fragment> fragments) {
        // behavior goes to FragmentPagerAdapter unchanged.
        super(fm, behavior);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to size minus 1 throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
