/*
 * Closes ModificationAccount on click after reporting the click to NBSEventTrace, without setting
 * a result, unlike ConfirmAccountClickListener.
 */
package com.quanorel.ingage.app.activity.market;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CloseAccountClickListener implements View.OnClickListener {

   final ModificationAccount activity;

   CloseAccountClickListener(ModificationAccount activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
      activity.finish();
   }
}
