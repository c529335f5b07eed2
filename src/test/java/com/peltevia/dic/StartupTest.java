/*
 * Exercises the splash start-up chain under Robolectric against the test server from the base
 * class. It covers the privacy-policy dialog on first launch, the language table and word list
 * downloads, the stored categories, and the fallbacks when the network or a served file fails.
 * Most tests go through loadData, which returns the intent the splash hands to the main menu; its
 * isInitWord extra tells whether words were imported on that start. The last-modified times of
 * lan.json and words.json in dataDir are stored as dates in shared preferences, and a later start
 * compares against them before importing again. Tests edit those files or stop the server to steer
 * each branch.
 */
package com.peltevia.dic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltevia.dic.activity.MainMenuActivity;
import com.peltevia.dic.activity.SplashActivity;
import com.peltevia.dic.application.DictionaryApplication;
import com.peltevia.dic.common.CommonMethod;
import com.peltevia.dic.db.DBManager;
import com.peltevia.dic.file.FileConstants;
import com.peltevia.dic.sharedpre.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** First launch and privacy policy, the start-up data chain. */
public class StartupTest extends AppTest {
    /**
     * The test application cast to DictionaryApplication, to reach its language table and DAO
     * session.
     */
    private final DictionaryApplication app = (DictionaryApplication) RuntimeEnvironment.getApplication();

