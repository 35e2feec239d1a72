/*
 * Handles the reply to a visit plan save from VisitPlanCreate. On an OK result it sets RESULT_OK,
 * finishes the activity and shows a long toast. A non-null owner.schedule sends the saved
 * JsonScheduleDetail back under "visitPlan" with the modified message. A null schedule gives a
 * plain result with the created message.
 */
package com.quanorel.ingage.app.FMCG.activity.visitPlan;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonScheduleDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class VisitPlanSaveTask extends ResultHandler {

	final VisitPlanCreate owner;

	VisitPlanSaveTask(VisitPlanCreate owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		JsonScheduleDetail jsd = (JsonScheduleDetail) result;
		if (jsd.isResultOk()) {
			if (owner.schedule != null) {
				Intent data = new Intent();
				data.putExtra("visitPlan", jsd);
				owner.setResult(VisitPlanCreate.RESULT_OK, data);
			} else {
				owner.setResult(VisitPlanCreate.RESULT_OK);
			}
			owner.finish();
			Toast.makeText(
					owner,
					(owner.schedule == null) ? R.string.visit_plan_created
							: R.string.visit_plan_modified, Toast.LENGTH_LONG)
					.show();
		}
	}

	/**
	 * A failed save leaves the screen open, and this class adds no handling of its own.
	 */
	@Override
	protected void onErrorHandled() {

	}
}
