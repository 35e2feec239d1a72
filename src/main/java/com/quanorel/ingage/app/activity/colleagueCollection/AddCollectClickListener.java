/*
 * Click handler for the add button in the collection list's empty view: it records the click with
 * the tracing agent, then asks the hosting ColleagueCollectList activity to open its create
 * screen.
 */
package com.quanorel.ingage.app.activity.colleagueCollection;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AddCollectClickListener implements View.OnClickListener
{
  AddCollectClickListener(CollectListAdapter adapter)
  {
    owner = adapter;
  }
  
  final CollectListAdapter owner;
  
  @Override
  public void onClick(View paramView)
  {
    NBSEventTrace.onClickEvent(paramView);
    ((ColleagueCollectList)owner.context).openCreate();
  }
}
