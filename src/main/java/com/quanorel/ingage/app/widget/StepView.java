/*
 * TextView whose refreshStep only calls invalidate, asking for a redraw with its current state.
 */
package com.quanorel.ingage.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * StepViewParent中的一个步骤
 */
public class StepView extends TextView {

	public StepView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void refreshStep() {
		invalidate();
	}
}
