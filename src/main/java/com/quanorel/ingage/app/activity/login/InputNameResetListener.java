/*
 * Opens InputName from LoginHome for a result under request code 32, with action 1 and type 0;
 * InputNameFromHomeListener sends the same request with action 0.
 */
package com.quanorel.ingage.app.activity.login;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class InputNameResetListener implements View.OnClickListener {

   final LoginHome home;

   InputNameResetListener(LoginHome home) {
      this.home = home;
   }

   @Override
   public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
      Intent intent = new Intent(home, InputName.class);
      intent.putExtra("action", 1);
      intent.putExtra("type", 0);
      home.startActivityForResult(intent, 32);
   }

}
