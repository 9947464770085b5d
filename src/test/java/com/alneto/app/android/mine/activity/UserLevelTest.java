/*
 * Checks the level screen for an account with 300 points. It must show level 2, a progress of 50
 * and the level table below one header row, all from the backend's level answer.
 */
package com.alneto.app.android.mine.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alneto.app.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendRule;

/** User level: level, progress and the level table under its header row. */
@RunWith(RobolectricTestRunner.class)
public class UserLevelTest {

    @Rule
    public BackendRule server = new BackendRule();

    @Test
    public void showsTheLevelItsProgressAndTheTableUnderItsHeader() {
        SettingTest.signIn(server, "me").points = 300;
        UserLevelActivity screen = Robolectric.buildActivity(UserLevelActivity.class).setup().get();
        // The data arrives asynchronously, and any rows mean the level answer has been bound.
        BackendRule.await(() -> screen.levelAdapter.getData().size() > 0);

        assertEquals("Lv2", ((TextView) screen.findViewById(R.id.tv_level)).getText().toString());
        ProgressBar progress = screen.findViewById(R.id.levelProgressbar);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(50, progress.getProgress());
        // header row, then one row per level of the server's table
        assertEquals(1 + server.backend.store.levelPoints.size(), screen.levelAdapter.getData().size());
        // Index 0 is the header, so index 2 is level 2, whose threshold is 100 points. 300 points
        // reaches that threshold, and 50 is the percentage shown toward the next level.
        assertEquals(100, screen.levelAdapter.getData().get(2).levelNum);
    }
}
