/*
 * Stores the loaded lead detail on leadMain, refreshes the follow-up status line, and then tells
 * leadMain that loading has finished.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class LeadDetailCallback extends ResultHandler {

	final LeadMain leadMain;

	final JsonItem item;

	LeadDetailCallback(LeadMain leadMain, Context context,
			JsonItem item) {
		super(context);
		this.leadMain = leadMain;
		this.item = item;
	}

	@Override
	protected void onErrorHandled() {
	}

	@Override
	protected void onSuccess(JsonElement result) {
		JsonLeadDetail json = (JsonLeadDetail) result;
		if (json != null) {
			// scode "0" means success. Any other code shows a generic system error toast and keeps
			// the previous detail.
			if (json.scode.equals("0")) {
				leadMain.detail = json;
				leadMain.statusText = leadMain.getStatusLabel(item);
				// The line reads as the follow-up status label, the colon string, and then the
				// computed status text.
				leadMain.stageText
						.setText(LabelUtils.getLabelFromApp(R.string.follow_up_status)
								+ LabelUtils
										.getLabelFromApp(R.string.maohao)
								+ leadMain.statusText);
			} else {
				LabelUtils.makeResToast(
						getContext(), R.string.sys000,
						Toast.LENGTH_SHORT).show();
			}
			// onLoadFinished runs for both outcomes, but a null result skips it entirely.
			leadMain.onLoadFinished();
		}
	}
}
