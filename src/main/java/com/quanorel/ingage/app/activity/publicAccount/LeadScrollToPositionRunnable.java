/*
 * Runs after the lead load callback's delay and hands the row selection to the activity's UI
 * thread.
 */
package com.quanorel.ingage.app.activity.publicAccount;

class LeadScrollToPositionRunnable
  implements Runnable
{
  final LeadPoolLoadCallback callback;
  final int position;

  LeadScrollToPositionRunnable(LeadPoolLoadCallback callback, int position)
  {
    this.callback = callback;
    this.position = position;
  }

  @Override
  public void run() {
    this.callback.list.runOnUiThread(new LeadSetSelectionRunnable(this));
  }
}
