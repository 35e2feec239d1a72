/*
 * Touch handler for a feed item's group label: on touch down it asks the feed adapter to load the
 * linked record according to the group's type, or shows a "not supported" toast for any other
 * type.
 */
package com.quanorel.ingage.app.Adapter;

import android.widget.Toast;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.OnTouchHoldListener;

class GroupActionHandler implements OnTouchHoldListener{

	final FeedAdapter.StreamFeedHolder holder;

	GroupActionHandler(FeedAdapter.StreamFeedHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onTouchDown() {
		// Types 2, 3, 9 and 11 go to the account, opportunity, campaign and order loaders
		// respectively; every other value falls to the toast.
		switch (holder.feedItem.group.type) {
		case 2: {
			holder.outer.loadAccountGroup(holder.feedItem);
			break;
		}
		case 3: {
			holder.outer.loadOpportunityGroup(holder.feedItem);
			break;
		}
		case 9: {
			holder.outer.loadCampaignGroup(holder.feedItem);
			break;
		}
		case 11: {
			holder.outer.loadOrderGroup(holder.feedItem);
			break;
		}
		default: {
			LabelUtils.makeLabelToast(holder.outer.activityContext, LabelUtils.getTemplateString(holder.outer.activityContext, R.string.notice_not_support),
					Toast.LENGTH_SHORT).show();
			break;
		}
		}
	}

	@Override
	public void onHoldChanged(boolean arg0) {
	}
}
