/*
 * Opens the customize list for the tab that was clicked.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TabClickListener implements View.OnClickListener {
	final ObjectMain main;
	
	TabClickListener(ObjectMain main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// The tab's Integer tag is its index; for example, tag 2 reads tabNames.get(2) and
		// labelMap key "2". A tag that is not an Integer throws ClassCastException.
		main.customizeIndex = (Integer) v.getTag();
		String key = String.valueOf(main.customizeIndex);
		main.openCustomizeList(main.tabNames
				.get(main.customizeIndex),
				main.labelMap.get(key));
	}
}
