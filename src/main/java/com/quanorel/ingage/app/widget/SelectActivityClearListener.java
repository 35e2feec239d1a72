/*
 * Clear button handler that empties the search field; the search watcher then sees empty text,
 * hides this button and restores the full list.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SelectActivityClearListener implements View.OnClickListener {
	final SelectActivity activity;

	SelectActivityClearListener(SelectActivity _this) {
		activity = _this;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.searchText.setText(""); //$NON-NLS-1$
	}
}
