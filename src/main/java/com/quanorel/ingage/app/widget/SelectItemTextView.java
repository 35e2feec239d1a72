/*
 * A LinearLayout with only the three standard constructors and no behaviour of its own.
 */
package com.quanorel.ingage.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SelectItemTextView extends LinearLayout {

	public SelectItemTextView(Context context) {
		super(context);
	}

	public SelectItemTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SelectItemTextView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
