/*
 * Background job that writes one message to the private-message database through a new helper. It
 * then closes the database and the helper.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.database.sqlite.SQLiteDatabase;

class PMSaveMessageTask implements Runnable {
   final MessageListAdapter adapter;
   final JsonMessage message;

   PMSaveMessageTask(MessageListAdapter adapter, JsonMessage message) {
      this.adapter = adapter;
      this.message = message;
   }

   public void run() {
      PrivateMessageDbHelper helper = new PrivateMessageDbHelper(this.adapter.context);
      // getWritableDatabase may create or open the database file, so this runs inside the Runnable
      // rather than at construction.
      SQLiteDatabase db = helper.getWritableDatabase();
      helper.saveMessage(db, this.message);
      db.close();
      helper.close();
   }
}
