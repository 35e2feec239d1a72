/*
 * Handles the JsonCustomizes reply of a search for a form field and sets that field's icon. A
 * status of "0" with a non-empty list stores the reply on the activity and shows repate_contact. A
 * "0" with a missing or empty list shows repate_contact_no. Null replies, other codes and errors
 * change nothing.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Context;
import android.widget.ImageView;

import com.quanorel.ingage.app.JsonElement.JsonCustomizes;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class EntityRepeatContactCallback extends ResultHandler {
	final EntityUpdate entityUpdate;
	final ImageView contactIcon;

	EntityRepeatContactCallback(EntityUpdate entityUpdate, Context context,
			ImageView contactIcon) {
		super(context);
		this.entityUpdate = entityUpdate;
		this.contactIcon = contactIcon;
	}

	@Override
	protected void onErrorHandled() {
	}

	@Override
	protected void onSuccess(JsonElement result) {
		JsonCustomizes jc = (JsonCustomizes) result;
		if (jc != null && jc.scode.equals("0")) {

			if (jc.customizes != null && !jc.customizes.isEmpty()) {
				entityUpdate.customizes = jc;
				contactIcon.setImageResource(R.drawable.repate_contact);
			} else {
				contactIcon.setImageResource(R.drawable.repate_contact_no);
			}
		}
	}
}
