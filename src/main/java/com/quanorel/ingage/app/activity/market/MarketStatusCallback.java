/*
 * Applies a market stage change on ObjectMarketHomePage. A success reply replaces page.detail, and
 * the stage label is rebuilt from the chosen JsonItem rather than from the reply.
 */
package com.quanorel.ingage.app.activity.market;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonMarketDetails;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class MarketStatusCallback extends ResultHandler {

	final ObjectMarketHomePage	page;

	final JsonItem				item;

	MarketStatusCallback(ObjectMarketHomePage page, Context context, JsonItem item){

		super(context);
		this.page = page;
		this.item = item;
	}

	@Override
	protected void onSuccess(JsonElement je) {

		JsonMarketDetails detail = (JsonMarketDetails) je;
		if (detail != null) {
			if (detail.scode.equals("0")) {

				page.detail = detail;
				page.selectedStageName = page.getStageName(item);
				page.stageView.setText(LabelUtils.getLabelFromApp(R.string.exercise_state)
						+ LabelUtils.getLabelFromApp(R.string.maohao) + page.selectedStageName);
			} else {
				// Any non-zero code shows the generic sys000 message, not the code's own text.
				LabelUtils.makeResToast(getContext(), R.string.sys000, Toast.LENGTH_SHORT).show();
			}
			// Loading is hidden only when a reply object arrived; a null reply leaves it showing.
			page.hideLoading();
		}
	}

	@Override
	protected void onErrorHandled() {

	}
}
