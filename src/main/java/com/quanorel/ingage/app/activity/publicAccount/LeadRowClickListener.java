/*
 * Click listener made per row of LeadHighSeaPoolList.HighSeaLeadAdapter, holding that row's
 * LeadViewHolder and the adapter that built it; the clicked view is handed to NBSEventTrace.
 */
package com.quanorel.ingage.app.activity.publicAccount;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LeadRowClickListener
  implements View.OnClickListener
{
  final LeadHighSeaPoolList.HighSeaLeadAdapter.LeadViewHolder viewHolder;
  final LeadHighSeaPoolList.HighSeaLeadAdapter adapter;

  LeadRowClickListener(LeadHighSeaPoolList.HighSeaLeadAdapter.LeadViewHolder viewHolder, LeadHighSeaPoolList.HighSeaLeadAdapter adapter)
  {
    this.viewHolder = viewHolder;
    this.adapter = adapter;
  }

  @Override
  public void onClick(View v)
  {
    // Only records the click for tracing; the tap has no other effect.
    NBSEventTrace.onClickEvent(v);
  }
}
