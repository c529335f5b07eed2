/*
 * Checks the search screen against the data from loadData. Typing lists the matching words;
 * choosing one either starts the detail screen or hands the word back to the detail screen that
 * asked. Each choice is stored in a search history, which is listed newest first while the box is
 * empty. The helpers act on the real views: type sets the EditText, rows reads the texts under the
 * as_lv list, and clickRow clicks a row's main layout. recordIds reads the stored history ids from
 * DBManager. Tests that store several records call tick between them, so no two stores share a
 * clock millisecond.
 */
package com.peltevia.dic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltevia.dic.activity.SearchActivity;
import com.peltevia.dic.activity.WordsDetailActivity;
import com.peltevia.dic.bean.SearchRecordBean;
import com.peltevia.dic.bean.WordBean;
import com.peltevia.dic.db.DBManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Search: matches, history, hand-over to the detail screen. */
public class SearchTest extends AppTest {

    @Test
    public void typingListsMatchesAndChoosingOpensDetail() {
        loadData();
        SearchActivity search = openSearch(new Intent());
        // With no text and no history yet, the list starts empty.
        assertEquals(Arrays.asList(), rows(search));
        type(search, "ཁ");
        // waitFor, because the matches may appear some time after the text changes rather than at
        // once.
        waitFor("matches", () -> rows(search).equals(Arrays.asList("ཁྱི", "སྒེའུ་ཁུང")));

        clickRow(search, 0);
        Intent next = nextStarted(search);
        assertEquals(WordsDetailActivity.class.getName(), next.getComponent().getClassName());
        // Row 0 is word 1105; the detail intent carries its sub-category 11, the word itself and
        // the fromSearch flag.
        assertEquals(11L, next.getLongExtra("miniTypeId", -1));
        assertEquals(1105L, ((WordBean) next.getSerializableExtra("chooseInfo")).getId());
        assertTrue(next.getBooleanExtra("fromSearch", false));
        assertTrue(search.isFinishing());
        // The choice is stored in the history under the word's id.
        assertEquals(Arrays.asList(1105L), recordIds());

        // At most 100 matches.
        List<WordBean> many = new ArrayList<>();
        // 9001..9101 inclusive is 101 words sharing one first letter, one more than the cap, so
        // the count below shows the list is cut at 100.
        for (long id = 9001; id <= 9101; id++) {
            WordBean w = new WordBean();
            w.setId(id);
            w.setTibWords("ཧ" + id);
            many.add(w);
        }
        DBManager.getInstance(search).insertWordsBeanList(many);
        SearchActivity again = openSearch(new Intent());
        type(again, "ཧ");
        // Read straight after type with no wait, so this count must already be set when setText
        // returns.
        assertEquals(100, ((RecyclerView) again.findViewById(R.id.as_lv)).getAdapter().getItemCount());
    }

    @Test
    public void historyShowsNewestFirstAndChosenEntryMovesToTop() {
        loadData();
        // Row 0 of the "ཁ" matches is stored first and row 1 one millisecond later, so the history
        // below lists row 1's word first.
        choose("ཁ", 0);
        tick();
        choose("ཁ", 1);
        tick();
        SearchActivity search = openSearch(new Intent());
        waitFor("history", () -> rows(search).equals(Arrays.asList("སྒེའུ་ཁུང", "ཁྱི")));
        // Text lists matches; clearing it brings the history back.
        type(search, "ཐ");
        waitFor("matches", () -> rows(search).equals(Arrays.asList("ཐབ་ཀ", "ཐག་པ", "ཐོང་གཤོལ")));
        type(search, "");
        waitFor("history again", () -> rows(search).equals(Arrays.asList("སྒེའུ་ཁུང", "ཁྱི")));

        // History row 1 is ཁྱི (1105); choosing it again moves it above 3102 instead of adding a
        // second entry, which gives [1105, 3102].
        clickRow(search, 1);
        Intent next = nextStarted(search);
        WordBean chosen = (WordBean) next.getSerializableExtra("chooseInfo");
        assertEquals(1105L, chosen.getId());
        // The word handed over comes with its picture id filled in, not only the id and text that
        // the history keeps.
        assertEquals("p112", chosen.getImgUrlId());
        assertEquals(11L, next.getLongExtra("miniTypeId", -1));
        assertTrue(next.getBooleanExtra("fromSearch", false));
        assertEquals(Arrays.asList(1105L, 3102L), recordIds());
    }

