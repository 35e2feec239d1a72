/*
 * Click handler that records the click and then opens the fast-sales download address, the one the
 * fast-sales listeners also use, from the given activity.
 */
package com.quanorel.ingage.app.activity.login;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.util.IntentHelper;

final class OpenKxDownloadPageListener implements View.OnClickListener{

   final Activity activity;
   
   OpenKxDownloadPageListener(Activity activity){
      this.activity = activity;
   }
   
   @Override
   public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
      IntentHelper.openUrl(activity, "http://dl_kx.vendor-app.example/");
   }

}
