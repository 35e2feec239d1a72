/*
 * Opens InputName from LoginHome for a result under request code 32, with action 0 and type 0;
 * InputNameResetListener differs only by sending action 1.
 */
package com.quanorel.ingage.app.activity.login;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class InputNameFromHomeListener implements View.OnClickListener {

   final LoginHome home;

   InputNameFromHomeListener(LoginHome home) {
      this.home = home;
   }

   @Override
   public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
      Intent intent = new Intent(home, InputName.class);
      intent.putExtra("action", 0);
      intent.putExtra("type", 0);
      home.startActivityForResult(intent, 32);
   }

}
