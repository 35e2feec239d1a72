/*
 * Handles the server reply to a save of the entity form, and both outcomes first make the
 * activity's buttons clickable again. Status "0" lets the activity process the result, returns it
 * to the caller as RESULT_OK under entity_update_result, and closes the screen. A few known codes
 * show a toast or an alert. Any other code, like a request error, shows a two-button failure
 * dialog whose retry action calls submitForm again.
 */
package com.quanorel.ingage.app.activity.entity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonBase;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class EntitySaveCallback extends ResultHandler {
	final EntityUpdate entityUpdate;

	EntitySaveCallback(EntityUpdate entityUpdate, Context context) {
		super(context);
		this.entityUpdate = entityUpdate;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		entityUpdate.setButtonsClickable(true);
		// The reply is cast without a check, so this handler expects a JsonBase. A null scode
		// passes the "0" test but throws at the first equals below.
		JsonBase data = (JsonBase) result;
		if ("0".equals(data.scode)) {
			entityUpdate.handleSaveResult(data);
			Intent intent = new Intent();
			// JsonBase goes into the Intent as an extra, so it travels as a Serializable or
			// Parcelable value.
			intent.putExtra("entity_update_result", data);
			entityUpdate.setResult(Activity.RESULT_OK, intent);
			((Activity) getContext()).finish();
		} else if ((data.scode).equals(LabelUtils.getLabelFromApp(R.string.opportunity024))) {
			LabelUtils.makeLabelToast(getContext(), LabelUtils.getLabelFromApp(R.string.status_account_audit_head_create_opp), Toast.LENGTH_SHORT).show();
		} else if ((data.scode).equals(LabelUtils.getLabelFromApp(R.string.customize005))) {
			// The {replace} marker in the message template is filled with the activity's
			// approvalTargetSuffix.
			String msg = LabelUtils.getTemplateString(entityUpdate, R.string.wx_target_already_capability_data_select_the_assessment_object).replace("{replace}", entityUpdate.approvalTargetSuffix);
			UiHelper.showAlertDialog(entityUpdate, LabelUtils.getTemplateString(entityUpdate, R.string.dialog_hint), msg, LabelUtils.getTemplateString(entityUpdate,
					R.string.confirm), null);
		}else if ((data.scode).equals("opportunity312001")) {
			LabelUtils.makeLabelToast(getContext(), LabelUtils.getLabelFromApp(R.string.opportunity312001), Toast.LENGTH_SHORT).show();
		}else if ((data.scode).equals(LabelUtils.getLabelFromApp(R.string.opportunity024))) {
			LabelUtils.makeLabelToast(getContext(), LabelUtils.getLabelFromApp(R.string.status_account_audit_head_create_opp), Toast.LENGTH_SHORT).show();
		} else {
			// Fallback for unlisted codes: the dialog gets the save and cancel labels, plus the
			// ignore and retry listeners.
			UiHelper.showTwoButtonCallbackDialog(getContext(), LabelUtils.getTemplateString(getContext(), R.string.operation_failed),
					LabelUtils.getTemplateString(getContext(), R.string.save_failed), LabelUtils.getTemplateString(getContext(), R.string.save),
					LabelUtils.getTemplateString(getContext(), R.string.cancel), new EntityAlertIgnoreClickListener(this),
					new EntityAlertRetryClickListener(this));
		}
	}

	@Override
	protected void onErrorHandled() {
		entityUpdate.setButtonsClickable(true);
		// Request errors get the same dialog, but with the dismiss and save-retry listeners; the
		// retry again resubmits through submitForm.
		UiHelper.showTwoButtonCallbackDialog(getContext(), LabelUtils.getTemplateString(getContext(), R.string.operation_failed),
				LabelUtils.getTemplateString(getContext(), R.string.save_failed), LabelUtils.getTemplateString(getContext(), R.string.save),
				LabelUtils.getTemplateString(getContext(), R.string.cancel), new EntityAlertDismissClickListener(this), new EntitySaveRetryClickListener(this));
	}
}
