/*
 * Receives the activity types for the current object and fills the BottomDialogActivityTypes view
 * with them. The result is stored on ObjectMain first, so it is kept even when detail is still
 * null and the view is left untouched. An empty or missing key list, or any request error, calls
 * loadActivityTypes instead.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Context;
import android.text.TextUtils;

import com.quanorel.ingage.app.JsonElement.JsonActivityTypes;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.widget.BottomDialogActivityTypes;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ObjectMainActivityTypesCallback extends ResultHandler {
	final ObjectMain main;
	
	ObjectMainActivityTypesCallback(ObjectMain main, Context context) {
		super(context);
		this.main = main;
	}
	
	@Override
	protected void onSuccess(JsonElement e) {
		main.activityTypes = (JsonActivityTypes) e;
		
		if (main.activityTypes != null && main.activityTypes.typeKeys != null && main.activityTypes.typeKeys.length > 0) {
			if (main.detail != null) {
				BottomDialogActivityTypes feedInputType = (BottomDialogActivityTypes) main.findViewById(R.id.more_feeds);
				
				int objectId = main.getObjectType();
				
				feedInputType.populateTypes(
						main.activityTypes,
						main.objectTitle.id,
						objectId,
						main.detail.group != null && !TextUtils.isEmpty(main.detail.group.gid) ?
								Long.valueOf(main.detail.group.gid) : 0,
						main.detail.group != null ? main.detail.group.name : "");
			}
		} else {
			// No activity types returned, fall back
			main.loadActivityTypes();
		}
	}
	
	@Override
	protected void onErrorHandled() {
	}
	
	@Override
	protected void handleError(JsonElement e) {
		main.loadActivityTypes();
	}
}
