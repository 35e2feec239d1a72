/*
 * Acts on the date and time picker for a task's plan date. On confirm it parses the picked text
 * with TaskDetail.DATE_FORMAT into epoch milliseconds and posts the task id and that value as a
 * multipart form to the change-plan-date endpoint. The request runs through the detail activity's
 * startAsync with the waiting message, and PlanDateChangeCallback receives the reply along with
 * the parsed time and the picked text for display. Text that does not parse is logged, and no
 * request is sent.
 */
package com.quanorel.ingage.app.activity.task;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.widget.DateTimePicker;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.StringBodyFactory;
import com.quanorel.ingage.app.session.UserPrefs;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;

import org.apache.http.entity.mime.MultipartEntity;

class PlanDateChangeListener implements DateTimePicker.OnConfirmListener
{
    final TaskDetail detail;

    PlanDateChangeListener(TaskDetail detail)
    {
        this.detail = detail;
    }

    @Override
    public void onCancel(String paramDateValue)
    {

    }

    @Override
    public void onConfirm(String paramDateValue)
    {
        try
        {
            // ParseException from this line skips straight to the outer catch, so nothing is
            // posted.
            final long time = TaskDetail.DATE_FORMAT.parse(paramDateValue).getTime();
            Url url = new Url("/mobile/task/change-plan-date.action");
            MultipartEntity entity = new MultipartEntity();
            try
            {
                entity.addPart("taskId", StringBodyFactory.createStringBody(
                        detail.taskDetail.getId() + ""));
                // planDate is sent as decimal milliseconds, not in the picker's text format.
                entity.addPart("planDate", StringBodyFactory.createStringBody(
                        "" + time));
            }
            catch (UnsupportedEncodingException e)
            {
                DebugLog.logErrorWithThrowable("TaskDetail",
                        e.getMessage(), e);
            }
            ResponseHandler parser = new ResponseHandler<>(
                    JsonActionResult.class);
            // The request is signed with the current user's credential from UserPrefs.
            Request request = new Request(url,
                    parser,
                    UserPrefs.loadUser().getCredential(),
                    0);
            request.requestEntity = entity;

            detail.startAsync(R.string.waiting, new IpcResultTask(request),
                    new PlanDateChangeCallback(this, detail, time, paramDateValue));
        }
        catch (ParseException e)
        {
            DebugLog.logErrorWithThrowable("TaskDetail",
                    e.getMessage(), e);
        }
    }
}
