/*
 * Runs on the UI thread and sets the item view held by its HideViewRunnable to GONE.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.view.View;

class HideViewTask
  implements Runnable
{
  final HideViewRunnable parent;

  HideViewTask(HideViewRunnable paramHideViewRunnable)
  {
    parent = paramHideViewRunnable;
  }
  
  public void run()
  {
    parent.itemView.setVisibility(View.GONE);
  }
}
