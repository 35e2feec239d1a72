// Stands in for Umeng's sharing service. Sharing is not rebuilt: the share board is never shown, so
// nothing is shared.
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SocializeConfig;

public class UMSocialService {

	private final SocializeConfig config = new SocializeConfig();

	/** The share settings. */
	public SocializeConfig getConfig() {
		return config;
	}

	/** Opens the share board over the activity; the stand-in shows none. */
	public void openShare(Activity activity, boolean forceShow) {
	}
}
