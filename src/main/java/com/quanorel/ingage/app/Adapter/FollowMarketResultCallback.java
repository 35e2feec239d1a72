/*
 * Handles the server reply to a market follow or unfollow request from FollowMarketClickListener,
 * flipping the market's isFollow flag on success and showing a toast in either case.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class FollowMarketResultCallback extends ResultHandler {
	final FollowMarketClickListener followClick;

	FollowMarketResultCallback(FollowMarketClickListener flistenerp, Context contextp) {
		super(contextp);
		followClick = flistenerp;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		JsonActionResult ar = (JsonActionResult) result;
		// Only a status code of "0" counts as success, so a failed call leaves the flag and the
		// icon as they were.
		if ("0".equals(ar.scode)) {
			if (this.followClick.market.isFollow) {
				this.followClick.market.isFollow = false;
				LabelUtils
						.makeResToast(this.followClick.itemHolder.owner.context, R.string.opp_unswitch,
								Toast.LENGTH_SHORT).show();
			} else {
				this.followClick.market.isFollow = true;
				LabelUtils.makeResToast(this.followClick.itemHolder.owner.context, R.string.opp_switch,
						Toast.LENGTH_SHORT).show();
			}

			// Redraws the rows so that getActionIds picks the follow or cancel icon that matches
			// the new flag.
			followClick.itemHolder.owner.notifyDataSetChanged();
		} else {
			// Any other code is looked up as the name of a string resource, and that text is shown
			// as the message.
			LabelUtils.makeLabelToast(this.followClick.itemHolder.owner.context,
					StringResources.getStringByName(getContext(), ar.scode),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Adds no handling of its own after an error.
	 */
	@Override
	protected void onErrorHandled() {
	}
}
