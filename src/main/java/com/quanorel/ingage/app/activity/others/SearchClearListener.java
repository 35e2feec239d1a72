/*
 * Empties the MessageSearch text field when tapped, after logging the click with the NBS event
 * tracer.
 */
package com.quanorel.ingage.app.activity.others;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SearchClearListener implements View.OnClickListener
{
	final MessageSearch search;
	SearchClearListener(MessageSearch search) {
		super();
		this.search = search;
	}
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		search.searchText.setText("");
	}
}
