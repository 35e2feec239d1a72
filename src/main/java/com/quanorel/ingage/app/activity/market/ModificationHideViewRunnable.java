/*
 * Hides the created_account view of the activity held by ModificationHideRunnable, running on the
 * UI thread through runOnUiThread.
 */
package com.quanorel.ingage.app.activity.market;

import android.view.View;

import com.quanorel.ingage.app.R;

class ModificationHideViewRunnable implements Runnable {

   final ModificationHideRunnable task;

   ModificationHideViewRunnable(ModificationHideRunnable task) {
      this.task = task;
   }

   @Override
   public void run() {
      task.activity.findViewById(R.id.created_account).setVisibility(View.GONE);
   }

}
