/*
 * Click handler that records the click with the NBS event tracer and then opens the FunctionGuide
 * screen, using the activity held by the MenuPermissionCallback host.
 */
package com.quanorel.ingage.app.Fragment;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.others.FunctionGuide;

class FunctionGuideClickListener implements View.OnClickListener
{
	final MenuPermissionCallback host;
	
	FunctionGuideClickListener(MenuPermissionCallback host)
	{
		this.host = host;
	}
	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		// The host's activity is the Intent's context and also starts the screen, so it must be
		// non-null when a click arrives.
		Intent i = new Intent(host.activity, FunctionGuide.class);
		host.activity.startActivity(i);
	}
}
