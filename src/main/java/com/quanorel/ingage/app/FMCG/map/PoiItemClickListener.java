/*
 * Returns the chosen place to the screen that started GeocodeSearchMap. Clicking a pager item puts
 * the JsonLocation at that item's position into the result Intent under "location", sets RESULT_OK
 * and closes the screen.
 */
package com.quanorel.ingage.app.FMCG.map;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonLocation;

class PoiItemClickListener implements View.OnClickListener {
	final GeocodeSearchMap.LocationPagerAdapter adapter;
	/**
	 * Fixed when the item is built, so it must index pointList the same way the adapter's pages
	 * do.
	 */
	final int position;

	PoiItemClickListener(GeocodeSearchMap.LocationPagerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		JsonLocation local = adapter.map.pointList.get(position);
		Intent result = new Intent();
		// Stored under the key "location", which the receiving screen must read with the same key.
		result.putExtra("location", local);
		adapter.map.setResult(Activity.RESULT_OK, result);
		adapter.map.finish();
	}
}
