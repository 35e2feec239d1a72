/*
 * Logs each click, then calls pickPicture on the ApprovalUpdate screen; UpdateTakePictureListener
 * differs only by calling takePicture, and UpdateDeletePictureListener resets the preview.
 */
package com.quanorel.ingage.app.activity.approval;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class UpdatePickPictureListener implements View.OnClickListener {
    final ApprovalUpdate update;

    UpdatePickPictureListener(ApprovalUpdate update) {
        this.update = update;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Opens the gallery for the picture.
        update.pickPicture();
    }

}
