package com.quanorel.ingage.app.activity.map;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Back button: closes the map screen without setting a result here.
 */
class MapSwitchBackListener implements View.OnClickListener
{
	final MapSwitch activity;

	MapSwitchBackListener(MapSwitch activity)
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
