/*
 * Handles the confirm button for deleting a task. It builds a request to the delete-task action
 * with the task id as a multipart part and the saved user token. The request runs through the
 * hosting activity's startAsync with a waiting message, and the confirmation dialog is dismissed.
 * DeleteTaskCallback handles the reply.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AsyncFragmentActivity;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonTask;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.StringBodyFactory;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.mime.MultipartEntity;

class DeleteTaskClickListener implements OnClickListener
{
    final ScheduleTaskAdapter.ItemViewHolder holder;
    
    final Dialog dialog;
    
    final JsonTask task;
    
    DeleteTaskClickListener(ScheduleTaskAdapter.ItemViewHolder holder, JsonTask taskToDelete, Dialog confirmDialog)
    {
        this.holder = holder;
        task = taskToDelete;
        dialog = confirmDialog;
    }
    
    @Override
    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        Url url = new Url("/mobile/task/delete-task.action");
        MultipartEntity param = new MultipartEntity();
        try
        {
            // If encoding the id fails, the stack trace is printed and the request still goes out
            // without a taskId part.
            param.addPart("taskId", StringBodyFactory.createStringBody("" + task.getId()));
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        // The reply is parsed into JsonActionResult, the type DeleteTaskCallback casts to.
        // holder.outer.context must be an AsyncFragmentActivity for the startAsync cast below.
        Request request =
            new Request(url, new ResponseHandler(JsonActionResult.class), UserPrefs.loadUser().getToken(), 0);
        request.multipartEntity = param;
        ((AsyncFragmentActivity)holder.outer.context).startAsync(R.string.waiting, new IpcResultTask(request),
            new DeleteTaskCallback(this, holder.outer.context));
        // The dialog closes right after the request starts, without waiting for the reply.
        dialog.dismiss();
    }
}
