/*
 * Selects the row at the stored position in the leads tab's list, running on the UI thread.
 */
package com.quanorel.ingage.app.activity.market;

class LeadsScrollSelectRunnable implements Runnable {

   final LeadsScrollRunnable task;

   LeadsScrollSelectRunnable(LeadsScrollRunnable task) {
      this.task = task;
   }

   @Override
   public void run() {
      task.owner.listHolder.listView.setSelection(task.position);
   }
}
