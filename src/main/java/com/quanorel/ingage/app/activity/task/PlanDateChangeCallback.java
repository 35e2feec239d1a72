/*
 * Handles the server reply to a plan date change made through PlanDateChangeListener, which passes
 * in the new time and its display text. When scode is "0" it stores the time on the loaded task,
 * shows the text in the plan date row, sets RESULT_OK and starts the background step. Any other
 * scode shows a toast built from that code. It reaches the detail activity through
 * listener.detail.
 */
package com.quanorel.ingage.app.activity.task;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class PlanDateChangeCallback extends ResultHandler
{
	final PlanDateChangeListener listener;
	final long time;
	final String text;

	PlanDateChangeCallback(PlanDateChangeListener listener, Context context, long time, String text)
	{
		super(context);
		this.listener = listener;
		this.time = time;
		this.text = text;
	}

	@Override
	protected void onErrorHandled()
	{

	}

	@Override
	protected void onSuccess(JsonElement element)
	{
		JsonActionResult result = (JsonActionResult)element;

		if ("0".equals(result.scode))
		{
			// The model is updated before the view so both hold the same time.
			listener.detail.taskDetail.setDate(time);
			View planLayout = listener.detail.detailView.findViewById(R.id.layout_plan_date);
			TextView planText = (TextView) planLayout.findViewById(R.id.info_value);
			planText.setText(text);
			listener.detail.setResult(Activity.RESULT_OK);
			listener.detail.runInBackground();
		}
		else
		{
			Toast error = LabelUtils.makeLabelToast(listener.detail, StringResources.getStringByName(getContext(), 
					result.scode), Toast.LENGTH_SHORT);
			error.show();
		}
	}
}
