/*
 * Moves input focus to Login1's password field. Login1.onResume posts this 100 ms after prefilling
 * the username.
 */
package com.quanorel.ingage.app.activity.Home;

class FocusPasswordRunnable implements Runnable {

    final Login1 login;

    FocusPasswordRunnable(Login1 login1) {
        login = login1;
    }

    @Override
    public void run() {
        login.passwordField.requestFocus();
    }
}
