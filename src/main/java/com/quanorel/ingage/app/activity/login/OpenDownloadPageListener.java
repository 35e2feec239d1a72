/*
 * Click handler that records the click and then opens the company download address through
 * IntentHelper.openUrl, using the given activity as context.
 */
package com.quanorel.ingage.app.activity.login;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.util.IntentHelper;

final class OpenDownloadPageListener implements View.OnClickListener{

   final Activity activity;
   
   OpenDownloadPageListener(Activity activity){
      this.activity = activity;
   }
   @Override
   public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
      IntentHelper.openUrl(activity, "http://dl.vendor-app.example/");
   }

}
