/*
 * Receives the server's reply to a row delete. On success it drops the row locally, redraws the
 * list, and three seconds later triggers a refresh and an alarm sync through
 * DelayedDeleteRefreshTask and RefreshAlarmTask. On failure it shows a toast built from the result
 * code.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

class DeleteResponseCallback extends ResultHandler {
    final ScheduleTaskAdapter.ItemViewHolder holder;
    final JsonElementTitle title;

    DeleteResponseCallback(final ScheduleTaskAdapter.ItemViewHolder holder, Context context, final JsonElementTitle title) {
        super(context);
        this.holder = holder;
        this.title = title;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        JsonActionResult actionResult = (JsonActionResult) result;
        if (actionResult.isResultOk()) {
            // The row is removed only if it is still in the list, so a repeated reply does not
            // disturb other rows.
            if (holder.outer.getItems().contains(title)) {
                holder.outer.getItems().remove(title);
            }
            holder.outer.notifyDataSetChanged();
            // The Handler binds to the looper of the current thread. After 3000 ms it starts the
            // refresh chain, which then hops to the activity's UI thread.
            new Handler().postDelayed(new DelayedDeleteRefreshTask(this), 3000L);
        } else {
            // The scode is looked up as a string resource name, so the toast shows the localized
            // text for that code.
            LabelUtils.makeLabelToast(holder.outer.context, StringResources.getStringByName(getContext(), actionResult.scode), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onErrorHandled() {
    }
}
