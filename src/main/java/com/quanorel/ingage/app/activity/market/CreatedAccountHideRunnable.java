/*
 * Hands the hiding of the created_account view to the UI thread, so run() can be called off the UI
 * thread.
 */
package com.quanorel.ingage.app.activity.market;

class CreatedAccountHideRunnable implements Runnable{

   final ModificationAccount activity;

   CreatedAccountHideRunnable(ModificationAccount activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      activity.runOnUiThread(new CreatedAccountHideViewRunnable(this));
   }
}
