/*
 * Checks the word detail screen under Robolectric with native graphics. The screen shows a strip
 * of pictures for a sub category and a main picture with one marker per word, placed from the
 * word's focus pair. It also shows the chosen word's text, a "More" panel for its description and
 * a popup picture for child words. Pictures fetched from the test server are saved under
 * .nomedia/all_data/<sub id>, and a later start shows them with the server stopped. Helpers turn
 * layout into numbers: shownSize reads the image matrix scale, and assertMarkers recomputes each
 * margin from per-mille focus values. The rotation test follows chosen categories, picture and
 * word across recreation of the main menu and the detail.
 */
package com.peltevia.dic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.peltevia.dic.activity.MainMenuActivity;
import com.peltevia.dic.activity.WordsDetailActivity;
import com.peltevia.dic.common.CommonMethod;
import com.peltevia.dic.db.DBManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Arrays;

/** Word detail, and the state of main menu and detail across rotation. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WordsDetailTest extends AppTest {

    @Test
    public void subCategoryShowsPicturesMarkersWordsAndPopup() {
        // The menu is built from the intent loadData returns, as the splash would start it.
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class, loadData()).setup().get();
        RecyclerView menuStrip = menu.findViewById(R.id.amm_bottom_rv);
        waitFor("the sub categories", () -> menuStrip.getChildCount() == 2);
        menuStrip.getChildAt(0).performClick();
        // Tapping the first sub category starts the detail, which is then shown and awaited with
        // three markers.
        WordsDetailActivity detail = show(nextStarted(menu), 3);

        // one picture per imgUrlId, the first word, markers by focus
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.awd_rv)).getChildCount());
        assertEquals("གཡག", text(detail, R.id.awd_self_tv));
        ViewGroup layer = markers(detail);
        int[] size = shownSize(detail);
        // The main picture as scaled into the view, 297 by 223 pixels under the test's screen
        // configuration.
        assertArrayEquals(new int[] {297, 223}, size);
        // Focus pairs (250,400), (600,300) and (780,700) are per mille of that size; for example,
        // x 250 of 297 is 74.25 pixels before the margin rounding.
        assertMarkers(layer, size, 250, 400, 600, 300, 780, 700);
        // The first marker starts chosen, matching the first word shown.
        assertTrue(chosen(layer.getChildAt(0)));

        layer.getChildAt(1).performClick();
        assertEquals("ལུག", text(detail, R.id.awd_self_tv));
        assertTrue(chosen(layer.getChildAt(1)));
        assertFalse(chosen(layer.getChildAt(0)));

        // "More" shows the description, a second tap hides it
        View more = detail.findViewById(R.id.awd_more_info_btn);
        View panel = detail.findViewById(R.id.awd_pop_more_layout);
        assertEquals(View.VISIBLE, more.getVisibility());
        assertEquals("更多", text(detail, R.id.awd_more_info_btn));
        more.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("གཡག་ནི་འབྲོག་པའི་ཕྱུགས་གལ་ཆེན་ཞིག་ཡིན།", text(detail, R.id.mip_tv));
        more.performClick();
        assertEquals(View.GONE, panel.getVisibility());

        // the yak has child words: the popup picture with their markers
        layer.getChildAt(0).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("རྭ", text(detail, R.id.awd_self_tv));
        ViewGroup area = popup.getContentView().findViewById(R.id.dp_click_area);
        // The click area holds the picture and then the marker layer, so two children means the
        // markers are in.
        waitFor("the child markers", () -> area.getChildCount() == 2);
        assertMarkers((ViewGroup) area.getChildAt(1), shownSize(popup.getContentView().findViewById(R.id.dp_iv)), 300, 150, 200, 350, 850, 500);
        ((ViewGroup) area.getChildAt(1)).getChildAt(2).performClick();
        assertEquals("རྔ་མ", text(detail, R.id.awd_self_tv));
        popup.dismiss();
        // Dismissing the popup brings back the parent word.
        assertEquals("གཡག", text(detail, R.id.awd_self_tv));

        // another picture of the strip shows its own markers
        ((RecyclerView) detail.findViewById(R.id.awd_rv)).getChildAt(1).performClick();
        waitFor("the second picture's markers", () -> markers(detail) != null && markers(detail).getChildCount() == 2);
        assertMarkers(markers(detail), shownSize(detail), 300, 600, 700, 450);
        assertEquals("ར", text(detail, R.id.awd_self_tv));
        // "More" is hidden for the word of this picture.
        assertEquals(View.GONE, more.getVisibility());
        // Every picture shown, including the popup's c1101_m, ends up in sub 11's folder as its
        // name plus .png.
        waitFor("the saved pictures", () -> saved(detail, 11, "p111_m", "p111_s", "c1101_m", "p112_m", "p112_s"));
    }

    @Test
    public void savedPicturesAreReadFromFilesNextTime() {
        Intent intent = detailIntent(11);
        WordsDetailActivity first = show(intent, 3);
        waitFor("the saved pictures", () -> saved(first, 11, "p111_m", "p111_s"));

        // next time: a new process (no memory cache) and no server
        ImageLoader.getInstance().clearMemoryCache();
        server.stop();
        WordsDetailActivity again = show(intent, 3);
        // With the memory cache cleared and the server down, this pixel can only come from the
        // file saved by the first visit.
        assertEquals(0xFF369945, picture(again.findViewById(R.id.awd_main_iv)).getPixel(10, 10));
        RecyclerView strip = again.findViewById(R.id.awd_rv);
        ImageView thumb = strip.getChildAt(0).findViewById(R.id.imm_iv);
        waitFor("the thumbnail", () -> thumb.getDrawable() instanceof BitmapDrawable
                && picture(thumb).getPixel(10, 10) == 0xFF50E68C);
    }

    @Test
    public void wordWithFocusOfOneOrLessGetsNoMarker() {
        // Sub 32 has three words but only two focus pairs placed as markers.
        WordsDetailActivity detail = show(detailIntent(32), 2);
        ViewGroup layer = markers(detail);
        assertMarkers(layer, shownSize(detail), 300, 650, 650, 800);
        // none stands for the third word, so none is chosen by default
        assertFalse(chosen(layer.getChildAt(0)) || chosen(layer.getChildAt(1)));
    }

    @Test
    public void menuAndDetailKeepStateAcrossRotation() {
        ActivityController<MainMenuActivity> menu = Robolectric.buildActivity(MainMenuActivity.class, loadData()).setup();
        RecyclerView menuStrip = menu.get().findViewById(R.id.amm_bottom_rv);
        waitFor("the sub categories", () -> menuStrip.getChildCount() == 2);
        // The switch button is pressed before rotating, as the detail later shows with landscape
        // stored.
        menu.get().findViewById(R.id.amm_switch_screen_btn).performClick();
        // the rotated menu shows the categories it held, not what the database holds now
        DBManager.getInstance(menu.get()).deleteAllMainType();
        DBManager.getInstance(menu.get()).deleteAllMiniType();
        RuntimeEnvironment.setQualifiers("+land");
        // recreate goes through saving and restoring state, so the categories come back from the
        // saved state even with the tables emptied.
        menu.recreate();
        RecyclerView rotated = menu.get().findViewById(R.id.amm_bottom_rv);
        waitFor("the sub categories after rotation", () -> rotated.getAdapter() != null && rotated.getAdapter().getItemCount() == 2);
        rotated.getChildAt(0).performClick();
        Intent intent = nextStarted(menu.get());

        // opened upright while landscape is stored: it asks for landscape, then comes up rotated
        RuntimeEnvironment.setQualifiers("+port");
        ActivityController<WordsDetailActivity> detail = Robolectric.buildActivity(WordsDetailActivity.class, intent).setup();
        // Opened upright with landscape stored, the detail requests landscape and does not build
        // its picture views, so the main picture is absent until the recreate.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, detail.get().getRequestedOrientation());
        assertNull(detail.get().findViewById(R.id.awd_main_iv));
        RuntimeEnvironment.setQualifiers("+land");
        detail.recreate();
        waitFor("the markers", () -> markers(detail.get()) != null && markers(detail.get()).getChildCount() == 3);
        // the strip runs vertically in landscape: scroll to the second picture first
        RecyclerView strip = detail.get().findViewById(R.id.awd_rv);
        strip.scrollToPosition(1);
        waitFor("the second picture", () -> strip.findViewHolderForAdapterPosition(1) != null);
        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor("the second picture's markers", () -> markers(detail.get()) != null);
        markers(detail.get()).getChildAt(1).performClick();
        // The second picture's second marker chooses this word, which must survive the next
        // rotation.
        assertEquals("ཁྱི", text(detail.get(), R.id.awd_self_tv));

        // the switch button rotates back: the same picture and word stay chosen
        detail.get().findViewById(R.id.abtb_switch_vh_btn).performClick();
        RuntimeEnvironment.setQualifiers("+port");
        detail.recreate();
        waitFor("the markers after rotation", () -> markers(detail.get()) != null);
        // Back in portrait, the same second picture shows its two markers at the portrait
        // positions.
        assertMarkers(markers(detail.get()), shownSize(detail.get()), 300, 600, 700, 450);
        assertTrue(chosen(markers(detail.get()).getChildAt(1)));
        assertFalse(chosen(markers(detail.get()).getChildAt(0)));
        assertEquals("ཁྱི", text(detail.get(), R.id.awd_self_tv));
    }

    /** Loads the data and gives the intent the main menu starts the detail with. */
    private Intent detailIntent(long sub) {
        loadData();
        // Only the sub category id is passed, as the main menu does.
        return new Intent(RuntimeEnvironment.getApplication(), WordsDetailActivity.class).putExtra("miniTypeId", sub);
    }

    /** Opens the detail, gives it window focus and waits for its markers. */
    private static WordsDetailActivity show(Intent intent, int markerCount) {
        ActivityController<WordsDetailActivity> controller = Robolectric.buildActivity(WordsDetailActivity.class, intent).setup();
        controller.windowFocusChanged(true);
        WordsDetailActivity detail = controller.get();
        waitFor("the markers", () -> markers(detail) != null && markers(detail).getChildCount() == markerCount);
        return detail;
    }

    /** The marker layer over the main picture, or null. */
    private static ViewGroup markers(Activity detail) {
        ViewGroup draw = detail.findViewById(R.id.awd_custom_draw_layout);
        // The draw layout's first child is the picture. A second child, once added, is the marker
        // layer.
        return draw.getChildCount() > 1 ? (ViewGroup) draw.getChildAt(1) : null;
    }

    /** The picture's size on screen (of the detail's main picture, or of an ImageView). */
    private static int[] shownSize(Object of) {
        ImageView view = of instanceof Activity ? ((Activity) of).findViewById(R.id.awd_main_iv) : (ImageView) of;
        float[] m = new float[9];
        // m[0] and m[4] are the matrix's x and y scale, so bounds times scale is the shown size;
        // for example, a 594-pixel-wide picture at 0.5 shows 297 wide.
        view.getImageMatrix().getValues(m);
        return new int[] {(int) (view.getDrawable().getBounds().width() * m[0]),
                (int) (view.getDrawable().getBounds().height() * m[4])};
    }

    /** Margins: focus per mille of the shown size, less 10dp, rounded, plus 10dp. */
    private static void assertMarkers(ViewGroup layer, int[] size, int... focus) {
        // focus holds x,y pairs, one pair per marker in layer order.
        assertEquals(focus.length / 2, layer.getChildCount());
        int dp10 = CommonMethod.dip2px(layer.getContext(), 10);
        for (int i = 0; i < layer.getChildCount(); i++) {
            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) layer.getChildAt(i).getLayoutParams();
            // Rounding happens after subtracting 10dp. For example, with dp10 at 10 px and x 250
            // of 297: 74.25 - 10 + 0.5 = 64.75, cast to 64, plus 10 gives 74.
            assertEquals((int) (focus[2 * i] / 1000.0 * size[0] - dp10 + 0.5) + dp10, p.leftMargin);
            assertEquals((int) (focus[2 * i + 1] / 1000.0 * size[1] - dp10 + 0.5) + dp10, p.topMargin);
            // Each marker is 20dp wide, twice the offset used above.
            assertEquals(2 * dp10, p.width);
        }
    }

    private static boolean chosen(View marker) {
        // A marker is chosen when its image was created from the chosen background resource.
        return shadowOf(((ImageView) marker).getDrawable()).getCreatedFromResId() == R.drawable.pic_olay_choosed_bg;
    }

    private static android.graphics.Bitmap picture(View view) {
        return ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
    }

    /** Whether the pictures are saved under the sub category's folder. */
    private static boolean saved(Activity activity, long sub, String... names) {
        File folder = new File(activity.getExternalFilesDir(null), ".nomedia/all_data/" + sub);
        // True only when every named file exists as a regular file in that folder.
        return Arrays.stream(names).allMatch(name -> new File(folder, name + ".png").isFile());
    }
}
