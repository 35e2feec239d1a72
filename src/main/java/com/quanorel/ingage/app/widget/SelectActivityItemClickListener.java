/*
 * Row click handler for the single-select list. It returns the item at the row position captured
 * at creation as the "object" extra with RESULT_OK, then finishes.
 */
package com.quanorel.ingage.app.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SelectActivityItemClickListener implements View.OnClickListener {
	final SelectActivity.SelectItemAdapter adapter;
	final int position;

	SelectActivityItemClickListener(SelectActivity.SelectItemAdapter _this, int pos) {
		adapter = _this;
		position = pos;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent();
		// Uses the stored position against the adapter's current items.
		intent.putExtra("object", adapter.items.get(position));
		((Activity) adapter.context).setResult(Activity.RESULT_OK, intent);
		((Activity) adapter.context).finish();
	}
}
