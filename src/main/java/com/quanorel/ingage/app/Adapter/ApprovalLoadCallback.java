/*
 * Handles the server reply to an approval-detail request made through FeedAdapter. On an OK reply
 * it puts the approval into an ApprovalDetail intent and starts it from the adapter's context, so
 * that context must be an Activity; any other reply shows the approval-not-exist label as a short
 * toast.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonApprovalOne;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.approval.ApprovalDetail;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * 审批详情加载回调
*/
class ApprovalLoadCallback extends ResultHandler {

	final FeedAdapter owner;

	ApprovalLoadCallback(FeedAdapter owner,Context context) {
		super(context);
		this.owner=owner;
	}

	@Override
	protected void onErrorHandled() {
		
	}

	@Override
	protected void onSuccess(JsonElement result) {
		// A null result ends here with no toast and no navigation.
		if (result == null)
			return;
		JsonApprovalOne je = (JsonApprovalOne) result;
		if (je.isResultOk()) {
			Intent intent = new Intent(owner.context, ApprovalDetail.class);
			intent.putExtra("approval", je.approval);
			((Activity)owner.context).startActivity(intent);
		} else {
			LabelUtils.makeLabelToast(getContext(),LabelUtils.getLabelFromApp(R.string.approval_not_exist),Toast.LENGTH_SHORT).show();
		}
	}

}
