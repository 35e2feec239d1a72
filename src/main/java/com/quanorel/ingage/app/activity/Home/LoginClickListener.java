/*
 * Login button handler. It checks the username, then the password, for blank input and shows a
 * toast for the first one that is blank. Otherwise it builds the login request, adds both
 * credentials and runs it with a waiting message, sending the result to LoginCallback.
 */
package com.quanorel.ingage.app.activity.Home;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.util.StringUtils;

class LoginClickListener implements android.view.View.OnClickListener {

    final Login1 login;

    LoginClickListener(Login1 login1) {
        login = login1;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        String s = login.usernameField.getText().toString();
        String s1 = login.passwordField.getText().toString();
        if(StringUtils.isBlank(s))
            LabelUtils.makeResToast(login, R.string.login_err_blank_username, 0).show();
        else
        if(StringUtils.isBlank(s1)) {
            LabelUtils.makeResToast(login, R.string.login_err_blank_password, 0).show();
        } else {
            // buildLoginRequest must come first because it replaces login.url; credentials put
            // before it would land on the previous Url.
            Request request = login.buildLoginRequest();
            login.url.put("passport", login.usernameField.getText().toString());
            login.url.put("password", login.passwordField.getText().toString());
            // LoginCallback gets the activity as its context.
            login.startAsync(R.string.login_waiting, new IpcResultTask(request), new LoginCallback(this, login));
        }
    }
}
