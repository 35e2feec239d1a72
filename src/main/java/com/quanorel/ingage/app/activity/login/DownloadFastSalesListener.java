/*
 * Confirm-button handler for the log004 dialog that LoginExistResponseHandler shows when the
 * tenant is null or not type 0; it opens the fast-sales download address through the handler's
 * LoginExist activity.
 */
package com.quanorel.ingage.app.activity.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.util.IntentHelper;

class DownloadFastSalesListener implements View.OnClickListener {

   final LoginExistResponseHandler handler;

   DownloadFastSalesListener(LoginExistResponseHandler handler) {
      this.handler = handler;
   }

   @Override
   public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
      IntentHelper.openUrl(handler.loginExist, "http://dl_kx.vendor-app.example/");
   }

}
