/*
 * Takes the reply for a single terminal record. A terminal with deleteFlag 0 is marked selected
 * and opened in TerMinalMain for a result. Any other flag shows the deleted toast, and a failed
 * request shows nothing.
 */
package com.quanorel.ingage.app.activity.notice;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminalOne;
import com.quanorel.ingage.app.FMCG.activity.terminal.TerMinalMain;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * NoticeRouter's handler for the record found by a group notice's gid: opens it unless it is deleted.
 */
final class TerminalNoticeHandler extends ResultHandler {
	final Context context;

	TerminalNoticeHandler(Context context, Context pContext) {
		super(context);
		// Screens and toasts use pContext, while the base handler keeps the first context.
		this.context = pContext;
	}

	@Override
	protected void onSuccess(JsonElement k) {
		JsonTerminalOne one = (JsonTerminalOne) k;
		if (one.terminal.deleteFlag == 0) {
			one.terminal.isSelected = true;
			ObjectMain.startObjectForResult(context, one.terminal, TerMinalMain.class);
		} else {
			LabelUtils.makeLabelToast(context, LabelUtils.getTemplateString(context, R.string.terminal_has_been_deleted), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onErrorHandled() {
	}
}
