/*
 * Click handler that logs the user out and then asks IntentHelper to dial a fixed phone number,
 * using the same activity as the context for both calls.
 */
package com.quanorel.ingage.app.activity.login;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.Home.Menu;
import com.quanorel.ingage.app.activity.account_all.Setting;
import com.quanorel.ingage.core.util.IntentHelper;

final class ContactServiceListener implements View.OnClickListener {

   final Activity activity;

   ContactServiceListener(Activity activity){
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
      // Logout runs first, with a null Menu cast to pick the matching overload, so the dial
      // request follows the logout.
      Setting.logoutAndExit(activity, (Menu) null);
      IntentHelper.callNumber(activity, "4000000000");
   }
}
