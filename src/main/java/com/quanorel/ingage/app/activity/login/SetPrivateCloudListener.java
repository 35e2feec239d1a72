/*
 * Opens the SetPrivateCloud activity from NewLogin with a plain intent and asks for no result.
 */
package com.quanorel.ingage.app.activity.login;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SetPrivateCloudListener implements View.OnClickListener {

   final NewLogin login;

   SetPrivateCloudListener(NewLogin login) {
      this.login = login;
   }

   @Override
   public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
      Intent intent = new Intent(login, SetPrivateCloud.class);
      login.startActivity(intent);
   }
}
