/*
 * Handles the server reply to creating a schedule. On success it syncs alarms, shows a success
 * toast and returns RESULT_OK with the new schedule_id. It then finishes and broadcasts
 * refresh_detail. A reply that is not OK shows the message named by its scode. A null reply is
 * logged and shows a generic error.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quanorel.ingage.app.JsonElement.JsonScheduleDec;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.alarm.AlarmHelper;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.DebugLog;

class ScheduleCreateCallback extends ResultHandler {
    final ScheduleCreate activity;

    ScheduleCreateCallback(ScheduleCreate scheduleCreate, Context paramContext) {
        super(paramContext);
        this.activity = scheduleCreate;
    }

    @Override
    protected void onErrorHandled() {
    }

    @Override
    protected void onSuccess(JsonElement paramJsonElement) {
        JsonScheduleDec jsonScheduleDec = (JsonScheduleDec) paramJsonElement;


		if (jsonScheduleDec != null) {
            if ((jsonScheduleDec.isResultOk())) {

                // The application context is used because it outlives this activity, which
                // finishes a few lines below.
                AlarmHelper.trySyncAlarms(this.activity.getApplicationContext());

                LabelUtils.makeResToast(getContext(), R.string.schedule_create_success, 0).show();

                final Intent intent = new Intent();
                // The caller reads the new id from the result Intent under the key schedule_id.
                intent.putExtra("schedule_id", jsonScheduleDec.getScheduleId());
                this.activity.setResult(Activity.RESULT_OK, intent);
                // finish() only asks for the activity to close, so the broadcast below is still
                // sent from it.
                this.activity.finish();

                final Intent dataIntent = new Intent();
                dataIntent.setAction("refresh_detail");
                // Any receiver registered for the refresh_detail action is notified after the
                // schedule is created.
                this.activity.sendBroadcast(dataIntent);
            } else {
                // The scode is used as a string resource name to look up the message.
                LabelUtils.makeLabelToast(getContext(),
                        StringResources.getStringByName(getContext(), jsonScheduleDec.scode),
                        0).show();
            }
        } else {
            DebugLog.logError("ScheduleCreate", "jsonbase is null or empty");
            LabelUtils.makeResToast(getContext(), R.string.err_500, 0).show();
        }
    }
}
