/*
 * Sends a follow or unfollow request for one market row when the row's follow action is clicked.
 * The market's current isFollow flag picks the endpoint. The request carries the row's
 * innerGroupId and the stored user's token and runs on the hosting AsyncBaseActivity with a busy
 * message. FollowMarketResultCallback then flips the flag and redraws the list.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonMarket;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

class FollowMarketClickListener implements View.OnClickListener {

	final MarketListAdapter.MarketItemHolder itemHolder;
	final JsonMarket market;

	FollowMarketClickListener(MarketListAdapter.MarketItemHolder holderp, JsonMarket marketp) {
		itemHolder = holderp;
		market = marketp;
	}

	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		Url url;
		// The endpoint is chosen from the state as it is now; isFollow itself changes only in the
		// callback, after the server reports success.
		if (market.isFollow)
			url = new Url("/mobile/member/unfollow.action");
		else
			url = new Url("/mobile/member/follow.action");
		// belongId takes EntityKeys.idSix for markets, where the opportunity listener passes
		// idThree.
		url.putLong("belongId", EntityHelper.EntityKeys.idSix);
		url.putLong("gid", market.innerGroupId);
		ResponseHandler rh = new ResponseHandler<JsonActionResult>(JsonActionResult.class);
		// loadUser() must not return null here, because its token is read at once; the hosting
		// context must also be an AsyncBaseActivity, or the cast below throws ClassCastException.
		Request request = new Request(url, rh, UserPrefs.loadUser().getToken(), 0);
		((AsyncBaseActivity) itemHolder.owner.context).startAsync(R.string.dealing, new IpcResultTask(request),
				new FollowMarketResultCallback(this, itemHolder.owner.context));
	}
}
