package com.quanorel.ingage.app.activity.market;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Passes false to openLeadsCreate; CheckAllLeadsClickListener passes true.
 */
class UncheckAllLeadsClickListener implements View.OnClickListener {

   final MarketSMSLeads leads;

   UncheckAllLeadsClickListener(MarketSMSLeads leads) {
      this.leads = leads;
   }

   @Override
   public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
      leads.openLeadsCreate(Boolean.valueOf(false));
   }
}
