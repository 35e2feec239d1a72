/*
 * Handles the server reply to a request that prepares an approval submission. When the reply is
 * OK, it opens the approval creation screen for the expense account shown in the owning detail
 * activity, passing the reply along. A failed reply opens nothing.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quanorel.ingage.app.JsonElement.JsonDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.approval.ApprovalCreate;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * 回调-发起提交审批
 */
class ApprovalCallback extends ResultHandler {

	/**
	 * Owning detail activity; it starts the approval screen and supplies the button label.
	 */
	final ExpenseAccountDetail detail;

	ApprovalCallback(ExpenseAccountDetail detail, Context context) {
		super(context);
		this.detail = detail;
	}



	@Override
	protected void onSuccess(JsonElement elm) {
		JsonDetail detail1 = (JsonDetail) elm;
		if (detail1.isResultOk()) {

			Intent approve = new Intent(detail, ApprovalCreate.class);
			approve.putExtra("detail", detail1);
			approve.putExtra("approval", true);

			// The title falls back to the app's account_applicate label when submitBtnName is null
			// or empty.
			approve.putExtra(
					"title",
					TextUtils.isEmpty(detail.expenseAccountDetail.submitBtnName) ? LabelUtils
							.getLabelFromApp(R.string.account_applicate)
							: detail.expenseAccountDetail.submitBtnName);
			// Request code 77 comes back to this activity's onActivityResult when the approval
			// screen finishes.
			detail.startActivityForResult(approve, 77);
		}

	}

	@Override
	protected void onErrorHandled() {

	}

}
