/*
 * Background job that stores a newly created conversation in the database, using the owning
 * callback's context. It closes the helper before the database handle.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.database.sqlite.SQLiteDatabase;

class PMSaveTask implements Runnable {
   final PMSendCallback outer;
   final JsonPM pm;

   PMSaveTask(PMSendCallback outer, JsonPM pm) {
      this.outer = outer;
      this.pm = pm;
   }

   public void run() {
      PrivateMessageDbHelper helper = new PrivateMessageDbHelper(this.outer.context);
      SQLiteDatabase db = helper.getWritableDatabase();
      helper.savePm(db, this.pm, true);
      helper.close();
      db.close();
   }
}
