/*
 * Item-click listener holding a BaseChartFMCGActivity. Its onItemClick body is empty, so row
 * clicks routed here cause no action.
 */
package com.quanorel.ingage.app.FMCG.performance;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final BaseChartFMCGActivity activity;

	ItemClickListener(BaseChartFMCGActivity activity) {
		super();
		this.activity = activity;

	}

	@Override
	public void onItemClick(AdapterView<?> parent,
			View view, int pos, long id) {

	}

}
