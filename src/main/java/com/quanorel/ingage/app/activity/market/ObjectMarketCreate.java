/*
 * Campaign creation form built on EntityCreate. initData fetches the form from the open-create
 * endpoint in the background, parses it as JsonMarketItems and hands it to
 * ObjectMarketCreateLoadCallback, while saving posts to the save endpoint.
 */
package com.quanorel.ingage.app.activity.market;

import android.os.Bundle;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonMarketItems;
import com.quanorel.ingage.app.JsonElement.JsonSmartView;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.EntityCreate;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

public class ObjectMarketCreate extends EntityCreate {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText(LabelUtils.getTemplateString(this, R.string.create_market));

	}

	@Override
	protected Url initDealerViews() {
		Url url = new Url("/mobile/campaign/open-create.action");
		return url;
	}

	@Override
	protected Class getResponseClass() {
		return JsonSmartView.class;
	}

	@Override
	protected Url createUrl() {
		return new Url("/mobile/campaign/save.action");
	}
	
	@Override
	protected void initData() {
		generalContainer.setVisibility(View.GONE);
		Url mUrl = this.initDealerViews();
		// createType is 2 when fromHighSea is set and 1 otherwise; initDealerViews builds a fresh
		// Url on every call, so the parameter never piles up.
		if (fromHighSea) {
			mUrl.putInt("createType", 2);
		} else {

			mUrl.putInt("createType", 1);
		}
		ResponseHandler responseHandler = new ResponseHandler<>(
				JsonMarketItems.class);
		Request request = new Request(mUrl,
				responseHandler, user.getCredential(), 0);
		// The request runs in the background behind the waiting message.
		startAsync(R.string.waiting, new IpcResultTask(request),
				new ObjectMarketCreateLoadCallback(this, this));
	}
}
