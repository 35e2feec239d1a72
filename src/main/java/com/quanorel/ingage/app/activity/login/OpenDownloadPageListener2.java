/*
 * Click handler that records the click, then opens the same company download address as
 * OpenDownloadPageListener through IntentHelper.openUrl from the given activity.
 */
package com.quanorel.ingage.app.activity.login;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.util.IntentHelper;

final class OpenDownloadPageListener2 implements View.OnClickListener{

   final Activity activity;
   
   OpenDownloadPageListener2(Activity activity){
      this.activity = activity;
   }
   @Override
   public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
      IntentHelper.openUrl(activity, "http://dl.vendor-app.example/");
   }

}
