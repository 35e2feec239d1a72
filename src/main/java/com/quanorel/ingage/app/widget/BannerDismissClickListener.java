/*
 * Dismisses a BannerView on click: hides it and releases its handler, image views, timer and task.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BannerDismissClickListener implements View.OnClickListener{
	final BannerView banner;
	
	BannerDismissClickListener(BannerView banner) {
		this.banner = banner;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		banner.setVisibility(View.GONE);
		banner.handler = null;
		banner.imageViews.clear();
		// Both are cancelled before their fields are set to null, because cancel needs the live
		// references.
		banner.timer.cancel();
		banner.task.cancel();
		banner.timer = null;
		banner.task = null;
	}
}
