/*
 * On click, passes the view to the event tracer and then opens the map-type switch dialog of
 * GeocodeSearchMap.
 */
package com.quanorel.ingage.app.FMCG.map;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MapSwitchClickListener implements View.OnClickListener {
	final GeocodeSearchMap map;

	MapSwitchClickListener(GeocodeSearchMap map) {
		this.map = map;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		map.showMapSwitchDialog();

	}
}
