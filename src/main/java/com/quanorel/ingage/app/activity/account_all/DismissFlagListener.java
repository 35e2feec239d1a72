/*
 * Dialog button listener that marks a shared one-element flag array and closes the dialog, letting
 * the creator see afterwards that the button was pressed.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.content.DialogInterface;

final class DismissFlagListener implements DialogInterface.OnClickListener {
    final boolean[] clickedFlag;

    DismissFlagListener(boolean[] clickedFlag) {
        this.clickedFlag = clickedFlag;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Writes through the array the caller passed in, so the caller reads the flag in its own
        // array after dismissal.
        this.clickedFlag[0] = true;
        dialogInterface.dismiss();
    }
}
