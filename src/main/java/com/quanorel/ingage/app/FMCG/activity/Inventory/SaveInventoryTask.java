/*
 * Handles the reply to saving inventory from SearchInventoryActivity. On an OK result it clears
 * the flagged mark on every item, returns RESULT_OK, closes the activity and shows a success
 * toast. On any other result it shows a failure toast, and a request error shows nothing.
 */
package com.quanorel.ingage.app.FMCG.activity.Inventory;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonInventoryItem;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonRecordResult;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

// 保存库存
class SaveInventoryTask extends ResultHandler {
	final SearchInventoryActivity	activity;

	SaveInventoryTask(SearchInventoryActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onErrorHandled() {
	}

	@Override
	protected void onSuccess(JsonElement element) {
		JsonRecordResult result = (JsonRecordResult) element;
		if (result.isResultOk()) {
			for (JsonInventoryItem item : activity.inventoryItems) {
				item.flagged = false;
			}
			// setResult has to come before finish, or the calling activity does not receive
			// RESULT_OK.
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			LabelUtils.makeLabelToast(activity, "保存成功", Toast.LENGTH_SHORT).show();
		} else {
			LabelUtils.makeLabelToast(activity, "保存失败", Toast.LENGTH_SHORT).show();
		}
	}
}
