/*
 * Fans one broadcast receiver out to many Refreshable objects: register lists the object and
 * registers this receiver on it as a Context for its action, and onReceive calls onRefresh on each
 * listed object whose action equals the intent's.
 */
package com.quanorel.ingage.app.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;

public class RefreshBroadcast extends BroadcastReceiver
{
	ArrayList<Refreshable> receivers = new ArrayList<Refreshable>();

	@Override
	public void onReceive(Context context, Intent intent)
	{
		for (Refreshable rec : receivers)
		{
			if (intent.getAction().equals(rec.getAction()))
			{
				rec.onRefresh();
			}
		}
	}

	/**
	 * The argument must be a Context, because it is cast to one in order to register.
	 */
	public void register(Refreshable rec)
	{
		// Registering the same object twice lists it twice, so it would be refreshed twice for
		// each matching broadcast.
		receivers.add(rec);
		IntentFilter filter = new IntentFilter();
		filter.addAction(rec.getAction());

		((Context) rec).registerReceiver(this, filter);

	}

	public void unregister(Refreshable rec)
	{
		receivers.remove(rec);
		((Context) rec).unregisterReceiver(this);
	}

	public static RefreshBroadcast getInstance()
	{

		if (instance == null)
			instance = new RefreshBroadcast();

		return instance;
	}
	
	public interface Refreshable
	{
		public String getAction();

		public void onRefresh();
	}
	
	private static RefreshBroadcast instance;
}
