/*
 * Submit handler of the reject-reason dialog for a schedule list item. It checks the typed reason
 * and builds a reject request for either a schedule or a task. The request runs asynchronously
 * behind a waiting message. The reply goes to RejectResultCallback, which later reads this
 * listener's input, element and dialog.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonSchedule;
import com.quanorel.ingage.app.JsonElement.JsonTask;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.StringBodyFactory;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.mime.MultipartEntity;

/**
 * 提交理由
 */
class RejectReasonSubmitListener implements View.OnClickListener {
    /**
     * The item being rejected; its runtime type picks both the endpoint and how the parameters are
     * sent.
     */
    final JsonElementTitle element;
    final EditText input;
    final Dialog dialog;
    final Schedule.ScheduleAdapter.ScheduleItemHolder owner;

    RejectReasonSubmitListener(Schedule.ScheduleAdapter.ScheduleItemHolder scheduleItemHolder, EditText editText, JsonElementTitle paramJsonElementTitle, Dialog paramDialog) {
        this.owner = scheduleItemHolder;
        this.input = editText;
        this.element = paramJsonElementTitle;
        this.dialog = paramDialog;
    }

    @Override
    public void onClick(View paramView) {
        NBSEventTrace.onClickEvent(paramView);
        // An empty reason only shows a toast; no request is sent and the dialog stays open.
        if (TextUtils.isEmpty(this.input.getText().toString())) {
            LabelUtils.makeResToast(this.owner.adapter.schedule, R.string.task_reject_reason_empty, 0).show();
        } else {
            Url localUrl = null;
            // Created for both branches; a schedule adds no parts, so its request carries an empty
            // entity and its data travels in the URL.
            MultipartEntity params = new MultipartEntity();
            if ((this.element instanceof JsonSchedule)) {
                // Schedules send scheduleId and reason as URL parameters.
                localUrl = new Url("/mobile/schedule/reject.action");
                localUrl.putLong("scheduleId", this.element.id);
                // The outer branch already ensures the text is non-empty at this point.
                if (!TextUtils.isEmpty(this.input.getText().toString()))
                    localUrl.put("reason", this.input.getText().toString());

            } else if ((this.element instanceof JsonTask)) {
                // Tasks send taskId and content as multipart form parts instead of URL parameters.
                localUrl = new Url("/mobile/task/reject.action");
                // If building a part throws UnsupportedEncodingException, the exception is ignored
                // and the request is sent with whatever parts were added.
                try {
                    params.addPart("taskId", StringBodyFactory.createStringBody("" + ((JsonTask) this.element).getId()));
                    if (!TextUtils.isEmpty(this.input.getText().toString()))
                        params.addPart("content", StringBodyFactory.createStringBody(this.input.getText().toString()));
                } catch (UnsupportedEncodingException ignored) {
                }
            }
            // The reply is parsed as JsonActionResult, whose scode RejectResultCallback checks.
            ResponseHandler handler = new ResponseHandler<>(JsonActionResult.class);
            // The request carries the stored user's token.
            Request request = new Request(localUrl, handler, UserPrefs.loadUser().getToken(), 0);
            request.multipartEntity = params;
            // The schedule activity runs the task and shows the waiting string; it is also the
            // callback's context.
            this.owner.adapter.schedule.startAsync(R.string.waiting, new IpcResultTask(request), new RejectResultCallback(this, this.owner.adapter.schedule));

        }
    }
}
