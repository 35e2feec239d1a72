/*
 * Logs each click, then calls takePicture on the ApprovalUpdate screen; the sibling
 * UpdatePickPictureListener follows the same pattern with pickPicture.
 */
package com.quanorel.ingage.app.activity.approval;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class UpdateTakePictureListener implements View.OnClickListener {
    final ApprovalUpdate update;

    UpdateTakePictureListener(ApprovalUpdate update) {
        this.update = update;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Opens the camera for the picture.
        update.takePicture();
    }

}
