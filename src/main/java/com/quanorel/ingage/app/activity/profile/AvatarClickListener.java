package com.quanorel.ingage.app.activity.profile;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.others.LargePicture;

/**
 * 资料页点击头像进入大图查看的click事件callback
 */
class AvatarClickListener implements View.OnClickListener {

    final ProfileHomePage page;

    AvatarClickListener(ProfileHomePage page) {
        this.page = page;
    }

    /**
     * Only a non-empty icon opens the viewer.
     */
    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        String avatarString = page.profile.getIcon();
        if (!TextUtils.isEmpty(avatarString)) {
        	// The s_ prefix of the file name becomes l_ to get the large image, e.g. a/s_1.jpg becomes a/l_1.jpg.
        	avatarString = LargePicture.largeUrl(avatarString);
            LargePicture.open(page, avatarString,false);
        }
    }
}
