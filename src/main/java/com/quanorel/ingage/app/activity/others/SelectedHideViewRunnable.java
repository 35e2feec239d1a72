/*
 * UI-thread step of SelectedHideViewTask. It sets the task's view to GONE.
 */
package com.quanorel.ingage.app.activity.others;

import android.view.View;

class SelectedHideViewRunnable implements Runnable {
   final SelectedHideViewTask runnable;

   SelectedHideViewRunnable(final SelectedHideViewTask task) {
      runnable = task;
   }

   @Override
   public void run() {
      runnable.view.setVisibility(View.GONE);
   }
}
