/*
 * Stores the loaded profile on the page. If the server reports success, the page renders it and an
 * OK activity result carries the saved user. Otherwise a toast names the scode string resource and
 * the page finishes. Errors do nothing.
 */
package com.quanorel.ingage.app.activity.profile;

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

/**
 * 加载个人资料的callback
 */
class ProfileLoadCallback extends ResultHandler {

    final ProfileHomePage page;

    ProfileLoadCallback(ProfileHomePage page, Context context) {
        super(context);
        this.page = page;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        // The field is assigned before the null check, so a null result leaves page.profile null
        // and nothing more happens.
        page.profile = (JsonProfile) result;
        if (page.profile != null) {
            if (page.profile.isResultOk()) {
                page.onProfileLoaded();

                Intent data = new Intent();
                // The user comes from UserPrefs and only its name and icon are overwritten from
                // the profile before it is returned as the "user" extra.
                User user = UserPrefs.loadUser();
                user.setName(page.profile.getName());
                user.setIcon(page.profile.getIcon());
                data.putExtra("user", user);
                page.setResult(Activity.RESULT_OK, data);
            } else {
                LabelUtils.makeLabelToast(page,
                        StringResources.getStringByName(getContext(), page.profile.scode), 0).show();
                page.finish();
            }
        }
    }

    @Override
    protected void onErrorHandled() {
    }
}
