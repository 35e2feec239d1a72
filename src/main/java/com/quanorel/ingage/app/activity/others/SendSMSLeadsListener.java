/*
 * Opens LeadsList from SendSMS in multi-choice SMS mode, flagged with from_more_app. Results
 * return under the shared request code 25.
 */
package com.quanorel.ingage.app.activity.others;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.sales_leads.LeadsList;

class SendSMSLeadsListener implements OnClickListener {
   final SendSMS activity;

   SendSMSLeadsListener(final SendSMS activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(final View v) {
      NBSEventTrace.onClickEvent(v);
      final Intent leadsIntent = new Intent(activity, LeadsList.class);
      leadsIntent.putExtra("from_more_app", true);
      leadsIntent.putExtra("choose_many", true);
      leadsIntent.putExtra("list_type", 1);
      leadsIntent.putExtra("send_sms", true);
      activity.startActivityForResult(leadsIntent, 25);
   }
}
