/*
 * Applies the reply to a follow toggle request. When scode is "0", it flips the isFollow flag of
 * the detail given at construction, swaps the follow icon, shows the matching toast and refreshes
 * the follow info view. Any other scode is shown as a toast looked up by that code's name.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class FollowRequestCallback extends ResultHandler {
	final EntityShow entityShow;
	final JsonDetail detail;

	FollowRequestCallback(EntityShow entityShow, Context ctx, JsonDetail dt) {
		super(ctx);
		this.entityShow=entityShow;
		this.detail=dt;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		JsonActionResult jar = (JsonActionResult) result;
		if("0".equals(jar.scode)){
			// The flip reads the local flag, so a true isFollow becomes false with the
			// group_attention icon and the opp_unswitch toast, and a false one does the reverse.
			if (detail.isFollow) {
				detail.isFollow = false;
				entityShow.followIcon.setImageResource(R.drawable.group_attention);
				LabelUtils.makeResToast(entityShow, R.string.opp_unswitch, Toast.LENGTH_SHORT).show();
			} else {
				detail.isFollow = true;
				entityShow.followIcon.setImageResource(R.drawable.group_attention2);
				LabelUtils.makeResToast(entityShow, R.string.opp_switch, Toast.LENGTH_SHORT).show();
			}
			entityShow.setFollowInfo(entityShow.infoView);
		}else{
			LabelUtils.makeLabelToast(entityShow, StringResources.getStringByName(getContext(), jar.scode), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onErrorHandled() {
	}
}
