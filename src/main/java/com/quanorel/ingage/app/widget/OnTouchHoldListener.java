/*
 * Callback pair: one for touch down, one reporting a boolean hold state.
 */
package com.quanorel.ingage.app.widget;

public interface OnTouchHoldListener {
	void onTouchDown();

	void onHoldChanged(boolean isDown);
}
