/*
 * Handles the server reply to a task delete request from DeleteTaskClickListener. A result code of
 * "0" removes the first listed JsonSchedule whose id equals the listener's taskId, refreshes the
 * adapter, resyncs alarms and shows a success toast. It then schedules a full reload after 3000 ms
 * through DelayedRefreshTask. Any other code is shown as a toast using the string resource named
 * by that code.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonSchedule;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.alarm.AlarmHelper;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.activity.task.ResultHandler;

class DeleteTaskCallback extends ResultHandler {
    final DeleteTaskClickListener parent;

    DeleteTaskCallback(DeleteTaskClickListener parent, Context context) {
        super(context);
        this.parent = parent;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        JsonActionResult r = (JsonActionResult) result;

        if ("0".equals(r.scode)) {
            for (JsonElementTitle tmp : parent.schedule.items) {
                if (tmp instanceof JsonSchedule && ((JsonSchedule) tmp).id == parent.taskId) {
                    parent.schedule.items.remove(tmp);
                    // Breaking right after the removal stops the for-each loop from continuing
                    // over the changed list, and it limits the removal to one match.
                    break;
                }
            }
            parent.schedule.adapter.notifyDataSetChanged();
            // The local removal shows at once, and the delayed reload then replaces the list with
            // server data.
            new Handler().postDelayed(new DelayedRefreshTask(this), 3000);
            AlarmHelper.trySyncAlarms(parent.schedule.getApplicationContext());
            LabelUtils.makeResToast(parent.schedule, R.string.task_delete_success, Toast.LENGTH_SHORT)
                    .show();
        } else {
            LabelUtils.makeLabelToast(parent.schedule,
                    StringResources.getStringByName(getContext(), r.scode), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onErrorHandled() {
    }
}
