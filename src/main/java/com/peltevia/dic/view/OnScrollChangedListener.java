/*
 * Callback for scroll changes of an ObservableScrollView, giving new and previous offsets.
 */
package com.peltevia.dic.view;

public interface OnScrollChangedListener {
    void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
}
