/*
 * Takes the reply for a single opportunity record and either opens its main screen or shows a
 * toast that it was deleted. A failed request shows nothing.
 */
package com.quanorel.ingage.app.activity.notice;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonOpportunityOne;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * NoticeRouter's handler for the record found by a group notice's gid: opens it unless it is deleted.
 */
final class OpportunityNoticeHandler extends ResultHandler {
	final Context context;

	OpportunityNoticeHandler(Context context, Context pContext) {
		super(context);
		// The screen and toast use pContext, while the base handler keeps the first context.
		this.context = pContext;
	}

	@Override
	protected void onSuccess(JsonElement k) {
		JsonOpportunityOne one = (JsonOpportunityOne) k;
		// Only delFlg 0 opens the record, and any other value gets the deleted toast.
		if (one.opportunity.delFlg == 0) {
			ObjectMain.startObjectMain(context, one.opportunity);
		} else {
			LabelUtils.makeLabelToast(context, LabelUtils.getTemplateString(context, R.string.opportunity_has_been_deleted), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onErrorHandled() {
	}
}
