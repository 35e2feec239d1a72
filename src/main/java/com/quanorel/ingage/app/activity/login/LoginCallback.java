/*
 * Result handler for a login request started by Login. On success it resets Login's loading state
 * and then passes the parsed JSON to handleLoginResult; on a handled error it only resets the
 * loading state.
 */
package com.quanorel.ingage.app.activity.login;

import android.content.Context;

import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class LoginCallback extends ResultHandler {
    final Login login;

    LoginCallback(Login login, Context context) {
        super(context);
        this.login = login;
    }

    @Override
    protected void onSuccess(JsonElement jsonElement) {
        login.setLoadingState(true, false);
        login.handleLoginResult(jsonElement);
    }

    @Override
    protected void onErrorHandled() {
        login.setLoadingState(true, false);
    }
}
