/*
 * Closes the LeadPoolList screen on click, after recording the click with the tracing agent.
 */
package com.quanorel.ingage.app.activity.publicAccount;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LeadPoolCloseClickListener
  implements View.OnClickListener
{
  final LeadPoolList list;

  LeadPoolCloseClickListener(LeadPoolList list)
  {
    this.list = list;
  }

  @Override
  public void onClick(View v)
  {
    NBSEventTrace.onClickEvent(v);this.list.finish();
  }
}
