/*
 * Handles the reply to a follow or unfollow request from ObjectMarketHomePage. On success it flips
 * page.detail.isFollow locally rather than reading the flag from the reply, shows the matching
 * toast and sets RESULT_OK. Otherwise it shows the message named by the returned code.
 */
package com.quanorel.ingage.app.activity.market;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonMarketDetails;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class MarketFollowCallback extends ResultHandler {

	final ObjectMarketHomePage	page;

	MarketFollowCallback(ObjectMarketHomePage page, Context context){

		super(context);
		this.page = page;
	}

	@Override
	protected void onSuccess(JsonElement je) {

		final JsonMarketDetails detail = (JsonMarketDetails) je;
		// Writing the check as "0".equals(...) sends a null scode to the error toast instead of
		// throwing.
		if ("0".equals(detail.scode)) {
			if (page.detail.isFollow) {
				page.detail.isFollow = false;
				LabelUtils.makeResToast(page, R.string.opp_unswitch, Toast.LENGTH_SHORT).show();
				page.setResult(Activity.RESULT_OK);
			} else {
				page.detail.isFollow = true;
				LabelUtils.makeResToast(page, R.string.opp_switch, Toast.LENGTH_SHORT).show();
				page.setResult(Activity.RESULT_OK);
			}
		} else {
			LabelUtils.makeLabelToast(page, StringResources.getStringByName(getContext(), detail.scode), Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	protected void onErrorHandled() {

	}
}
