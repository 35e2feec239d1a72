/*
 * Opens a partner record loaded from a feed item in PartnerMain through ObjectMain's for-result
 * launcher, or shows a deleted toast when delFlg is not 0.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonPartnerOne;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.activity.partner.PartnerMain;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class PartnerOpenCallback extends ResultHandler {
	final FeedAdapter.StreamFeedHolder holder;

	PartnerOpenCallback(FeedAdapter.StreamFeedHolder holder, Context context) {
		super(context);
		this.holder = holder;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		JsonPartnerOne partnerOne = (JsonPartnerOne) result;
		// A null result, or one with no partner inside, is ignored: nothing opens and no message
		// shows.
		if (partnerOne == null || partnerOne.jsonPartner == null) {
			return;
		}
		// A delFlg of 0 is the only value that opens the partner screen.
		if (partnerOne.jsonPartner.delFlg == 0) {
			ObjectMain.startObjectForResult(holder.outer.context,
					partnerOne.jsonPartner, PartnerMain.class);
		} else {
			LabelUtils.makeLabelToast(holder.outer.context, LabelUtils.getTemplateString(holder.outer.context, R.string.partner_has_been_deleted),Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onErrorHandled() {

	}
}
