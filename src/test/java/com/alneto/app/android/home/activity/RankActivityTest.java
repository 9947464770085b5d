/*
 * Checks the ranking screen. Followers are scored per gender, the tab switches to the second list,
 * and the rule and my-ranking popups open. star is followed by fan and me, a score of 2, and me is
 * followed by fan, a score of 1. Both share gender 2, so the first list holds two entries with
 * star on top and me in position 2. fan alone has gender 1, so the second list holds one entry.
 */
package com.alneto.app.android.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.alneto.app.android.R;

import app.databinding.RankBinding;
import app.match.fragment.RankListFragment;
import backend.BackendRule;
import backend.Store;
import core.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class RankActivityTest {

    @Rule
    public BackendRule server = new BackendRule();

    @Test
    public void ranksEachGenderByFollowersAndShowsBothPopups() {
        Store store = server.backend.store;
        Store.Account me = store.newAccount("me");
        me.gender = 2;
        Store.Account star = store.newAccount("star");
        star.gender = 2;
        Store.Account fan = store.newAccount("fan");
        fan.gender = 1;
        fan.following.add(star.id);
        fan.following.add(me.id);
        me.following.add(star.id);
        // The session prefs' user id signs in as me without the login screen.
        RuntimeEnvironment.getApplication().getSharedPreferences(AppUtils.SESSION_PREFS, Context.MODE_PRIVATE)
                .edit().putString(AppUtils.KEY_USER_ID, me.id).commit();

        RankActivity activity = Robolectric.buildActivity(RankActivity.class).setup().get();
        // The fragment for each tab is found by the tag the activity gives that tab's index.
        RankListFragment goddess = (RankListFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(activity.fragmentTag(0));
        BackendRule.await(() -> goddess.adapter.getData().size() == 2);
        assertEquals("star", goddess.adapter.getItem(0).nickname);
        assertEquals(2, goddess.adapter.getItem(0).score);

        RankBinding binding = (RankBinding) activity.binding;
        binding.maleGodTab.performClick();
        // The second tab's fragment may not exist yet right after the click, so the wait checks
        // for null before reading its adapter.
        BackendRule.await(() -> {
            RankListFragment maleGod = (RankListFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(activity.fragmentTag(1));
            return maleGod != null && maleGod.adapter.getData().size() == 1;
        });

        binding.ruleButton.performClick();
        assertTrue(activity.rulePopup.popup.isShowing());

        binding.windowTop.performClick();
        TextView myRank = activity.myRankingPopup.popup.getContentView().findViewById(R.id.tv_myRank);
        // My position is 2 because star's 2 followers rank above my 1.
        BackendRule.await(() -> myRank.getText().toString().equals(activity.getString(R.string.rank_my_position, 2)));
        assertTrue(activity.myRankingPopup.popup.isShowing());
    }
}
