package com.quanorel.ingage.app.activity.privateMessage;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Asks for the keyboard on the message input. SHOW_IMPLICIT marks this as a request the user did
 * not make directly, so the system may leave the keyboard hidden.
 */
class ShowSoftInputRunnable implements Runnable {
    final ScrollToEndRunnable activity;

    ShowSoftInputRunnable(ScrollToEndRunnable pmDetail) {
        activity = pmDetail;
    }

    @Override
    public void run() {
        InputMethodManager imManager = (InputMethodManager) activity.detail
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imManager.showSoftInput(activity.detail.messageInput, InputMethodManager.SHOW_IMPLICIT);
    }
}
