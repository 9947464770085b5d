/*
 * Reposts itself on fragment.handler every 2900 ms while fragment.loading is true, restarting both
 * radar animations each time. Once loading is false, it stops the animations and shows the list.
 * It reads the fragment's binding, nearbyList and animators directly, so the fragment must set
 * nearbyList before it clears loading.
 */
package app.nearby.ui;

import android.view.View;

import app.databinding.NearbyBinding;

/**
 * Runs when a radar pulse ends. While the list is still loading the rings pulse again; then the
 * radar ends: the status view hides (which makes the anchors clickable) and the stored list is
 * drawn. An empty list shows the empty view.
 */
public class RadarRepeatTask implements Runnable {

    public final NearbyFragment fragment;

    public RadarRepeatTask(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        NearbyBinding binding = fragment.binding;
        if (fragment.loading) {
            fragment.outerRadarAnim.start();
            fragment.innerRadarAnim.start();
            fragment.handler.postDelayed(this, 2900L);
            return;
        }
        fragment.cancelRadarAnimations();
        binding.statusView.setVisibility(View.GONE);
        fragment.renderAnchors(fragment.nearbyList);
        // A null list draws nothing and keeps the empty view hidden; only a non-null empty list
        // shows it.
        if (fragment.nearbyList != null && fragment.nearbyList.isEmpty()) {
            binding.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