    @Test
    public void historyKeepsThirtyNewest() {
        loadData();
        DBManager db = DBManager.getInstance(RuntimeEnvironment.getApplication());
        // 3102 is the oldest, 1105 next, then 5001..5029.
        for (long id : new long[] {3102, 1105}) {
            db.insertSearchRecord(record(id));
            tick();
        }
        // Kept newest first: it starts with 1105, each later id goes to the front, and 3102 never
        // enters it.
        List<Long> expected = new ArrayList<>(Arrays.asList(1105L));
        for (long id = 5001; id <= 5029; id++) {
            db.insertSearchRecord(record(id));
            expected.add(0, id);
            tick();
        }
        // 31 records went in and 30 are kept, [5029 … 5001, 1105]; the oldest, 3102, is dropped.
        assertEquals(expected, recordIds());

        // Storing an existing entry again moves it to the top, the count stays 30.
        db.insertSearchRecord(record(1105));
        // 1105L is boxed to a Long, so remove takes out that element rather than the element at an
        // index.
        expected.remove(1105L);
        expected.add(0, 1105L);
        assertEquals(expected, recordIds());
        SearchActivity search = openSearch(new Intent());
        // Opened with empty text, the screen lists all 30 history entries.
        assertEquals(30, ((RecyclerView) search.findViewById(R.id.as_lv)).getAdapter().getItemCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void choiceFromDetailGoesBackAndDetailShowsIt() {
        loadData();
        // Kept as a controller so the test can later pause, resume and refocus the screen, as the
        // system does around an activity it starts.
        ActivityController<WordsDetailActivity> detailController = Robolectric.buildActivity(
                WordsDetailActivity.class, new Intent().putExtra("miniTypeId", 11L)).setup().windowFocusChanged(true);
        WordsDetailActivity detail = detailController.get();
        TextView selfTv = detail.findViewById(R.id.awd_self_tv);
        // The picture and its three markers.
        waitFor("detail", () -> viewsOf(detail.findViewById(R.id.awd_custom_draw_layout), ImageView.class).size() == 4);
        assertEquals("གཡག", selfTv.getText().toString());

        detail.findViewById(R.id.abtb_search_btn).performClick();
        // The search button starts SearchActivity for a result; the shadow records the request
        // instead of running it.
        ShadowActivity.IntentForResult request = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(SearchActivity.class.getName(), request.intent.getComponent().getClassName());
        // Paused, as it would be while search is in front.
        detailController.pause();
        // Built from the request intent, search sends its choice back as a result instead of
        // starting a detail screen as in the first test.
        SearchActivity search = openSearch(request.intent);
        type(search, "རྔ་མ");
        waitFor("match", () -> rows(search).equals(Arrays.asList("རྔ་མ")));
        clickRow(search, 0);
        assertTrue(search.isFinishing());
        // The result is RESULT_OK with chosen word 110103, which is also written to the history.
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        Intent result = shadowOf(search).getResultIntent();
        assertEquals(110103L, ((WordBean) result.getSerializableExtra("chooseInfo")).getId());
        assertEquals(Arrays.asList(110103L), recordIds());

        // Delivers the result to the detail screen, then resumes it and gives it focus again.
        shadowOf(detail).receiveResult(request.intent, Activity.RESULT_OK, result);
        detailController.resume().windowFocusChanged(true);
        // 110103 is the third child of 1101: its marker in the parent's popup is the chosen one.
        waitFor("searched word", () -> "རྔ་མ".equals(selfTv.getText().toString()));
        // The latest popup window's click area; its child 1 holds the three markers, and
        // getCreatedFromResId tells which drawable each marker shows.
        ViewGroup area = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.dp_click_area);
        List<Integer> chosen = new ArrayList<>();
        for (ImageView marker : viewsOf(area.getChildAt(1), ImageView.class)) {
            chosen.add(shadowOf(marker.getDrawable()).getCreatedFromResId());
        }
        assertEquals(Arrays.asList(R.drawable.pic_olay_normal_bg, R.drawable.pic_olay_normal_bg,
                R.drawable.pic_olay_choosed_bg), chosen);
        // Exactly one item decoration on awd_rv after the result is handled; a second would fail
        // here.
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.awd_rv)).getItemDecorationCount());
    }

    @Test
    public void backButtonFinishes() {
        SearchActivity search = openSearch(new Intent());
        // The back arrow finishes the screen.
        search.findViewById(R.id.as_back_iv).performClick();
        assertTrue(search.isFinishing());
    }

    private static SearchActivity openSearch(Intent intent) {
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    /** Opens search, types the text and chooses the row. */
    private static void choose(String text, int row) {
        SearchActivity search = openSearch(new Intent());
        type(search, text);
        // Waits until the wanted row exists, since the matches appear asynchronously.
        waitFor("matches", () -> rows(search).size() > row);
        clickRow(search, row);
        // Every choice finishes the search screen, so each call of choose opens a fresh one.
        assertTrue(search.isFinishing());
    }

    private static void type(SearchActivity search, String text) {
        ((EditText) search.findViewById(R.id.as_sv)).setText(text);
    }

    private static List<String> rows(Activity search) {
        List<String> texts = new ArrayList<>();
        // Texts of the TextViews that viewsOf finds under the list, in the order it returns them;
        // the tests compare them with word lists top to bottom.
        for (TextView tv : viewsOf(search.findViewById(R.id.as_lv), TextView.class)) {
            texts.add(tv.getText().toString());
        }
        return texts;
    }

    private static void clickRow(Activity search, int row) {
        RecyclerView lv = search.findViewById(R.id.as_lv);
        // getChildAt counts laid-out children, not adapter positions; the two match only while the
        // list is at its top.
        lv.getChildAt(row).findViewById(R.id.isl_main_layout).performClick();
    }

    private static List<Long> recordIds() {
        List<Long> ids = new ArrayList<>();
        for (SearchRecordBean r : DBManager.getInstance(RuntimeEnvironment.getApplication()).querySearchRecord()) {
            // In the order querySearchRecord returns them, which the tests expect to be newest
            // first.
            ids.add(r.getId());
        }
        return ids;
    }

    private static SearchRecordBean record(long id) {
        SearchRecordBean r = new SearchRecordBean();
        r.setId(id);
        // Only the id matters to the history checks; the text just has to be set.
        r.setTibWords("w" + id);
        return r;
    }

    /** Lets the clock move on a millisecond, as between a user's searches. */
    private static void tick() {
        long now = System.currentTimeMillis();
        // Runs main-looper tasks over 1 ms of looper time, then busy-waits until the wall clock
        // reaches the next millisecond, so the next store cannot share this one's time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        while (System.currentTimeMillis() == now) {
            Thread.onSpinWait();
        }
    }
}
