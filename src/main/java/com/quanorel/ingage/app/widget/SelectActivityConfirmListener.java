/*
 * Confirm handler that returns the selection to the caller and closes the activity. In
 * single-select mode it returns one JsonSelectItem holding the selected id; otherwise it returns
 * the whole selected list.
 */
package com.quanorel.ingage.app.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonSelectItem;
import com.quanorel.ingage.app.activity.expenseManage.ExpenseAccountCreate;
import com.quanorel.ingage.core.util.DebugLog;

class SelectActivityConfirmListener implements View.OnClickListener {

	final SelectActivity activity;

	SelectActivityConfirmListener(SelectActivity _this) {
		activity = _this;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		DebugLog.logError("wo jinlai ", "wojinalie");
		// When the id equals -18, no result is set and the activity just finishes.
		if (activity.selectedId.longValue() != -18L) {
			Intent data = new Intent();
			if (activity.selectMode) {
				JsonSelectItem item = new JsonSelectItem();
				item.setSelectItemId(activity.selectedId);
				data.putExtra("object", item);
			} else {
				data.putExtra("itemList", activity.selectedItems);//$NON-NLS-1$
			}
			// When the activity's item id equals ExpenseAccountCreate.newItemId, no result is set.
			if (activity.item.getId().longValue() == ExpenseAccountCreate.newItemId) {
				activity.finish();
			} else {
				activity.setResult(Activity.RESULT_OK, data);
			}

		}

		activity.finish();
	}
}
