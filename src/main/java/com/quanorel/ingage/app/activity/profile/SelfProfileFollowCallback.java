/*
 * Applies a follow or unfollow result to SelfProfile. On scode "0" it switches followStatus and
 * updates the text, icon and button background together, so the three views always match. Any
 * other scode shows a toast named by that scode.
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
 * 自己资料页的关注callback
 */
class SelfProfileFollowCallback extends ResultHandler {

    final SelfProfile profile;

    SelfProfileFollowCallback(SelfProfile profile, Context context) {
        super(context);
        this.profile = profile;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        JsonActionResult jara = (JsonActionResult) result;
        if ("0".equals(jara.scode)) {
            // Status 0 means not followed before the call, so success switches to the followed
            // look and sets 1. Any other value is treated as followed and reset to 0.
            if (profile.followStatus == 0) {
                profile.followText.setText(LabelUtils.getTemplateString(profile, R.string.profile_had_follow));
                profile.followIcon.setImageResource(R.drawable.profile_attention_added);
                profile.followButton.setBackgroundResource(R.drawable.added_follow);
                profile.followStatus = 1;
            } else {
                profile.followText.setText(LabelUtils.getTemplateString(profile, R.string.profile_add_follow));
                profile.followIcon.setImageResource(R.drawable.profile_attention_add);
                profile.followButton.setBackgroundResource(R.drawable.add_follow);
                profile.followStatus = 0;
            }
        } else {
            // On failure followStatus and all three views stay as they were.
            LabelUtils.makeLabelToast(getContext(),
                    StringResources.getStringByName(getContext(), jara.scode), 0).show();
        }
    }

    @Override
    protected void onErrorHandled() {

    }
}
