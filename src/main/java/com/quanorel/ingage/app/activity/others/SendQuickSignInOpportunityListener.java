package com.quanorel.ingage.app.activity.others;

import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SendQuickSignInOpportunityListener implements OnClickListener {
   final SendQuickSignIn activity;

   SendQuickSignInOpportunityListener(final SendQuickSignIn activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(final View v) {
      NBSEventTrace.onClickEvent(v);
      // Opens the selection screen with arguments 1, 4, false; the account listener differs
      // only in passing 0.
      Selected.startWithEmpty(activity, 1, 4, false);
   }
}
