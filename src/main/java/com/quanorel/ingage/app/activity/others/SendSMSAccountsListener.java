/*
 * Opens AccountList from SendSMS in multi-choice SMS mode. Picks return to SendSMS under request
 * code 25. The contacts, leads and agents pickers use the same code.
 */
package com.quanorel.ingage.app.activity.others;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.account.AccountList;

class SendSMSAccountsListener implements OnClickListener {
   final SendSMS activity;

   SendSMSAccountsListener(final SendSMS activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(final View v) {
      NBSEventTrace.onClickEvent(v);
      final Intent accountIntent = new Intent(activity, AccountList.class);
      accountIntent.putExtra("account", true);
      accountIntent.putExtra("choose_many", true);
      accountIntent.putExtra("list_type", 1);
      accountIntent.putExtra("send_sms", true);
      activity.startActivityForResult(accountIntent, 25);
   }
}
