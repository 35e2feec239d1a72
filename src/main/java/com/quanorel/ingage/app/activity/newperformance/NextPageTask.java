/*
 * Runnable that forwards a swipe-up to the horizontal chart's swipe listener, and does nothing
 * when no listener is set.
 */
package com.quanorel.ingage.app.activity.newperformance;

class NextPageTask implements Runnable{
	final NewRaningHorizontal horizontal;
	NextPageTask(NewRaningHorizontal horizontal) {
		this.horizontal=horizontal;
	}

	@Override
	public void run() {
		if (horizontal.swipeListener != null) {
			horizontal.swipeListener.onSwipeUp();
		}
	}

}
