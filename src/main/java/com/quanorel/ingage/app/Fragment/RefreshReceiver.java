/*
 * Handles the broadcasts the message list listens for. "get_pm" reloads conversations only when
 * the list is empty. "refresh_count" asks the host activity, cast to AsyncFragmentActivity, to
 * refresh its counts. Other actions are ignored.
 */
package com.quanorel.ingage.app.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 私信列表的广播回调
 * 
 *
 */
class RefreshReceiver extends BroadcastReceiver
{
	final MessageFragment listFragment;
	
	RefreshReceiver(MessageFragment listFragment)
	{
		super();
		this.listFragment = listFragment;
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (intent.getAction().equals("get_pm"))
		{
			// A list that already has items is left alone, so this broadcast never replaces
			// existing entries.
			if (listFragment.pmItems.isEmpty())
				listFragment.loadChats();
		}
		else if (intent.getAction().equals("refresh_count"))
			((AsyncFragmentActivity) listFragment.getActivity()).refreshCounts();
	}
}
