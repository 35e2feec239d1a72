package com.quanorel.ingage.app.activity.publicAccount;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LeadHighSeaPoolFilterOffClickListener
  implements View.OnClickListener
{
  final LeadHighSeaPoolList list;

  LeadHighSeaPoolFilterOffClickListener(LeadHighSeaPoolList list)
  {
    this.list = list;
  }

  @Override
  public void onClick(View v)
  {
    NBSEventTrace.onClickEvent(v);

    // Passes false; the matching on listener calls the same method with true.
    this.list.openCreateLead(Boolean.valueOf(false));
  }
}
