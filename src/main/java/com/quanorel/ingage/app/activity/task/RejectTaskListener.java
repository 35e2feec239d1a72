/*
 * Sends a task rejection, with a typed reason, from TaskDetail. A click with an empty reason only
 * shows a warning toast. Otherwise it posts the task id and the reason as a multipart body and
 * passes the reply to RejectTaskCallback behind a waiting message.
 */
package com.quanorel.ingage.app.activity.task;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.StringBodyFactory;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.mime.MultipartEntity;

class RejectTaskListener implements View.OnClickListener {

    final TaskDetail detail;

    /**
     * Holds the rejection reason and is read on each click, so edits made after construction are
     * picked up.
     */
    final EditText reasonInput;


    RejectTaskListener(TaskDetail taskDetail, EditText reasonInput) {
        detail = taskDetail;
        this.reasonInput = reasonInput;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Only a zero-length string counts as empty here, so a reason made only of spaces is sent
        // as it is.
        if (TextUtils.isEmpty(reasonInput.getText().toString())) {
            LabelUtils.makeResToast(detail, R.string.task_reject_reason_empty, Toast.LENGTH_SHORT).show();
        } else {
            Url url = new Url("/mobile/task/reject.action");

            MultipartEntity multipartEntity = new MultipartEntity();
            try {
                multipartEntity.addPart("taskId", StringBodyFactory.createStringBody("" + detail.taskDetail.getId()));
                // On this branch the text is already known to be non-empty, so the content part is
                // always added.
                if (!TextUtils.isEmpty(reasonInput.getText().toString())) {
                    multipartEntity.addPart("content", StringBodyFactory.createStringBody(reasonInput.getText().toString()));
                }
            } catch (UnsupportedEncodingException e) {
                // On an encoding failure the error is logged under the "TaskDetail" tag, and the
                // request still goes out with whatever parts were added before the failure.
                DebugLog.logErrorWithThrowable("TaskDetail", e.getMessage(), e);
            }

            Request request = new Request(url, new ResponseHandler(JsonActionResult.class), UserPrefs.loadUser().getSession(), 0);
            request.multipartEntity = multipartEntity;
            detail.startAsync(R.string.waiting, new IpcResultTask(request), new RejectTaskCallback(this, detail));

        }
    }
}
