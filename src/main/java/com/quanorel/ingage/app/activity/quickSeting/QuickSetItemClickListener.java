/*
 * Forwards a tapped row of the quick-set list to QuickSetShow.onItemSelected.
 */
package com.quanorel.ingage.app.activity.quickSeting;

import android.view.View;
import android.widget.AdapterView;

class QuickSetItemClickListener implements AdapterView.OnItemClickListener {

	final QuickSetShow show;

	QuickSetItemClickListener(QuickSetShow show) {
		this.show = show;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row position indexes setItems directly, so list rows must match setItems one to one.
		this.show.onItemSelected(this.show.setItems.get(position));
	}
}
