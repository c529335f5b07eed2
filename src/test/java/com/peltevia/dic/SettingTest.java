/*
 * Checks the settings screen: language switching through confirm dialogs, cache sizes and their
 * clearing, reloading words from the server, and the about page, plus the app's language lookup
 * and file-size helpers. Labels are checked against the server's language table. LABELS and KEYS
 * pair view ids with table keys, and served reads a key's entry in "cn", "en" or "tib" from
 * lan.json under dataDir. Tests that change what the server answers rewrite files there with
 * write, or use serveCategories or server.stop. Dialogs are answered through clickDialog: true
 * presses confirm, false presses cancel.
 */
package com.peltevia.dic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltevia.dic.activity.AboutUSWebActivity;
import com.peltevia.dic.activity.MainMenuActivity;
import com.peltevia.dic.activity.SettingActivity;
import com.peltevia.dic.activity.TypeDownloadActivity;
import com.peltevia.dic.application.DictionaryApplication;
import com.peltevia.dic.bean.MainTypeBean;
import com.peltevia.dic.bean.MiniTypeBean;
import com.peltevia.dic.bean.WordBean;
import com.peltevia.dic.common.CommonMethod;
import com.peltevia.dic.db.DBManager;
import com.peltevia.dic.sharedpre.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

/** Language switch, cache sizes and clearing, update words, about us. */
public class SettingTest extends AppTest {
    /**
     * Parallel to KEYS: the label at index i must show the table text for KEYS[i], so both arrays
     * must keep the same length and order.
     */
    private static final int[] LABELS = {R.id.abtb_tittle_tv, R.id.as_switch_title, R.id.as_handle_tib_tv1,
            R.id.as_handle_tib_tv2, R.id.as_handle_tib_tv3, R.id.as_handle_tib_tv4, R.id.as_handle_tib_tv5};
    private static final String[] KEYS = {"lb0018", "lb0028", "lb0044", "lb0045", "lb0046", "lb0022", "lb0030"};

    private DictionaryApplication app() {
        return (DictionaryApplication) RuntimeEnvironment.getApplication();
    }

    /** The server's language table entry in one language. */
    private String served(String key, String lan) throws IOException {
        // Parses lan.json again on every call and reads the key's object, then the string for the
        // language.
        return JSON.parseObject(read("lan.json")).getJSONObject(key).getString(lan);
    }

    private String read(String name) throws IOException {
        return read(new File(dataDir, name));
    }

    private void write(String name, Object json) throws IOException {
        // Replaces the whole file with the UTF-8 JSON text, so the Tibetan text stays intact.
        Files.write(new File(dataDir, name).toPath(), JSON.toJSONString(json).getBytes(StandardCharsets.UTF_8));
    }

    private static SettingActivity openSettings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private void assertLabels(Activity settings, String lan) throws IOException {
        for (int i = 0; i < LABELS.length; i++) {
            // The key is the assertion message, so a failure names the table entry that differs.
            assertEquals(KEYS[i], served(KEYS[i], lan), text(settings, LABELS[i]));
        }
    }

    /** Visibility of the cn, tib and en indicators. */
    private static void assertIndicator(Activity settings, int cn, int tib, int en) {
        // Exactly one of the three indicators is VISIBLE, the one for the current language.
        assertEquals(cn, settings.findViewById(R.id.as_l1).getVisibility());
        assertEquals(tib, settings.findViewById(R.id.as_l2).getVisibility());
        assertEquals(en, settings.findViewById(R.id.as_l3).getVisibility());
    }

