package com.quanorel.ingage.app.activity.notice;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonWorkReportOne;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * First step of opening a work report from a notice: with the report loaded, NoticeRouter fetches
 * its follow-up items. A failed reply shows its scode message.
 */
final class WorkReportNoticeHandler extends ResultHandler {
	final Context context;

	WorkReportNoticeHandler(Context context, Context pContext) {
		super(context);
		this.context = pContext;
	}

	@Override
	protected void onSuccess(JsonElement k) {
		if (k != null) {
			JsonWorkReportOne one = (JsonWorkReportOne) k;
			if (one.isResultOk()) {
				NoticeRouter.showWorkReportDetail(context, one);
			} else {
				LabelUtils.makeLabelToast(getContext(), StringResources.getStringByName(getContext(), one.scode), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onErrorHandled() {
	}
}
