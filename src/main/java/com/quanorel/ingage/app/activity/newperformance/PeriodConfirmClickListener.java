/*
 * Marks the tapped period row and returns it at once. It hides every checkmark in timeLayout,
 * shows the one in the clicked view, and finishes with RESULT_OK.
 */
package com.quanorel.ingage.app.activity.newperformance;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

class PeriodConfirmClickListener implements View.OnClickListener {
	final TrendSelectTiem selector;

	PeriodConfirmClickListener(TrendSelectTiem selector) {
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
		// The row's tag must be an Integer index into periodItems; any other tag makes this cast
		// throw.
		selector.selectedIndex = (Integer) v.getTag();
		Intent i = new Intent();
		// "value" is one-based, so tag 0 is sent as 1, while "name" is looked up with the
		// zero-based index.
		i.putExtra("value", selector.selectedIndex + 1);
		i.putExtra("name", selector.periodItems[selector.selectedIndex]);
		selector.setResult(Activity.RESULT_OK, i);
		selector.finish();
	}

}
