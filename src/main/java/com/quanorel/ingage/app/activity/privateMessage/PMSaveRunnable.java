/*
 * Runnable that fills the conversation's user data for the logged-in user through the static
 * fillPmUsers. It then closes the helper it created.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import com.quanorel.ingage.app.session.UserPrefs;

class PMSaveRunnable implements Runnable {
   final PMDetail detail;

   PMSaveRunnable(PMDetail detail) {
      this.detail = detail;
   }

   public void run() {
      PrivateMessageDbHelper helper = new PrivateMessageDbHelper(this.detail);
      PrivateMessageDbHelper.fillPmUsers(this.detail.pm, 0L, UserPrefs.loadUser().getUidAsLong(), false);
      helper.close();
   }
}
