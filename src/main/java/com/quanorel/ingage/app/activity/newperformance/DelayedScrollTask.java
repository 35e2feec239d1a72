/*
 * Runnable that passes the horizontal chart's pendingScroll to its position listener, reading the
 * index when it runs rather than when it was posted.
 */
package com.quanorel.ingage.app.activity.newperformance;

class DelayedScrollTask implements Runnable{
	final RaningSeekBarListener listener;
	DelayedScrollTask(RaningSeekBarListener listener) {
		this.listener=listener;
	}

	@Override
	public void run() {
		listener.horizontal.positionListener.onPositionChanged(listener.horizontal.pendingScroll);
	}

}
