/*
 * Runs when the early end-work dialog is cancelled, for example by the back key. It restores the
 * end-work button and dismisses the loading dialog, so the screen is not left blocked.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.content.DialogInterface;

class EndWorkDialogCancelListener implements DialogInterface.OnCancelListener {
    final EndWorkPointCallback owner;

    EndWorkDialogCancelListener(EndWorkPointCallback owner) {
      this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
      owner.activity.endWorkButton.setClickable(true);
      owner.activity.dismissLoadingDialog();
    }
  }
