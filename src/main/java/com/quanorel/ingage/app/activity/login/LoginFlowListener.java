/*
 * Touch-hold listener that opens a login flow from the Login screen as soon as a touch goes down;
 * hold changes are ignored.
 */
package com.quanorel.ingage.app.activity.login;

import android.content.Intent;

import com.quanorel.ingage.app.widget.OnTouchHoldListener;
import com.quanorel.ingage.core.application.AppContext;

class LoginFlowListener implements OnTouchHoldListener {

    final Login login;

    LoginFlowListener(Login login) {
        this.login = login;
    }

    @Override
    public void onTouchDown() {
        // With the cache enabled, the FastLogin screen opens under request code 9887; otherwise
        // InputName opens with action 2 and type 2 under request code 32, and the result comes
        // back to Login under that code.
        if (AppContext.cacheEnabled) {
            Intent intent = new Intent(login, FastLogin.class);
            login.startActivityForResult(intent, 9887);
        } else {
            Intent intent = new Intent(login, InputName.class);
            intent.putExtra("action", 2);
            intent.putExtra("type", 2);
            login.startActivityForResult(intent, 32);
        }
    }

    @Override
    public void onHoldChanged(boolean hold) {
    }
}
