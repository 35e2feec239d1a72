/*
 * Handles the cancel button of a transfer row; onClick only reports the click to NBSEventTrace and
 * leaves the held TransferHolder unread.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LeadTransferCancelClickListener
  implements View.OnClickListener
{
  final ColleagueListAdapter.TransferHolder holder;

  LeadTransferCancelClickListener(ColleagueListAdapter.TransferHolder holder)
  {
    this.holder = holder;
  }
  
  public void onClick(View v)
  {
      NBSEventTrace.onClickEvent(v);
  }
}
