/*
 * Sends the request to quit one schedule or task when its confirm button is tapped. It closes the
 * dialog, picks the endpoint and id parameter from the item's kind, and runs the request
 * asynchronously with a waiting message. The reply goes to QuitResultCallback, which is given this
 * listener so it can reach the activity and the quit item.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonSchedule;
import com.quanorel.ingage.app.JsonElement.JsonTask;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

class QuitScheduleClickListener implements View.OnClickListener {

    final Schedule schedule;
    final Dialog dialog;
    final JsonElementTitle item;

    QuitScheduleClickListener(Schedule value, Dialog _dialog, JsonElementTitle _item) {
        this.schedule = value;
        this.dialog = _dialog;
        this.item = _item;
    }

    @Override
    public void onClick(View arg0) {
        NBSEventTrace.onClickEvent(arg0);
        dialog.dismiss();
        Url url = null;
        // A JsonSchedule goes to the schedule quit action with scheduleId; every other item is
        // cast to JsonTask and goes to the task quit action with taskId.
        if (item instanceof JsonSchedule) {
            url = new Url("/mobile/schedule/quit.action");
            url.putLong("scheduleId", ((JsonSchedule) item).id);
        } else {
            url = new Url("/mobile/task/quit.action");
            url.putLong("taskId", ((JsonTask) item).id);
        }
        ResponseHandler<JsonActionResult> rhandler = new ResponseHandler<JsonActionResult>(JsonActionResult.class);
        Request req = new Request(url, rhandler, UserPrefs.loadUser().getToken(), 0);
        schedule.startAsync(R.string.waiting, new IpcResultTask(req), new QuitResultCallback(this, schedule));
    }
}
