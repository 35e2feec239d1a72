/*
 * Takes the profile response for PersonProfileFragment and stores it on the fragment. It then
 * either shows the server's code as a toast, or refreshes the profile views and hands an updated
 * user back to the activity's caller.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quanorel.ingage.app.JsonElement.JsonProfile;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ProfileLoadCallback extends ResultHandler {
    final PersonProfileFragment owner;

    ProfileLoadCallback(PersonProfileFragment fragment, Context context) {
        super(context);
        this.owner = fragment;
    }

    @Override
    protected void onErrorHandled() {
    }

    @Override
    protected void onSuccess(JsonElement element) {
    	this.owner.profile = (JsonProfile)element;
        // A null result leaves the screen unchanged.
        if(this.owner.profile != null) {
            if(!this.owner.profile.isResultOk()) {
                // scode is looked up as a string resource name to give the toast its text.
                LabelUtils.makeLabelToast(this.owner.activity, StringResources.getStringByName(this.getContext(), this.owner.profile.scode), 0).show();
            } else {
            	this.owner.showProfile();
            	this.owner.showProfileInfo();
                // On the information tab the feeds are dropped, and state 2 stops load-more, which
                // needs state 0. The container then holds only infoLayout.
                if(this.owner.showingInformation && !this.owner.showingSet && !this.owner.showingDynamic) {
                	this.owner.feedItems.clear();
                	this.owner.feedAdapter.setState(2);
                	this.owner.informationContainer.removeAllViews();
                	this.owner.informationContainer.addView(this.owner.infoLayout);
                }

                Intent intent = new Intent();
                // The stored user gets the fresh name and icon and is returned with RESULT_OK,
                // which the caller receives when the activity finishes.
                User user = UserPrefs.loadUser();
                user.setName(this.owner.profile.getName());
                user.setIcon(this.owner.profile.getIcon());
                intent.putExtra("user", user);
                this.owner.activity.setResult(Activity.RESULT_OK, intent);
            }
        }

    }
}
