/*
 * Handles the reply to a delete request started by ExpenseRecordDeleteClickListener. Status "0"
 * reloads the record list with loadList(1, -1L, true) and shows a success toast. Any other status
 * is looked up as a string resource by its code and shown as a toast.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ExpenseRecordDeleteCallback extends ResultHandler {
	final ExpenseRecordDeleteClickListener	clickListener;
	
	ExpenseRecordDeleteCallback(ExpenseRecordDeleteClickListener expenseDeleteClickListener, Context context) {
		super(context);
		clickListener = expenseDeleteClickListener;
	}
	
	@Override
	protected void onSuccess(JsonElement result) {
		JsonActionResult deleteResult = (JsonActionResult) result;
		String scode = deleteResult.scode;
		// Comparing with the literal first avoids a null dereference when scode is missing.
		if ("0".equals(scode)) {
			clickListener.record.loadList(1, -1L, true);
			LabelUtils.makeResToast(clickListener.record, R.string.expense_delete_win, Toast.LENGTH_SHORT).show();
		}
		else {
			String resultString = StringResources.getStringByName(getContext(), scode);
			LabelUtils.makeLabelToast(clickListener.record, resultString, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Errors get no extra handling; the list is left unchanged.
	 */
	@Override
	protected void onErrorHandled() {
		
	}
}
