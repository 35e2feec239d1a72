/*
 * Applies a dashboard response to PerformanceDashboardList. It stores the result, rebuilds
 * titleList from its datas and moves allAdapter to state 2, or to state 3 when nothing came back.
 * Only a request of type 0 also starts DashboardSyncRunnable on a new thread to rewrite the stored
 * recent entries.
 */
package com.quanorel.ingage.app.FMCG.performance;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonDashBoard;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class DashboardLoadCallback extends ResultHandler
{
  final PerformanceDashboardList list;
  final long requestType;
  
  DashboardLoadCallback(PerformanceDashboardList param, Context paramContext, long paramLong)
  {
    super(paramContext);
    this.list = param;
    this.requestType = paramLong;
  }
  
  /**
   * A failure changes nothing, so the list keeps whatever it showed before.
   */
  @Override
  protected void onErrorHandled() {}
  
  @Override
  protected void onSuccess(JsonElement paramJsonElement)
  {
    this.list.dashBoard = ((JsonDashBoard)paramJsonElement);
    this.list.titleList.clear();
    // A null datas leaves titleList empty, which leads to state 3 below.
    if (this.list.dashBoard.datas != null) {
      this.list.titleList.addAll(this.list.dashBoard.datas);
    }
    this.list.allAdapter.setState(2);
    this.list.allAdapter.notifyDataSetChanged();
    if (this.list.titleList.isEmpty()) {
      this.list.allAdapter.setState(3);
    }
    // Any other requestType skips the recent-entry rewrite entirely.
    if (this.requestType == 0L) {
      new Thread(new DashboardSyncRunnable(this)).start();
    }
  }
}
