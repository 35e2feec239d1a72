/*
 * Logs each click, then calls takePicture on the ApprovalTypes screen, mirroring
 * TypesPickPictureListener, which calls pickPicture instead.
 */
package com.quanorel.ingage.app.activity.approval;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class TypesTakePictureListener implements View.OnClickListener {
    final ApprovalTypes types;

    TypesTakePictureListener(ApprovalTypes types) {
        this.types = types;
    }

    @Override
    public void onClick(View v) {
        // Tracing runs before the screen call.
        NBSEventTrace.onClickEvent(v);
        // Reloads the types list from the start.
        types.takePicture();
    }

}
