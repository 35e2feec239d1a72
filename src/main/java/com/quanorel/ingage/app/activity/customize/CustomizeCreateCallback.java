/*
 * Handles the open-create response. It stores the returned items on the activity, flags them by
 * source code, warns when expense data is empty, then runs the activity's load sequence and
 * reveals the confirm button. An error response closes the activity.
 */
package com.quanorel.ingage.app.activity.customize;

import android.content.Context;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonItems;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class CustomizeCreateCallback extends ResultHandler {
	final CustomizeCreate create;

	CustomizeCreateCallback(CustomizeCreate acti, Context context) {
		super(context);
		this.create = acti;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		create.items = (JsonItems) result;

		// 判断返回数据，区分从客户页面、订单来源
		if (create.from == 510) {
			create.items.fromAccount = true;
		}
		else if (create.from == 511) {
			create.items.fromOpportunity = true;
		}
		else if (create.from == 524) {
			create.items.fromOrder = true;
		}
		else if (create.from == 999) {
			create.items.editCustomizeEntry = true;
		}

		// 如果是报销项目，没有查到我的账户费用，则提示，并且退出页面
		if (create.getIntent().getBooleanExtra("items", false) && create.items.getMonthExpenses().size() == 0) {
			UiHelper.showAlertDialog(create, LabelUtils.getLabelFromApp(R.string.dialog_hint), LabelUtils.getLabelFromApp(R.string.not_reimburse_account_expense), LabelUtils.getLabelFromApp(R.string.confirm), new FinishClickListener(this));
		}

		create.onCreateStart();

		// 用已存在的修改功能，不是在自定义对象下修改
		if (create.relationId != -1) {

			create.items.editCustomizeEntry = true;
		}

		create.onItemsLoaded(create.items);
		create.onCreateFinish();
		create.confirmButton.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onErrorHandled() {
		create.finish();
	}

}
