/*
 * Sets CustomizeMain's pageIndex back to 0 and reloads the detail with loadDetail(false).
 */
package com.quanorel.ingage.app.activity.customize;

class ResetRunnable implements Runnable {
   final CustomizeMain customizeMain;

   ResetRunnable(CustomizeMain customizeMain) {
      this.customizeMain = customizeMain;
   }

   @Override
   public void run() {
      this.customizeMain.pageIndex = 0;
      this.customizeMain.loadDetail(false);
   }
}
