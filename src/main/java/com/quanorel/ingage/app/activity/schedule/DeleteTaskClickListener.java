/*
 * Confirm handler for deleting a task. It dismisses the dialog and sends the task id as a
 * multipart form field named taskId to /mobile/task/delete-task.action, together with the user's
 * token. The request runs asynchronously on the Schedule activity. DeleteTaskCallback receives the
 * reply and reads taskId and schedule back from this listener.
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
import com.quanorel.ingage.core.util.StringBodyFactory;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.mime.MultipartEntity;

class DeleteTaskClickListener implements View.OnClickListener {
    final Schedule schedule;
    final Dialog dialog;
    final long taskId;

    DeleteTaskClickListener(Schedule schedule, Dialog dialog, long taskId) {
        this.schedule = schedule;
        this.dialog = dialog;
        this.taskId = taskId;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);

        dialog.dismiss();
        Url url = new Url("/mobile/task/delete-task.action");
        MultipartEntity part = new MultipartEntity();
        try {
            // Unlike the schedule delete, the id travels in a multipart body rather than as a URL
            // parameter, and it is first turned into its decimal string.
            part.addPart("taskId", StringBodyFactory.createStringBody(String.valueOf(taskId)));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


        Request request = new Request(url, new ResponseHandler(JsonActionResult.class), UserPrefs.loadUser().getToken(), 0);
        // The body is attached after the Request is built. Without this line the request would
        // carry no taskId.
        request.multipartEntity = part;

        IpcResultTask task = new IpcResultTask(request);

        schedule.startAsync(R.string.waiting, task, new DeleteTaskCallback(this, schedule));
    }


}
