package com.quanorel.ingage.app.activity.colleague;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ActionStubClickListener
  implements View.OnClickListener
{
  final ColleagueListAdapter.TransferHolder holder;

  ActionStubClickListener(ColleagueListAdapter.TransferHolder paramTransferHolder)
  {
    holder = paramTransferHolder;
  }
  
  /**
   * Only reports the click to the trace agent and takes no other action.
   */
  public void onClick(View v)
  {
      NBSEventTrace.onClickEvent(v);
  }
}
