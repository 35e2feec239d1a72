/*
 * Handles the reply to saving a new order. A scode of "0" counts as success: the screen processes
 * the result, sets RESULT_OK and closes, first opening the success page when an order came back.
 * Any other scode, or a handled error, shows a save-failed dialog. In both dialogs one listener
 * resubmits the form and the other does nothing beyond click tracing.
 */
package com.quanorel.ingage.app.activity.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quanorel.ingage.app.JsonElement.JsonOrderCreated;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class OrderCreateSaveCallback extends ResultHandler {
	final OrderCreate orderCreate;

	OrderCreateSaveCallback(OrderCreate orderCreate, Context context) {
		super(context);
		this.orderCreate = orderCreate;
	}

	@Override
	protected void onSuccess(JsonElement element) {
		// The buttons are re-enabled before the scode check, so they are usable again whichever
		// branch follows.
		orderCreate.setButtonsClickable(true);
		JsonOrderCreated jsonCreated = (JsonOrderCreated) element;
		if ("0".equals(jsonCreated.scode)) {
			orderCreate.handleSaveResult(jsonCreated);
			if (jsonCreated.jsonOrder != null) {
				// When the screen was opened from a visit, the created order goes back to the
				// caller in the result intent under "order"; otherwise the result carries no data.
				boolean fromVisit = orderCreate.getIntent().getBooleanExtra("from_visit", false);
				if (fromVisit) {
					Intent i = new Intent();
					i.putExtra("order", jsonCreated.jsonOrder);
					orderCreate.setResult(Activity.RESULT_OK, i);
				} else {
					orderCreate.setResult(Activity.RESULT_OK);
				}
				Intent intent = new Intent(orderCreate, OrderSuccess.class);
				intent.putExtra("order", jsonCreated);
				intent.putExtra("status", true);
				// The success page is started with request code 41, and the create screen finishes
				// right after starting it.
				orderCreate.startActivityForResult(intent, 41);
				orderCreate.finish();
			} else {
				orderCreate.setResult(Activity.RESULT_OK);
				orderCreate.finish();
			}
		} else {
			UiHelper.showTwoButtonCallbackDialog(getContext(), LabelUtils.getTemplateString(getContext(), R.string.operation_failed),
					LabelUtils.getTemplateString(getContext(), R.string.save_failed), LabelUtils.getTemplateString(getContext(), R.string.save),
					LabelUtils.getTemplateString(getContext(), R.string.cancel), new OrderCreateSaveFailedNeutralListener(this),
					new OrderCreateSaveRetryListener(this));
		}
	}

	@Override
	protected void onErrorHandled() {
		orderCreate.setButtonsClickable(true);
		UiHelper.showTwoButtonCallbackDialog(getContext(), LabelUtils.getTemplateString(getContext(), R.string.operation_failed),
				LabelUtils.getTemplateString(getContext(), R.string.save_failed), LabelUtils.getTemplateString(getContext(), R.string.save),
				LabelUtils.getTemplateString(getContext(), R.string.cancel), new OrderCreateSaveIgnoreListener(this),
				new OrderCreateSaveCancelListener(this));
	}
}
