/*
 * Handles the server reply to a schedule delete request started by DeleteScheduleClickListener. On
 * a result code of "0" it drops the deleted schedule from the Schedule activity's item list,
 * refreshes the adapter, resyncs alarms and shows a success toast. Three seconds later it reloads
 * schedules from the server through DelayedScheduleRefreshTask. Any other non-blank code is looked
 * up as a string resource name and shown as a toast. A null result or blank code shows nothing.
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
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.StringUtils;

class DeleteScheduleCallback extends ResultHandler {
    final DeleteScheduleClickListener parent;

    DeleteScheduleCallback(DeleteScheduleClickListener parent, Context context) {
        super(context);
        this.parent = parent;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        JsonActionResult r = (JsonActionResult) result;

        if ((r != null) && (StringUtils.isNotBlank(r.scode))) {
            if ("0".equals(r.scode)) {
                for (JsonElementTitle tmp : parent.schedule.items) {
                    // The loop only checks that a schedule with the same id is still listed. The
                    // break right after the removal stops the for-each loop before its iterator
                    // moves on over the changed list.
                    if (tmp instanceof JsonSchedule && ((JsonSchedule) tmp).id == parent.jsonSchedule.id) {
                        parent.schedule.items.remove(parent.jsonSchedule);
                        break;
                    }
                }
                parent.schedule.adapter.notifyDataSetChanged();
                // The handler posts to the looper of the thread that creates it, so the reload
                // runs there after 3000 ms.
                new Handler().postDelayed(new DelayedScheduleRefreshTask(this), 3000);
                AlarmHelper.trySyncAlarms(parent.schedule.getApplicationContext());
                LabelUtils.makeResToast(parent.schedule, R.string.schedule_delete_success, Toast.LENGTH_SHORT)
                        .show();
            } else {
                LabelUtils.makeLabelToast(parent.schedule, StringResources.getStringByName(getContext(), r.scode),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Failures need no extra work in this callback.
     */
    @Override
    protected void onErrorHandled() {
    }
}
