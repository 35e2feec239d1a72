/*
 * Result handler for the request ContactCreate starts: it stores the reply on the activity, then
 * either builds the form and shows its container or ends the activity.
 */
package com.quanorel.ingage.app.activity.contact;

import android.content.Context;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonItems;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * Builds the contact form from the open-create reply; a failed reply or request closes the screen.
 */
class ContactCreateCallback extends ResultHandler {
	final ContactCreate create;

	ContactCreateCallback(ContactCreate create, Context context) {
		super(context);
		this.create = create;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		// Stored before the check, so create.items is set even when the reply is rejected and the
		// screen closes.
		create.items = (JsonItems) result;
		if (!create.items.isResultOk()) {
			create.finish();
			return;
		}
		create.onItemsLoaded(create.items);
		// The container is made visible only after onItemsLoaded has filled it.
		create.generalContainer.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onErrorHandled() {
		create.finish();
	}
}
