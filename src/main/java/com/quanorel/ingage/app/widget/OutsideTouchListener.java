/*
 * Turns raw touch events into hold-state changes and a completed-press callback on an
 * OnTouchHoldListener. A press sets hold on, and moving outside the area, a release or any other
 * action clears it. Only a release inside the area calls onTouchDown. The area is bounded
 * vertically by the anchor's height and horizontally by the touched view's width.
 */
package com.quanorel.ingage.app.widget;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class OutsideTouchListener implements View.OnTouchListener {

	final OnTouchHoldListener controller;
	final View anchor;

	OutsideTouchListener(OnTouchHoldListener _controller, View anchor) {
		this.controller = _controller;
		this.anchor = anchor;
	}

	@Override
	public boolean onTouch(View aView, MotionEvent aEvent) {
		NBSEventTrace.onTouchEvent(aView, aEvent);
		// getAction() is compared without masking, so pointer down and up events for extra fingers
		// fall to the default case and clear the hold.
		switch (aEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (controller != null) {
					controller.onHoldChanged(true);
				}
				break;
			case MotionEvent.ACTION_UP:
				if (controller != null) {
					controller.onHoldChanged(false);
					// only counts when released inside the bounds
					if (aEvent.getY() < anchor.getHeight() && aEvent.getY() > 0 && aEvent.getX() > 0
							&& aEvent.getX() < aView.getWidth()) {
						controller.onTouchDown();
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// Leaving the area clears the hold, but moving back inside does not set it again;
				// only a new ACTION_DOWN does.
				if (!(aEvent.getY() < anchor.getHeight() && aEvent.getY() > 0 && aEvent.getX() > 0 && aEvent
						.getX() < aView.getWidth())) {
					if (controller != null) {
						controller.onHoldChanged(false);
					}
				}
				break;
			// ACTION_CANCEL and any other action clear the hold, so a cancelled gesture never
			// leaves the controller held.
			default:
				if (controller != null) {
					controller.onHoldChanged(false);
				}
				break;
		}
		// Returning true marks every event as handled, so this view keeps getting the rest of the
		// gesture, including the release.
		return true;
	}
}
