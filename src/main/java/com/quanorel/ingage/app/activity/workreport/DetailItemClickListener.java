/*
 * Item click handler that asks the detail activity to load more entries whatever row was tapped;
 * position and id are ignored.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class DetailItemClickListener implements OnItemClickListener
{
	final WorkReportDetail detailActivity;
	
	DetailItemClickListener(final WorkReportDetail activity)
	{
		detailActivity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		detailActivity.loadMore();
	}
}
