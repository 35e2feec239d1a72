/*
 * Confirm-button handler for the log004 dialog that RegisterTenantResponseHandler shows when the
 * tenant is null or not type 0; it opens the fast-sales download address from the handler's
 * RegisterRepeat activity.
 */
package com.quanorel.ingage.app.activity.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.util.IntentHelper;

class DownloadTenantFastSalesListener implements View.OnClickListener {

   final RegisterTenantResponseHandler handler;

   DownloadTenantFastSalesListener(RegisterTenantResponseHandler handler) {
      this.handler = handler;
   }

   @Override
   public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
      IntentHelper.openUrl(handler.repeat, "http://dl_kx.vendor-app.example/");
   }

}
