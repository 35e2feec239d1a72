package com.quanorel.ingage.app.activity.map;

import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Opens the location settings through MapSwitch; the context is passed through unchanged.
 */
final class FastSignLocationSettingsClickListener implements View.OnClickListener
{
	final Context context;

	FastSignLocationSettingsClickListener(Context context)
	{
		this.context = context;
	}

	@Override
	public void onClick(View view)
	{
		NBSEventTrace.onClickEvent( view );
		MapSwitch.openLocationSettings( context );
	}
}
