/*
 * Handles the reply to a save of the inventory list. The saving flag is cleared on success and on
 * error, so another save can start. A good record result puts the screen back into its read-only
 * view and reloads the data.
 */
package com.quanorel.ingage.app.FMCG.activity.Inventory;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonInventoryItem;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonRecordResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class InventorySaveCallback extends ResultHandler {

	final InventoryList list;

	InventorySaveCallback(InventoryList list, Context context) {
		super(context);
		this.list = list;
	}

	@Override
	protected void onSuccess(JsonElement result) {

		list.saving = false;
		list.recordResult = (JsonRecordResult) result;
		// On success the flagged mark is cleared on every item, the edit button takes the edit
		// label again, the adapter turns read-only and the list reloads from page one; the toasts
		// say save succeeded or save failed.
		if (list.recordResult.isResultOk()) {
			for (JsonInventoryItem item : list.inventoryItems) {
				item.flagged = false;
			}
			list.bottomLineImage.setVisibility(View.VISIBLE);
			list.statisticsHolder.setVisibility(View.VISIBLE);
			list.editable = true;
			list.editProductButton.setText(LabelUtils.getLabelFromApp(R.string.edit));
			list.deleteProductButton.setVisibility(View.VISIBLE);
			list.adapter.setReadOnly(true);
			list.loadInventory(true);

			LabelUtils.makeLabelToast(list, "保存成功", Toast.LENGTH_SHORT).show();

		} else {
			LabelUtils.makeLabelToast(list, "保存失败", Toast.LENGTH_SHORT).show();

		}
	}

	@Override
	protected void onErrorHandled() {
		list.saving = false;
	}

}
