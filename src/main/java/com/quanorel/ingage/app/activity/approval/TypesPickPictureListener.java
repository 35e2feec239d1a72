/*
 * Logs each click, then calls pickPicture on the ApprovalTypes screen; TypesTakePictureListener is
 * the same but calls takePicture.
 */
package com.quanorel.ingage.app.activity.approval;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class TypesPickPictureListener implements View.OnClickListener {
    final ApprovalTypes types;

    TypesPickPictureListener(ApprovalTypes types) {
        this.types = types;
    }

    @Override
    public void onClick(View v) {
        // Tracing runs before the screen call.
        NBSEventTrace.onClickEvent(v);
        // Fetches the next page of types.
        types.pickPicture();
    }

}
