/*
 * Handles the server reply to a quit request for a schedule or task. It toasts success or a
 * message for the result code, drops the quit row from the shown list, refreshes the adapter,
 * schedules a full list reload and resyncs alarms. The listener that sent the request supplies
 * both the activity and the quit item.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonSchedule;
import com.quanorel.ingage.app.JsonElement.JsonTask;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.alarm.AlarmHelper;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

class QuitResultCallback extends ResultHandler {

    final QuitScheduleClickListener quitListener;

    QuitResultCallback(QuitScheduleClickListener listener, Context context) {
        super(context);
        this.quitListener = listener;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        JsonActionResult actionResult = (JsonActionResult)result;
        // A scode of "0" counts as success; any other code is passed to
        // StringResources.getStringByName to get the toast text.
        if ("0".equals(actionResult.scode)) {
            if (quitListener.item instanceof JsonSchedule) {
                Toast.makeText(quitListener.schedule, R.string.quit_schedule_success, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(quitListener.schedule, R.string.quit_task_success, Toast.LENGTH_LONG).show();
            }
        } else {
            LabelUtils.makeLabelToast(
                    (Context) quitListener.schedule,
                    StringResources.getStringByName(getContext(), actionResult.scode),
                    0).show();
        }

        // Removes the first row whose kind and id match the quit item, checking schedules and tasks by
        // their own type.
        for (JsonElementTitle title : quitListener.schedule.items) {
            // Rows that are not JsonSchedule are cast to JsonTask, and they match only when the
            // quit item is not a JsonSchedule either.
            if (title instanceof JsonSchedule) {
                if (quitListener.item instanceof JsonSchedule
                        && ((JsonSchedule) title).id == quitListener.item.id) {
                    quitListener.schedule.items.remove(title);
                    break;
                }
            } else {
                if (!(quitListener.item instanceof JsonSchedule)
                        && ((JsonTask) title).id == quitListener.item.id) {
                    quitListener.schedule.items.remove(title);
                    break;
                }
            }
        }

        // Notifying the adapter makes the removal show at once, before the delayed reload runs.
        quitListener.schedule.adapter.notifyDataSetChanged();
        //延迟三秒后刷新列表
        new Handler().postDelayed(new QuitRefreshRunnable(this), 3000L);

        // Alarms are resynced with the application context rather than the activity.
        AlarmHelper.trySyncAlarms(quitListener.schedule.getApplicationContext());
    }

    @Override
    protected void onErrorHandled() {
    }
}
