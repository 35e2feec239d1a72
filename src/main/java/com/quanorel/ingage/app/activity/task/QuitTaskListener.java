/*
 * Sends the quit request for the task in TaskDetail when clicked. It dismisses the dialog first
 * and passes the reply to QuitTaskCallback behind a waiting message.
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

class QuitTaskListener implements View.OnClickListener {

    final TaskDetail detail;

    final Dialog dialog;


    QuitTaskListener(TaskDetail taskDetail, Dialog taskPlanDialog) {
        detail = taskDetail;
        dialog = taskPlanDialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The dialog closes before the request is built, so it is already gone while the request
        // runs.
        dialog.dismiss();
        Url url = new Url("/mobile/task/quit.action");
        // Unlike delete and reject, the task id travels as a URL parameter, with no multipart
        // body.
        url.putLong("taskId", detail.taskDetail.getId());
        Request request = new Request(url, new ResponseHandler(JsonActionResult.class), UserPrefs.loadUser().getSession(), 0);
        detail.startAsync(R.string.waiting, new IpcResultTask(request), new QuitTaskCallback(this, detail));
    }
}
