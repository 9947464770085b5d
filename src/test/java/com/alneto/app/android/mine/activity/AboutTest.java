/*
 * Checks screens that need no backend. On the About screen, a hidden build line appears on the
 * sixth tap of the bottom area. The privacy row opens the web page screen with its title and
 * address. Contact us copies the shown address and confirms with a toast.
 */
package com.alneto.app.android.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alneto.app.android.R;
import com.alneto.app.android.base.MiloWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** About (version, build line, policy pages), the web page screen and Contact us. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void theSixthBottomTapShowsTheBuildLineAndNoBottomTapOpensAPage() {
        AboutMiloActivity about = Robolectric.buildActivity(AboutMiloActivity.class).setup().get();
        assertEquals("V1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        TextView buildLine = about.findViewById(R.id.tv_test);
        // Five taps are not enough: the line stays hidden after them.
        for (int tap = 1; tap <= 5; tap++) {
            about.findViewById(R.id.rlt_bottom).performClick();
        }
        assertEquals(View.GONE, buildLine.getVisibility());
        about.findViewById(R.id.rlt_bottom).performClick();
        assertEquals(View.VISIBLE, buildLine.getVisibility());
        assertEquals("3.7.0 | professional | release | 2021-10-21-03-57 | google", buildLine.getText().toString());
        // None of the six taps starts another screen.
        assertNull(shadowOf(about).getNextStartedActivity());
    }

    @Test
    public void thePrivacyRowShowsThePolicyPageUnderItsTitle() {
        AboutMiloActivity about = Robolectric.buildActivity(AboutMiloActivity.class).setup().get();
        about.findViewById(R.id.rl_privacy_policy).performClick();
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(MiloWebViewActivity.class.getName(), next.getComponent().getClassName());

        // The web page screen is built from the started intent, checking that it reads the title
        // and address from it.
        MiloWebViewActivity page = Robolectric.buildActivity(MiloWebViewActivity.class, next).setup().get();
        assertEquals("Privacy Policy", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("https://docs.example/app/privacy_policy.html",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void contactUsCopiesTheShownAddress() {
        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        contact.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) contact.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is compared with whatever address the screen shows, not with a fixed value.
        assertEquals(((TextView) contact.findViewById(R.id.et_email)).getText().toString(),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
    }
}
