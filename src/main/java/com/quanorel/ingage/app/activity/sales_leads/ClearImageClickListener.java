/*
 * Clears the enlarged picture on the lead form when clicked, swapping the picture view back for
 * the add-card layout and forgetting its path.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ClearImageClickListener implements View.OnClickListener {

    final LeadsCreate owner;

    ClearImageClickListener(LeadsCreate owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Runs only while the picture is shown, so a second click does nothing.
        if (owner.largePicture.getVisibility() == View.VISIBLE) {
            owner.largePicture.setVisibility(View.GONE);
            owner.largePicture.setImageBitmap(null);
            owner.addCardLayout.setVisibility(View.VISIBLE);
            owner.displayedPicturePath = null;
        }
    }
}
