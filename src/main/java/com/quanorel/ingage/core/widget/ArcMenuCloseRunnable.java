/*
 * Runnable that collapses the ArcMenu reached through the animation listener's clickListener.menu
 * chain.
 */
package com.quanorel.ingage.core.widget;

class ArcMenuCloseRunnable implements Runnable {
	final ArcMenuAnimationListener animationListener;

	ArcMenuCloseRunnable(ArcMenuAnimationListener animationListener) {
		this.animationListener = animationListener;
	}

	public void run() {
		animationListener.clickListener.menu.collapse();
	}
}
