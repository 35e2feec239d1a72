/*
 * Applies a follow-toggle result to the profile page. scode "0" flips followStatus between 0 and 1
 * and relabels confirmButton to match. Any other scode shows a toast from the string resource of
 * that name. Errors leave the page unchanged.
 */
package com.quanorel.ingage.app.activity.profile;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * 资料页开关关注的callback
 *
 */
class SelfFollowToggleCallback extends ResultHandler{

	final ProfileHomePage page;
	
	SelfFollowToggleCallback(ProfileHomePage page, Context context) {
		super(context);
		this.page = page;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		JsonActionResult jara = (JsonActionResult) result;
    	if("0".equals(jara.scode)){
    		// The flip starts from the status before the request: 0 becomes 1 with the
    		// already-followed label, and any other value becomes 0 with the add-follow label.
    		if (page.followStatus == 0) {
    			page.confirmButton.setText(LabelUtils.getTemplateString(page, R.string.profile_had_follow));
    			page.followStatus = 1;
    		} else {
    			page.confirmButton.setText(LabelUtils.getTemplateString(page,
    					R.string.profile_add_follow));
    			page.followStatus = 0;
    		}
    	}
    	else{
    		LabelUtils.makeLabelToast(getContext(),
    				StringResources.getStringByName(getContext(), jara.scode), 0).show();
    	}
	}

	@Override
	protected void onErrorHandled() {
		
	}
}
