/*
 * Sets the accounts list selection to the stored position on the UI thread.
 */
package com.quanorel.ingage.app.activity.market;

class ScrollSelectRunnable implements Runnable {

   final ScrollRunnable task;

   ScrollSelectRunnable(ScrollRunnable task) {
      this.task = task;
   }

   @Override
   public void run() {
      task.owner.listHolder.listView.setSelection(task.position);
   }
}
