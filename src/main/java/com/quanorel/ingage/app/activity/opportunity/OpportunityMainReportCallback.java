/*
 * Handles the reply to a report request from OpportunityMain. On an OK result it shows the
 * reporting toast, sets RESULT_OK as the activity's result and switches reportStatusText to the
 * in-filing label; otherwise it shows a toast whose text is looked up by the scode.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class OpportunityMainReportCallback extends ResultHandler {
	final OpportunityMain main;

	OpportunityMainReportCallback(OpportunityMain opportunityMain, Context context) {
		super(context);
		this.main=opportunityMain;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		JsonActionResult rst = (JsonActionResult) result;
		if (rst.isResultOk()) {
			LabelUtils.makeResToast(getContext(), R.string.reporting, Toast.LENGTH_SHORT)
					.show();
			// Only the result is set; the activity stays open.
			main.setResult(Activity.RESULT_OK);
			main.reportStatusText.setText(R.string.in_opportunity_filing);
		} else {
			LabelUtils.makeLabelToast(getContext(), StringResources
					.getStringByName(getContext(), rst.scode), Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Empty: a handled error leaves the status text and the result unchanged.
	 */
	@Override
	protected void onErrorHandled() {
	}

}
