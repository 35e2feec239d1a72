/*
 * Handles the server reply to accepting or rejecting a schedule, where actionType holds the status
 * that was sent. An scode of "0" means success. An acceptance then refreshes the detail screen in
 * place and stays open, while any other action finishes the activity. Both paths set RESULT_OK
 * with the schedule id and refresh the new-item count, and other codes are toasted as their
 * matching string resource.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ScheduleActionCallback extends ResultHandler {

    final ScheduleDetail detail;
    final long actionType;

    ScheduleActionCallback(ScheduleDetail detail, Context context, long actionType) {
        super(context);
        this.detail = detail;
        this.actionType = actionType;
    }

    @Override
    protected void onSuccess(JsonElement data) {
        JsonActionResult result = (JsonActionResult) data;
        if (result.scode.equals("0")) {
            // Only the accepted status keeps the screen open; a rejection or any other value takes
            // the finishing branch.
            if (actionType == ScheduleDetail.STATUS_ACCEPTED.shortValue()) {
                detail.headerView.findViewById(R.id.layout_accept).setVisibility(View.GONE);
                detail.loadData();
                detail.showEditButtons();
                detail.updateConfirmButton();

                Intent intent = new Intent();
                intent.putExtra("schedule", detail.schedule.id);
                detail.setResult(Activity.RESULT_OK, intent);
            } else {
                Intent intent = new Intent();
                intent.putExtra("schedule", detail.schedule.id);
                detail.setResult(Activity.RESULT_OK, intent);
                detail.finish();
            }
            detail.refreshNewCount();
        } else {
            LabelUtils.makeLabelToast(detail,
                    StringResources.getStringByName(getContext(), result.scode),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handled errors leave the screen as it is, with no toast or result set here.
     */
    @Override
    protected void onErrorHandled() {
        // do nothing
    }

}
