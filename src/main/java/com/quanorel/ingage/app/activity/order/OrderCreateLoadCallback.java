/*
 * Handles the reply that loads the order form items and stores them on the create screen. When the
 * "items" extra asks for expenses but none came back, it warns the user and lets them close the
 * screen. When the screen came from an opportunity, it pre-fills the opportunity field. It then
 * hands the items to the screen and shows its container; a handled error just closes the screen.
 */
package com.quanorel.ingage.app.activity.order;

import android.content.Context;

import android.view.View;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonItems;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

class OrderCreateLoadCallback extends ResultHandler {
	final OrderCreate orderCreate;

	OrderCreateLoadCallback(OrderCreate orderCreate, Context context) {
		super(context);
		this.orderCreate = orderCreate;
	}

	@Override
	protected void onSuccess(JsonElement element) {
		orderCreate.items = (JsonItems) element;
		// Showing this dialog does not stop the code below, so the form is still built behind it,
		// and confirming closes the screen.
		if (orderCreate.getIntent().getBooleanExtra("items", false)
				&& orderCreate.items.getMonthExpenses().size() == 0)
			UiHelper.showAlertDialog(orderCreate, LabelUtils.getLabelFromApp(R.string.dialog_hint),
					LabelUtils.getLabelFromApp(R.string.not_reimburse_account_expense), LabelUtils.getLabelFromApp(R.string.confirm),
					new OrderCreateDismissListener(this));
		if (orderCreate.appsAccountId == 524)
			orderCreate.items.editCustomizeEntry = true;
		// onCreateStart runs before the opportunity pre-fill and onItemsLoaded after it, so the
		// loaded items already carry the pre-filled value.
		orderCreate.onCreateStart();
		if (orderCreate.opportunityObject != null) {
			orderCreate.items.fromOpportunity = true;
			Iterator<JsonItem> iterator = orderCreate.items.getItems().iterator();
			// Scans for the first item whose property name is order.opportunityId; the loop ends
			// after handling that item or at the end of the list.
			do {
				if (!iterator.hasNext())
					break;
				JsonItem item = iterator.next();
				if ("order.opportunityId".equals(item.getEntryPropertyName())) {
					JSONObject object = new JSONObject();
					try {
						object.put("id", orderCreate.opportunityObject.id);
						object.put("name", orderCreate.opportunityObject.name);
						// The opportunity becomes a JSON string of its id and name, for example
						// {"id":7,"name":"Deal"}. The item is then switched to the
						// EntityHelper.TYPE_TEN entry type with a quick-create flag of 1.
						item.itemValue = object instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(object) : object.toString();
						item.setItemTypeEntry(EntityHelper.TYPE_TEN.shortValue());
						item.setQuickCreateFlg(1);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				}
			} while (true);
		}
		orderCreate.onItemsLoaded(orderCreate.items);
		orderCreate.onCreateFinish();
		orderCreate.generalContainer.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onErrorHandled() {
		orderCreate.finish();
	}
}
