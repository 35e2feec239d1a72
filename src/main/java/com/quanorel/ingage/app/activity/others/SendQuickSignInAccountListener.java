package com.quanorel.ingage.app.activity.others;

import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SendQuickSignInAccountListener implements OnClickListener {
   final SendQuickSignIn activity;

   SendQuickSignInAccountListener(final SendQuickSignIn activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(final View v) {
      NBSEventTrace.onClickEvent(v);
      // Opens the selection screen with arguments 0, 4, false; the opportunity listener differs
      // only in passing 1.
      Selected.startWithEmpty(activity, 0, 4, false);
   }
}
