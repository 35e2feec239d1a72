/*
 * Receives the reply to the request started by LoginClickListener and forwards a successful result
 * to NewLogin.handleLoginResponse through the listener's login field. onErrorHandled does nothing.
 */
package com.quanorel.ingage.app.activity.login;

import android.content.Context;

import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class LoginResponseHandler extends ResultHandler {

   final LoginClickListener listener;

   LoginResponseHandler(LoginClickListener listener, Context context) {
      super(context);
      this.listener = listener;
   }

   @Override
   protected void onSuccess(JsonElement base) {
      listener.login.handleLoginResponse(base);
   }

   @Override
   protected void onErrorHandled() {
      // no-op
   }

}
