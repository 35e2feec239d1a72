/*
 * Hands a loaded work report to whatever opens it. On an OK reply it calls openWorkReport on the
 * adapter's host when one is set, or else on the adapter's context cast to MentionsList. A failed
 * reply shows the scode's string resource as a short toast.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonWorkReportOne;
import com.quanorel.ingage.app.activity.notice.MentionsList;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * 工作报告加载回调
*/
class WorkReportLoadCallback extends ResultHandler {

	final FeedAdapter owner;

	WorkReportLoadCallback(FeedAdapter owner,Context context) {
		super(context);
		this.owner=owner;
	}

	@Override
	protected void onErrorHandled() {
	}

	@Override
	protected void onSuccess(JsonElement result) {
		// A null result ends here with no message.
		if (result == null)
			return;
		JsonWorkReportOne je = (JsonWorkReportOne) result;
		if (je.isResultOk()) {
			if(owner.host!=null){
				owner.host.openWorkReport(je);
			}else{
				((MentionsList)owner.context).openWorkReport(je);
			}

		} else {
			LabelUtils.makeLabelToast(getContext(),
					StringResources.getStringByName(getContext(), je.scode),
					Toast.LENGTH_SHORT).show();
		}
	}

}
