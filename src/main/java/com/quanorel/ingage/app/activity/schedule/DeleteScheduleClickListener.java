/*
 * Confirm handler for deleting a schedule. It closes the dialog and builds a request to
 * /mobile/schedule/delete.action that carries the schedule's id as scheduleId and the logged-in
 * user's token. It runs the request through the Schedule activity's startAsync, showing the
 * waiting message. DeleteScheduleCallback gets the reply and reads jsonSchedule and schedule back
 * from this listener to update the list.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonSchedule;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

class DeleteScheduleClickListener implements View.OnClickListener {
    final JsonSchedule jsonSchedule;
    final Schedule schedule;
    final Dialog dialog;


    DeleteScheduleClickListener(Schedule schedule, Dialog dialog, JsonSchedule jsonSchedule) {
        this.schedule = schedule;
        this.dialog = dialog;
        this.jsonSchedule = jsonSchedule;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);

        dialog.dismiss();
        Url url = new Url("/mobile/schedule/delete.action");
        url.putLong("scheduleId", jsonSchedule.id);
        // The reply is parsed into a JsonActionResult, which DeleteScheduleCallback casts back to
        // read scode.
        ResponseHandler handler = new ResponseHandler(JsonActionResult.class);
        Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 0);
        IpcResultTask task = new IpcResultTask(request);

        schedule.startAsync(R.string.waiting, task, new DeleteScheduleCallback(this, schedule));
    }
}
