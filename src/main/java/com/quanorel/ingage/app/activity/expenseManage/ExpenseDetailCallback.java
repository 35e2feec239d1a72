/*
 * Handles the reply to loading an expense account detail and stores the reply on the detail
 * activity. On an OK result it shows the content and builds the views. Otherwise it shows the
 * localized message looked up by the reply's scode and closes the activity.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonExpenseAccountDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ExpenseDetailCallback extends ResultHandler {

	final ExpenseAccountDetail detail;

	ExpenseDetailCallback(ExpenseAccountDetail detail, Context context) {
		super(context);
		this.detail = detail;
	}

	@Override
	protected void onSuccess(JsonElement elm) {
		// The reply is stored before the status check, so even a failed reply replaces the earlier
		// detail.
		detail.expenseAccountDetail = (JsonExpenseAccountDetail) elm;
		if (detail.expenseAccountDetail.isResultOk()) {
			detail.findViewById(R.id.the_content).setVisibility(View.VISIBLE);
			// The content is made visible before setupViews builds from the stored detail.
			detail.setupViews();

		} else {
			LabelUtils.makeLabelToast(
					detail,
					StringResources.getStringByName(getContext(),
							detail.expenseAccountDetail.scode), Toast.LENGTH_SHORT)
					.show();
			detail.finish();
		}

	}

	@Override
	protected void onErrorHandled() {

	}

}
