/*
 * Routes a touch on a feed's linked record or group to the matching screen. A record with a
 * non-empty name wins and is dispatched by its system code to the adapter's account or opportunity
 * group loader. Otherwise the group's type picks either a direct GroupDetail launch or another
 * loader. The holder supplies the feed item and the adapter, and the intent it builds is kept in
 * holder.intent.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.group.GroupDetail;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.OnTouchHoldListener;

/**
 * 动态关联记录或群组的点击事件
 * */
class FeedGroupTouchListener implements OnTouchHoldListener {
	final FeedAdapter.BaseFeedHolder holder;

	FeedGroupTouchListener(FeedAdapter.BaseFeedHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onHoldChanged(boolean holding) {
	}

	@Override
	public void onTouchDown() {
		// A record whose name is empty falls through to the group branch. A named record whose
		// system is neither 510 nor 511 does nothing.
		if (holder.feedItem.record != null && !TextUtils.isEmpty(holder.feedItem.record.itemName)) {
			switch (holder.feedItem.record.system) {
			case 510:
				holder.feedAdapter.loadAccountGroup(holder.feedItem);
				break;
			case 511:
				holder.feedAdapter.loadOpportunityGroup(holder.feedItem);
				break;
			}
		} else {
			// A feed with neither a named record nor a group ignores the touch.
			if (holder.feedItem.group != null) {
				switch (holder.feedItem.group.type) {
				case 0:
					// Types 0 and 1 build the same GroupDetail intent and differ only in the type
					// extra. The gid must parse as a long.
					holder.intent = new Intent(holder.feedAdapter.activityContext, GroupDetail.class);
					holder.intent.putExtra("title", holder.feedItem.group.name);
					holder.intent.putExtra("group", Long.parseLong(holder.feedItem.group.gid));
					holder.intent.putExtra("fromPage", 9);
					holder.intent.putExtra("type", 0);
					holder.feedAdapter.context.startActivity(holder.intent);
					break;
				case 1:
					holder.intent = new Intent(holder.feedAdapter.activityContext, GroupDetail.class);
					holder.intent.putExtra("title", holder.feedItem.group.name);
					holder.intent.putExtra("group", Long.parseLong(holder.feedItem.group.gid));
					holder.intent.putExtra("fromPage", 9);
					holder.intent.putExtra("type", 1);
					holder.feedAdapter.context.startActivity(holder.intent);
					break;
				case 2:
					holder.feedAdapter.loadAccountGroup(holder.feedItem);
					
					break;
				case 3:
					holder.feedAdapter.loadOpportunityGroup(holder.feedItem);
					break;
				case 9:
					holder.feedAdapter.loadCampaignGroup(holder.feedItem);
					break;
				case 11:
					holder.feedAdapter.loadOrderGroup(holder.feedItem);
					break;
				default:
					LabelUtils.makeLabelToast(holder.feedAdapter.context,
							LabelUtils.getTemplateString(holder.feedAdapter.context,R.string.notice_not_support), 
							Toast.LENGTH_SHORT).show();
					break;
				}
			}
		}
	}
}
