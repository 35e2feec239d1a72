/*
 * Handles the reply to saving a new order from AgentOrderCreate. On scode "0" it lets the activity
 * handle the saved result and sets RESULT_OK, attaching the order when the screen was launched
 * with from_visit. It then opens OrderSuccess if an order came back, and finishes. On a failing
 * code or an error it shows a two-button dialog whose save action calls submitForm again.
 */
package com.quanorel.ingage.app.activity.order;

import android.app.Activity;
import com.quanorel.ingage.app.util.LabelUtils;
import android.content.Context;
import android.content.Intent;

import com.quanorel.ingage.app.JsonElement.JsonOrderCreated;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class OrderCreateResultCallback extends ResultHandler {
	final AgentOrderCreate activity;

	OrderCreateResultCallback(AgentOrderCreate agentOrderCreate, Context context) {
		super(context);
		activity = agentOrderCreate;
	}

	@Override
	protected void onSuccess(JsonElement element) {
		// Buttons are re-enabled before anything else, so neither outcome leaves the save buttons
		// disabled.
		activity.setButtonsClickable(true);
		JsonOrderCreated created = (JsonOrderCreated) element;
		if ("0".equals(created.scode)) {
			activity.setResult(Activity.RESULT_OK);
			activity.handleSaveResult(created);

			// Callers that set from_visit get the created order in the result intent, which
			// replaces the plain RESULT_OK set above.
			if (activity.getIntent().getBooleanExtra("from_visit", false)) {
				Intent intent = new Intent();
				intent.putExtra("order", created.jsonOrder);
				activity.setResult(Activity.RESULT_OK, intent);
			} else {
				activity.setResult(Activity.RESULT_OK);
			}

			// OrderSuccess is started before finish, carrying the whole reply and status true;
			// without an order in the reply the screen just closes.
			if (created.jsonOrder != null) {
				Intent intent = new Intent(activity, OrderSuccess.class);
				intent.putExtra("order", (JsonOrderCreated) element);
				intent.putExtra("status", true);
				activity.startActivityForResult(intent, 41);
				activity.finish();
			} else {
				activity.finish();
			}
		} else {
			UiHelper.showTwoButtonCallbackDialog(getContext(),
					LabelUtils.getTemplateString(getContext(), R.string.operation_failed),
					LabelUtils.getTemplateString(getContext(), R.string.save_failed),
					LabelUtils.getTemplateString(getContext(), R.string.save),
					LabelUtils.getTemplateString(getContext(), R.string.cancel), new OrderSaveDismissClickListener(this),
					new OrderSaveClickListener(this));
		}
	}

	@Override
	protected void onErrorHandled() {
		activity.setButtonsClickable(true);
		// The error path pairs OrderCancelDismissClickListener with OrderRetrySaveClickListener.
		// As in the bad-scode dialog, the save action ends in submitForm.
		UiHelper.showTwoButtonCallbackDialog(getContext(),
				LabelUtils.getTemplateString(getContext(), R.string.operation_failed),
				LabelUtils.getTemplateString(getContext(), R.string.save_failed),
				LabelUtils.getTemplateString(getContext(), R.string.save),
				LabelUtils.getTemplateString(getContext(), R.string.cancel), new OrderCancelDismissClickListener(this),
				new OrderRetrySaveClickListener(this));
	}
}
