/*
 * Finishes an unfavorite action on one feed item. A reply whose scode is "0" clears the item's
 * favorite flag, refreshes the adapter so the list redraws with the new state, and shows a success
 * toast. Any other scode is looked up as a string resource by name and shown as a toast.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonFeedItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class UnfavoriteCallback extends ResultHandler {

	final FeedAdapter owner;
	final JsonFeedItem item;

	UnfavoriteCallback(FeedAdapter owner,Context context,
			JsonFeedItem item) {
		super(context);
		this.owner=owner;
		this.item=item;
	}

	@Override
	protected void onErrorHandled() {
	}

	@Override
	protected void onSuccess(JsonElement result) {
		JsonActionResult je = (JsonActionResult) result;
		// The literal is compared first, so a null scode does not match and takes the error
		// branch.
		if ("0".equals(je.scode)) {
			item.isfav = false;
			owner.notifyDataSetChanged();
			LabelUtils.makeResToast(owner.context, R.string.un_favorite_success,
					Toast.LENGTH_SHORT).show();
		} else {
			LabelUtils.makeLabelToast(
					owner.context,
					StringResources.getStringByName(getContext(),
							je.scode), Toast.LENGTH_SHORT).show();
		}
	}
}
