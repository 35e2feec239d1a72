/*
 * Opens the shared Selected picker for a condition row after marking which of the item's values
 * are already chosen. The row and item are stored on the layout as lastClickedView and currentItem
 * before the picker starts.
 */
package com.quanorel.ingage.app.activity.entity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonSmartViewItemValue;
import com.quanorel.ingage.app.activity.others.Selected;
import com.quanorel.ingage.app.constants.EntityHelper;

class ConditionSelectClickListener implements View.OnClickListener {

	final SiftConditionsLayout layout;

	final View rowView;

	final JsonItem entryItem;

	ConditionSelectClickListener(SiftConditionsLayout layout,
			View view, JsonItem jsonitem) {
		this.layout = layout;
		rowView = view;
		entryItem = jsonitem;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		try {
			layout.lastClickedView = rowView;
			layout.currentItem = entryItem;
			// The item value is a comma-separated id list. For "3,7", the values with ids 3 and 7
			// get selected set to true. Ids are compared as strings, so "07" would not match id 7.
			String selectedIds[] = entryItem.getItemValue().split(",");
			for (int i = 0; i < entryItem.values.size(); i++) {
				JsonSmartViewItemValue jsonsmartviewitemvalue = entryItem.values
						.get(i);
				String idArray[] = selectedIds;
				int j = idArray.length;
				int k = 0;
				while (k < j) {
					String s = idArray[k];
					if (TextUtils.equals(String
							.valueOf(jsonsmartviewitemvalue.id), s))
						jsonsmartviewitemvalue.selected = true;
					k++;
				}

			}

			// Type 0 is used for code510 (accounts) and for any property not matched below. Only
			// code511 (opportunities) turns off the empty choice.
			int selectType = 0;
			boolean withEmpty = true;
			if (TextUtils.equals(entryItem.getEntryPropertyName(),
					EntityHelper.code510))
				selectType = 0;
			else if (TextUtils.equals(entryItem.getEntryPropertyName(),
					EntityHelper.code511)) {
				selectType = 1;
				withEmpty = false;
			} else if (TextUtils.equals(entryItem.getEntryPropertyName(),
					EntityHelper.code518))
				selectType = 2;
			// Request type 4 and the empty-choice flag are passed through. The cast requires
			// layout.context to be an Activity; otherwise the ClassCastException is swallowed
			// below.
			Selected.startWithEmpty((Activity) layout.context, selectType, 4, withEmpty);
		} catch (Exception exception) {
		}
	}

}
