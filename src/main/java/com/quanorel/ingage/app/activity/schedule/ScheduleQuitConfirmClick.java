/*
 * Confirms leaving the schedule shown in ScheduleDetail. It closes the confirmation dialog and
 * posts the schedule id to the quit endpoint in the background. The parsed JsonActionResult goes
 * to ScheduleQuitCallback, which closes the detail screen on any successful reply.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

class ScheduleQuitConfirmClick implements View.OnClickListener {
    
    final ScheduleDetail scheduleDetail;
    
    final Dialog dialog;
    
    ScheduleQuitConfirmClick(ScheduleDetail scheduleDetail, Dialog dialog) {
        super();
        this.scheduleDetail = scheduleDetail;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        dialog.dismiss();
        Url url = new Url("/mobile/schedule/quit.action");
        url.putLong("scheduleId", scheduleDetail.schedule.id);
        ResponseHandler<JsonActionResult> responseHandler = new ResponseHandler<JsonActionResult>(JsonActionResult.class);
        
        Request request = new Request(url, responseHandler, UserPrefs.loadUser().getToken(), 0);
        // ScheduleDetail is both the callback's Context and the screen it later closes. startAsync
        // runs the task with R.string.waiting as its message.
        ScheduleQuitCallback callback = new ScheduleQuitCallback(this, scheduleDetail);
        scheduleDetail.startAsync(R.string.waiting, new IpcResultTask(request), callback);
    }
    
}
