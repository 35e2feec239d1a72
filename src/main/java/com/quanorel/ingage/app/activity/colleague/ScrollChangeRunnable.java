/*
 * Carries one bounds change, with newBottom stored in offset and newTop in range, and moves to the
 * UI thread through runOnUiThread to run a ScrollVisibilityUpdater.
 */
package com.quanorel.ingage.app.activity.colleague;

class ScrollChangeRunnable implements Runnable {

    final ScrollChangeHandler listener;
    final int offset;
    final int range;


    ScrollChangeRunnable(ScrollChangeHandler listener, int newBottom, int newTop) {
        this.listener = listener;
        this.offset = newBottom;
        this.range = newTop;
    }

    public void run() {
        listener.select.runOnUiThread(new ScrollVisibilityUpdater(this));
    }
}
