/*
 * Click handler for the NewLogin button. It reads the name and password fields, stops with a toast
 * if either is blank, then builds the login request, adds the passport and password parameters to
 * login.url and starts the request asynchronously. The reply reaches NewLogin through
 * LoginResponseHandler.
 */
package com.quanorel.ingage.app.activity.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.StringUtils;

class LoginClickListener implements View.OnClickListener {

   final NewLogin login;

   LoginClickListener(NewLogin login) {
      this.login = login;
   }

   @Override
   public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
      String loginname = login.loginName.getText().toString();
      String loginpw = login.loginPassword.getText().toString();
      // The name is checked first, so when both fields are blank only the blank-username toast is
      // shown.
      if (StringUtils.isBlank(loginname)) {
         UiHelper.showToast(login, LabelUtils.getTemplateString(login, R.string.login_err_blank_username));
         return;
      } else if (StringUtils.isBlank(loginpw)) {
         UiHelper.showToast(login, LabelUtils.getTemplateString(login, R.string.login_err_blank_password));
         return;
      }
      Request request = login.buildLoginRequest();
      login.url.addParam("passport", login.loginName.getText().toString());
      login.url.addParam("password", login.loginPassword.getText().toString());
      DebugLog.logInfo(Login.class.getSimpleName(), "login for name=" + loginname);
      // The listener itself goes to the handler, which reaches NewLogin through its login field;
      // NewLogin is also passed as the handler's context.
      login.startAsync(-1, new IpcResultTask(request), new LoginResponseHandler(this, login));
   }

}
