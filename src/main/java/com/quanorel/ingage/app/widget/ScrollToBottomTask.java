/*
 * Scrolls an ItemPopupWindow's scroll view to its bottom. appendItems posts it so that it runs
 * after the new rows are laid out.
 */
package com.quanorel.ingage.app.widget;

import android.widget.ScrollView;

class ScrollToBottomTask implements Runnable {
    final ItemPopupWindow popup;
    final ScrollView scroll;

    ScrollToBottomTask(ItemPopupWindow paramItemPopupWindow, ScrollView paramScrollView) {
        this.popup = paramItemPopupWindow;
        this.scroll = paramScrollView;
    }

    public void run() {
        // 130 is View.FOCUS_DOWN, which scrolls to the bottom edge.
        this.scroll.fullScroll(130);
    }
}
