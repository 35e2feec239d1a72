package com.quanorel.ingage.app.activity.quickSign;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Keeps the shown sign-in time current: each minute tick rewrites it to the minute.
 */
class TimeTickReceiver extends BroadcastReceiver {
	final QuickSignRecord record;

	TimeTickReceiver(QuickSignRecord record) {
		this.record = record;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
			record.currentTimeView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		}
	}
}
