/*
 * Posted by LeadsLoadCallback after a delay, it moves the list selection to position by handing
 * LeadsScrollSelectRunnable to the leads activity's UI thread.
 */
package com.quanorel.ingage.app.activity.market;

class LeadsScrollRunnable implements Runnable {

   final LeadsLoadCallback owner;
   final int position;

   LeadsScrollRunnable(LeadsLoadCallback owner, int position) {
      this.owner = owner;
      this.position = position;
   }

   @Override
   public void run() {
      owner.leads.runOnUiThread(new LeadsScrollSelectRunnable(this));
   }
}
