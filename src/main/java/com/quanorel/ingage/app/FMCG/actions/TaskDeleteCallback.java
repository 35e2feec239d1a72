/*
 * Handles the server reply to a task delete started by TaskDeleteClickListener, and reaches the
 * adapter through that listener's owner row. It shows a success toast or the message named by the
 * response code, removes the task from the adapter's items only on success, and redraws the list
 * in both cases.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class TaskDeleteCallback extends ResultHandler {
	final TaskDeleteClickListener clickListener;
	
	TaskDeleteCallback(final TaskDeleteClickListener clickListener, Context context) {
		super(context);
		this.clickListener = clickListener;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		JsonActionResult response = (JsonActionResult) result;
		if (response.isResultOk()) {
			LabelUtils.makeResToast(clickListener.owner.adapter.context, R.string.task_delete_success, Toast.LENGTH_SHORT).show();
		} else {
			LabelUtils.makeLabelToast(clickListener.owner.adapter.context, StringResources.getStringByName(getContext(), response.scode),Toast.LENGTH_SHORT).show();
		}
		if (response.isResultOk() && clickListener.owner.adapter.items.contains(clickListener.task)) {
			clickListener.owner.adapter.items.remove(clickListener.task);
		}
		clickListener.owner.adapter.notifyDataSetChanged();
		// The delayed refresh runs after three seconds whether or not the delete succeeded.
		new Handler().postDelayed(new TaskDeleteDelayRunnable(this), 3000);
	}

	@Override
	protected void onErrorHandled() {

	}

}
