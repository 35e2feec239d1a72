/*
 * Routes the list switch: position 0 rebuilds the dashboard views through initViews, and any other
 * position loads the recent list instead.
 */
package com.quanorel.ingage.app.FMCG.performance;

import com.quanorel.ingage.app.widget.EntityListSwitch;

class SwitchListener implements EntityListSwitch.OnSwitchListener
{
  final PerformanceDashboardList list;
  
  SwitchListener(PerformanceDashboardList paramPerformanceDashboardList)
  {
    this.list = paramPerformanceDashboardList;
  }
  
  @Override
  public void onSwitch(int paramInt)
  {
    if (paramInt == 0)
    {
      this.list.initViews();
      return;
    }
    this.list.loadLatelList();
  }
}
