/*
 * Handles the reply to a schedule request: on success it waits 3 seconds, then DelayedRefreshTask
 * and ActivityRefreshTask refresh the host and sync alarms; on failure it shows the message named
 * by the reply's scode.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.os.Handler;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ScheduleRequestCallback extends ResultHandler {

    final ScheduleTaskAdapter outer;

    ScheduleRequestCallback(ScheduleTaskAdapter outer, Context context) {
        super(context);
        this.outer = outer;
    }

    @Override
    protected void onSuccess(JsonElement element) {
        JsonActionResult result = (JsonActionResult) element;
        if (result.isResultOk()) {
            Handler handler = new Handler();
            // The Handler posts on the looper of the thread running this callback; 3000L is the
            // delay in milliseconds.
            handler.postDelayed(new DelayedRefreshTask(this), 3000L);
        } else {
            String message = StringResources.getStringByName(this.getContext(), result.scode);
            LabelUtils.makeLabelToast(this.outer.context, message, 0).show();
        }

    }

    @Override
    protected void onErrorHandled() {
    }
}
