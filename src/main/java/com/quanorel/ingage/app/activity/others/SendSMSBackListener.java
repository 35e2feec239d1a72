/*
 * Back-button handler that finishes SendSMS after reporting the click to the event-trace hook.
 */
package com.quanorel.ingage.app.activity.others;

import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SendSMSBackListener implements OnClickListener {
   final SendSMS activity;

   SendSMSBackListener(final SendSMS activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(final View v) {
      NBSEventTrace.onClickEvent(v);
      activity.finish();
   }
}
