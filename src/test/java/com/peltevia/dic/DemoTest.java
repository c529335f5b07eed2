/*
 * Checks the marker demo screen. After the window gains focus and the layout has its size, the
 * screen adds six markers at fixed per-mille positions. Tapping a marker opens a popup whose
 * background colour and screen position depend on the marker's quadrant, and each popup repeats
 * the six markers on a 180dp square. assertMarkers recomputes each expected margin from FOCUS, so
 * the screen and the popup share one formula.
 */
package com.peltevia.dic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.peltevia.dic.activity.DemoActivity;
import com.peltevia.dic.common.CommonMethod;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** Marker demo. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DemoTest extends AppTest {
    /**
     * Six x, y pairs in thousandths of the layout's width and height, in marker order.
     */
    private static final int[] FOCUS = {121, 587, 223, 786, 230, 269, 504, 997, 621, 587, 621, 187};

    @Test
    public void markersOpenThePopupOfTheirQuadrant() {
        ActivityController<DemoActivity> controller = Robolectric.buildActivity(DemoActivity.class).setup();
        RelativeLayout layout = controller.get().findViewById(R.id.as_point_layout);
        // No markers before focus, because the screen places them only once the layout has been
        // measured.
        assertEquals(0, layout.getChildCount());
        controller.windowFocusChanged(true);
        assertEquals(320, layout.getWidth());
        assertEquals(470, layout.getHeight());
        // Worked case, if dp10 were 10: the first x is 121/1000·320 − 10 + 0.5 = 29.22, truncated
        // to 29, plus 10, for a left margin of 39.
        assertMarkers(layout, 0, layout.getWidth(), layout.getHeight(), false);

        // quadrant of the marker's shifted corner: 1 top-left, 2 top-right, 3 bottom-left, 4 bottom-right
        int[] markerOfArea = {2, 5, 0, 4};
        int[] colourOfArea = {0xFFFFE0E0, 0xFFE0FFE0, 0xFFE0E0FF, 0xFFFFF5D0};
        PopupWindow previous = null;
        for (int area = 0; area < 4; area++) {
            View marker = layout.getChildAt(markerOfArea[area]);
            marker.performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            // Opening a new popup must close the one opened before it.
            if (previous != null) {
                assertFalse(previous.isShowing());
            }
            previous = popup;
            int size = CommonMethod.dip2px(layout.getContext(), 180);
            int dp10 = CommonMethod.dip2px(layout.getContext(), 10);
            ViewGroup clickArea = popup.getContentView().findViewById(R.id.da_click_area);
            assertEquals(colourOfArea[area], ((ColorDrawable) clickArea.getBackground()).getColor());
            // it opens away from the marker's quadrant: left of it on the right, above it below
            shadowOf(Looper.getMainLooper()).idle();
            int[] at = new int[2];
            popup.getContentView().getLocationOnScreen(at);
            int[] m = new int[2];
            marker.getLocationOnScreen(m);
            // Odd areas are the right-hand quadrants, where the popup sits one square width to the
            // left of the marker; on the left it starts at the marker's x.
            assertEquals(m[0] - (area % 2 == 1 ? size : 0), at[0]);
            // In the top quadrants the popup starts 2·dp10 (the marker's height) below the marker;
            // in the bottom ones it ends a square's height above it.
            assertEquals(m[1] + (area < 2 ? 2 * dp10 : -size), at[1]);
            // the yellow background, then six small markers on the 180dp square
            assertEquals(7, clickArea.getChildCount());
            assertEquals(Color.YELLOW, ((ColorDrawable) clickArea.getChildAt(0).getBackground()).getColor());
            assertMarkers(clickArea, 1, size, size, true);
        }
    }

    /** Margins: focus per mille of the size, less 10dp, rounded (made positive in the popup), plus 10dp. */
    private static void assertMarkers(ViewGroup layout, int first, int width, int height, boolean abs) {
        // first skips the children that come before the markers: none on the screen, and the
        // yellow background in the popup.
        assertEquals(first + 6, layout.getChildCount());
        int dp10 = CommonMethod.dip2px(layout.getContext(), 10);
        for (int i = 0; i < 6; i++) {
            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) layout.getChildAt(first + i).getLayoutParams();
            // Adding 0.5 before the int cast rounds to the nearest pixel when the value is
            // positive.
            double x = FOCUS[2 * i] / 1000.0 * width - dp10 + 0.5;
            double y = FOCUS[2 * i + 1] / 1000.0 * height - dp10 + 0.5;
            assertEquals((int) (abs ? Math.abs(x) : x) + dp10, p.leftMargin);
            assertEquals((int) (abs ? Math.abs(y) : y) + dp10, p.topMargin);
            assertEquals(2 * dp10, p.width);
        }
    }
}
