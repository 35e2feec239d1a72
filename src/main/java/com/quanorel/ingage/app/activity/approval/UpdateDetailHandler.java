/*
 * Fills the ApprovalUpdate form once its detail request returns.
 */
package com.quanorel.ingage.app.activity.approval;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonApprovalDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

final class UpdateDetailHandler extends ResultHandler {
    final ApprovalUpdate update;

    UpdateDetailHandler(ApprovalUpdate update, Context context) {
        super(context);
        this.update = update;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        // The loading view is hidden and the detail is kept as approvalDetail. Its items are
        // turned into input rows in inputLinear, and only then is the edit area shown.
        update.findViewById(R.id.loading).setVisibility(View.GONE);
        update.approvalDetail = (JsonApprovalDetail) result;
        update.addInputItems(update.inputLinear, update.approvalDetail.getItems());
        update.editLinear.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onErrorHandled() {
        // On error, the loading view gives way to the tips area with the connection-error label,
        // and the no-result image is hidden.
        update.findViewById(R.id.loading).setVisibility(View.GONE);
        update.findViewById(R.id.tips).setVisibility(View.VISIBLE);
        ((TextView) update.findViewById(R.id.no_result_label)).setText(LabelUtils.getTemplateString(
                update,
                R.string.connect_err));
        update.findViewById(R.id.no_result_image).setVisibility(View.GONE);
    }

}
