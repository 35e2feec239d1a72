/*
 * Sets the lead tab list's selection to the stored row, using the callback and position kept by
 * the scroll runnable.
 */
package com.quanorel.ingage.app.activity.publicAccount;

class LeadSetSelectionRunnable
  implements Runnable
{
  final LeadScrollToPositionRunnable scrollTask;

  LeadSetSelectionRunnable(LeadScrollToPositionRunnable scrollTask)
  {
    this.scrollTask = scrollTask;
  }

  @Override
  public void run() {
    this.scrollTask.callback.tab.listView.setSelection(this.scrollTask.position);
  }
}
