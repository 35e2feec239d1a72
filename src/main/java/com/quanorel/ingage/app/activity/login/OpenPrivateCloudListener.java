/*
 * Starts the PrivateClouds activity from LoginHome with a plain intent; no result is requested and
 * LoginHome is not finished, so it stays beneath.
 */
package com.quanorel.ingage.app.activity.login;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.others.PrivateClouds;

class OpenPrivateCloudListener implements View.OnClickListener {

   final LoginHome home;

   OpenPrivateCloudListener(LoginHome home) {
      this.home = home;
   }

   @Override
   public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
      Intent intent = new Intent(home, PrivateClouds.class);
      home.startActivity(intent);
   }

}
