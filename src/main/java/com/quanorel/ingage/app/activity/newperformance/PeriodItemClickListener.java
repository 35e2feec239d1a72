/*
 * Moves the checkmark to the tapped period row and keeps its Integer tag as selectedIndex. Unlike
 * PeriodConfirmClickListener, it neither sets a result nor finishes the activity.
 */
package com.quanorel.ingage.app.activity.newperformance;

import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

class PeriodItemClickListener implements View.OnClickListener {
	final TrendSelectTiem selector;

	PeriodItemClickListener(TrendSelectTiem selector) {
		this.selector = selector;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		for (int i = 0; i < selector.timeLayout.getChildCount(); i++) {
			ImageView iv = (ImageView) selector.timeLayout.getChildAt(i)
					.findViewById(R.id.imageview_week);
			iv.setVisibility(View.GONE);
		}
		View iv = v.findViewById(R.id.imageview_week);
		iv.setVisibility(View.VISIBLE);
		// The tag must be an Integer; it becomes the zero-based index into the selector's
		// periodItems.
		selector.selectedIndex = (Integer) v.getTag();
	}

}
