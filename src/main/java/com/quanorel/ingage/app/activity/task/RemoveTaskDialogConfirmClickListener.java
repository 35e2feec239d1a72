/*
 * Sends the delete request for one task when the confirm button of a dialog is tapped. The click
 * closes the dialog, builds a multipart body holding the task id, and passes an IpcResultTask and
 * a RemoveTaskDialogCallback to TaskScheduleList.startAsync with the waiting message. The callback
 * reads this listener's fields when the response arrives.
 */
package com.quanorel.ingage.app.activity.task;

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

/**
 * Deletes one task on the server behind a waiting message. RemoveTaskDialogCallback receives the result.
 */
class RemoveTaskDialogConfirmClickListener implements View.OnClickListener {
    final TaskScheduleList scheduleList;
    final Dialog dialog;
    /**
     * taskId and tabMode are passed on to removeDeletedItem after a successful delete.
     */
    final long taskId;
    final int tabMode;

    RemoveTaskDialogConfirmClickListener(TaskScheduleList list, Dialog dialog, long taskId, int tab) {
        this.scheduleList = list;
        this.dialog = dialog;
        this.taskId = taskId;
        this.tabMode = tab;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The dialog is dismissed before the request is built, so it closes even if a later step
        // throws.
        dialog.dismiss();
        Url url = new Url("/mobile/task/delete-task.action");
        MultipartEntity reqEntity = new MultipartEntity();
        try {
            // The id goes out as a string part; "" + taskId turns 42 into "42".
            reqEntity.addPart("taskId", StringBodyFactory.createStringBody("" + taskId));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        // The response is parsed into JsonActionResult, the type RemoveTaskDialogCallback casts
        // to, and the request carries the signed-in user's token.
        Request request = new Request(url, new ResponseHandler(JsonActionResult.class), UserPrefs.loadUser().getToken(), 0);
        request.multipartEntity = reqEntity;
        // The callback is given this listener so it can read taskId, tabMode and scheduleList
        // later.
        scheduleList.startAsync(R.string.waiting, new IpcResultTask(request), new RemoveTaskDialogCallback(this, scheduleList));
    }
}
