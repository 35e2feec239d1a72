/*
 * Opens AgentList from SendSMS in multi-choice SMS mode. The extras match the accounts picker, and
 * results return under the same request code 25.
 */
package com.quanorel.ingage.app.activity.others;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.activity.agent.AgentList;

class SendSMSAgentsListener implements OnClickListener {
   final SendSMS activity;

   SendSMSAgentsListener(final SendSMS activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(final View v) {
      NBSEventTrace.onClickEvent(v);
      final Intent agentsIntent = new Intent(activity, AgentList.class);
      agentsIntent.putExtra("account", true);
      agentsIntent.putExtra("choose_many", true);
      agentsIntent.putExtra("list_type", 1);
      agentsIntent.putExtra("send_sms", true);
      activity.startActivityForResult(agentsIntent, 25);
   }
}
