/*
 * Opens NewResetPassword for result code 31, passing the name typed in NewLogin as value and
 * first_time_login set to true.
 */
package com.quanorel.ingage.app.activity.login;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ResetPasswordListener implements View.OnClickListener {

   final NewLogin login;

   ResetPasswordListener(NewLogin login) {
      this.login = login;
   }

   @Override
   public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
      Intent intent = new Intent(login, NewResetPassword.class);
      // The name is read at click time, so an empty field sends an empty string.
      intent.putExtra("value", login.loginName.getText().toString());
      intent.putExtra("first_time_login", true);
      login.startActivityForResult(intent, 31);
   }
}
