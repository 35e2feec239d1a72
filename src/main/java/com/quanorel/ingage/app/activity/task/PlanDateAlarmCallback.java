/*
 * Handles the server reply to changing a task's reminder and updates the reminder row on success.
 * index is the chosen position in options, as given by TaskOptionClickListener. An scode of "0"
 * counts as success; any other code shows a toast looked up from that code.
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

class PlanDateAlarmCallback extends ResultHandler
{
	final TaskDetail detail;
	final String[] options;
	final int index;

	PlanDateAlarmCallback(TaskDetail detail, Context context, int index, String[] options)
	{
		super(context);
		this.detail = detail;
		this.index = index;
		this.options = options;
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
			detail.runInBackground();
			View top = detail.detailView.findViewById(
					R.id.layout_plan_date_alarm);
			TextView reminderText = (TextView) top.findViewById(
					R.id.info_value);
			// Index 0 or below clears the text instead of showing an option, so a pick at position
			// 0 shows an empty row.
			if (index > 0)
			{
				reminderText.setText(options[index]);
			}
			else
			{
				reminderText.setText("");
			}
			// RESULT_OK tells the screen that opened the detail that the task changed.
			detail.setResult(Activity.RESULT_OK);
		}
		else
		{
			Toast error = LabelUtils.makeLabelToast(detail, StringResources.getStringByName(getContext(), 
					result.scode), Toast.LENGTH_SHORT);
			error.show();
		}
	}
}
