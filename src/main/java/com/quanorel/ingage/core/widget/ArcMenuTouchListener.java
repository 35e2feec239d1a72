/*
 * Toggles the owning ArcMenu on each ACTION_DOWN it receives and leaves every touch event
 * unconsumed.
 */
package com.quanorel.ingage.core.widget;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ArcMenuTouchListener implements View.OnTouchListener {
	final ArcMenu menu;

	ArcMenuTouchListener(ArcMenu menu) {
		this.menu = menu;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		NBSEventTrace.onTouchEvent(v, event);
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			menu.toggle();
		}
		// False passes the event on to the view's own onTouchEvent.
		return false;
	}

}
