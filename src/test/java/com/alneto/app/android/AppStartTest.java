package com.alneto.app.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.robolectric.RuntimeEnvironment;

import com.alneto.app.android.base.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void hostCreatesAppFromTheManifest() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.instance);
        assertEquals("Video Chat", app.getString(R.string.app_name));
    }
}