    @Test
    public void firstLaunchShowsPrivacyPolicyAndOkStartsLoading() {
        // Both launches below use this same launcher intent, so the second start differs only in
        // the privacy flag stored by the first.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        Dialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(splash.getString(R.string.pp_title), dialogText(dialog, android.R.id.title));
        assertEquals(splash.getString(R.string.pp_content), dialogText(dialog, android.R.id.message));
        assertEquals(splash.getString(R.string.pp_ok), dialogText(dialog, android.R.id.button1));
        assertEquals(splash.getString(R.string.pp_cancel), dialogText(dialog, android.R.id.button2));
        // Until the policy is accepted, the splash starts no other screen.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The positive button (button1, pp_ok) stores the acceptance and starts loading. Words are
        // imported for the first time here, so the main menu is started with isInitWord true.
        clickDialog(dialog, true);
        assertFalse(dialog.isShowing());
        assertTrue(SharedPreferencesHelper.isPrivacyPolicy(splash));
        Intent next = nextStarted(splash);
        assertEquals(MainMenuActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isInitWord", false));

        // The next launch goes straight to loading.
        Activity again = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // The latest dialog is still the first one: with acceptance stored, the second launch
        // shows no policy dialog.
        assertEquals(dialog, latestDialog());
        assertEquals(MainMenuActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void onlineStartStoresTableWordsAndCategories() throws Exception {
        Intent menu = loadData();
        assertTrue(menu.getBooleanExtra("isInitWord", false));
        // The downloaded table is kept under the external files dir at LAN_DIR plus
        // UNZIP_FILENAME, and it must parse to the same JSON as the file that was served.
        File lanFile = new File(app.getExternalFilesDir(null) + FileConstants.LAN_DIR + FileConstants.UNZIP_FILENAME);
        JSONObject served = JSON.parseObject(read(new File(dataDir, "lan.json")));
        assertEquals(served, JSON.parseObject(read(lanFile)));
        assertEquals(served.getJSONObject("lb0042").getString("cn"), app.getLanWord("lb0042"));
        // Dates are stored as the files' last-modified milliseconds in decimal text; for example,
        // a file modified at 5000 ms stores "5000".
        assertEquals(String.valueOf(new File(dataDir, "lan.json").lastModified()), SharedPreferencesHelper.getLastLanDate(app));
        assertEquals(String.valueOf(new File(dataDir, "words.json").lastModified()), SharedPreferencesHelper.getLastDate(app));
        DBManager db = DBManager.getInstance(app);
        // The expected counts come from the served data: 22 words, 3 main and 6 sub categories.
        assertEquals(22, app.getDaoSession().getWordBeanDao().count());
        assertEquals(3, db.queryMainTypeList().size());
        assertEquals(6, db.queryMiniTypeList().size());
        assertEquals("གཡག", db.queryWordById(1101).getTibWords());
    }

    @Test
    public void wordsAreImportedAgainOnlyWhenTheirDateChanges() {
        loadData();
        // With the words deleted and words.json unchanged, the stored date still matches. The next
        // start skips the import, so isInitWord is false and the table stays empty.
        DBManager.getInstance(app).deleteAllWords();
        assertFalse(loadData().getBooleanExtra("isInitWord", true));
        assertEquals(0, app.getDaoSession().getWordBeanDao().count());

        File words = new File(dataDir, "words.json");
        // Moving the file's time a minute ahead makes it differ from the stored date, so the next
        // start imports all 22 words again.
        words.setLastModified(words.lastModified() + 60000);
        assertTrue(loadData().getBooleanExtra("isInitWord", false));
        assertEquals(22, app.getDaoSession().getWordBeanDao().count());
    }

    @Test
    public void offlineStartUsesTheEarlierTableAndCachedCategories() throws Exception {
        File lan = new File(dataDir, "lan.json");
        JSONObject table = JSON.parseObject(read(lan));
        // A marker value in the served table tells the downloaded copy apart from the bundled raw
        // one.
        table.getJSONObject("lb0042").put("cn", "served table");
        Files.write(lan.toPath(), table.toJSONString().getBytes(StandardCharsets.UTF_8));
        loadData();
        // Clearing the in-memory table and stopping the server leaves only the copy on disk for
        // the next start.
        app.setLanJSONObject(null);
        server.stop();

        Intent menu = loadData();
        assertFalse(menu.getBooleanExtra("isInitWord", true));
        // The offline start reads the cached table back from disk, and the categories come from
        // the database filled by the first start.
        assertEquals("served table", app.getLanWord("lb0042"));
        assertEquals(3, DBManager.getInstance(app).queryMainTypeList().size());
        assertEquals(6, DBManager.getInstance(app).queryMiniTypeList().size());
    }

    @Test
    public void startWithoutCachedCategoriesReportsTheNetworkError() throws Exception {
        // offline first start: the bundled table, and no categories anywhere
        server.stop();
        assertNetworkError();
        // With nothing downloaded and nothing cached, the table comes from the raw resource
        // shipped in the app.
        JSONObject bundled = JSON.parseObject(read(new File("src/main/res/raw/lan")));
        assertEquals(bundled.getJSONObject("lb0042").getString("cn"), app.getLanWord("lb0042"));

        // main categories served, sub categories answered with an error code and none cached
        latestDialog().dismiss();
        // serveCategories from the base class replaces both category answers. A code of 1 on the
        // sub categories is a failure, and with none stored the start again ends in the error
        // dialog.
        serveCategories("{\"code\":0,\"data\":[{\"id\":1}]}", "{\"code\":1,\"data\":\"\"}");
        assertNetworkError();
    }

    /** Starts as a returning user: the network-error dialog shows and no screen opens. */
    private void assertNetworkError() {
        // Setting the privacy flag first skips the policy dialog, so the only dialog left to
        // appear is the network error.
        SharedPreferencesHelper.setPrivacyPolicy(app, true);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The error dialog appears some time after setup, so the test waits for it instead of
        // checking at once.
        waitFor("the network-error dialog", () -> latestDialog() != null && latestDialog().isShowing());
        assertEquals(app.getString(R.string.sa_switch_net_erro), dialogText(latestDialog(), android.R.id.message));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void unreadableCategoryAnswersUseTheCachedOnes() throws Exception {
        loadData();
        // The main answer is not JSON and the sub answer is empty. The start still reaches the
        // main menu, and the 3 and 6 categories stored by the first loadData remain.
        serveCategories("<html>error</html>", "");
        assertEquals(MainMenuActivity.class.getName(), loadData().getComponent().getClassName());
        assertEquals(3, DBManager.getInstance(app).queryMainTypeList().size());
        assertEquals(6, DBManager.getInstance(app).queryMiniTypeList().size());
    }

    @Test
    public void failedWordImportKeepsTheWordsAndItsDate() throws Exception {
        loadData();
        String date = SharedPreferencesHelper.getLastDate(app);
        File words = new File(dataDir, "words.json");
        // An empty file and non-JSON text are both tried. Each gets a newer time so that an import
        // is attempted.
        for (String broken : new String[] {"", "not words"}) {
            Files.write(words.toPath(), broken.getBytes(StandardCharsets.UTF_8));
            words.setLastModified(words.lastModified() + 60000);
            loadData();
            // The broken input is passed as the assertion message, so a failure names the case.
            // After each failed import the 22 words and the earlier date remain.
            assertEquals(broken, 22, app.getDaoSession().getWordBeanDao().count());
            assertEquals(broken, date, SharedPreferencesHelper.getLastDate(app));
        }
    }

    @Test
    public void unreadableServedTableFallsBackToTheBundledOne() throws Exception {
        Files.write(new File(dataDir, "lan.json").toPath(), "not a table".getBytes(StandardCharsets.UTF_8));
        loadData();
        JSONObject bundled = JSON.parseObject(read(new File("src/main/res/raw/lan")));
        assertEquals(bundled.getJSONObject("lb0042").getString("cn"), app.getLanWord("lb0042"));
        // The stored table date stays empty, so the unreadable file is not recorded as the current
        // table.
        assertEquals("", SharedPreferencesHelper.getLastLanDate(app));
    }

    @Test
    public void unzipRejectsEntriesOutsideItsFolder() throws Exception {
        File zip = tmp.newFile("bad.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("data"));
            out.write(1);
            // The second entry's name climbs out of the target with "..", unlike the plain first
            // one.
            out.putNextEntry(new ZipEntry("../evil"));
            out.write(2);
        }
        File target = tmp.newFolder("words");
        try {
            CommonMethod.unzipFile(zip.getPath(), target.getPath());
            fail("an entry outside the folder was accepted");
        } catch (IOException expected) {
        }
        // The first entry was already extracted when the IOException came, and nothing was written
        // beside the target folder.
        assertTrue(new File(target, "data").exists());
        assertFalse(new File(target.getParentFile(), "evil").exists());
    }
}
