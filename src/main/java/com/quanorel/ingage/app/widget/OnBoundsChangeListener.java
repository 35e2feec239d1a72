/*
 * Callback receiving four new edge coordinates: left, top, right and bottom.
 */
package com.quanorel.ingage.app.widget;

public interface OnBoundsChangeListener {
	void onBoundsChanged(int left, int top, int right, int bottom);
}
