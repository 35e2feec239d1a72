/*
 * Cancel handler that ends SendQuickSignIn with RESULT_CANCELED and an empty intent. The close
 * listener, by contrast, finishes without setting any result.
 */
package com.quanorel.ingage.app.activity.others;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SendQuickSignInCancelListener implements OnClickListener {
   final SendQuickSignIn activity;

   SendQuickSignInCancelListener(final SendQuickSignIn activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(final View v) {
      NBSEventTrace.onClickEvent(v);
      final Intent it = new Intent();
      activity.setResult(Activity.RESULT_CANCELED, it);
      activity.finish();
   }
}
