/*
 * Returns the result of passing each touch on a view to the onTouchEvent of its grandparent.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class SelectItemParentTouchListener implements View.OnTouchListener {

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		NBSEventTrace.onTouchEvent(v, event);
		// A view with no parent or grandparent makes this lookup fail.
		View scrollView = (View) v.getParent().getParent();
		boolean onTouchEvent = scrollView.onTouchEvent(event);
		return onTouchEvent;
	}
}
