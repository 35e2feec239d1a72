/*
 * Handles the reply to the mark-as-read request sent by NoticeRouter.markRead. A scode of "0"
 * means success and nothing is shown; any other scode is turned into a toast through the string
 * resource of that name.
 */
package com.quanorel.ingage.app.activity.notice;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

final class ReadRemindCallback extends ResultHandler {
	final Context context;

	ReadRemindCallback(Context context, Context pContext) {
		super(context);
		this.context = pContext;

	}

	@Override
	protected void onSuccess(JsonElement k) {
		JsonActionResult result = (JsonActionResult) k;
		// Comparing from the literal side means a null scode counts as a failure instead of
		// throwing.
		if (!"0".equals(result.scode)) {

			Toast notExistToast = LabelUtils.makeLabelToast(context,
					StringResources
							.getStringByName(getContext(), result.scode),
					Toast.LENGTH_SHORT);
			notExistToast.show();
		}

	}

	@Override
	protected void onErrorHandled() {

	}
}
