/*
 * Handles the reply to saving an edited contact. The buttons are re-enabled on success and on a
 * handled error so the user can retry. A zero status with no duplicate items stores the result,
 * returns it to the caller under entity_update_result and closes the screen. Duplicate items open
 * the field editor instead, and a non-zero status shows the server's message.
 */
package com.quanorel.ingage.app.activity.contact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonContactDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.StringUtils;

class ContactModifySubmitCallback extends ResultHandler {
	ContactModifySubmitCallback(ContactModify activityContext, Context context) {
		super(context);
		this.owner = activityContext;
	}

	@Override
	protected void onSuccess(JsonElement jsonElement) {
		// Re-enabled before any branch, so every success path, including a null reply, leaves the
		// buttons usable.
		this.owner.setButtonsClickable(true);

		JsonContactDetail contact = (JsonContactDetail) jsonElement;
		if(contact != null && StringUtils.isNotEmpty(contact.scode)) {
			if("0".equals(contact.scode)) {
				if(TextUtils.isEmpty(contact.getDuplicateItems())) {
					owner.handleSaveResult(contact);
					Intent i = new Intent();
					i.putExtra("entity_update_result", contact);
					// The result is set on owner, but finish runs on the constructor's context,
					// which must be an Activity for the cast to succeed.
					owner.setResult(Activity.RESULT_OK, i);
					((Activity)getContext()).finish();
				} else {
					owner.openFieldEditor(contact.getDuplicateItems());
				}
			} else {
				LabelUtils.makeLabelToast(getContext(),
						StringResources.getStringByName(getContext(), contact.scode),
						Toast.LENGTH_SHORT)
						.show();
			}
			return;
		} else {
			// A null reply or one without a status code logs an error and shows the generic server
			// error toast.
			DebugLog.logError("ContactModify", "jsonbase is null or empty");
			LabelUtils.makeResToast(getContext(), R.string.err_500, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onErrorHandled() {
		this.owner.setButtonsClickable(true);
	}

	final ContactModify owner;
}
