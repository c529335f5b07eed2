package com.peltevia.dic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.peltevia.dic.activity.MainMenuActivity;
import com.peltevia.dic.activity.SplashActivity;
import com.peltevia.dic.sharedpre.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J1 first launch and privacy policy, J2 the start-up data chain. */
public class StartupTest extends AppTest {

    @Test
    public void firstLaunchShowsPrivacyPolicyAndOkStartsLoading() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        Dialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(splash.getString(R.string.pp_title), dialogText(dialog, android.R.id.title));
        assertEquals(splash.getString(R.string.pp_content), dialogText(dialog, android.R.id.message));
        assertEquals(splash.getString(R.string.pp_ok), dialogText(dialog, android.R.id.button1));
        assertEquals(splash.getString(R.string.pp_cancel), dialogText(dialog, android.R.id.button2));
        assertNull(shadowOf(splash).getNextStartedActivity());

        clickDialog(dialog, true);
        assertFalse(dialog.isShowing());
        assertTrue(SharedPreferencesHelper.isPrivacyPolicy(splash));
        Intent next = nextStarted(splash);
        assertEquals(MainMenuActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isInitWord", false));
    }
}
