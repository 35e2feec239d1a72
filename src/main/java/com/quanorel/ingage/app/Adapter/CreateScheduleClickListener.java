/*
 * Handles a tap on a row's create-schedule control. It first hides the host activity's
 * taskFinishDialog and bottomDialog overlays if they are showing, then opens ScheduleCreate
 * through the adapter's callback with request code 41, so the result goes back to that callback.
 * When the row's task is linked to an object, that object's belongId and id are sent as extras.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AsyncFragmentActivity;
import com.quanorel.ingage.app.JsonElement.JsonTask;
import com.quanorel.ingage.app.activity.schedule.ScheduleCreate;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

class CreateScheduleClickListener implements View.OnClickListener {
    final ScheduleTaskAdapter.ItemViewHolder holder;
    final JsonElementTitle title;

    CreateScheduleClickListener(final ScheduleTaskAdapter.ItemViewHolder holder, final JsonElementTitle title) {
        this.holder = holder;
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The context is cast to AsyncFragmentActivity, so the adapter must have been built with
        // that activity type. Each overlay is hidden only when it exists and is currently visible.
        if (((AsyncFragmentActivity) holder.outer.context).taskFinishDialog != null &&
                ((AsyncFragmentActivity) holder.outer.context).taskFinishDialog.getVisibility() == View.VISIBLE) {
            ((AsyncFragmentActivity) holder.outer.context).taskFinishDialog.setVisibility(View.GONE);
        }
        if (((AsyncFragmentActivity) holder.outer.context).bottomDialog != null &&
                ((AsyncFragmentActivity) holder.outer.context).bottomDialog.getVisibility() == View.VISIBLE) {
            ((AsyncFragmentActivity) holder.outer.context).bottomDialog.setVisibility(View.GONE);
        }
        Intent intent = new Intent(holder.outer.context, ScheduleCreate.class);
        // The title must be a JsonTask. A belongId of 0 counts as no linked object, so no extras
        // are added. Both values are put as numbers, so ScheduleCreate reads them as long extras.
        if (((JsonTask) title).from != null && ((JsonTask) title).from.belongId != 0) {
            intent.putExtra("belongId", ((JsonTask) title).from.belongId);
            intent.putExtra("objectId", ((JsonTask) title).from.id);

        }
        holder.outer.callback.startActivityForResult(intent, 41);
    }
}
