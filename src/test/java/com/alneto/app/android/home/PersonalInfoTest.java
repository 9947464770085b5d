/*
 * Opens another user's profile screen directly by intent. The session is set by writing the
 * account id into the session prefs rather than through the login flow. One test checks that
 * non-members see only the first photo unmasked and that a VIP update lifts the masks. It also
 * checks the position counter of the image pager. The other test checks that an unknown id shows
 * the retry view. Frames and waits come from MatchFragmentTest's helpers.
 */
package com.alneto.app.android.home;

import static com.alneto.app.android.home.MatchFragmentTest.await;
import static com.alneto.app.android.home.MatchFragmentTest.frames;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alneto.app.android.R;
import com.alneto.app.android.home.activity.ImageReviewActivity;
import com.alneto.app.android.home.activity.PersonalInfoActivity;
import com.alneto.app.android.mine.activity.VipActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.List;

import app.databinding.ImageReviewBinding;
import app.databinding.PersonalInfoBinding;
import app.event.VipUpdateEvent;
import backend.BackendRule;
import backend.Store;
import core.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {

    @Rule
    public BackendRule server = new BackendRule();

    private Store.Account me;
    private ActivityController<PersonalInfoActivity> controller;
    private PersonalInfoActivity page;
    private PersonalInfoBinding binding;

    @After
    public void close() {
        // open runs in every test, so controller is always set by the time close runs.
        controller.destroy();
        // Animations still running would hold up the next test's frames.
        frames(2000);
    }

    @Before
    public void signIn() {
        // Pausing before any activity is built means no frame runs until frames or await move the
        // clock.
        ShadowChoreographer.setPaused(true);
        me = server.backend.store.newAccount("me");
        // Writing the user id into the session prefs is all the sign-in this screen needs.
        RuntimeEnvironment.getApplication().getSharedPreferences(AppUtils.SESSION_PREFS, Context.MODE_PRIVATE)
                .edit().putString(AppUtils.KEY_USER_ID, me.id).commit();
    }

    private PersonalInfoBinding open(String userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalInfoActivity.class)
                .putExtra("intent_key_user_id", userId);
        controller = Robolectric.buildActivity(PersonalInfoActivity.class, intent).setup();
        page = controller.get();
        return (PersonalInfoBinding) page.binding;
    }

    private View photo(int position, int id) {
        // The holder is null until that row has been laid out, which is why the tests wait for
        // position 1 before calling photo.
        RecyclerView.ViewHolder holder = binding.photoRecycler.findViewHolderForAdapterPosition(position);
        return holder.itemView.findViewById(id);
    }

    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void profileShowsPhotoZeroToAllAndTheRestToMembersInThePager() {
        Store.Account anna = server.backend.store.newAccount("Anna");
        for (int i = 0; i < 3; i++) {
            // Three photos are added, at indexes 0 to 2.
            anna.photos.add(server.backend.url() + "/photo" + i + ".png");
        }
        binding = open(anna.id);
        await(() -> binding.photoRecycler.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Anna", binding.nameText.getText().toString());
        assertEquals(View.GONE, photo(0, R.id.ll_mask).getVisibility());
        assertEquals(View.VISIBLE, photo(1, R.id.ll_mask).getVisibility());

        // Tapping the mask of a locked photo opens the VIP page with its own fromType.
        photo(1, R.id.ll_mask).performClick();
        assertEquals("5", nextStarted().getStringExtra("fromType"));
        photo(0, R.id.iv_photo).performClick();
        // A non-member tapping the free photo gets a viewer holding only that one image.
        assertEquals(1, ((List<?>) nextStarted().getSerializableExtra("intent_key_images")).size());

        me.vip = true;
        me.vipExpire = System.currentTimeMillis() + 86_400_000L;
        // The handler is called directly rather than through the event bus.
        page.getVipEvent(new VipUpdateEvent());
        // The wait covers both the adapter's flag and the rebinding of row 1, since the mask is
        // read from the rebound view.
        await(() -> page.photoAdapter.vip && binding.photoRecycler.findViewHolderForAdapterPosition(1) != null);
        assertEquals(View.GONE, photo(1, R.id.ll_mask).getVisibility());
        photo(1, R.id.iv_photo).performClick();
        Intent pager = nextStarted();
        assertEquals(ImageReviewActivity.class.getName(), pager.getComponent().getClassName());

        ImageReviewActivity review = Robolectric.buildActivity(ImageReviewActivity.class, pager).setup().get();
        ImageReviewBinding reviewBinding = (ImageReviewBinding) review.binding;
        // "2/3" is the tapped index 1 plus one, over three images. The member's pager opens at the
        // tapped photo and holds all three.
        assertEquals("2/3", reviewBinding.indicatorText.getText().toString());
        reviewBinding.viewPager.setCurrentItem(0, false);
        // Moving the pager updates the counter without further frames.
        assertEquals("1/3", reviewBinding.indicatorText.getText().toString());
    }

    @Test
    public void anUnknownUserShowsTheRetry() {
        // No account with this id exists in the store, so the load fails.
        binding = open("404");
        await(() -> binding.errorLayout.retryButton.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, binding.contentView.getVisibility());
    }
}
