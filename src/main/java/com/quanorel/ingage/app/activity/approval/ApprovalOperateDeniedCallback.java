/*
 * Handles the server reply to a deny action on ApprovalOperate. On scode "0" it shows the denied
 * toast, returns RESULT_OK with isUpdated set to true, asks the screen to request its count, and
 * finishes it. Any other scode is looked up as a string resource name and shown in a toast.
 */
package com.quanorel.ingage.app.activity.approval;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ApprovalOperateDeniedCallback extends ResultHandler {
	final ApprovalOperate operate;

	ApprovalOperateDeniedCallback(ApprovalOperate operate, Context context) {
		super(context);
		this.operate = operate;
	}

	@Override
	protected void onSuccess(JsonElement jsonElement) {
		JsonActionResult result = (JsonActionResult) jsonElement;
		// scode must be non-null for equals, and "0" is the only code treated as success.
		if (result.scode.equals("0")) {
			LabelUtils.makeResToast(getContext(), R.string.approval_denied, Toast.LENGTH_SHORT).show();
			Intent intent = new Intent();
			intent.putExtra("isUpdated", true);
			operate.setResult(Activity.RESULT_OK, intent);
			operate.requestCount();
			operate.finish();
		} else {
			LabelUtils.makeLabelToast(getContext(), StringResources.getStringByName(getContext(), result.scode), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onErrorHandled() {
	}
}
