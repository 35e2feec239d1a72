/*
 * Handles the server's reply to deleting a list item. On success it drops the item from the
 * adapter's list, redraws the list and schedules a refresh three seconds later. Otherwise it shows
 * a localized message chosen by the reply's code.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

/**
 * <p>Description: 删除后的结果回调处理</p>
 */
class RemoveTaskCallback extends ResultHandler
{
    RemoveTaskCallback(HomeAdapter.ItemViewHolder owner, Context context, JsonElementTitle item)
    {
        super(context);
        this.owner = owner;
        this.item = item;
    }

    final HomeAdapter.ItemViewHolder owner;

    final JsonElementTitle item;

    @Override
    protected void onSuccess(JsonElement element)
    {
        JsonActionResult result = (JsonActionResult) element;
        if (result.isResultOk())
        {
            // The contains check lets a repeated or late reply pass when the item is already gone.
            // The list is redrawn either way.
            if (owner.adapter.items.contains(item))
            {
                owner.adapter.items.remove(item);
            }
            owner.adapter.notifyDataSetChanged();
            // The Handler binds to the looper of the thread running onSuccess. RefreshTaskRunnable
            // then moves its own work onto the activity's UI thread.
            Handler handler = new Handler();
            handler.postDelayed(new RefreshTaskRunnable(this),3000);
        }
        else
        {
            // The reply's scode is used as a string resource name to pick the message text.
            LabelUtils.makeLabelToast(owner.adapter.context, StringResources.getStringByName(getContext(), result.scode), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onErrorHandled()
    {

    }

}
