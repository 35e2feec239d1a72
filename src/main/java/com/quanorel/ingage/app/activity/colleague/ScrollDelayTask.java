/*
 * Runs after the scroll delay and forwards the saved first-visible and total-item values to
 * ScrollVisibilityTask on the picker's UI thread.
 */
package com.quanorel.ingage.app.activity.colleague;

class ScrollDelayTask implements Runnable {

    final ColleagueScrollListener parent;
    final int firstVisible;
    final int totalItems;

    ScrollDelayTask(ColleagueScrollListener parent, int firstVisible, int totalItems) {
        this.parent = parent;
        this.firstVisible = firstVisible;
        this.totalItems = totalItems;
    }

    @Override
    public void run() {
        parent.select.runOnUiThread(new ScrollVisibilityTask(this));
    }
}
