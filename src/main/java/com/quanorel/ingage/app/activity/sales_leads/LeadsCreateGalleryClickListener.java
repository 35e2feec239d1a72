package com.quanorel.ingage.app.activity.sales_leads;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * "Gallery" in the photo menu: hides the action dialog and picks a picture; onPictureSelected takes it.
 */
class LeadsCreateGalleryClickListener implements View.OnClickListener {

    final LeadsCreate owner;

    LeadsCreateGalleryClickListener(LeadsCreate owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        owner.actionDialog.setVisibility(View.GONE);
        owner.pickPicture();
    }
}
