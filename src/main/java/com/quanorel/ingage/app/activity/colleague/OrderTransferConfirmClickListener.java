/*
 * Confirms a transfer row by reporting the click to NBSEventTrace and calling the adapter's
 * startTransfer with the colleague's uid, 1 and a null map.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OrderTransferConfirmClickListener
  implements View.OnClickListener
{
  final ColleagueListAdapter.TransferHolder holder;

  OrderTransferConfirmClickListener(ColleagueListAdapter.TransferHolder holder)
  {
    this.holder = holder;
  }
  
  public void onClick(View v)
  {
      NBSEventTrace.onClickEvent(v);
    holder.adapter.startTransfer(holder.colleague.uid, 1, null);
  }
}
