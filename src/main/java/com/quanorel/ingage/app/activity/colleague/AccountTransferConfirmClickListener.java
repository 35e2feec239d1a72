/*
 * Confirms a transfer row. After reporting the click to NBSEventTrace, it reads the clicked view's
 * tag as a HashMap and passes it, with the colleague's uid and 1, to the adapter's startTransfer.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.HashMap;

class AccountTransferConfirmClickListener
  implements View.OnClickListener
{
  final ColleagueListAdapter.TransferHolder holder;

  AccountTransferConfirmClickListener(ColleagueListAdapter.TransferHolder holder)
  {
    this.holder = holder;
  }
  
  public void onClick(View v)
  {
      NBSEventTrace.onClickEvent(v);
    if (v != null)
    {
      HashMap hashMap = (HashMap)v.getTag();
      holder.adapter.startTransfer(holder.colleague.uid, 1, hashMap);
    }
  }
}
