/*
 * Handles the reply to a campaign request made from ObjectMarketHomePage. A success code starts a
 * background worker for the campaign and closes the page as deleted; any other code shows its
 * localized message. Nothing extra is done on error.
 */
package com.quanorel.ingage.app.activity.market;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonSmartView;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.app.util.WorkerLauncher;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class AdvSearchCallback extends ResultHandler {

	final ObjectMarketHomePage	page;

	final long					campaignId;

	AdvSearchCallback(ObjectMarketHomePage page, Context context, long campaignId){

		super(context);
		this.page = page;
		this.campaignId = campaignId;
	}

	@Override
	protected void onSuccess(JsonElement je) {

		final JsonSmartView jsonSmartView = (JsonSmartView) je;
		// Only the exact code "0" counts as success; the toast text is the string resource named
		// by the returned code.
		if (jsonSmartView.scode.equals("0")) {
			WorkerLauncher.launchWorker(page.getApplicationContext(), new String[] { "/mobile/campaign/adv-search.action" },
					"campaigns", campaignId);
			page.finishAsDeleted();
		} else {
			LabelUtils.makeLabelToast(page, StringResources.getStringByName(page, jsonSmartView.scode), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onErrorHandled() {

	}
}
