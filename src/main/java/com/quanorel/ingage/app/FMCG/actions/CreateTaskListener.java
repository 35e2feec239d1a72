/*
 * Handles a tap on a home item's create-task action. It hides the visible task-finish and bottom
 * dialogs of the hosting AsyncFragmentActivity, then starts CreateTask for a result with request
 * code 41 through the adapter's callback.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AsyncFragmentActivity;
import com.quanorel.ingage.app.JsonElement.JsonTask;
import com.quanorel.ingage.app.activity.task.CreateTask;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

class CreateTaskListener implements View.OnClickListener {

    final HomeAdapter.ItemViewHolder adapter;
    final JsonElementTitle title;

    CreateTaskListener(HomeAdapter.ItemViewHolder adapter, JsonElementTitle title) {
        this.adapter = adapter;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Each dialog is null-checked before its visibility is read, since either may be absent on
        // the host activity.
        if (((AsyncFragmentActivity) adapter.adapter.context).taskFinishDialog != null
                && ((AsyncFragmentActivity) adapter.adapter.context).taskFinishDialog.getVisibility() == View.VISIBLE) {
            ((AsyncFragmentActivity) adapter.adapter.context).taskFinishDialog.setVisibility(View.GONE);
        }
        if (((AsyncFragmentActivity) adapter.adapter.context).bottomDialog != null
                && ((AsyncFragmentActivity) adapter.adapter.context).bottomDialog.getVisibility() == View.VISIBLE) {
            ((AsyncFragmentActivity) adapter.adapter.context).bottomDialog.setVisibility(View.GONE);
        }
        Intent intent = new Intent(adapter.adapter.context, CreateTask.class);
        // Unlike the schedule action, belongId and id are sent as strings by appending an empty
        // string, so belongId 12 becomes the extra "12". A belongId of 0 adds no extras.
        if (((JsonTask) title).from != null && ((JsonTask) title).from.belongId != 0) {
            intent.putExtra("belongId", ((JsonTask) title).from.belongId + "");
            intent.putExtra("objectId", ((JsonTask) title).from.id + "");
        }
        adapter.adapter.callback.startActivityForResult(intent, 41);
    }
}
