/*
 * Handles the reply to the server delete request. A successful result toasts success and flags the
 * resource deleted, and any other result toasts the message looked up by its code. Both paths then
 * close ResourceDetail.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class DeleteResultCallback extends ResultHandler {
	final ConfirmDeleteListener parent;

	DeleteResultCallback(ConfirmDeleteListener parent, Context context) {
		super(context);
		this.parent = parent;
	}

	@Override
	protected void onSuccess(JsonElement entity) {
		final JsonActionResult result = (JsonActionResult) entity;
		if (result.isResultOk()) {
			LabelUtils.makeLabelToast(
					parent.parent.detail,
					LabelUtils.getTemplateString(parent.parent.detail,
							R.string.file_delete_success), Toast.LENGTH_SHORT)
					.show();
			parent.parent.detail.resource.deleted = true;
		} else {
			// scode names a string resource, which is resolved by name against this handler's
			// context.
			LabelUtils.makeLabelToast(parent.parent.detail,
					StringResources.getStringByName(getContext(), result.scode),
					Toast.LENGTH_SHORT).show();
		}
		parent.parent.detail.finish();
	}

	/**
	 * Adds nothing on error; within this class, finish is called only from onSuccess.
	 */
	@Override
	protected void onErrorHandled() {
	}
}
