/*
 * Receives the reply to the delete-task request started by DeleteTaskClickListener and reaches the
 * adapter through that listener's holder. It toasts either success or the message named by scode.
 * Only on success is the task removed from the adapter's items, but the list is redrawn either
 * way. After 3000 ms a DeleteTaskRefreshRunnable refreshes the screen and resyncs alarms.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class DeleteTaskCallback extends ResultHandler
{
    final DeleteTaskClickListener parent;
    
    DeleteTaskCallback(DeleteTaskClickListener listener, Context context)
    {
        super(context);
        parent = listener;
    }
    
    @Override
    protected void onErrorHandled()
    {
        
    }
    
    /*
     * 删除成功
     */
    @Override
    protected void onSuccess(JsonElement output)
    {
        // The cast expects the JsonActionResult type that the request's ResponseHandler was built
        // with.
        JsonActionResult result = (JsonActionResult)output;
        if (result.isResultOk())
        {
            LabelUtils.makeResToast(parent.holder.outer.context, R.string.task_delete_success, Toast.LENGTH_SHORT)
                .show();
        }
        else
        {
            LabelUtils.makeLabelToast(parent.holder.outer.context,
                StringResources.getStringByName(getContext(), result.scode),
                Toast.LENGTH_SHORT).show();
        }
        // On success the task leaves the local list, so the row disappears before the delayed
        // refresh.
        if (result.isResultOk() && parent.holder.outer.getItems().contains(parent.task))
        {
            parent.holder.outer.getItems().remove(parent.task);
        }
        // Runs on failure too, so the list redraws in either case.
        parent.holder.outer.notifyDataSetChanged();
        // The Handler is bound to the looper of the thread running onSuccess, and the refresh
        // runnable runs there after 3000 ms.
        new Handler().postDelayed(new DeleteTaskRefreshRunnable(this), 3000);
    }
}
