/*
 * Handles a tap on a home list item's create-schedule action. It hides the hosting activity's
 * task-finish and bottom dialogs if they are showing, then opens ScheduleCreate through the
 * adapter's callback with request code 41. When the item's source object has a nonzero belongId,
 * its belongId and id are passed as long extras.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AsyncFragmentActivity;
import com.quanorel.ingage.app.JsonElement.JsonTask;
import com.quanorel.ingage.app.activity.schedule.ScheduleCreate;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

class CreateScheduleListener implements View.OnClickListener {

    final HomeAdapter.ItemViewHolder adapter;
    final JsonElementTitle title;

    CreateScheduleListener(HomeAdapter.ItemViewHolder adapter, JsonElementTitle title) {
        this.adapter = adapter;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The adapter's context is cast to AsyncFragmentActivity, so this listener assumes that
        // host. Each dialog is hidden only when it exists and is currently visible.
        if (((AsyncFragmentActivity) adapter.adapter.context).taskFinishDialog != null
                && ((AsyncFragmentActivity) adapter.adapter.context).taskFinishDialog.getVisibility() == View.VISIBLE) {
            ((AsyncFragmentActivity) adapter.adapter.context).taskFinishDialog.setVisibility(View.GONE);
        }
        if (((AsyncFragmentActivity) adapter.adapter.context).bottomDialog != null
                && ((AsyncFragmentActivity) adapter.adapter.context).bottomDialog.getVisibility() == View.VISIBLE) {
            ((AsyncFragmentActivity) adapter.adapter.context).bottomDialog.setVisibility(View.GONE);
        }
        Intent intent = new Intent(adapter.adapter.context, ScheduleCreate.class);
        // title is cast to JsonTask. A belongId of 0 counts as no linked object, and then no
        // extras are sent.
        if (((JsonTask) title).from != null && ((JsonTask) title).from.belongId != 0) {
            intent.putExtra("belongId", ((JsonTask) title).from.belongId);
            intent.putExtra("objectId", ((JsonTask) title).from.id);
        }
        adapter.adapter.callback.startActivityForResult(intent, 41);
    }
}
