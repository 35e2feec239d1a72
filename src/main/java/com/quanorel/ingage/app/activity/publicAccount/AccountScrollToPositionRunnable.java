/*
 * Runs after the load callback's delay and hands the row selection to the activity's UI thread.
 */
package com.quanorel.ingage.app.activity.publicAccount;

class AccountScrollToPositionRunnable
  implements Runnable
{
  final AccountPoolLoadCallback callback;
  final int position;

  AccountScrollToPositionRunnable(AccountPoolLoadCallback callback, int position)
  {
    this.callback = callback;
    this.position = position;
  }

  @Override
  public void run() {
    this.callback.list.runOnUiThread(new AccountSetSelectionRunnable(this));
  }
}
