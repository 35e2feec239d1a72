/*
 * Passes the hiding of created_account to the UI thread, doing the same work as
 * CreatedAccountHideRunnable.
 */
package com.quanorel.ingage.app.activity.market;

class ModificationHideRunnable implements Runnable {

   final ModificationAccount activity;

   ModificationHideRunnable(ModificationAccount activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      activity.runOnUiThread(new ModificationHideViewRunnable(this));
   }

}
