/*
 * Handles the approval lookup result requested by NoticeRouter.openApproval. A successful result
 * opens ApprovalDetail with the approval attached; a failed one shows a short "approval does not
 * exist" toast.
 */
package com.quanorel.ingage.app.activity.notice;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonApprovalOne;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.approval.ApprovalDetail;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

final class ApprovalCallback extends ResultHandler{
	final Context context;
	/**
	 * The first context goes to the base handler and backs getContext(); the second is kept for
	 * starting the activity. NoticeRouter passes the same context for both.
	 */
	ApprovalCallback(Context context, Context pContext) {
		super(context);
		this.context = pContext;
	
	}

	@Override
	protected void onSuccess(JsonElement k) {
		// A null response does nothing, so neither a screen nor a toast appears.
		if(k!=null){
			JsonApprovalOne approval = (JsonApprovalOne) k;
			if(approval.isResultOk()){
				Intent intent = new Intent(context,ApprovalDetail.class);
				intent.putExtra("approval", approval.approval);
				context.startActivity(intent);
			}
			else{
				Toast notExistToast = LabelUtils.makeLabelToast(
						getContext(),
						LabelUtils.getLabelFromApp(R.string.approval_not_exist),
						Toast.LENGTH_SHORT);
				notExistToast.show();
				
			}
		}
	}

	@Override
	protected void onErrorHandled() {
		
	}
	

}
