/*
 * Single-choice handler for a time-period row in SelectTime. It shows the check image only on the
 * tapped row, stores the row's tag as the selected value, and clears the custom start and end time
 * fields.
 */
package com.quanorel.ingage.app.activity.performance;

import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

class TimeItemClickListener implements View.OnClickListener
{
	final SelectTime selectTime;

	TimeItemClickListener(final SelectTime selectTime)
	{
		this.selectTime = selectTime;
	}

	@Override
	public void onClick(final View v)
	{
		NBSEventTrace.onClickEvent(v);
		for (int i = 0; i < selectTime.timeLayout.getChildCount(); i++)
		{
			((ImageView) selectTime.timeLayout.getChildAt(i).findViewById(R.id.imageview_week)).setVisibility(View.GONE);
		}
		v.findViewById(R.id.imageview_week).setVisibility(View.VISIBLE);
		// Each row's tag must hold an Integer; any other type fails this cast.
		selectTime.value = (Integer) v.getTag();
		selectTime.startTimeText.setText(null);
		selectTime.endTimeText.setText(null);
	}
}
