/*
 * Tap on a picture preview in ApprovalUpdate. After logging the click, it passes the tapped view
 * itself to showImagePicker.
 */
package com.quanorel.ingage.app.activity.approval;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class UpdatePreviewClickListener implements View.OnClickListener {
    final ApprovalUpdate update;

    UpdatePreviewClickListener(ApprovalUpdate update) {
        this.update = update;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        update.showImagePicker(v);
    }

}
