/*
 * Click handler that logs the tap with the NBS event tracer and closes the LocationMap screen.
 */
package com.quanorel.ingage.app.activity.others;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LocationMapCloseListener implements View.OnClickListener
{
	final LocationMap map;
	LocationMapCloseListener(LocationMap map) {
		super();
		this.map = map;
	}
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		map.finish();
	}
}
