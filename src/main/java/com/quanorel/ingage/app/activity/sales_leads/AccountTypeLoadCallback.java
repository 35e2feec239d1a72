/*
 * Handles the account-type list fetched before a lead is converted. It either starts conversion at
 * once or fills the shared picker layout on leadMain so the user can choose a type.
 * AccountTypeSelectListener then completes that choice.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonMulBusinessType;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosUperLayout;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class AccountTypeLoadCallback extends ResultHandler {

	final LeadMain leadMain;

	AccountTypeLoadCallback(LeadMain leadMain, Context context) {
		super(context);
		this.leadMain = leadMain;
	}

	@Override
	protected void onErrorHandled() {
	}

	@Override
	protected void onSuccess(JsonElement result) {
		// A null result shows a failure toast. A null type list starts conversion with id 0 and an
		// empty name. An empty list only warns that no account type exists.
		JsonMulBusinessType json = (JsonMulBusinessType) result;
		if (json != null) {
			if (json.itemTypes != null) {
				if (json.itemTypes.isEmpty()) {
					LabelUtils.makeResToast(leadMain, R.string.no_account_type, Toast.LENGTH_SHORT).show();
				} else if (json.itemTypes.size() == 1) { // 不用弹菜单
					// With a single type there is nothing to choose, so its id and name go
					// straight to conversion.
					leadMain.startTransformation(json.itemTypes.get(0).id, json.itemTypes.get(0).typeName);
				} else {
					leadMain.upperLayout = (IosUperLayout) leadMain.findViewById(R.id.ios_uper_layout);
					((TextView) leadMain.upperLayout.findViewById(R.id.up_title))
							.setText(LabelUtils.getTemplateString(leadMain, R.string.please_choose_account_type));
					// The layout is reused, so clearing it first keeps items from an earlier load
					// from adding up.
					leadMain.upperLayout.clearItems();
					leadMain.upperLayout.setItemListener(new AccountTypeSelectListener(this));

					for (int i = 0; i < json.itemTypes.size(); i++) {
						leadMain.upperLayout.addItem(json.itemTypes.get(i).typeName, json.itemTypes.get(i).id);
					}
					leadMain.upperLayout.setVisibility(View.VISIBLE);
				}
			} else {
				leadMain.startTransformation(0, "");
			}
		} else {
			LabelUtils.makeResToast(leadMain, R.string.feedback_failed, Toast.LENGTH_SHORT).show();
		}
	}

}
