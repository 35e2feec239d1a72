/*
 * Confirm-button handler for the log004 dialog that LoginExistResponseHandler shows when the
 * tenant type is 0; it opens the company download address through IntentHelper.openUrl, using the
 * handler's LoginExist activity.
 */
package com.quanorel.ingage.app.activity.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.util.IntentHelper;

class DownloadCompanyListener implements View.OnClickListener {

   final LoginExistResponseHandler handler;

   DownloadCompanyListener(LoginExistResponseHandler handler) {
      this.handler = handler;
   }

   @Override
   public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
      IntentHelper.openUrl(handler.loginExist, "http://dl.vendor-app.example/");
   }

}
