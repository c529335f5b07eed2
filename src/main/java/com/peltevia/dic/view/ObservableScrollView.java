/*
 * Lets other code follow the scroll position. It forwards each scroll change to one optional
 * listener, with the new and old offsets, right after the ScrollView has handled the change
 * itself.
 */
package com.peltevia.dic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its scroll changes to an OnScrollChangedListener.
 */
public class ObservableScrollView extends ScrollView {
    private OnScrollChangedListener onScrollChangedListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Holds one listener; a later call replaces it, and null turns reporting off.
     */
    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        this.onScrollChangedListener = onScrollChangedListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The superclass runs first, so the view has finished its own scroll handling before the
        // listener hears of it.
        super.onScrollChanged(x, y, oldx, oldy);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
