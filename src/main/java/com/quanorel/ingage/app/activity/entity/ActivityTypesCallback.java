/*
 * Handles the reply to an activity-types request for the EntityShow screen. A non-empty type list
 * fills the more_feeds bottom dialog with the types, the entity id, a business type number picked
 * from the entity's class and the group id as a long. An empty or missing list, or a failed
 * request, calls entityShow.onNoActivityTypes instead.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Context;
import android.text.TextUtils;

import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonActivityTypes;
import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.sales_leads.JsonLead;
import com.quanorel.ingage.app.widget.BottomDialogActivityTypes;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ActivityTypesCallback extends
		ResultHandler {
	final EntityShow entityShow;

	ActivityTypesCallback(EntityShow entityShow, Context ctx) {
		super(ctx);
		this.entityShow = entityShow;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		// The result is stored on the activity even when it is null or empty, so later readers of
		// activityTypes see this reply either way.
		entityShow.activityTypes = (JsonActivityTypes) result;
		if (entityShow.activityTypes != null && entityShow.activityTypes.typeKeys != null
				&& entityShow.activityTypes.typeKeys.length > 0) {
			// Without a loaded detail nothing is shown, and onNoActivityTypes is not called
			// either.
			if (entityShow.detail != null) {
				BottomDialogActivityTypes bdat=(BottomDialogActivityTypes) entityShow
						.findViewById(R.id.more_feeds);
				// The value stays 510 when the entity is none of the four checked classes.
				int bizType=510;
				if(entityShow.entityObject instanceof JsonAccount){
					bizType = 510;
				}else if(entityShow.entityObject instanceof JsonContact){
					bizType = 518;
				}else if(entityShow.entityObject instanceof JsonOpportunity){
					bizType = 511;
				}else if(entityShow.entityObject instanceof JsonLead){
					bizType = 522;
				}
				
				// Example: a group gid of "42" passes 42L, while no group or an empty gid passes
				// 0L; a gid that is not a decimal long makes Long.valueOf throw
				// NumberFormatException.
				String bizId = "";
				if (entityShow.detail.group != null
						&& !TextUtils.isEmpty(entityShow.detail.group.gid)){
					bizId = entityShow.detail.group.gid;
				}
				bdat.populateTypes(
						entityShow.activityTypes,
						entityShow.entityObject.id,
						bizType,
						TextUtils.isEmpty(bizId)?0L:Long.valueOf(bizId),
						"");

			}
		} else {
			entityShow.onNoActivityTypes();
		}
	}

	@Override
	protected void handleError(JsonElement result) {
		entityShow.onNoActivityTypes();
	}

	@Override
	protected void onErrorHandled() {
	}
}
