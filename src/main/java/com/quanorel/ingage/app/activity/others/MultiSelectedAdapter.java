/*
 * Account list adapter used by MultiSelectedList; setting its state stores the new value and calls
 * notifyDataSetChanged so that every visible row is redrawn for that state.
 */
package com.quanorel.ingage.app.activity.others;

import android.content.Context;

import com.quanorel.ingage.app.Adapter.AccountListAdapter;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

class MultiSelectedAdapter extends AccountListAdapter
{
	final MultiSelectedList list;
	MultiSelectedAdapter(MultiSelectedList list, Context context, int resourceViewId,
			ArrayList items, int selectMode, ManualListView listView)
	{
		super(context, resourceViewId, items, selectMode, listView);
		this.list = list;
	}
	@Override
	public void setState(int state)
	{
		this.state = state;
		notifyDataSetChanged();
	}
}
