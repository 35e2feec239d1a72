/*
 * Rebuilds the order screen's overflow menu on each tap. It clears the owner's menuNames,
 * menuListeners and idMap, then appends names and listeners based on the order's status and the
 * JsonMenuItem permission checks, and passes both lists to loadingDialog. The two lists stay
 * index-aligned because every name is added together with its listener. Entries appear in this
 * order: customize items, revoke, status-specific actions, then relieve.
 */
package com.quanorel.ingage.app.activity.order;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonCustomizesItem;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonOrderDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

import java.util.ArrayList;

class OrderMainMenuClickListener implements View.OnClickListener {
	final OrderMain owner;

	OrderMainMenuClickListener(OrderMain orderMain) {
		this.owner = orderMain;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Clearing first stops entries from an earlier tap from piling up in the shared owner
		// lists.
		owner.menuNames.clear();
		owner.menuListeners.clear();
		owner.idMap.clear();
		ArrayList<JsonCustomizesItem> customItemArray = ((JsonOrderDetail) owner.detail).customizesItems;

		// x counts only the customize items that pass canCreate, so idMap keys are their menu
		// positions. With items A, B and C where only A and C pass, idMap becomes {"0"→A, "1"→C},
		// and all of these entries share modifyListener.
		int x = 0;
		for (int i = 0; i < customItemArray.size(); i++) {
			if (JsonMenuItem.canCreate("" + customItemArray.get(i).belongId)) {
				owner.idMap.put(x + "", customItemArray.get(i).belongId);
				x++;
				// The {replace1} placeholder in the add-customize template is filled with the
				// item's name.
				owner.menuNames.add(LabelUtils.getTemplateString(owner,R.string.entity_add_customize).replace("{replace1}",customItemArray.get(i).name));
				owner.menuListeners.add(owner.modifyListener);
			}
		}
		
		//可撤回审批
		if(owner.detail.canCancelApproval){
			// The revoke label has submitBtnName appended when that name is not empty.
			owner.menuNames.add(LabelUtils.getLabelFromApp(R.string.revoke)+(TextUtils.isEmpty(owner.detail.submitBtnName)?"":owner.detail.submitBtnName));
			owner.menuListeners.add(owner.revokeListener);
		}

		// In the take-effect state, transfer is withheld while approvalStatus is 1, and delete
		// runs deleteListener.
		if (owner.currentStatusFlag == OrderMain.FLAG_TAKE_EFFECT) {
			if (JsonMenuItem.canTransfer("order", owner.detail) && owner.detail.approvalStatus != 1) {
				owner.menuNames.add(LabelUtils.getTemplateString(owner,R.string.transfer_to_other));
				owner.menuListeners.add(owner.transferListener);
			}

			if (JsonMenuItem.canDelete("order", owner.detail)) {
				String nameString = null;
				if (((JsonOrderDetail) owner.detail).isOrder) {
					nameString = LabelUtils.getTemplateString(owner,R.string.order_name);
				} else {
					nameString = LabelUtils.getTemplateString(owner,R.string.order_back);
				}
				owner.menuNames.add(LabelUtils.getTemplateString(owner,R.string.delete));
				owner.menuListeners.add(owner.deleteListener);
			}
		} else if (owner.currentStatusFlag == OrderMain.FLAG_RETURNED_TYPE) {//退货订单
			// For the returned status only transfer is offered, and it has no approvalStatus
			// check.
			if (JsonMenuItem.canTransfer("order", owner.detail)) {
				owner.menuNames.add(LabelUtils.getTemplateString(owner,R.string.transfer_to_other));
				owner.menuListeners.add(owner.transferListener);
			}
		} else {//其他情况
			// Any other status: an order may get full return, partial return, transfer and cancel,
			// while a return order gets only transfer and cancel. Both returns and cancel need
			// canModify.
			if (((JsonOrderDetail) owner.detail).isOrder) {//订货单 
				if (JsonMenuItem.canModify("order", owner.detail)) {
					//全部退货
					owner.menuNames.add(LabelUtils.getLabelFromApp(R.string.return_all_goods));
					owner.menuListeners.add(owner.returnAllListener);

					//部分退货
					owner.menuNames.add(LabelUtils.getTemplateString(owner,R.string.return_some_goods));
					owner.menuListeners.add(owner.returnSomeListener);
				}

				//转让
				if (JsonMenuItem.canTransfer("order", owner.detail)) {
					owner.menuNames.add(LabelUtils.getTemplateString(owner,R.string.transfer_to_other));
					owner.menuListeners.add(owner.transferListener);
				}

				//作废
				if (JsonMenuItem.canModify("order", owner.detail)) {
					owner.menuNames.add(LabelUtils.getTemplateString(owner,R.string.cancellation));
					owner.menuListeners.add(owner.discardListener);
				}
			} else {//退货单

				if (JsonMenuItem.canTransfer("order", owner.detail)) {
					owner.menuNames.add(LabelUtils.getTemplateString(owner,R.string.transfer_to_other));
					owner.menuListeners.add(owner.transferListener);
				}

				if (JsonMenuItem.canModify("order", owner.detail)) {
					owner.menuNames.add(LabelUtils.getTemplateString(owner,R.string.cancellation));
					owner.menuListeners.add(owner.discardListener);
				}
			}
		}

		if (owner.detail.canRelieve) {//可解除审批
			owner.menuNames.add(LabelUtils.getTemplateString(owner, R.string.relieve_approval));
			owner.menuListeners.add(owner.relieveFlowListener);
		}

		// Both lists are passed to loadingDialog in their final append order.
		owner.loadingDialog.appendItems(owner.menuNames, owner.menuListeners);
	}
}
