/*
 * Handles the server reply to a delay request on a home item. A successful reply shows a schedule-
 * or task-specific toast, reloads the list through the adapter's callback and resyncs alarms. A
 * failed reply shows a toast whose text is looked up from the reply's code.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.content.Context;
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

class DelayResultCallback extends ResultHandler {

    final HomeAdapter.ItemViewHolder adapter;
    final JsonElementTitle title;

    DelayResultCallback(HomeAdapter.ItemViewHolder adapter, Context context, JsonElementTitle title) {
        super(context);
        this.adapter = adapter;
        this.title = title;
    }

    /**
     * Adds nothing after the base handler deals with an error.
     */
    @Override
    protected void onErrorHandled() {
        // do nothing
    }

    @Override
    protected void onSuccess(JsonElement json) {

        JsonActionResult actionResult = (JsonActionResult) json;

        // A null result or an empty scode is ignored, so no toast, refresh or alarm sync happens.
        if (actionResult != null && StringUtils.isNotEmpty(actionResult.scode)) {
            if (actionResult.isResultOk()) {
                if (title instanceof JsonSchedule) {
                    Toast.makeText(adapter.adapter.context, R.string.delay_schedule_success, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(adapter.adapter.context, R.string.delay_task_success, Toast.LENGTH_LONG).show();
                }

                // After a success the list is reloaded and device alarms are resynced, the same
                // two steps that RefreshAlarmRunnable runs.
                adapter.adapter.callback.refresh();
                AlarmHelper.trySyncAlarms(adapter.adapter.context);

            } else {
                // scode is used as a string resource name, so the message shown depends on a
                // resource with that name.
                LabelUtils.makeLabelToast(adapter.adapter.context, StringResources.getStringByName(getContext(), actionResult.scode), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
