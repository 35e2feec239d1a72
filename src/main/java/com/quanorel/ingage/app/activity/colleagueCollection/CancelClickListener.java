/*
 * Cancel handler for the delete confirmation dialog; it only records the click with the tracing
 * agent and takes no other action.
 */
package com.quanorel.ingage.app.activity.colleagueCollection;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CancelClickListener implements View.OnClickListener
{
  CancelClickListener(DeleteClickListener parent)
  {
    this.parent = parent;
  }
  
  final DeleteClickListener parent;
  
  @Override
  public void onClick(View v)
  {
    NBSEventTrace.onClickEvent(v);
  }
}
