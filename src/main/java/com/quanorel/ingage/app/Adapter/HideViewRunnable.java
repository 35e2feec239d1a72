/*
 * Runnable that sets the view stored in its HideViewTask to GONE; HideViewTask posts it to the UI
 * thread.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

class HideViewRunnable implements Runnable {
    final HideViewTask task;

    HideViewRunnable(HideViewTask hideViewTask) {
        task = hideViewTask;
    }

    @Override
    public void run() {
        task.itemView.setVisibility(View.GONE);
    }
}
