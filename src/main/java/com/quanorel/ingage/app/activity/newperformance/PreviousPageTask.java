/*
 * Runnable that forwards a swipe-down to the horizontal chart's swipe listener when one is set,
 * and otherwise does nothing.
 */
package com.quanorel.ingage.app.activity.newperformance;

class PreviousPageTask implements Runnable{
	final NewRaningHorizontal horizontal;
	PreviousPageTask(NewRaningHorizontal horizontal) {
		this.horizontal=horizontal;
	}

	@Override
	public void run() {
		if (horizontal.swipeListener != null) {
			horizontal.swipeListener.onSwipeDown();
		}
	}

}
