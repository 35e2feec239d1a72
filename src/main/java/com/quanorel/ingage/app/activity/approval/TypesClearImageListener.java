/*
 * Clears the picture chosen on ApprovalTypes. It sets the stored picture URI to null and puts the
 * default image back in the preview, so the two agree again.
 */
package com.quanorel.ingage.app.activity.approval;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

final class TypesClearImageListener implements View.OnClickListener {
    final ApprovalTypes types;

    TypesClearImageListener(ApprovalTypes types) {
        this.types = types;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        types.setPictureUri(null);
        types.previewImage.setImageResource(R.drawable.default_img);
    }

}
