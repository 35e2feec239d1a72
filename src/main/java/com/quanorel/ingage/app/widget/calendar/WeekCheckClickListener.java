/*
 * Toggles one week in a VisitWeekChoose, using the visibility of its check image as the selection
 * state. A click flips that state, adds or removes the week index in selectedWeeks, and passes the
 * new state to the listener if one is set.
 */
package com.quanorel.ingage.app.widget.calendar;

import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class WeekCheckClickListener implements View.OnClickListener {
	
	final VisitWeekChoose weekChoose;
	final int index;
	final ImageView selCheck;

	WeekCheckClickListener(final VisitWeekChoose visitWeekChoose, final ImageView imageView, final int n) {
		super();
		this.weekChoose = visitWeekChoose;
		this.selCheck = imageView;
		this.index = n;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		boolean sel = false;
		if (selCheck.getVisibility() == View.VISIBLE) {
			selCheck.setVisibility(View.GONE);
			// Boxing the index to Object selects remove(Object), which drops the value index
			// rather than the element at that position.
			this.weekChoose.selectedWeeks.remove((Object) this.index);
		} else {
			selCheck.setVisibility(View.VISIBLE);
			this.weekChoose.selectedWeeks.add(this.index);
			sel = true;
		}

		if (this.weekChoose.listener != null) {
			this.weekChoose.listener.onWeekChanged(sel, this.index);
		}

	}
}
