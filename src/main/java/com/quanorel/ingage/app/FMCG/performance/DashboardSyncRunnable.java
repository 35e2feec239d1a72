/*
 * Runs on its own thread after a type-0 dashboard load and rewrites the recent entries stored
 * under 10 and 0. It reads them, deletes them all, then saves back only those whose id still
 * appears in the freshly loaded dashboard datas.
 */
package com.quanorel.ingage.app.FMCG.performance;

import com.quanorel.ingage.app.session.RecentDatabase;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;
import java.util.Iterator;

class DashboardSyncRunnable implements Runnable
{
  final DashboardLoadCallback callback;
  
  DashboardSyncRunnable(DashboardLoadCallback paramDashboardLoadCallback)
  {
    this.callback = paramDashboardLoadCallback;
  }
  
  @Override
  public void run()
  {
    // With no datas nothing is read or deleted, so the stored entries stay as they were.
    if (this.callback.list.dashBoard.datas == null)
    {
      return;
    }
    RecentDatabase localRecentDatabase = new RecentDatabase(this.callback.list);
    ArrayList localArrayList = localRecentDatabase.loadRecent(10, 0);
    localRecentDatabase.deleteRecentByType(10, 0);
    // Walks the old entries from last to first, so they are saved back in the reverse of the order
    // loadRecent returned. An entry with no matching id is dropped, and an id found more than once
    // in datas is saved once per match.
    int i = localArrayList.size() - 1;
    while (i >= 0)
    {
      Iterator localIterator = this.callback.list.dashBoard.datas.iterator();
      while (localIterator.hasNext())
      {
        JsonElementTitle localJsonElementTitle = (JsonElementTitle)localIterator.next();
        if (((JsonElementTitle)localArrayList.get(i)).id == localJsonElementTitle.id) {
          localRecentDatabase.saveRecent(localJsonElementTitle, 0, false);
        }
      }
      i -= 1;
    }
    localRecentDatabase.close();
  }
}
