/*
 * Handles the server's reply to deleting one inventory item by writing straight into the
 * InventoryList it was built with. On an OK result it removes the matching item from
 * inventoryItems by id and subtracts the item's amount and product count from the header totals.
 * It then shows the new totals and either hides the edit and delete buttons or rebuilds productIds
 * from the items left. A non-OK result or a request error shows the no-network toast.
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

import java.util.Iterator;

//删除商品
class DeleteInventoryItemTask extends ResultHandler {
	final JsonInventoryItem	item;
	final InventoryList		inventoryList;

	DeleteInventoryItemTask(InventoryList inventoryList, Context context, JsonInventoryItem cur) {
		super(context);
		this.inventoryList = inventoryList;
		this.item = cur;
	}

	@Override
	protected void onErrorHandled() {
		LabelUtils.makeLabelToast(inventoryList, LabelUtils.getLabelFromApp(R.string.err_no_netWork), Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onSuccess(JsonElement element) {
		inventoryList.recordResult = (JsonRecordResult) element;
		if (inventoryList.recordResult.isResultOk()) {
			// Checked before removal: a size of 1 means this delete empties the list, so delete
			// mode is toggled without animation first.
			if (inventoryList.inventoryItems.size() == 1) {
				inventoryList.toggleDeleteModeWithoutAnimation();
			}

			Iterator<JsonInventoryItem> itemsIterator = inventoryList.inventoryItems.iterator();
			while (itemsIterator.hasNext()) {
				// Stops at the first item with a matching id, so at most one entry is removed even
				// if ids repeat.
				if (item.id == itemsIterator.next().id) {
					itemsIterator.remove();
					break;
				}
			}
			LabelUtils.makeLabelToast(inventoryList, LabelUtils.getLabelFromApp(R.string.delete_success).replace("what", item.name), Toast.LENGTH_SHORT)
					.show();
			// 更新页面头部金额和数量信息
			inventoryList.inventoryList.sumAmountTotal = "" + (Float.valueOf(inventoryList.inventoryList.sumAmountTotal) - Float.valueOf(item.amountTotal));
			// productNumber is parsed as an integer string, so a count of 10 minus "3" leaves 7.
			inventoryList.inventoryList.sumProductNumber -= Integer.valueOf(item.productNumber);
			// The amount comes from Float arithmetic and is stored back as a string, so "120.5"
			// minus "20.5" is shown as "100.0".
			inventoryList.inventoryMoneyView.setText("" + inventoryList.inventoryList.sumAmountTotal);
			inventoryList.inventoryNumView.setText("" + inventoryList.inventoryList.sumProductNumber);

			if (inventoryList.inventoryItems.size() == 0) {
				inventoryList.deleteProductButton.setVisibility(View.GONE);
				inventoryList.editProductButton.setVisibility(View.GONE);
				inventoryList.bottomAddLayout.setVisibility(View.VISIBLE);
				// An empty list leaves productIds as an empty string; otherwise it is rebuilt from
				// the items that are left.
				inventoryList.inventoryList.productIds = "";
			} else {
				inventoryList.updateProductIds(inventoryList.inventoryItems);
			}
			// Runs after every change to inventoryItems, so the adapter redraws the list without
			// the deleted row.
			inventoryList.adapter.notifyDataSetChanged();
		} else {
			LabelUtils.makeLabelToast(inventoryList, LabelUtils.getLabelFromApp(R.string.err_no_netWork), Toast.LENGTH_SHORT).show();
		}
	}
}
