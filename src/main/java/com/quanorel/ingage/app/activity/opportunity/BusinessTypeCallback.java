/*
 * Handles the server's list of business types when a new opportunity is started from
 * OpportunityList, and picks one of three outcomes by how many types come back. An empty list
 * shows a toast. A single type goes straight to list.startCreate. Several types fill the
 * activity's picker layout, whose selection listener later calls startCreate with the chosen type.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonMulBusinessType;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosUperLayout;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class BusinessTypeCallback extends ResultHandler {
	/**
	 * The owning activity. It serves as the toast context and holds both upperLayout and
	 * startCreate.
	 */
	final OpportunityList list;

	BusinessTypeCallback(final OpportunityList list, final Context context) {
		super(context);
		this.list = list;
	}

	@Override
	protected void onErrorHandled() {

	}

	@Override
	protected void onSuccess(JsonElement json) {

		final JsonMulBusinessType response = (JsonMulBusinessType) json;
		if (response != null) {
			if (response.itemTypes != null) {
				if (response.itemTypes.isEmpty()) {
					LabelUtils.makeResToast(list, R.string.no_opp_type, Toast.LENGTH_SHORT).show();
				} else if (response.itemTypes.size() == 1) {
					// With exactly one type the user is not asked, and false is passed as the
					// third argument; the picker listener passes true instead.
					list.startCreate(response.itemTypes.get(0).typeName, response.itemTypes.get(0).id,
							false);
				} else {
					// The layout is stored on the activity so
					// OpportunityListBusinessTypeSelectListener can read the chosen label back
					// from the same instance.
					list.upperLayout = (IosUperLayout) list.findViewById(R.id.ios_uper_layout);
					TextView textView = (TextView) list.upperLayout.findViewById(R.id.up_title);
					textView.setText(R.string.select_business_type);
					// Cleared before filling, so a repeated request does not add the types a
					// second time.
					list.upperLayout.clearItems();
					list.upperLayout.setItemListener(new OpportunityListBusinessTypeSelectListener(BusinessTypeCallback.this));
					for (int i = 0; i < response.itemTypes.size(); i++) {
						list.upperLayout.addItem(response.itemTypes.get(i).typeName, response.itemTypes.get(i).id);
					}
					list.upperLayout.setOrderCancelVisible(true);
					list.upperLayout.setVisibility(LinearLayout.VISIBLE);
				}
			} else {
				// A null type list, unlike an empty one, still starts creation, with no type name
				// and id -1.
				list.startCreate(null, -1, false);
			}
		} else {
			// A null response ends in a failure toast.
			LabelUtils.makeResToast(list, R.string.feedback_failed, Toast.LENGTH_SHORT).show();
		}
	}
}
