/*
 * Timer task that runs once per second off the UI thread. It raises recordSeconds by one, capped
 * at 60, and sends the new count as the message's what to the activity's handler.
 */
package com.quanorel.ingage.app.activity.quickSign;

import android.os.Message;

import java.util.TimerTask;

class SecondTickTask extends TimerTask {
	SecondTickTask(TimerStartRunnable timerTask) {
		this.owner = timerTask;
	}

	final TimerStartRunnable owner;

	@Override
	public void run() {
		if (owner.parentTask.record.recordSeconds < 60) {
			owner.parentTask.record.recordSeconds++;
			Message msg = new Message();
			msg.what = owner.parentTask.record.recordSeconds;
			owner.parentTask.record.handler.sendMessage(msg);
		}
	}
}
