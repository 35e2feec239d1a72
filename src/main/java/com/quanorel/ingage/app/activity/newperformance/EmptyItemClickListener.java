/*
 * Item click listener that keeps a reference to the trend screen but does nothing when a row is
 * tapped.
 */
package com.quanorel.ingage.app.activity.newperformance;

import android.view.View;
import android.widget.AdapterView;

class EmptyItemClickListener implements AdapterView.OnItemClickListener {
	final BaseTrendMap trendMap;

	EmptyItemClickListener(BaseTrendMap trendMap) {
		this.trendMap = trendMap;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
	}
}
