/*
 * Click listener bound to one MarketSMSLeads screen. Each click is recorded with NBSEventTrace
 * before the screen's openLeadsCreate runs.
 */
package com.quanorel.ingage.app.activity.market;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Passes true to openLeadsCreate; SmsLeadsManualInputListener passes false.
 */
class SmsLeadsScanCardListener implements View.OnClickListener {

   final MarketSMSLeads leads;

   SmsLeadsScanCardListener(MarketSMSLeads leads) {
      this.leads = leads;
   }

   @Override
   public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
      // The flag is boxed with Boolean.valueOf, as in the manual-input listener.
      leads.openLeadsCreate(Boolean.valueOf(true));
   }
}
