package com.quanorel.ingage.app.activity.map;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Closes the list screen without setting a result here.
 */
class MapListCloseListener implements View.OnClickListener
{
	final MapList activity;

	MapListCloseListener(MapList activity)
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
