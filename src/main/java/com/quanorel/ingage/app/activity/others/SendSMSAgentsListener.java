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
      // Same extras as the account picker but opens AgentList; the result also returns under
      // request code 25.
      final Intent accountIntent = new Intent(activity, AgentList.class);
      accountIntent.putExtra("account", true);
      accountIntent.putExtra("choose_many", true);
      accountIntent.putExtra("list_type", 1);
      accountIntent.putExtra("send_sms", true);
      activity.startActivityForResult(accountIntent, 25);
   }
}
