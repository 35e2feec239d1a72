/*
 * Sends the reject reason typed in the dialog for a schedule or a task. An empty reason shows a
 * toast and sends nothing. A schedule is rejected through query parameters on the schedule reject
 * URL; a task is rejected through multipart form parts on the task reject URL. The request then
 * runs as an async task behind a waiting message, and its reply goes to RejectResponseHandler.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AsyncFragmentActivity;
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

class RejectClickListener
        implements View.OnClickListener {
    /**
     * The item being rejected; its runtime type chooses the endpoint and the way the parameters
     * are sent.
     */
    final JsonElementTitle element;
    final Dialog dialog;
    final EditText reasonText;
    final HomeAdapter outer;

    RejectClickListener(HomeAdapter homeAdapter, EditText editText, JsonElementTitle title, Dialog dialog) {
        this.outer = homeAdapter;
        this.reasonText = editText;
        this.element = title;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (TextUtils.isEmpty(this.reasonText.getText().toString())) {
            LabelUtils.makeResToast(this.outer.context, R.string.task_reject_reason_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        Url reigsterUrl = null;
        MultipartEntity paramsEntity = new MultipartEntity();
        if (this.element instanceof JsonSchedule) {
            reigsterUrl = new Url("/mobile/schedule/reject.action");
            reigsterUrl.putLong("scheduleId", this.element.id);
            // The earlier empty check means the reason is always added here.
            if (!TextUtils.isEmpty(this.reasonText.getText().toString())) {
                reigsterUrl.put("reason", this.reasonText.getText().toString());
            }
        } else if ((this.element instanceof JsonTask)) {
            reigsterUrl = new Url("/mobile/task/reject.action");
            try {
                // The task id is sent as a string part named taskId and the reason as content. An
                // UnsupportedEncodingException is caught, and the request still goes out with
                // whatever parts were added.
                paramsEntity.addPart("taskId", StringBodyFactory.createStringBody("" + ((JsonTask) this.element).getId()));
                if (!TextUtils.isEmpty(this.reasonText.getText().toString())) {
                    paramsEntity.addPart("content", StringBodyFactory.createStringBody(this.reasonText.getText().toString()));
                }
            } catch (UnsupportedEncodingException e) {
            }
        }
        // The reply is parsed into a JsonActionResult, and the current user's token goes with the
        // request. The multipart body is attached even when it has no parts, as is the case for
        // schedules.
        ResponseHandler<JsonActionResult> responseParser = new ResponseHandler(JsonActionResult.class);
        Request httpRequest = new Request(reigsterUrl, responseParser, UserPrefs.loadUser().getToken(), 0);
        httpRequest.multipartEntity = paramsEntity;
        ((AsyncFragmentActivity) this.outer.context).startAsync(R.string.waiting, new IpcResultTask(httpRequest),
                new RejectResponseHandler(this, this.outer.context));
    }
}
