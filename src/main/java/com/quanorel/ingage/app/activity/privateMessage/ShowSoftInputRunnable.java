/*
 * Opens the soft keyboard for the message input with SHOW_IMPLICIT, a milder request than the
 * SHOW_FORCED used by RequestFocusUiRunnable. It reaches PMDetail through its
 * SoftInputDelayRunnable parent.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowSoftInputRunnable implements Runnable {
    final SoftInputDelayRunnable parent;

    ShowSoftInputRunnable(SoftInputDelayRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        InputMethodManager imManager = (InputMethodManager) parent.detail
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imManager.showSoftInput(parent.detail.messageInput, InputMethodManager.SHOW_IMPLICIT);
    }
}
