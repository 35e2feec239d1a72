/*
 * When tapped, removes the card image on show. It brings back the add-card area and drops the
 * pending image path, so no image is kept for the contact.
 */
package com.quanorel.ingage.app.activity.contact;

import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ClearCardImageListener implements OnClickListener {
    
    final ContactCreate contactCreate;

    /**
     * Instantiates a new clear card image listener.
     *
     * @param contactCreate the contact create
     */
    ClearCardImageListener(ContactCreate contactCreate) {
        this.contactCreate = contactCreate;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Does nothing unless the large picture is showing, so taps made after it is cleared have
        // no effect.
        if (contactCreate.largePicture.getVisibility() == View.VISIBLE) {
            contactCreate.largePicture.setVisibility(View.GONE);
            // Setting the bitmap to null drops the view's reference to the decoded image.
            contactCreate.largePicture.setImageBitmap(null);

            contactCreate.addCardLayout.setVisibility(View.VISIBLE);
            contactCreate.pendingImagePath = null;
        }
    }
}
