/*
 * Hides the created_account view of the ModificationAccount held by CreatedAccountHideRunnable; it
 * must run on the UI thread, which runOnUiThread ensures.
 */
package com.quanorel.ingage.app.activity.market;

import android.view.View;

import com.quanorel.ingage.app.R;

class CreatedAccountHideViewRunnable implements Runnable {

   final CreatedAccountHideRunnable task;

   CreatedAccountHideViewRunnable(CreatedAccountHideRunnable task) {
      this.task = task;
   }

   @Override
   public void run() {
      task.activity.findViewById(R.id.created_account).setVisibility(View.GONE);
   }

}
