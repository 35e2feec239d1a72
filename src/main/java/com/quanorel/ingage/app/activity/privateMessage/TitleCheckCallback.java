/*
 * Handles a JsonMessageResult for the title editor. An scode of "0" passes the result's message to
 * returnMessage and any other scode calls returnTitle. A null result or a handled error does
 * nothing.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.content.Context;

import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class TitleCheckCallback extends ResultHandler {
	final MessageTitleEdit titleEdit;

	TitleCheckCallback(MessageTitleEdit titleEdit, Context context) {
		super(context);
		this.titleEdit = titleEdit;
	}

	@Override
	protected void onSuccess(JsonElement element) {
		JsonMessageResult result = (JsonMessageResult) element;
		if (result != null) {
			if (result.scode.equals("0")) {
				titleEdit.returnMessage(result.message);
			}
			else {
				titleEdit.returnTitle();
			}
		}
	}

	@Override
	protected void onErrorHandled() {
	}
}
