/*
 * Click listener bound to one MarketSMSLeads screen. Each click is recorded with NBSEventTrace
 * before the screen's openLeadsCreate runs.
 */
package com.quanorel.ingage.app.activity.market;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Passes false to openLeadsCreate; SmsLeadsScanCardListener passes true.
 */
class SmsLeadsManualInputListener implements View.OnClickListener {

   final MarketSMSLeads leads;

   SmsLeadsManualInputListener(MarketSMSLeads leads) {
      this.leads = leads;
   }

   @Override
   public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
      // The flag is passed as a boxed Boolean, so openLeadsCreate here receives a Boolean object
      // rather than a primitive.
      leads.openLeadsCreate(Boolean.valueOf(false));
   }
}
