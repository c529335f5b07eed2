/*
 * Places six markers on a RelativeLayout from fixed string coordinates on a 0–1000 scale, scaled
 * to the layout's current width and height. Drawing runs on every window focus change rather than
 * in onCreate, so the sizes are read when the window has focus. Tapping a marker classifies its
 * position with judgeArea and inflates the layout named "dialog_area" plus that number. That
 * layout is shown in a 180-unit popup shifted away from the marker, and a yellow fill and the same
 * points, scaled to 180 units, are added inside it. The popupWindow field holds one popup at a
 * time: a new tap dismisses the old one, and onDestroy dismisses the last.
 */
package com.peltevia.dic.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.peltevia.dic.R;
import com.peltevia.dic.common.CommonMethod;

import java.util.ArrayList;
import java.util.List;

public class DemoActivity extends Activity {

    private RelativeLayout relativeLayout;
    private PopupWindow popupWindow;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);
        relativeLayout = (RelativeLayout) findViewById(R.id.as_point_layout);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        drawablePoint();
    }

    private void drawablePoint() {
        // Every focus change draws again, so the markers of the last call are removed first.
        relativeLayout.removeAllViews();
        // Parsing below throws NumberFormatException if a coordinate string is not numeric.
        final List<PointBean> pointList = createFakePoint();
        for (int i = 0; i < pointList.size(); i++) {
            double mX_rate = Double.parseDouble(pointList.get(i).getX());
            double mY_rate = Double.parseDouble(pointList.get(i).getY());
            // Example, taking dip2px(this, 10) as 20 px on a 1000 px wide layout: 121 / 1000 *
            // 1000 - 20 + 0.5 = 101.5, cast to 101; the +0.5 rounds before the int cast truncates.
            // The margin below adds the 20 back, so the marker's left edge lands at 121, while
            // judgeArea sees 101.
            final int left = (int) (
                mX_rate / 1000 * relativeLayout.getWidth() - CommonMethod.dip2px(this, 10) + 0.5);
            final int top = (int) (
                mY_rate / 1000 * relativeLayout.getHeight() - CommonMethod.dip2px(this, 10) + 0.5);

            RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(CommonMethod.dip2px(this, 20),
                    CommonMethod.dip2px(this, 20));
            params.setMargins(left + CommonMethod.dip2px(this, 10),
                top + CommonMethod.dip2px(this, 10), 0, 0);
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(params);
            imageView.setImageResource(R.drawable.pic_olay_normal_bg);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The tag holds the point's index as a boxed Integer; drawablePointSmall's listener
            // casts it back.
            imageView.setTag(i);
            imageView.setPadding(CommonMethod.dip2px(this, 6), CommonMethod.dip2px(this, 6),
                CommonMethod.dip2px(this, 6), CommonMethod.dip2px(this, 6));

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(final View view) {
                    // left and top are this iteration's captured values, but the width and height
                    // are read at click time.
                    int area = judgeArea(left, top, relativeLayout.getWidth(),
                        relativeLayout.getHeight());
                    initPopWindow(area, view);
                }
            });

            relativeLayout.addView(imageView);
        }
    }

    /**
     * Same as drawablePoint, but it scales to a fixed 180-unit square that matches the popup size.
     * Math.abs turns a scaled value smaller than the offset into a positive distance instead of a
     * negative margin. It does not clear views first, because each call gets a newly inflated
     * layout.
     */
    private void drawablePointSmall(final RelativeLayout relativeLayout) {
        List<PointBean> pointList = createFakePoint();
        for (int i = 0; i < pointList.size(); i++) {
            double mX_rate = Double.parseDouble(pointList.get(i).getX());
            double mY_rate = Double.parseDouble(pointList.get(i).getY());
            int left = (int) Math.abs(
                mX_rate / 1000 * CommonMethod.dip2px(this, 180) - CommonMethod.dip2px(this, 10)
                    + 0.5);
            int top = (int) Math.abs(
                mY_rate / 1000 * CommonMethod.dip2px(this, 180) - CommonMethod.dip2px(this, 10)
                    + 0.5);

            RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(CommonMethod.dip2px(this, 20),
                    CommonMethod.dip2px(this, 20));
            params.setMargins(left + CommonMethod.dip2px(this, 10),
                top + CommonMethod.dip2px(this, 10), 0, 0);
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(params);
            imageView.setImageResource(R.drawable.pic_olay_normal_bg2);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setTag(i);
            imageView.setPadding(CommonMethod.dip2px(this, 6), CommonMethod.dip2px(this, 6),
                CommonMethod.dip2px(this, 6), CommonMethod.dip2px(this, 6));

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    Log.e("tag", ((int) view.getTag()) + "");
                }
            });

            relativeLayout.addView(imageView);
        }
    }

    private void initPopWindow(int mark, View view) {
        // judgeArea returns 1 to 4, so layouts dialog_area1 to dialog_area4 must exist;
        // getIdentifier returns 0 for a name it cannot find.
        View popupContent =
            LayoutInflater.from(this).inflate(getResouceID("layout", "dialog_area" + mark), null);

        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // The last argument is focusable = false; the popup is 180 by 180 units, the same square
        // drawablePointSmall scales to.
        popupWindow = new PopupWindow(popupContent, CommonMethod.dip2px(this, 180),
            CommonMethod.dip2px(this, 180), false);
        popupWindow.setOutsideTouchable(true);

        // Place the popup so it opens away from the quadrant edge the point lies in
        switch (mark) {
            case 1:
                popupWindow.showAsDropDown(view);
                break;
            case 2:
                // Shifting left by the 180-unit popup width puts the popup's right edge at the
                // marker's left edge.
                popupWindow.showAsDropDown(view, -CommonMethod.dip2px(this, 180), 0);
                break;
            case 3:
                // The 200-unit upward shift is the 180 popup height plus the 20 marker height, so
                // the popup's bottom meets the marker's top edge.
                popupWindow.showAsDropDown(view, 0, -CommonMethod.dip2px(this, 200));
                break;
            case 4:
                popupWindow.showAsDropDown(view, -CommonMethod.dip2px(this, 180),
                    -CommonMethod.dip2px(this, 200));
                break;
        }

        // Each dialog_area layout needs a RelativeLayout with id da_click_area. The yellow view is
        // added before the points, so it draws beneath them.
        RelativeLayout dialogLayout = (RelativeLayout) popupContent.findViewById(R.id.da_click_area);

        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setBackgroundColor(Color.YELLOW);

        dialogLayout.addView(imageView);

        drawablePointSmall(dialogLayout);
    }

    // Quadrant of the point: 1 top-left, 2 top-right, 3 bottom-left, 4 bottom-right
    private int judgeArea(final int left, final int top, final int maxWidth, final int maxHeight) {
        int result = -1;
        // A point exactly on a midline takes the first matching case. Example on a 1000 by 1000
        // layout with left 101 and top 567: left <= 500 but top > 500, and left >= 500 fails, so
        // the result is 3.
        if (left <= maxWidth / 2 && top <= maxHeight / 2) {
            result = 1;
        } else if (left >= maxWidth / 2 && top <= maxHeight / 2) {
            result = 2;
        } else if (left <= maxWidth / 2 && top >= maxHeight / 2) {
            result = 3;
        } else if (left >= maxWidth / 2 && top >= maxHeight / 2) {
            result = 4;
        } else {
            result = 1;
        }

        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The popup is not focusable, so back can close the screen while it still shows.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    private int getResouceID(String type, String name) {
        // getIdentifier takes the name first and the type second, the reverse of this method's
        // parameters.
        return getResources().getIdentifier(name, type, getPackageName());
    }

    /**
     * Each call builds new beans, so drawablePoint and drawablePointSmall never share instances.
     */
    private List<PointBean> createFakePoint() {
        List<PointBean> pointList = new ArrayList<>();
        PointBean pointBean = new PointBean();
        pointBean.setX("121");
        pointBean.setY("587");
        pointList.add(pointBean);

        pointBean = new PointBean();
        pointBean.setX("223");
        pointBean.setY("786");
        pointList.add(pointBean);

        pointBean = new PointBean();
        pointBean.setX("230");
        pointBean.setY("269");
        pointList.add(pointBean);

        pointBean = new PointBean();
        pointBean.setX("504");
        pointBean.setY("997");
        pointList.add(pointBean);

        pointBean = new PointBean();
        pointBean.setX("621");
        pointBean.setY("587");
        pointList.add(pointBean);

        pointBean = new PointBean();
        pointBean.setX("621");
        pointBean.setY("187");
        pointList.add(pointBean);

        return pointList;
    }

    /**
     * Holds one point's two coordinates as strings on the 0–1000 scale. Being a non-static inner
     * class, each instance keeps a reference to the activity.
     */
    class PointBean {
        private String x;
        private String y;

        public String getX() {
            return x;
        }

        public void setX(String x) {
            this.x = x;
        }

        public String getY() {
            return y;
        }

        public void setY(String y) {
            this.y = y;
        }
    }
}
