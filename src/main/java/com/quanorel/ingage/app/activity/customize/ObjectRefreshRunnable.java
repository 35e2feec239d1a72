/*
 * Reloads CustomizeListForObject from scratch. It resets pageIndex to 0, marks the activity's
 * result as OK, and requests the first page with loadPage(1, true).
 */
package com.quanorel.ingage.app.activity.customize;

import android.app.Activity;

class ObjectRefreshRunnable implements Runnable {
   final CustomizeListForObject listForObject;

   ObjectRefreshRunnable(CustomizeListForObject listForObject) {
      this.listForObject = listForObject;
   }

   @Override
   public void run() {
      this.listForObject.pageIndex = 0;
      this.listForObject.setResult(Activity.RESULT_OK);
      this.listForObject.loadPage(1, true);
   }
}
