/*
 * Confirm-button handler for the log004 dialog that RegisterTenantResponseHandler shows for a
 * tenant of type 0; it opens the company download address using the handler's RegisterRepeat
 * activity as context.
 */
package com.quanorel.ingage.app.activity.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.util.IntentHelper;

class DownloadTenantCompanyListener implements View.OnClickListener {

   final RegisterTenantResponseHandler handler;

   DownloadTenantCompanyListener(RegisterTenantResponseHandler handler) {
      this.handler = handler;
   }

   @Override
   public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
      IntentHelper.openUrl(handler.repeat, "http://dl.vendor-app.example/");
   }

}
