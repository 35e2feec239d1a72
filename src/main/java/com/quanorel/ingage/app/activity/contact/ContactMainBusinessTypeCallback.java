/*
 * Decides how a new opportunity starts from the business types the server returns. An empty list
 * gives a toast and one type starts creation directly. Several types fill the shared upper layout
 * with choices, and ContactMainBusinessTypeSelectListener handles the pick. A null list starts
 * creation with no type.
 */
package com.quanorel.ingage.app.activity.contact;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonMulBusinessType;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ContactMainBusinessTypeCallback extends ResultHandler {
	ContactMain main;

	ContactMainBusinessTypeCallback(ContactMain main, Context context) {
		super(context);
		this.main = main;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		JsonMulBusinessType typeInfo = (JsonMulBusinessType) result;
		if (typeInfo != null) {
			if (typeInfo.itemTypes != null) {
				if (typeInfo.itemTypes.isEmpty()) {
					LabelUtils.makeResToast(main, R.string.no_opp_type,
							Toast.LENGTH_SHORT).show();
				} else if (typeInfo.itemTypes.size() == 1) {
					// With exactly one type, its name and id are used and the last argument is
					// false; a pick from the chooser passes true.
					main.createOpportunity(
							typeInfo.itemTypes.get(0).typeName,
							typeInfo.itemTypes.get(0).id, false);
				} else {
					// 有多个业务类型,需要选择
					((TextView) main.upperLayout
							.findViewById(R.id.up_title))
							.setText(LabelUtils.getTemplateString(main,
											R.string.place_choose_opportunity_type));
					// Items from an earlier request are cleared first, so the choices never pile
					// up across taps.
					main.upperLayout.clearItems();
					main.upperLayout
							.setItemListener(new ContactMainBusinessTypeSelectListener(
									this));
					for (int i = 0; i < typeInfo.itemTypes.size(); i++) {
						main.upperLayout.addItem(
								typeInfo.itemTypes.get(i).typeName,
								typeInfo.itemTypes.get(i).id);
					}
					main.upperLayout.setVisibility(View.VISIBLE);
				}
			} else {
				// A null type list means creation without a type: the name is null and the id is
				// -1.
				main.createOpportunity(null, -1, false);
			}
		} else {
			// A null reply is reported as a failure toast and no creation starts.
			LabelUtils.makeResToast(main, R.string.feedback_failed,
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onErrorHandled() {

	}
}
