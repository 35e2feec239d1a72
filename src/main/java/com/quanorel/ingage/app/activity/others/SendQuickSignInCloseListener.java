/*
 * Close handler that finishes SendQuickSignIn without setting a result, after reporting the click
 * to the event-trace hook.
 */
package com.quanorel.ingage.app.activity.others;

import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SendQuickSignInCloseListener implements OnClickListener {
   final SendQuickSignIn activity;

   SendQuickSignInCloseListener(final SendQuickSignIn activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(final View v) {
      NBSEventTrace.onClickEvent(v);
      activity.finish();
   }
}
