/*
 * On click, passes the view to the click-event tracer and then finishes the GeocodeSearchMap
 * screen.
 */
package com.quanorel.ingage.app.FMCG.map;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CloseClickListener implements View.OnClickListener {
	final GeocodeSearchMap map;

	CloseClickListener(GeocodeSearchMap map) {
		this.map = map;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		map.finish();
	}
}
