/*
 * Submits the reject dialog: it checks that a reason was typed, builds a reject request for a
 * schedule or a task, and runs it in the background with a waiting indicator, handing the reply to
 * RejectRequestCallback. Schedules send the id and reason as URL parameters, while tasks send them
 * as multipart form fields. The adapter's context must be an AsyncFragmentActivity, which runs the
 * request.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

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

class RejectSubmitClickListener implements android.view.View.OnClickListener {

    final ScheduleTaskAdapter outer;

    final EditText reasonInput;

    final JsonElementTitle title;

    final Dialog dialog;

    RejectSubmitClickListener(ScheduleTaskAdapter scheduleTaskAdapter, EditText reasonInput, JsonElementTitle title, Dialog dialog) {
        this.outer = scheduleTaskAdapter;
        this.reasonInput = reasonInput;
        this.title = title;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // An empty reason stops here with a toast and no request is made.
        if (TextUtils.isEmpty(this.reasonInput.getText().toString())) {
            LabelUtils.makeResToast(this.outer.context, R.string.task_reject_reason_empty, 0).show();
        } else {
            Url url = null;
            MultipartEntity entity = new MultipartEntity();
            // The item's runtime type picks the endpoint and where the parameters go.
            if (this.title instanceof JsonSchedule) {
                url = new Url("/mobile/schedule/reject.action");
                url.putLong("scheduleId", this.title.id);
                if (!TextUtils.isEmpty(this.reasonInput.getText().toString())) {
                    url.put("reason", this.reasonInput.getText().toString());
                }
            } else if (this.title instanceof JsonTask) {
                url = new Url("/mobile/task/reject.action");

                try {
                    // If building a part fails with UnsupportedEncodingException, the exception is
                    // swallowed and the request goes out with whatever parts were already added.
                    entity.addPart("taskId", StringBodyFactory.createStringBody("" + ((JsonTask) this.title).getId()));
                    if (!TextUtils.isEmpty(this.reasonInput.getText().toString())) {
                        entity.addPart("content", StringBodyFactory.createStringBody(this.reasonInput.getText().toString()));
                    }
                } catch (UnsupportedEncodingException e) {
                    ;
                }
            }

            // The reply is parsed as a JsonActionResult, which RejectRequestCallback casts to.
            ResponseHandler responseHandler = new ResponseHandler<>(JsonActionResult.class);
            // The request carries the stored user's token; the multipart entity is attached for
            // both kinds, empty for schedules.
            Request request = new Request(url, responseHandler, UserPrefs.loadUser().getToken(), 0);
            request.multipartEntity = entity;
            ((AsyncFragmentActivity) this.outer.context).startAsync(R.string.waiting, new IpcResultTask(request), new RejectRequestCallback(this, this.outer.context));
        }
    }
}
