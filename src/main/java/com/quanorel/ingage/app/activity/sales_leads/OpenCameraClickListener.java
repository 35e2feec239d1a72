/*
 * Hides the photo action menu and opens the card camera for a result when clicked.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.cardCase.CameraForCards;

class OpenCameraClickListener implements View.OnClickListener {

    final LeadsCreate owner;

    OpenCameraClickListener(LeadsCreate owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        owner.actionDialog.setVisibility(View.GONE);
        Intent intent = new Intent(owner, CameraForCards.class);
        // The from_edit extra is set to true for CameraForCards to read; the reply returns to the
        // owner's onActivityResult under request code 1001.
        intent.putExtra("from_edit", true);
        owner.startActivityForResult(intent, 1001);
    }
}
