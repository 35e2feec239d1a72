/*
 * Manual-input click handler of the lead pool list: it reports the click to NBSEventTrace, then
 * calls openCreateLead on the list it holds, passing false.
 */
package com.quanorel.ingage.app.activity.publicAccount;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LeadHighSeaPoolManualInputListener
  implements View.OnClickListener
{
  final LeadHighSeaPoolList list;

  LeadHighSeaPoolManualInputListener(LeadHighSeaPoolList list)
  {
    this.list = list;
  }

  @Override
  public void onClick(View v)
  {
    NBSEventTrace.onClickEvent(v);

    // Passes false; LeadHighSeaPoolScanCardListener calls the same method with true.
    this.list.openCreateLead(Boolean.valueOf(false));
  }
}
