/*
 * Result handler for the login request started by LoginClickListener. A successful response goes
 * to Login1 through its static bridge, and onErrorHandled adds nothing.
 */
package com.quanorel.ingage.app.activity.Home;

import android.content.Context;

import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class LoginCallback extends ResultHandler {

    final LoginClickListener loginClick;

    LoginCallback(LoginClickListener loginclicklistener, Context context) {
        super(context);
        loginClick = loginclicklistener;
    }

    @Override
    protected void onSuccess(JsonElement jsonelement) {
        // Goes through deliverLoginResult because handleLoginResult is private to Login1.
        Login1.deliverLoginResult(loginClick.login, jsonelement);
    }

    @Override
    protected void onErrorHandled() {
    }
}
