/*
 * Handles a click by opening the system developer-options screen, then closing the map switch
 * activity.
 */
package com.quanorel.ingage.app.activity.map;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DeveloperSettingsListener implements View.OnClickListener
{
	final MapSwitch activity;

	DeveloperSettingsListener(MapSwitch activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		NBSEventTrace.onClickEvent( view );
		Intent intent = new Intent( "android.settings.APPLICATION_DEVELOPMENT_SETTINGS" );
		activity.startActivity( intent );
		// Finishing after the launch means that leaving settings does not come back to this
		// activity.
		activity.finish();
	}
}