    private static File file(File dir, String name, int bytes) throws IOException {
        File f = new File(dir, name);
        // Missing parent folders are created, so nested names like "11/p111_m.png" work; the file
        // holds that many zero bytes, since only its size matters.
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), new byte[bytes]);
        return f;
    }

    /** The switch dialog's title, text, confirm and cancel labels. */
    private static void assertSwitchDialog(Activity settings, Dialog dialog, int... strings) {
        // button1 and button2 are the positive and negative buttons of Android alert dialogs, so
        // the strings must be given as title, message, confirm, cancel.
        int[] ids = {android.R.id.title, android.R.id.message, android.R.id.button1, android.R.id.button2};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(settings.getString(strings[i]), dialogText(dialog, ids[i]));
        }
    }

    /** Whether a progress dialog (showProgressDialog) is still up. */
    private static boolean progressShowing() {
        // Scans every dialog shown so far, not just the latest, since a later dialog can become
        // the latest while the progress dialog is still up.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing());
    }

    @Test
    public void englishRowSwitchesLanguageAfterConfirm() throws IOException {
        loadData();
        SettingActivity settings = openSettings();
        assertLabels(settings, "cn");
        // The starting language is Chinese, lan type 0.
        assertIndicator(settings, View.VISIBLE, View.GONE, View.GONE);

        settings.findViewById(R.id.as_en_ca).performClick();
        Dialog dialog = latestDialog();
        assertSwitchDialog(settings, dialog, R.string.sa_switch_dialog_title_en, R.string.sa_switch_dialog_content_en,
                R.string.sa_switch_dialog_confirm_en, R.string.sa_switch_dialog_cancel_en);
        // Confirming stores lan type 1 and finishes the screen; the new labels only appear on the
        // next settings screen.
        clickDialog(dialog, true);
        assertFalse(dialog.isShowing());
        assertEquals(1, SharedPreferencesHelper.getLanType(settings));
        assertTrue(settings.isFinishing());

        SettingActivity again = openSettings();
        assertLabels(again, "en");
        assertIndicator(again, View.GONE, View.GONE, View.VISIBLE);
    }

    @Test
    public void tibetanRowDialogUsesTibetanAndCancelKeepsLanguage() throws IOException {
        loadData();
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.as_tib_ca).performClick();
        Dialog dialog = latestDialog();
        assertSwitchDialog(settings, dialog, R.string.sa_switch_dialog_title_tib, R.string.sa_switch_dialog_content_tib,
                R.string.sa_switch_dialog_confirm_tib, R.string.sa_switch_dialog_cancel_tib);
        // The Tibetan dialog gives its title a typeface of its own rather than the default.
        Typeface tibFace = ((TextView) dialog.findViewById(android.R.id.title)).getTypeface();
        assertNotNull(tibFace);
        assertNotEquals(Typeface.DEFAULT, tibFace);

        // Cancel keeps lan type 0 and leaves the screen open, with its indicator unchanged.
        clickDialog(dialog, false);
        assertFalse(dialog.isShowing());
        assertEquals(0, SharedPreferencesHelper.getLanType(settings));
        assertFalse(settings.isFinishing());
        assertIndicator(settings, View.VISIBLE, View.GONE, View.GONE);

        // the Chinese row's dialog is the plain one
        settings.findViewById(R.id.as_cn_ca).performClick();
        assertEquals(settings.getString(R.string.sa_switch_dialog_title_cn), dialogText(latestDialog(), android.R.id.title));
        // The Chinese dialog's title does not use the Tibetan dialog's face.
        assertNotEquals(tibFace, ((TextView) latestDialog().findViewById(android.R.id.title)).getTypeface());
        clickDialog(latestDialog(), false);

        // confirmed, the next settings screen is Tibetan in the app's font
        settings.findViewById(R.id.as_tib_ca).performClick();
        clickDialog(latestDialog(), true);
        // Tibetan is lan type 2; every label on the new screen uses the very Typeface instance
        // that app().getFontFace() returns.
        assertEquals(2, SharedPreferencesHelper.getLanType(settings));
        SettingActivity tib = openSettings();
        assertLabels(tib, "tib");
        assertIndicator(tib, View.GONE, View.VISIBLE, View.GONE);
        for (int id : LABELS) {
            assertSame(app().getFontFace(), ((TextView) tib.findViewById(id)).getTypeface());
        }
    }

    @Test
    public void cacheSizesShowAndClear() throws IOException {
        loadData();
        // Both caches live in a .nomedia folder under the app's external files folder.
        File home = new File(app().getExternalFilesDir(null), ".nomedia/home_page");
        File all = new File(app().getExternalFilesDir(null), ".nomedia/all_data");
        // Sizes are shown in MiB: home holds 1 << 20 = 1048576 bytes, giving 1.00; all_data holds
        // 1 << 20 plus 1 << 19 across its subfolders, 1572864 bytes, giving 1.50.
        file(home, "a", 1 << 20);
        file(all, "11/p111_m.png", 1 << 20);
        file(all, "12/p121_m.png", 1 << 19);
        SettingActivity settings = openSettings();
        // The sizes arrive later, so the test waits for the first non-empty text.
        waitFor("the sizes", () -> !text(settings, R.id.as_home_size).isEmpty());
        assertEquals("(1.00M)", text(settings, R.id.as_home_size));
        assertEquals("(1.50M)", text(settings, R.id.as_all_data_size));
        // The same values, without the brackets and the M, are kept in the preferences.
        assertEquals("1.00", SharedPreferencesHelper.getHomeSize(settings));
        assertEquals("1.50", SharedPreferencesHelper.getAllDataSize(settings));

        // cancel keeps the files
        settings.findViewById(R.id.as_clean_home_data).performClick();
        Dialog dialog = latestDialog();
        // The confirm message is table entry lb0047.
        assertEquals(served("lb0047", "cn"), dialogText(dialog, android.R.id.message));
        clickDialog(dialog, false);
        assertTrue(new File(home, "a").exists());

        settings.findViewById(R.id.as_clean_all_data).performClick();
        // Confirm deletes the all_data folder itself and shows 0.00, and the screen stays: nothing
        // is started and no progress dialog is left up.
        clickDialog(latestDialog(), true);
        waitFor("the new size", () -> text(settings, R.id.as_all_data_size).equals("(0.00M)"));
        assertFalse(all.exists());
        assertEquals("0.00", SharedPreferencesHelper.getAllDataSize(settings));
        assertFalse(progressShowing());
        assertNull(shadowOf(settings).getNextStartedActivity());

        settings.findViewById(R.id.as_clean_home_data).performClick();
        clickDialog(latestDialog(), true);
        // Clearing home instead deletes the folder, stores its size as "0.0" with one decimal,
        // sends the user to MainMenuActivity and finishes settings.
        assertFalse(home.exists());
        assertEquals("0.0", SharedPreferencesHelper.getHomeSize(settings));
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainMenuActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void updateWordsReplacesDataAndOpensMainMenu() throws IOException {
        loadData();
        // the server now has fewer words and categories, one word changed
        List<Object> newWords = JSON.parseArray(read("words.json")).subList(0, 3);
        ((JSONObject) newWords.get(0)).put("tibWords", "གསར");
        write("words.json", newWords);
        // The server now lists only the first two main categories and the first sub-category.
        write("categories_main.json", JSON.parseArray(read("categories_main.json")).subList(0, 2));
        write("categories_sub.json", JSON.parseArray(read("categories_sub.json")).subList(0, 1));
        File home = new File(app().getExternalFilesDir(null), ".nomedia/home_page");
        // A 10-byte home cache file, which the update must delete.
        file(home, "a", 10);

        SettingActivity settings = openSettings();
        settings.findViewById(R.id.as_update_word_ca).performClick();
        Intent next = nextStarted(settings);
        assertEquals(MainMenuActivity.class.getName(), next.getComponent().getClassName());
        // The main menu is told, through isInitWord, that the words were just loaded.
        assertTrue(next.getBooleanExtra("isInitWord", false));
        assertTrue(settings.isFinishing());
        assertFalse(progressShowing());

        DBManager db = DBManager.getInstance(settings);
        List<Long> wordIds = newWords.stream().map(w -> ((JSONObject) w).getLong("id")).collect(Collectors.toList());
        // wordIds keeps the file's order while the loaded ids are sorted, so this holds only while
        // the first three entries in words.json are in ascending id order; equality also shows
        // every other word was removed.
        assertEquals(wordIds, app().getDaoSession().getWordBeanDao().loadAll().stream()
                .map(WordBean::getId).sorted().collect(Collectors.toList()));
        assertEquals("གསར", db.queryWordById(wordIds.get(0)).getTibWords());
        // The kept category entries have ids 1, 2 and 11 in the data files.
        assertEquals(List.of(1L, 2L), db.queryMainTypeList().stream().map(MainTypeBean::getId).collect(Collectors.toList()));
        assertEquals(List.of(11L), db.queryMiniTypeList().stream().map(MiniTypeBean::getId).collect(Collectors.toList()));
        assertFalse(home.exists());
        // The update also clears the home cache and stores its size as "0.0".
        assertEquals("0.0", SharedPreferencesHelper.getHomeSize(settings));
    }

    @Test
    public void updateWordsWithServerDownShowsFailure() throws IOException {
        loadData();
        // Counted before the attempt, to show a failed update leaves the categories as they were.
        int mainTypes = DBManager.getInstance(app()).queryMainTypeList().size();
        // Stopped before the screen opens, so the update request cannot reach the server.
        server.stop();
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.as_update_word_ca).performClick();
        // waitFor, since the failure is reported later; the SweetAlertDialog type tells the
        // failure dialog apart from the progress dialog.
        waitFor("the failure dialog", () -> latestDialog() instanceof SweetAlertDialog);
        Dialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(served("lb0044", "cn"), dialogText(dialog, android.R.id.title));
        assertEquals(served("lb0041", "cn"), dialogText(dialog, android.R.id.message));
        assertFalse(progressShowing());
        // Confirming only closes it: nothing is started and the screen stays open.
        clickDialog(dialog, true);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertFalse(settings.isFinishing());
        assertEquals(mainTypes, DBManager.getInstance(app()).queryMainTypeList().size());
    }

    @Test
    public void updateWordsWithAnErrorAnswerShowsFailure() throws IOException {
        loadData();
        String error = "{\"code\":1,\"data\":\"\"}";
        // an error code for the main or the sub categories, a body that is not JSON
        String[][] answers = {{error, ""}, {"{\"code\":0,\"data\":[]}", error}, {"<html>error</html>", ""}};
        for (String[] answer : answers) {
            serveCategories(answer[0], answer[1]);
            SettingActivity settings = openSettings();
            settings.findViewById(R.id.as_update_word_ca).performClick();
            // isShowing is needed because the previous round's dismissed dialog stays the latest
            // until the new one appears.
            waitFor("the failure dialog", () -> latestDialog() instanceof SweetAlertDialog && latestDialog().isShowing());
            assertEquals(served("lb0041", "cn"), dialogText(latestDialog(), android.R.id.message));
            assertFalse(progressShowing());
            // Closed, so the next round starts with no failure dialog showing.
            clickDialog(latestDialog(), true);
        }
    }

    @Test
    public void aboutUsShowsPageAndSendsCompanyLinkOut() throws IOException {
        loadData();
        SettingActivity settings = openSettings();
        // The type download row opens TypeDownloadActivity.
        settings.findViewById(R.id.as_type_download).performClick();
        assertEquals(TypeDownloadActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.as_about_us).performClick();
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutUSWebActivity.class.getName(), about.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(AboutUSWebActivity.class, about).setup().get();
        // The about page's title is table entry lb0030.
        assertEquals(served("lb0030", "cn"), text(page, R.id.abtb_tittle_tv));
        WebView web = page.findViewById(R.id.aaw_wv);
        assertEquals("http://dict.example/html/about_us.html", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();

        String company = "http://www.company.example/index.html";
        // Called directly on the page's client: the company page is handed to an ACTION_VIEW
        // intent with its URI, and the call returns true.
        assertTrue(client.shouldOverrideUrlLoading(web, company));
        Intent out = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals(Uri.parse(company), out.getData());

        // Another page under the dictionary's html path stays in the WebView: the call returns
        // false and nothing is started.
        assertFalse(client.shouldOverrideUrlLoading(web, "http://dict.example/html/other.html"));
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void languageWordFollowsLanguageType() {
        // Before loadData the language table is empty, so any key gives "".
        assertEquals("", app().getLanWord("lb0018"));
        loadData();
        // The index is the lan type: 0 Chinese, 1 English, 2 Tibetan; type 3 gives "", as the
        // unknown key lb9999 does for every type.
        String[] expected = {"设置", "Settings", "སྒྲིག་འགོད།", ""};
        for (int i = 0; i < expected.length; i++) {
            SharedPreferencesHelper.setLanType(app(), i);
            assertEquals(expected[i], app().getLanWord("lb0018"));
            assertEquals("", app().getLanWord("lb9999"));
        }
    }

    @Test
    public void fileSizeFormatAndDelete() throws IOException {
        File root = tmp.newFolder("sizes");
        // getFileSize is in MiB; a missing path and an empty folder both give 0.
        assertEquals(0, CommonMethod.getFileSize(new File(root, "missing")), 0);
        assertEquals(0, CommonMethod.getFileSize(root), 0);
        // 3 << 18 = 786432 bytes (0.75 MiB) two folders down, plus 1 << 18 = 262144 bytes (0.25
        // MiB) at the top; the folder totals exactly 1.0, which binary holds exactly, so delta 0
        // works.
        file(root, "a/b/c", 3 << 18);
        File top = file(root, "d", 1 << 18);
        assertEquals(0.25, CommonMethod.getFileSize(top), 0);
        assertEquals(1.0, CommonMethod.getFileSize(root), 0);

        // Always two decimals, rounded: 1234.567 becomes "1234.57".
        assertEquals("0.00", CommonMethod.formatDouble(0));
        assertEquals("0.50", CommonMethod.formatDouble(0.5));
        assertEquals("1234.57", CommonMethod.formatDouble(1234.567));

        assertTrue(CommonMethod.deleteFile(top.getPath()));
        assertFalse(top.exists());
        // A folder with nested content is removed as a whole.
        assertTrue(CommonMethod.deleteFile(root.getPath()));
        assertFalse(root.exists());
        // Deleting a path that is already gone still returns true.
        assertTrue(CommonMethod.deleteFile(root.getPath()));
    }
}
