/*
 * Submit handler for the Login form. It checks that account and password are filled in and, at the
 * first blank one, shows an error dialog and stops. Otherwise it builds the login request, puts
 * the credentials into Login's loginUrl, switches Login into its loading state and runs the
 * request asynchronously, with a LoginSubmitCallback built from this listener receiving the reply.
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

class LoginSubmitListener implements View.OnClickListener {
    final Login login;

    LoginSubmitListener(Login login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        String accountText = login.accountField.getText().toString();
        String passwordText = login.passwordField.getText().toString();

        // The account is checked before the password, so with both blank only the blank-username
        // message appears and the password is never looked at.
        if (StringUtils.isEmpty(accountText)) {
            UiHelper.showAlertDialog(login,
                    LabelUtils.getTemplateString(login, R.string.error_alert),
                    LabelUtils.getTemplateString(login, R.string.login_err_blank_username),
                    LabelUtils.getTemplateString(login, R.string.confirm), null);
            return;
        }

        if (StringUtils.isEmpty(passwordText)) {
            UiHelper.showAlertDialog(login,
                    LabelUtils.getTemplateString(login, R.string.error_alert),
                    LabelUtils.getTemplateString(login, R.string.login_err_blank_password),
                    LabelUtils.getTemplateString(login, R.string.confirm), null);
            return;
        }
        // The credentials are put into Login's loginUrl field after createLoginRequest returns,
        // and they are read again from the fields instead of reusing accountText and passwordText.
        Request request = login.createLoginRequest();
        login.loginUrl.put("passport", login.accountField.getText().toString());
        login.loginUrl.put("password", login.passwordField.getText().toString());

        DebugLog.logInfo(Login.class.getSimpleName(),
                "login for name=" + accountText);

        // Passing false, true enters the loading state; both paths of LoginSubmitCallback later
        // pass true, false to leave it.
        login.setLoadingState(false, true);
        // Request code -1 goes to startAsync, and the callback keeps this listener so it can reach
        // Login and its fields.
        login.startAsync(-1, new IpcResultTask(request),
                new LoginSubmitCallback(this, login));
    }
}
