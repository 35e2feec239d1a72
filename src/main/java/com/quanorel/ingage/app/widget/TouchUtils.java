/*
 * Static view helpers for hold listeners and text length limits.
 */
package com.quanorel.ingage.app.widget;

import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

public class TouchUtils {
	public static void setTouchHoldListener(View v,
			OnTouchHoldListener listener) {
		v.setOnTouchListener(new OutsideTouchListener(listener, v));
	}

	public static void setMaxLength(TextView view, int num) {
		// Only a positive num applies, and the new array replaces any existing filters.
		if (num > 0)
			view.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					num) });
	}
}
