/*
 * Posted by AccountsLoadCallback after a delay, it hands ScrollSelectRunnable to the account
 * activity's UI thread to select the row at position.
 */
package com.quanorel.ingage.app.activity.market;

class ScrollRunnable implements Runnable {

   final AccountsLoadCallback owner;
   final int position;

   ScrollRunnable(AccountsLoadCallback owner, int position) {
      this.owner = owner;
      this.position = position;
   }

   @Override
   public void run() {
      owner.account.runOnUiThread(new ScrollSelectRunnable(this));
   }
}
