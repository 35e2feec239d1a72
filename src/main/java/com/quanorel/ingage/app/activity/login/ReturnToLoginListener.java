/*
 * Starts Login with request code 32 and then finishes LoginHome, so LoginHome leaves the back
 * stack.
 */
package com.quanorel.ingage.app.activity.login;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ReturnToLoginListener implements View.OnClickListener {

   final LoginHome home;

   ReturnToLoginListener(LoginHome home) {
      this.home = home;
   }

   @Override
   public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
      Intent intent = new Intent(home, Login.class);
      home.startActivityForResult(intent, 32);
      home.finish();
   }

}
