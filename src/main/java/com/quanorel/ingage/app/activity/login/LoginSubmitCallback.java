/*
 * Handles the reply to the password login sent by LoginSubmitListener, reaching the Login activity
 * through that listener's login field.
 */
package com.quanorel.ingage.app.activity.login;

import android.content.Context;

import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class LoginSubmitCallback extends ResultHandler {

    final LoginSubmitListener submitter;

    LoginSubmitCallback(LoginSubmitListener submitListener, Context context) {
        super(context);
        this.submitter = submitListener;
    }

    @Override
    protected void onSuccess(JsonElement jsonElement) {
        // The loading state is reset before the result is processed, the same call the error path
        // makes.
        submitter.login.setLoadingState(true, false);
        submitter.login.handleLoginResult(jsonElement);

        // With the cache enabled, the account text is stored as a key in the private fast_login
        // preferences with the password as its value, both read from the fields when the reply
        // arrives rather than when the form was submitted.
        if (AppContext.cacheEnabled) {
            submitter.login
                    .getSharedPreferences("fast_login", Context.MODE_PRIVATE).edit()
                    .putString(submitter.login.accountField.getText().toString(),
                            submitter.login.passwordField.getText().toString()).commit();
        }
    }

    @Override
    protected void onErrorHandled() {
        submitter.login.setLoadingState(true, false);
    }
}
