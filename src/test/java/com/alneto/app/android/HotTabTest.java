/*
 * Checks the Hot tab end to end. With one other account on the server, the tab's adapter fills
 * with that one user, and the first row shows the nickname. Tapping the row starts
 * PersonalInfoActivity for that account's id.
 */
package com.alneto.app.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alneto.app.android.home.activity.PersonalInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import androidx.recyclerview.widget.RecyclerView;

import app.main.module.core.home.hot.HotFragment;
import backend.BackendRule;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class HotTabTest extends MainScreenTest {

    @Test
    public void hotTabListsTheServersUsersAndOpensAProfile() {
        signIn("me");
        Store.Account lisa = server.backend.store.newAccount("Lisa");
        MainActivity main = startMain(null);
        main.findViewById(R.id.tab_hot).performClick();
        HotFragment hot = (HotFragment) main.fragments.get(2);
        // The list loads from the server asynchronously, so this polls for exactly one item; two
        // accounts exist but one row is expected, so the signed-in user is not listed.
        BackendRule.await(() -> hot.adapter.getItemCount() == 1);

        RecyclerView list = hot.binding.hotList;
        // Robolectric lays out nothing on its own, so the list is measured and placed in a 1000 by
        // 1000 box to bind its rows; without this, findViewHolderForAdapterPosition finds no
        // holder.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("Lisa", ((TextView) row.itemView.findViewById(R.id.tv_name)).getText().toString());
        row.itemView.performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonalInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(lisa.id, profile.getStringExtra("intent_key_user_id"));
    }
}
