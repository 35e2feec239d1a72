/*
 * Closes MarketSMSLeads on click after reporting the click to NBSEventTrace; it sets no result of
 * its own.
 */
package com.quanorel.ingage.app.activity.market;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CancelLeadsClickListener implements View.OnClickListener {

   final MarketSMSLeads leads;

   CancelLeadsClickListener(MarketSMSLeads leads) {
      this.leads = leads;
   }

   @Override
   public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
      leads.finish();
   }
}
