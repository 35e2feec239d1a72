/*
 * Removes a picture in ApprovalUpdate. It resets the preview inside imageTargetView to the default
 * image, then stores an empty string for the tapped view in fileUrls, replacing any URL held
 * there.
 */
package com.quanorel.ingage.app.activity.approval;

import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

final class UpdateDeletePictureListener implements View.OnClickListener {
    final ApprovalUpdate update;

    UpdateDeletePictureListener(ApprovalUpdate update) {
        this.update = update;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        ((ImageView) update.imageTargetView.findViewById(R.id.preview))
                .setImageResource(R.drawable.default_img);
        update.fileUrls.put(v, "");
    }

}
