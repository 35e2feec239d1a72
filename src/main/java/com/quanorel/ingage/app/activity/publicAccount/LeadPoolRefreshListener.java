/*
 * Bridges the ManualListView refresh callback to LeadPoolList: each onRefresh call from the list
 * view leads to one loadPools call on the held list.
 */
package com.quanorel.ingage.app.activity.publicAccount;

import com.quanorel.ingage.core.widget.ManualListView;

class LeadPoolRefreshListener
  implements ManualListView.OnRefreshListener
{
  final LeadPoolList list;

  LeadPoolRefreshListener(LeadPoolList list)
  {
    this.list = list;
  }

  @Override
  public void onRefresh()
  {
    // Pull-to-refresh reloads the whole pool list.
    this.list.loadPools();
  }
}
