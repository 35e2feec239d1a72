/*
 * Closes MarketSMSLeads on click after reporting the click to NBSEventTrace, exactly as
 * CancelLeadsClickListener does.
 */
package com.quanorel.ingage.app.activity.market;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ExitLeadsClickListener implements View.OnClickListener {

   final MarketSMSLeads leads;

   ExitLeadsClickListener(MarketSMSLeads leads) {
      this.leads = leads;
   }

   @Override
   public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
      leads.finish();
   }
}
