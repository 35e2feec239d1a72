/*
 * Can be run from any thread: it posts a HideViewTask to the UI thread of the adapter's context,
 * which must be an Activity, and that task hides the stored view.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.app.Activity;
import android.view.View;

class HideViewRunnable
  implements Runnable
{
  final ColleagueListAdapter.SelectHolder holder;

  final View itemView;

  HideViewRunnable(ColleagueListAdapter.SelectHolder paramSelectHolder, View paramView)
  {
    holder = paramSelectHolder;
    itemView = paramView;
  }
  
  public void run()
  {
    ((Activity)holder.adapter.context).runOnUiThread(new HideViewTask(this));
  }
}
