/*
 * Reloads the schedule list, reaching the activity through the quit callback's listener;
 * QuitResultCallback posts it with a delay after a quit.
 */
package com.quanorel.ingage.app.activity.schedule;

class QuitRefreshRunnable implements Runnable {

    final QuitResultCallback parent;

    QuitRefreshRunnable(QuitResultCallback _parent) {
        this.parent = _parent;
    }

    @Override
    public void run() {
        parent.quitListener.schedule.loadSchedules(true);
    }
}
