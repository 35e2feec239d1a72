/*
 * Marks CustomizeList's result as OK and reloads its list by calling loadList(1, -1L, true).
 */
package com.quanorel.ingage.app.activity.customize;

import android.app.Activity;

class ReloadRunnable implements Runnable {
   final CustomizeList customizeList;

   ReloadRunnable(CustomizeList customizeList) {
      this.customizeList = customizeList;
   }

   @Override
   public void run() {
      this.customizeList.setResult(Activity.RESULT_OK);
      this.customizeList.loadList(1, -1L, true);
   }
}
