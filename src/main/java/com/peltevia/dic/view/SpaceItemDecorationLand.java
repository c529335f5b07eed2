package com.peltevia.dic.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing for a vertical strip (landscape): space pixels above and below an item.
 */
public class SpaceItemDecorationLand extends RecyclerView.ItemDecoration {
    private int space;

    public SpaceItemDecorationLand(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = space;
        outRect.bottom = space;
    }
}
