/*
 * Covers the main menu, starting from the data loaded by the splash chain against the copied stub
 * server. openMenu waits until all three tab labels are filled, because each label appears only
 * after its picture loads. The tests then check the sub category strip, the language-dependent
 * names and logo, the back-key hint, navigation to search and settings, and how the stored
 * orientation is saved and requested. openFirstItem taps the first strip entry and reads back the
 * sub category id that the detail screen receives.
 */
package com.peltevia.dic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.peltevia.dic.activity.MainMenuActivity;
import com.peltevia.dic.activity.SearchActivity;
import com.peltevia.dic.activity.SettingActivity;
import com.peltevia.dic.activity.WordsDetailActivity;
import com.peltevia.dic.application.DictionaryApplication;
import com.peltevia.dic.sharedpre.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Main menu, navigation and orientation. */
public class MainMenuTest extends AppTest {
    /**
     * Cast to the app's own Application type so that getLanWord can be used in the assertions.
     */
    private final DictionaryApplication app = (DictionaryApplication) RuntimeEnvironment.getApplication();

    private MainMenuActivity openMenu() {
        // loadData returns the intent the splash screen started, so the menu gets the same extras
        // it would get in the app.
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class, loadData()).setup().get();
        // each label is set when its own picture has loaded
        waitFor("the tab labels", () -> text(menu, R.id.amm_type_tv1).length() > 0
                && text(menu, R.id.amm_type_tv2).length() > 0 && text(menu, R.id.amm_type_tv3).length() > 0);
        return menu;
    }

    private static RecyclerView strip(Activity menu) {
        return menu.findViewById(R.id.amm_bottom_rv);
    }

    /** Taps the strip's first item and answers the sub category the detail screen is asked for. */
    private static long openFirstItem(Activity menu) {
        // The strip fills after the data arrives, so a tap before then would find no child.
        waitFor("the strip's items", () -> strip(menu).getChildCount() > 0);
        strip(menu).getChildAt(0).performClick();
        // Reading the next intent consumes it, so the following call sees only later starts.
        Intent detail = shadowOf(menu).getNextStartedActivity();
        assertEquals(WordsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // -1 is returned if the extra is missing, which would fail the id checks below.
        return detail.getLongExtra("miniTypeId", -1);
    }

    @Test
    public void tabsShowTheirSubCategories() {
        MainMenuActivity menu = openMenu();
        // These names come from the category files in stubs/data.
        assertEquals("牧民类", text(menu, R.id.amm_type_tv1));
        assertEquals("农民类", text(menu, R.id.amm_type_tv2));
        assertEquals("公共类", text(menu, R.id.amm_type_tv3));
        assertEquals(R.drawable.menu_logo_vertical_h,
                shadowOf(((ImageView) menu.findViewById(R.id.amm_logo_iv)).getDrawable()).getCreatedFromResId());
        assertEquals(2, strip(menu).getAdapter().getItemCount());
        // With the first tab selected, the first strip item opens sub category 11.
        assertEquals(11, openFirstItem(menu));

        // Tapping the second label switches the strip to that tab's sub categories, whose first id
        // is 21.
        menu.findViewById(R.id.amm_type_tv2).performClick();
        assertEquals(2, strip(menu).getAdapter().getItemCount());
        assertEquals(21, openFirstItem(menu));
    }

    @Test
    public void returningToTheMenuKeepsOneSpacing() {
        ActivityController<MainMenuActivity> controller = Robolectric.buildActivity(MainMenuActivity.class, loadData()).setup();
        waitFor("the strip's items", () -> strip(controller.get()).getChildCount() > 0);
        // A pause and resume goes through the menu's resume path again.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one decoration; adding another on each resume would double the spacing between
        // items.
        assertEquals(1, strip(controller.get()).getItemDecorationCount());
    }

    @Test
    public void noCategoriesShowTheDataErrorDialog() throws IOException {
        // Only the temporary copy is changed; an empty main category list should make the menu
        // show the data error dialog.
        Files.write(new File(dataDir, "categories_main.json").toPath(), "[]".getBytes(StandardCharsets.UTF_8));
        Robolectric.buildActivity(MainMenuActivity.class, loadData()).setup();
        waitFor("the data-error dialog", () -> latestDialog() != null && latestDialog().isShowing());
        assertEquals(app.getString(R.string.sa_switch_data_erro), dialogText(latestDialog(), android.R.id.message));
    }

    @Test
    public void otherLanguagesShowTheTibetanNamesAndLogo() {
        // Language type 2 switches the labels to the Tibetan names and the logo to the other
        // image.
        SharedPreferencesHelper.setLanType(app, 2);
        MainMenuActivity menu = openMenu();
        assertEquals("འབྲོག་པ།", text(menu, R.id.amm_type_tv1));
        assertEquals("སྤྱི་ཚོགས།", text(menu, R.id.amm_type_tv3));
        assertEquals(R.drawable.menu_logo_vertical,
                shadowOf(((ImageView) menu.findViewById(R.id.amm_logo_iv)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void oneBackPressShowsTheExitHint() {
        MainMenuActivity menu = openMenu();
        // The first back press is consumed only to show the hint: onKeyDown returns false and the
        // activity stays open.
        assertFalse(menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(app.getLanWord("lb0042"), ShadowToast.getTextOfLatestToast());
        assertFalse(menu.isFinishing());
    }

    @Test
    public void menuButtonsOpenSearchAndSettings() {
        MainMenuActivity menu = openMenu();
        menu.findViewById(R.id.amm_search_btn).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.amm_set_btn).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void orientationSwitchStoresAndRequestsTheOtherOrientation() {
        MainMenuActivity menu = openMenu();
        // The switch stores the other orientation and requests it at once.
        menu.findViewById(R.id.amm_switch_screen_btn).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, SharedPreferencesHelper.getScreenOrientation(app));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, menu.getRequestedOrientation());
    }

    @Test
    public void titleBarSwitchReachesTheMenuAndBackCloses() {
        MainMenuActivity menu = openMenu();
        // A separate settings screen runs while the menu is still alive, so the event reaches
        // both.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.abtb_switch_vh_btn).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, SharedPreferencesHelper.getScreenOrientation(app));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, setting.getRequestedOrientation());
        // The menu hears SwitchVhEvent and asks for the stored orientation too.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, menu.getRequestedOrientation());

        setting.findViewById(R.id.abtb_back_iv).performClick();
        // The title bar's back image finishes the screen.
        assertTrue(setting.isFinishing());
    }

    @Test
    public void screensAskForTheStoredOrientation() {
        // loadData runs first so that later screens find stored data.
        loadData();
        SharedPreferencesHelper.setScreenOrientation(app, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
                Robolectric.buildActivity(SettingActivity.class).setup().get().getRequestedOrientation());

        // With the configuration now landscape and landscape stored, changeVh finds no difference
        // and requests nothing, so the activity reports UNSPECIFIED.
        RuntimeEnvironment.setQualifiers("+land");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED,
                Robolectric.buildActivity(SettingActivity.class).setup().get().getRequestedOrientation());
        // Portrait stored while the configuration is landscape makes changeVh request portrait.
        SharedPreferencesHelper.setScreenOrientation(app, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
                Robolectric.buildActivity(SettingActivity.class).setup().get().getRequestedOrientation());
    }
}
