package com.quanorel.ingage.app.activity.colleague;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.HashMap;

class TaggedUserActionClickListener
  implements View.OnClickListener
{
  final ColleagueListAdapter.TransferHolder holder;

  TaggedUserActionClickListener(ColleagueListAdapter.TransferHolder paramTransferHolder)
  {
    holder = paramTransferHolder;
  }
  
  public void onClick(View v)
  {
      NBSEventTrace.onClickEvent(v);
    if (v != null)
    {
      // The view's tag must be a HashMap or null, or the cast throws ClassCastException. It is
      // passed to startTransfer unchanged.
      HashMap hashMap = (HashMap)v.getTag();
      holder.adapter.startTransfer(holder.colleague.uid, 1, hashMap);
    }
  }
}
