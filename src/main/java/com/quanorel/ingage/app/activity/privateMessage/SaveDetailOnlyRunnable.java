/*
 * Saves only the current conversation record of PMDetail to the local database, with no message,
 * using a new helper that is closed after the save.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.database.sqlite.SQLiteDatabase;

class SaveDetailOnlyRunnable implements Runnable {
    final PMDetail detail;

    SaveDetailOnlyRunnable(PMDetail detail) {
        this.detail = detail;
    }

    @Override
    public void run() {
        PrivateMessageDbHelper helper = new PrivateMessageDbHelper(detail);
        SQLiteDatabase db = helper.getWritableDatabase();
        helper.savePm(db, detail.pm, false);
        helper.close();
    }
}
