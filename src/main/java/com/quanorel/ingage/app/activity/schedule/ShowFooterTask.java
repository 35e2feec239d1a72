/*
 * Makes the detail screen's accept bar visible when run, reached through the ScrollRestoreTask
 * chain.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.view.View;

class ShowFooterTask implements Runnable {

    final ScrollRestoreTask task;

    ShowFooterTask(ScrollRestoreTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.listener.detail.acceptLayout.setVisibility(View.VISIBLE);
    }

}
