/*
 * Opens the viewed profile's icon in the large-picture viewer, after mapping the icon URL to its
 * large variant; nothing happens when the profile has no icon.
 */
package com.quanorel.ingage.app.activity.profile;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.others.LargePicture;

//点击头像，查看高清大图
class ProfileIconClickListener implements View.OnClickListener {
	
	SelfProfile profile;
	
	ProfileIconClickListener(SelfProfile selfProfile){
		super();
		profile=selfProfile;
	}

	@Override
	public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
		// The activity's profile field is read at click time, so a profile rebound after an edit
		// is used.
		String url = profile.profile.getIcon();
        if(!TextUtils.isEmpty(url)){
            // The "s_" prefix of the file name becomes "l_". For example, ".../s_a.jpg" becomes
            // ".../l_a.jpg".
            String dstUrl=LargePicture.largeUrl(url);
            LargePicture.open(profile,dstUrl,false);
        }
	}

}
