/*
 * Sends the delete request for the task shown in TaskDetail when the confirm view is clicked. It
 * builds a multipart body holding the task id and runs it as an IpcResultTask behind a waiting
 * message. DeleteTaskCallback receives the reply, and the confirmation dialog is then dismissed.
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

class DeleteTaskListener implements android.view.View.OnClickListener {

    final TaskDetail detail;

    final Dialog dialog;


    DeleteTaskListener(TaskDetail taskDetail, Dialog dialog) {
        detail = taskDetail;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Url url = new Url("/mobile/task/delete-task.action");

        MultipartEntity multipartEntity = new MultipartEntity();
        try {
            // The id is prefixed with "" to turn the number into text; for example, 1024 becomes
            // "1024".
            multipartEntity.addPart("taskId", StringBodyFactory.createStringBody("" + detail.taskDetail.getId()));
        } catch (UnsupportedEncodingException e) {
            // On an encoding failure the part is left out, and the request is still sent without a
            // taskId.
            e.printStackTrace();
        }

        Request request = new Request(url, new ResponseHandler(JsonActionResult.class), UserPrefs.loadUser().getSession(), 0);
        request.multipartEntity = multipartEntity;
        // Passing this lets the callback reach detail, which also serves as its Context.
        detail.startAsync(R.string.waiting, new IpcResultTask(request), new DeleteTaskCallback(this, detail));
        dialog.dismiss();

    }
}
