/*
 * Runnable that may run on any thread. It posts a SelectedHideViewRunnable to the activity's UI
 * thread, where view changes must happen.
 */
package com.quanorel.ingage.app.activity.others;

import android.view.View;

class SelectedHideViewTask implements Runnable {
   final Selected activity;
   final View view;

   SelectedHideViewTask(final Selected activity, final View view) {
      this.activity = activity;
      this.view = view;
   }

   @Override
   public void run() {
      activity.runOnUiThread(new SelectedHideViewRunnable(this));
   }
}
