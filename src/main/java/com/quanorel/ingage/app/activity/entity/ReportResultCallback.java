/*
 * Handles the filing request's result. On success it toasts, sets RESULT_OK so that result is
 * returned when EntityShow finishes, and switches the status label to in_opportunity_filing. On
 * failure it toasts the string resource named by scode.
 */
package com.quanorel.ingage.app.activity.entity;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ReportResultCallback extends ResultHandler
{
	final EntityShow entityShow;

	ReportResultCallback(EntityShow entityShow_, Context context_)
	{
		super(context_);
		entityShow = entityShow_;
	}

	@Override
	protected void onSuccess(JsonElement resultObj)
	{
		JsonActionResult jsonRes = (JsonActionResult) resultObj;
		if(jsonRes.isResultOk())
		{
			LabelUtils.makeResToast(getContext(), R.string.reporting, Toast.LENGTH_SHORT).show();
			// Only sets the result; the activity stays open and keeps showing the updated label.
			entityShow.setResult(Activity.RESULT_OK);
			entityShow.repostState.setText(R.string.in_opportunity_filing);
		}
		else
		{
			LabelUtils.makeLabelToast(getContext(), StringResources.getStringByName(getContext(), jsonRes.scode),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onErrorHandled()
	{
	}
}
