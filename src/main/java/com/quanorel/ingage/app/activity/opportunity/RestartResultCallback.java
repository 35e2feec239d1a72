/*
 * Handles the reactivation reply. On success it clears the lost flag, recomputes the win rate and
 * current sale stage from the checked stage items, sets RESULT_OK with the updated detail and
 * redraws the stages.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonOppStage;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class RestartResultCallback extends ResultHandler
{
	final RestartConfirmClickListener parent;

	RestartResultCallback(RestartConfirmClickListener parent, Context context)
	{
		super(context);
		this.parent = parent;
	}

	@Override
	protected void onSuccess(JsonElement element)
	{
		JsonActionResult result = (JsonActionResult) element;
		if (result.isResultOk()) {
			parent.parent.process.opportunityDetail.lose = false;
			int rate = 0;
			JsonOppStage stage = null;
			// The rate is the sum of the percents of every checked item across all stages, and
			// saleStageId ends as the stage holding the last checked item. For example, stage 1
			// with a checked 10 and stage 2 with a checked 20 give a rate of 30 and stage 2's id.
			for (int i = 0; i < parent.parent.process.opportunityDetail.stages.size(); i++) {
				stage = parent.parent.process.opportunityDetail.stages.get(i);
				for (int k = 0; k < stage.stageItems.size(); k++) {
					if (stage.stageItems.get(k).checked == 1) {
						rate += stage.stageItems.get(k).percent;
						parent.parent.process.opportunityDetail.saleStageId = stage.id;
					}
				}
			}
			parent.parent.process.winRate = rate;
			Intent intent = new Intent();
			intent.putExtra("detail", parent.parent.process.opportunityDetail);
			parent.parent.process.setResult(Activity.RESULT_OK, intent);
			parent.parent.process.refreshStages();
		} else {
			// A failure toasts the string resource named by scode and leaves the detail as it was.
			LabelUtils
					.makeLabelToast(parent.parent.process,
							StringResources.getStringByName(parent.parent.process, result.scode), 0)
					.show();
		}
	}

	@Override
	protected void onErrorHandled()
	{
	}
}
