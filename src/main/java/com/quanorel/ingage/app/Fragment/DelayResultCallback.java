/*
 * Handles the server's reply to a delay request made from DelayTime. When scode is "0", it shows a
 * success toast (schedule or task wording, chosen by the title's type), sets RESULT_OK and
 * finishes the activity. Any other non-empty scode shows a short toast whose text is the string
 * resource named by that code. A null result or an empty scode gives no feedback.
 */
package com.quanorel.ingage.app.Fragment;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonSchedule;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.StringUtils;

// 延期请求的结果回调
class DelayResultCallback extends ResultHandler{
		
	final DelayTime delayTime;

	final JsonElementTitle title;

	DelayResultCallback(DelayTime delayTime,Context context, JsonElementTitle title) {
		super(context);
		this.delayTime = delayTime;
		this.title = title;
	}

	@Override
	protected void onSuccess(JsonElement jsonElement) {
		// The cast expects a JsonActionResult; any other JsonElement subtype throws
		// ClassCastException here.
		JsonActionResult result = ((JsonActionResult) jsonElement);
		if (result == null) {
			return;
		}
		if (StringUtils.isNotEmpty(result.scode)) {
			if ("0".equals(result.scode)) {
				if (title instanceof JsonSchedule) {
					Toast.makeText(delayTime, R.string.delay_schedule_success,
							Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(delayTime, R.string.delay_task_success,
							Toast.LENGTH_LONG).show();
				}

				// The result is set before finish() so that it is delivered to whatever started
				// DelayTime.
				delayTime.setResult(Activity.RESULT_OK);
				delayTime.finish();
			} else {
				// The scode itself is used as a resource name, so each error code needs a matching
				// string resource.
				LabelUtils
						.makeLabelToast(delayTime, StringResources
								.getStringByName(getContext(),
										result.scode),
								Toast.LENGTH_SHORT)
						.show();
			}
		}

	}

	/**
	 * Left empty, so any error adds nothing beyond what ResultHandler does itself.
	 */
	@Override
	protected void onErrorHandled() {

	}

}
