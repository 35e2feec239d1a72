/*
 * Does the same job as BusinessTypeCallback, but for OpportunityListInObject. It reads the
 * server's business-type list and acts on its size. No types gives a toast. One type calls
 * activity.openCreate directly. Several types fill typeSelectLayout, and
 * BusinessTypeSelectListenerInObjectCallback then opens creation with the user's pick.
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

class BusinessTypeCallbackInObject extends ResultHandler {
	/**
	 * Owning activity; it is the toast context and holds typeSelectLayout and openCreate.
	 */
	final OpportunityListInObject activity;

	BusinessTypeCallbackInObject(final OpportunityListInObject activity, final Context context) {
		super(context);
		this.activity = activity;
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
					LabelUtils.makeResToast(activity, R.string.no_opp_type, Toast.LENGTH_SHORT).show();
				} else if (response.itemTypes.size() == 1) {
					// A single type skips the picker and passes false as the third argument, while
					// a picked type passes true.
					activity.openCreate(response.itemTypes.get(0).typeName, response.itemTypes
							.get(0).id, false);
				} else {
					// Assigned to the activity field before items are added, because the selection
					// listener looks labels up through activity.typeSelectLayout.
					activity.typeSelectLayout = (IosUperLayout) activity.findViewById(R.id.ios_uper_layout);
					TextView textView = (TextView) activity.typeSelectLayout.findViewById(R.id.up_title);
					textView.setText(R.string.select_business_type);
					// Old items are cleared first so repeated requests do not stack duplicates.
					activity.typeSelectLayout.clearItems();
					activity.typeSelectLayout
							.setItemListener(new BusinessTypeSelectListenerInObjectCallback(BusinessTypeCallbackInObject.this));
					for (int i = 0; i < response.itemTypes.size(); i++) {
						activity.typeSelectLayout.addItem(response.itemTypes.get(i).typeName, response.itemTypes.get(i).id);
					}
					activity.typeSelectLayout.setOrderCancelVisible(true);
					activity.typeSelectLayout.setVisibility(LinearLayout.VISIBLE);
				}
			} else {
				// A null list, as opposed to an empty one, opens creation with no type name and id
				// -1.
				activity.openCreate(null, -1, false);
			}
		} else {
			// A null response only shows a failure toast.
			LabelUtils.makeResToast(activity, R.string.feedback_failed, Toast.LENGTH_SHORT).show();
		}
	}
}
