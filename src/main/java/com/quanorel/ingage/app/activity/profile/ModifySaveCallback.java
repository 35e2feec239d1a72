/*
 * Handles the server reply to a ProfileModify save. On scode "0" it copies the returned name and
 * icon into the activity's current user, persists that user, and returns the profile to the caller
 * as RESULT_OK before finishing. Any other scode is looked up as a string resource name and shown
 * as a toast.
 */
package com.quanorel.ingage.app.activity.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonProfile;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ModifySaveCallback extends ResultHandler {
	
	ProfileModify modify;
	

	ModifySaveCallback(ProfileModify profileModify,Context context) {
		super(context);
		modify=profileModify;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		JsonProfile profile = (JsonProfile) result;
		if("0".equals(profile.scode)){
			modify.currentUser.setName(profile.getName());
			modify.currentUser.setIcon(profile.getIcon());
			// The user is stored before finishing, so SelfProfile.onResume, which reloads the
			// stored user, sees the new icon.
			UserPrefs.saveUser(modify.currentUser);
			 //由修改资料界面返回个人资料界面
			Intent intent=new Intent();
			// SelfProfile.onActivityResult reads the profile back under this same "profile" key
			// and rebinds its views from it.
			intent.putExtra("profile", profile);
	        modify.setResult(Activity.RESULT_OK, intent);
	        modify.finish();
		}
		else{
			LabelUtils.makeLabelToast(getContext(),StringResources.getStringByName(getContext(),profile.scode),Toast.LENGTH_SHORT).show();
		}
		
	}

	@Override
	protected void onErrorHandled() {
		
	}

}
