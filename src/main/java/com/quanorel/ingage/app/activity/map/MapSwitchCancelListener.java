package com.quanorel.ingage.app.activity.map;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Closes the map screen without setting a result here.
 */
class MapSwitchCancelListener implements View.OnClickListener
{
	final MapSwitch activity;

	MapSwitchCancelListener(MapSwitch activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		NBSEventTrace.onClickEvent( view );
		activity.finish();
	}
}
