/*
 * Drives the category download screen: an expandable list of three main categories with two sub
 * categories each, where each child row shows a state image and, while its pictures download, an
 * n/m count. Tests either lay picture files out under .nomedia/all_data/<sub id> or let
 * DownloadService fetch them from the test server's /pic/ path. A handler placed in front of that
 * path counts requests, can hold chosen files on a semaphore and can fail one named file with 500.
 * Each test then reads the state three ways: from the rows' images, from the folders on disk, and
 * from the IS_DOWN_LOAD column of both category tables. The tests show a group counted as
 * downloaded only when both of its children are.
 */
package com.peltevia.dic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.peltevia.dic.activity.TypeDownloadActivity;
import com.peltevia.dic.application.DictionaryApplication;
import com.peltevia.dic.db.DBManager;
import com.peltevia.dic.mydownloader.DownloadHelper;
import com.peltevia.dic.serivce.DownloadService;
import com.peltevia.dic.stub.DictionaryServer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.greendao.database.Database;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;
import java.util.function.Predicate;

/** Category download. */
public class TypeDownloadTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity screen;
    private ExpandableListView list;
    /** Held picture answers wait for a permit (see holdPictures). */
    private final Semaphore gate = new Semaphore(0);
    /**
     * Requests per picture name. The handler fills it on server threads, hence the concurrent map.
     */
    private final Map<String, Integer> asked = new ConcurrentHashMap<>();
    /**
     * Name of the picture the handler answers with 500. It is volatile because the test thread
     * sets it while server threads read it.
     */
    private volatile String failing;

    /** The screen after its disk check. */
    private void showScreen() {
        screen = Robolectric.buildActivity(TypeDownloadActivity.class).setup().get();
        list = screen.findViewById(R.id.atd_list);
        // The adapter is only set after the screen's disk check, so the test waits for it rather
        // than reading it after setup.
        waitFor("the list", () -> list.getExpandableListAdapter() != null);
    }

    /** The screen, and the service as startService would create it. */
    private void openScreen() {
        showScreen();
        // Robolectric only records a started service, so the test checks the recorded intent and
        // then creates the service itself.
        assertEquals(DownloadService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        Robolectric.buildService(DownloadService.class).create();
    }

    /** Test-only handler in front of the server's pictures: counts, holds the named ones, answers 500. */
    private void holdPictures(Predicate<String> held) throws Exception {
        // Reflection reaches the stub server's private HttpServer and its own handler. HttpServer
        // picks the longest matching context, so this /pic/ context sits in front and can still
        // pass each request on.
        Field field = DictionaryServer.class.getDeclaredField("server");
        field.setAccessible(true);
        Method handle = DictionaryServer.class.getDeclaredMethod("handle", HttpExchange.class);
        handle.setAccessible(true);
        ((HttpServer) field.get(server)).createContext("/pic/", ex -> {
            // substring(5) drops the leading "/pic/"; for example, "/pic/sub_11.png" gives
            // "sub_11.png".
            String name = ex.getRequestURI().getPath().substring(5);
            asked.merge(name, 1, Integer::sum);
            try {
                if (held.test(name)) {
                    // A held request blocks this server thread until the test releases a permit;
                    // each request takes one permit.
                    gate.acquire();
                }
                if (name.equals(failing)) {
                    ex.sendResponseHeaders(500, -1);
                    ex.close();
                } else {
                    handle.invoke(server, ex);
                }
            } catch (Exception e) {
                // The reflective call throws checked exceptions, and they are wrapped in
                // IOException, the only checked type an HttpHandler may throw.
                throw new IOException(e);
            }
        });
    }

    private static List<String> pictures(long sub) {
        // Each sub category has its own picture plus a small and a medium p<sub>1. Sub 11 adds
        // p112 and c1101, seven files in all, which is the 0/7 count; the others have three, as in
        // 0/3 for sub 32.
        List<String> names = new ArrayList<>(Arrays.asList("sub_" + sub + ".png", "p" + sub + "1_s.png", "p" + sub + "1_m.png"));
        if (sub == 11) {
            names.addAll(Arrays.asList("p112_s.png", "p112_m.png", "c1101_s.png", "c1101_m.png"));
        }
        return names;
    }

    private File folder(long sub) {
        return new File(app.getExternalFilesDir(null), ".nomedia/all_data/" + sub);
    }

    /** Puts a sub category's pictures in its folder, leaving out the missing ones. */
    private void onDisk(long sub, String... missing) throws IOException {
        folder(sub).mkdirs();
        for (String name : pictures(sub)) {
            if (!Arrays.asList(missing).contains(name)) {
                Files.copy(new File(dataDir, "pic/" + name).toPath(), new File(folder(sub), name).toPath());
            }
        }
    }

    private TreeSet<String> files(long sub) {
        // list returns null when the folder does not exist, and that is read as an empty set.
        String[] names = folder(sub).list();
        return names == null ? new TreeSet<>() : new TreeSet<>(Arrays.asList(names));
    }

    /** The row of a group (child -1) or a child, its group expanded and the row scrolled into view. */
    private View row(int group, int child) {
        // Expanding first puts the child into the flat list. setSelection scrolls the row in and
        // idle lays it out, so the flat position minus the first visible position indexes the
        // row's view.
        if (child >= 0 && !list.isGroupExpanded(group)) {
            list.expandGroup(group);
        }
        int flat = list.getFlatListPosition(child < 0 ? ExpandableListView.getPackedPositionForGroup(group)
                : ExpandableListView.getPackedPositionForChild(group, child));
        list.setSelection(flat);
        idle();
        return list.getChildAt(flat - list.getFirstVisiblePosition());
    }

    private String image(View row, int id) {
        ImageView image = row.findViewById(id);
        // The name of the resource the drawable was created from, such as item_undownload, is the
        // state the row shows.
        return app.getResources().getResourceEntryName(shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    /** A child row as seen: its state image, and the count n/m when it shows. */
    private String state(int group, int child) {
        View row = row(group, child);
        TextView count = row.findViewById(R.id.idls_file_count_tv);
        // The count is added only when visible, giving strings such as "item_downloading 1/7" or
        // just "item_download_complete".
        return image(row, R.id.idls_down_btn) + (count.getVisibility() == View.VISIBLE ? " " + count.getText() : "");
    }

    /** Every row, group rows "name image" followed by their children "name state". */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        // Three groups of two children each, the shape of the served categories.
        for (int g = 0; g < 3; g++) {
            View groupRow = row(g, -1);
            rows.add(((TextView) groupRow.findViewById(R.id.idlg_tv)).getText() + " " + image(groupRow, R.id.idlg_down_btn));
            for (int c = 0; c < 2; c++) {
                rows.add(((TextView) row(g, c).findViewById(R.id.idls_tv)).getText() + " " + state(g, c));
            }
        }
        return rows;
    }

    private void tap(int group, int child) {
        row(group, child).findViewById(R.id.idls_down_btn).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void waitState(int group, int child, String state) {
        waitFor(group + "/" + child + " " + state, () -> state(group, child).equals(state));
    }

    /** Download states as stored: main categories 1..3, then sub categories in id order. */
    private List<Integer> stored() {
        Database db = ((DictionaryApplication) app).getDaoSession().getDatabase();
        List<Integer> states = new ArrayList<>();
        for (String table : new String[] {"MAIN_TYPE_BEAN", "MINI_TYPE_BEAN"}) {
            // Ordering by _id gives nine values: main 1, 2, 3, then sub 11, 12, 21, 22, 31, 32.
            try (Cursor cursor = db.rawQuery("SELECT IS_DOWN_LOAD FROM " + table + " ORDER BY _id", null)) {
                while (cursor.moveToNext()) {
                    states.add(cursor.getInt(0));
                }
            }
        }
        return states;
    }

    @Test
    public void listShowsStatesFoundOnDisk() throws IOException {
        loadData();
        onDisk(11);
        onDisk(12, "p121_m.png");
        onDisk(21);
        onDisk(22);
        onDisk(31, "sub_31.png");
        // stored as downloaded, but nothing on disk
        DBManager.getInstance(app).updateMiniBeanDownloadStateById(32, 1);
        DBManager.getInstance(app).updateMainTypeDownloadStateByID(3, 1);
        openScreen();
        assertEquals("分类下载", text(screen, R.id.abtb_tittle_tv));
        assertEquals(Arrays.asList(
                "འབྲོག་པ། item_undownload", "ཕྱུགས། item_download_complete", "སྦྲ་གུར། item_undownload",
                "ཞིང་པ། item_download_complete", "ལོ་ཏོག item_download_complete", "ཞིང་ཆས། item_download_complete",
                "སྤྱི་ཚོགས། item_undownload", "ཁང་པ། item_undownload", "ལམ་འགྲུལ། item_undownload"), rows());
        // The disk check rewrote the stored states. Sub 32 and main 3, set to 1 without files, are
        // back to 0. Subs 12 and 31 each lack a file and stay 0, so mains 1 and 3 are 0, while
        // main 2, with both children complete, is 1.
        assertEquals(Arrays.asList(0, 1, 0, 1, 0, 1, 1, 0, 0), stored());
        // only a downloaded row swipes open to delete
        assertTrue(((SwipeLayout) row(0, 0).findViewById(R.id.idls_main_layout)).isSwipeEnabled());
        assertFalse(((SwipeLayout) row(0, 1).findViewById(R.id.idls_main_layout)).isSwipeEnabled());

        // tapping a group row folds and unfolds it
        row(1, -1).performClick();
        assertFalse(list.isGroupExpanded(1));
        row(1, -1).performClick();
        assertTrue(list.isGroupExpanded(1));
    }

    @Test
    public void tapDownloadsEveryPictureWithProgressAndCompletesTheGroup() throws Exception {
        loadData();
        // Every picture of sub 11 is held, so its row stays at 0/7 until permits are released one
        // at a time.
        holdPictures(name -> pictures(11).contains(name));
        openScreen();
        tap(0, 0);
        waitState(0, 0, "item_downloading 0/7");
        gate.release(1);
        // One permit lets exactly one file through, which moves the count to 1/7.
        waitState(0, 0, "item_downloading 1/7");
        // folding and unfolding groups binds the row again, on a view another row had
        list.collapseGroup(0);
        idle();
        list.expandGroup(1);
        idle();
        list.collapseGroup(1);
        // The rebound row's bar still reads 1 of 7, so the shown progress follows the download and
        // not the reused view.
        ProgressBar bar = row(0, 0).findViewById(R.id.idls_child_progressBar1);
        assertEquals("1 of 7", bar.getProgress() + " of " + bar.getMax());

        // Sub 12's pictures are not held, so it finishes while sub 11 still waits.
        tap(0, 1);
        waitState(0, 1, "item_download_complete");
        assertEquals(new TreeSet<>(pictures(12)), files(12));
        for (String name : pictures(12)) {
            assertArrayEquals(Files.readAllBytes(new File(dataDir, "pic/" + name).toPath()),
                    Files.readAllBytes(new File(folder(12), name).toPath()));
        }
        // the group waits for its other child, still downloading
        assertEquals("item_undownload", image(row(0, -1), R.id.idlg_down_btn));
        // Only sub 12, at index 4, is stored as downloaded; main 1 stays 0 while sub 11 runs.
        assertEquals(Arrays.asList(0, 0, 0, 0, 1, 0, 0, 0, 0), stored());

        // A thousand permits release every held request at once.
        gate.release(1000);
        waitState(0, 0, "item_download_complete");
        assertEquals(new TreeSet<>(pictures(11)), files(11));
        assertEquals("item_download_complete", image(row(0, -1), R.id.idlg_down_btn));
        // Sub 11 and then main 1 become 1 once the last child finishes.
        assertEquals(Arrays.asList(1, 0, 0, 1, 1, 0, 0, 0, 0), stored());
    }

    @Test
    public void tapWhileDownloadingPausesAfterTheCurrentFile() throws Exception {
        loadData();
        holdPictures(name -> true);
        openScreen();
        tap(0, 0);
        waitState(0, 0, "item_downloading 0/7");
        // A second tap on a downloading row pauses it. The request in flight is finished and its
        // file kept, with no further requests: one file, one request, and nothing stored as
        // downloaded.
        tap(0, 0);
        gate.release(1000);
        waitState(0, 0, "item_undownload");
        assertEquals(1, files(11).size());
        assertEquals(1, asked.values().stream().mapToInt(Integer::intValue).sum());
        assertEquals(Arrays.asList(0, 0, 0, 0, 0, 0, 0, 0, 0), stored());
    }

    @Test
    public void tapOnAReturnedScreenKeepsTheRunningDownload() throws Exception {
        loadData();
        holdPictures(name -> true);
        openScreen();
        tap(0, 0);
        waitState(0, 0, "item_downloading 0/7");
        // back on the screen later: the disk check shows the row not downloaded, and it is tapped
        showScreen();
        assertEquals("item_undownload", state(0, 0));
        // The tap on the new screen joins the running download instead of starting a second one,
        // so every picture is asked for exactly once.
        tap(0, 0);
        gate.release(1000);
        waitState(0, 0, "item_download_complete");
        assertEquals(new TreeSet<>(pictures(11)), files(11));
        assertTrue(asked.toString(), asked.values().stream().allMatch(n -> n == 1));
    }

    @Test
    public void sixthDownloadAtOnceAsksFirst() throws Exception {
        loadData();
        holdPictures(name -> true);
        openScreen();
        tap(0, 0);
        tap(0, 1);
        tap(1, 0);
        tap(1, 1);
        tap(2, 0);
        // Five rows are downloading with every picture held, so each count stays at 0/n.
        waitFor("five downloads", () -> rows().stream().filter(r -> r.contains("item_downloading 0/")).count() == 5);
        // The sixth concurrent download asks first. The negative button leaves the row not
        // downloaded, and no folder is created.
        tap(2, 1);
        Dialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("提示", dialogText(dialog, android.R.id.title));
        assertEquals("同时下载超过五个可能会较慢，是否继续？", dialogText(dialog, android.R.id.message));
        clickDialog(dialog, false);
        assertFalse(dialog.isShowing());
        assertEquals("item_undownload", state(2, 1));
        assertFalse(folder(32).exists());

        tap(2, 1);
        Dialog again = latestDialog();
        // Each tap builds a new dialog. The positive button starts sub 32 at 0/3 for its three
        // pictures.
        assertNotSame(dialog, again);
        clickDialog(again, true);
        waitState(2, 1, "item_downloading 0/3");
        gate.release(1000);
        waitFor("all downloaded", () -> rows().stream().allMatch(r -> r.endsWith("item_download_complete")));
        assertEquals(Arrays.asList(1, 1, 1, 1, 1, 1, 1, 1, 1), stored());
    }

    @Test
    public void deleteRemovesTheFolderAndResetsChildAndGroup() throws IOException {
        loadData();
        onDisk(21);
        onDisk(22);
        openScreen();
        assertEquals("item_download_complete", image(row(1, -1), R.id.idlg_down_btn));
        // a finished touch refreshes the list, binding its rows again; closing a row's swipe menu
        // then refreshes the list once
        row(1, 0);
        // idle lets the refresh from the finished touch run before the observer is registered, so
        // only the close below is counted.
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        idle();
        int[] refreshes = {0};
        list.getExpandableListAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                refreshes[0]++;
            }
        });
        ((SwipeLayout) row(1, 0).findViewById(R.id.idls_main_layout)).close(false, true);
        assertEquals(1, refreshes[0]);
        // The delete button under the swipe menu removes sub 21's folder only.
        row(1, 0).findViewById(R.id.idls_delete).performClick();
        waitState(1, 0, "item_undownload");
        assertFalse(folder(21).exists());
        assertEquals(new TreeSet<>(pictures(22)), files(22));
        assertEquals("item_undownload", image(row(1, -1), R.id.idlg_down_btn));
        // Sub 22 keeps its files and state, while main 2 drops back to not downloaded because one
        // child no longer is.
        assertEquals("item_download_complete", state(1, 1));
    }

    @Test
    public void missingPictureCountsAsDoneButFailedOneLeavesItNotDownloaded() throws Exception {
        loadData();
        // The server no longer has p121_m, yet sub 12 completes with the two files it could fetch.
        assertTrue(new File(dataDir, "pic/p121_m.png").delete());
        holdPictures(name -> false);
        openScreen();
        tap(0, 1);
        waitState(0, 1, "item_download_complete");
        assertEquals(new TreeSet<>(Arrays.asList("p121_s.png", "sub_12.png")), files(12));

        failing = "c1101_m.png";
        tap(0, 0);
        // each picture asked for, and the row back to not downloaded
        waitFor("11 to fail", () -> asked.keySet().containsAll(pictures(11)) && state(0, 0).equals("item_undownload"));
        TreeSet<String> rest = new TreeSet<>(pictures(11));
        rest.remove("c1101_m.png");
        assertEquals(rest, files(11));
        // Sub 11 stays 0 with six of its seven files, and sub 12 keeps its 1.
        assertEquals(Arrays.asList(0, 0, 0, 0, 1, 0, 0, 0, 0), stored());

        // a new try fetches only what is not on disk yet
        failing = null;
        tap(0, 0);
        waitState(0, 0, "item_download_complete");
        assertEquals(new TreeSet<>(pictures(11)), files(11));
        // Only the failed picture is asked for a second time; the files already on disk are
        // skipped.
        assertEquals(2, (int) asked.get("c1101_m.png"));
        assertEquals(1, (int) asked.get("c1101_s.png"));
        assertEquals("item_download_complete", image(row(0, -1), R.id.idlg_down_btn));
    }

    @Test
    public void saveAsFileReplacesAnExistingFile() throws IOException {
        File file = tmp.newFile("picture.png");
        // The old content is longer than the new, so any leftover tail would show up in the
        // read-back; reading exactly "new" shows the file was replaced.
        Files.write(file.toPath(), "an older and longer file".getBytes());
        DownloadHelper.saveAsFile(new ByteArrayInputStream("new".getBytes()), file.getPath());
        assertEquals("new", new String(Files.readAllBytes(file.toPath())));
    }
}
