/*
 * Opens ContactList from SendSMS in multi-choice SMS mode, flagged with from_more_app. Results
 * return under the shared request code 25.
 */
package com.quanorel.ingage.app.activity.others;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.contact.ContactList;

class SendSMSContactsListener implements OnClickListener {
   final SendSMS activity;

   SendSMSContactsListener(final SendSMS activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(final View v) {
      NBSEventTrace.onClickEvent(v);
      final Intent contactsIntent = new Intent(activity, ContactList.class);
      contactsIntent.putExtra("from_more_app", true);
      contactsIntent.putExtra("choose_many", true);
      contactsIntent.putExtra("list_type", 1);
      contactsIntent.putExtra("send_sms", true);
      activity.startActivityForResult(contactsIntent, 25);
   }
}
