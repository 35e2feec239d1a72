/*
 * Handles the server reply to a schedule update. On an scode of "0" it reloads the detail screen,
 * sets the activity result when the time type changed, and resyncs alarms through AlarmHelper. Any
 * other code is toasted as the matching string resource.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.alarm.AlarmHelper;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ScheduleUpdateCallback extends ResultHandler {

    final ScheduleDetail detail;
    final boolean timeTypeChanged;

    ScheduleUpdateCallback(ScheduleDetail detail, Context context, boolean timeTypeChanged) {
        super(context);
        this.detail = detail;
        this.timeTypeChanged = timeTypeChanged;
    }

    @Override
    protected void onSuccess(JsonElement data) {
        JsonActionResult result = (JsonActionResult) data;
        // With the literal on the left, a null scode falls to the toast branch instead of
        // throwing.
        if ("0".equals(result.scode)) {
            detail.loadData();
            // RESULT_OK with the schedule id is set only when timeTypeChanged is true, and the screen
            // stays open either way.
            if (timeTypeChanged) {
                Intent intent = new Intent();
                intent.putExtra("schedule", detail.schedule.id);
                detail.setResult(Activity.RESULT_OK, intent);
            }
            // Runs on every successful update, whether or not timeTypeChanged is set.
            AlarmHelper.trySyncAlarms(detail);
        } else {
            LabelUtils.makeLabelToast(detail,
                    StringResources.getStringByName(getContext(), result.scode),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handled errors leave the screen unchanged, with no toast from this handler.
     */
    @Override
    protected void onErrorHandled() {
        // do nothing
    }

}
