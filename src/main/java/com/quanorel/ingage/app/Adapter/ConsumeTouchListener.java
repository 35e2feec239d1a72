/*
 * Reports each touch on the tip view to NBSEventTrace and returns true, so the tip consumes every
 * touch and nothing beneath it receives the gesture.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ConsumeTouchListener implements View.OnTouchListener
{
	final AccountPickerAdapter owner;

	ConsumeTouchListener(AccountPickerAdapter owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		NBSEventTrace.onTouchEvent(v, event);
		return true;
	}
}
