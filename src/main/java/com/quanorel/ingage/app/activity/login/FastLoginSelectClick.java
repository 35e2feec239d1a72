/*
 * Click listener that marks a choice in the FastLogin versions list. It sets the launch count to
 * 1, hides the check mark on the first child of versionsLayout, and shows the icon passed in.
 */
package com.quanorel.ingage.app.activity.login;

import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.R;

class FastLoginSelectClick implements View.OnClickListener {
	
	FastLoginSelectClick(FastLogin fastLogin, ImageView selectedIcon) {
		this.fastLogin = fastLogin;
		this.selectedIcon = selectedIcon;
	}

	final FastLogin fastLogin;
	final ImageView selectedIcon;

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		IngageApplication.setLaunchCount(fastLogin, 1);
		fastLogin.versionsLayout.getChildAt(0).findViewById(R.id.image_selected).setVisibility(View.GONE);
		selectedIcon.setVisibility(View.VISIBLE);
	}
}
