/*
 * Takes the reply for a single order record. An ok result opens it in OrderMain under the
 * order_main title. Otherwise the reply's scode is looked up as a string resource name and shown
 * as a toast. A failed request shows nothing.
 */
package com.quanorel.ingage.app.activity.notice;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonOrderOne;
import com.quanorel.ingage.app.activity.order.OrderMain;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * NoticeRouter's handler for the record found by a group notice's gid: opens it, or shows the reply's scode message.
 */
final class OrderNoticeHandler extends ResultHandler {
	final Context context;

	OrderNoticeHandler(Context context, Context pContext) {
		super(context);
		this.context = pContext;
	}

	@Override
	protected void onSuccess(JsonElement k) {
		JsonOrderOne one = (JsonOrderOne) k;
		if (one.isResultOk()) {
			ObjectMain.startObjectActivity(context, LabelUtils.getTemplateString(context, R.string.order_main), one.order, OrderMain.class);
		} else {
			// The toast is shown on pContext, while the scode lookup uses the base handler's
			// context from getContext().
			LabelUtils.makeLabelToast(context, LabelUtils.getText(context, StringResources.getStringByName(getContext(), one.scode)), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onErrorHandled() {
	}
}
