package com.quanorel.ingage.app.activity.map;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MapListConfirmListener implements View.OnClickListener
{
	final MapList activity;

	MapListConfirmListener(MapList activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		NBSEventTrace.onClickEvent( view );
		// The result must be set before finish so the caller receives RESULT_OK.
		activity.setResult( Activity.RESULT_OK );
		activity.finish();
	}
}
