/*
 * Drives Login1's free-trial button. onHoldChanged swaps its background and text colours between a
 * held pair and a released pair, and onTouchDown opens LoginHome.
 */
package com.quanorel.ingage.app.activity.Home;

import android.content.Intent;
import android.graphics.Color;

import com.quanorel.ingage.app.activity.login.LoginHome;
import com.quanorel.ingage.app.widget.OnTouchHoldListener;

class FreeTrialListener implements OnTouchHoldListener {

    final Login1 login;

    FreeTrialListener(Login1 login1) {
        login = login1;
    }

    @Override
    public void onHoldChanged(boolean flag) {
        // true means the button is held, and false restores the released colours.
        if(flag) {
            login.freeTrialButton.setBackgroundColor(Color.parseColor("#FF447CA1"));
            login.freeTrialButton.setTextColor(Color.parseColor("#FF629DC4"));
        } else {
            login.freeTrialButton.setBackgroundColor(Color.parseColor("#FF629DC4"));
            login.freeTrialButton.setTextColor(Color.parseColor("#FF9AC1DA"));
        }
    }

    @Override
    public void onTouchDown() {
        // The activity opens on touch down rather than on release.
        Intent intent = new Intent(login, LoginHome.class);
        login.startActivity(intent);
    }
}
