/*
 * Scan-card click handler of the lead pool list: it reports the click to NBSEventTrace, then calls
 * openCreateLead on the list it holds, passing true.
 */
package com.quanorel.ingage.app.activity.publicAccount;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LeadHighSeaPoolScanCardListener
  implements View.OnClickListener
{
  final LeadHighSeaPoolList list;

  LeadHighSeaPoolScanCardListener(LeadHighSeaPoolList list)
  {
    this.list = list;
  }

  @Override
  public void onClick(View v)
  {
    NBSEventTrace.onClickEvent(v);

    // Passes true; LeadHighSeaPoolManualInputListener calls the same method with false.
    this.list.openCreateLead(Boolean.valueOf(true));
  }
}
