/*
 * Receives a smart view reply for ExpenseList and copies only its filters onto the smart view
 * already held; if none is held yet, the reply is dropped.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonSmartView;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ExpenseListSmartViewCallback extends ResultHandler {
	final ExpenseList	expenseList;
	
	ExpenseListSmartViewCallback(ExpenseList expenseList, Context context) {
		super(context);
		this.expenseList = expenseList;
	}
	
	@Override
	protected void onSuccess(JsonElement element) {
		JsonSmartView smartView = (JsonSmartView) element;
		if (expenseList.smartView != null) {
			expenseList.smartView.filters = smartView.filters;
		}
	}
	
	/**
	 * Errors need no extra handling here; the existing filters stay as they were.
	 */
	@Override
	protected void onErrorHandled() {
		
	}
}
