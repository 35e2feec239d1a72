/*
 * Hides the bottom dialog and opens the card camera for a result.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.cardCase.CameraForCards;

class OpenCameraClickListener implements View.OnClickListener {
    final ModifyAccount account;

    OpenCameraClickListener(ModifyAccount account) {
        this.account = account;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        account.bottomDialog.setVisibility(View.GONE);
        Intent cameraIntent = new Intent(account,
                CameraForCards.class);
        cameraIntent.putExtra("from_edit", true);
        // Request code 1001 is the code the camera result is delivered with to ModifyAccount, so
        // the check there must use the same value.
        account.startActivityForResult(
                cameraIntent, 1001);
    }
}
