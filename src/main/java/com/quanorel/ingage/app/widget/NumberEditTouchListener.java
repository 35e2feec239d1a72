/*
 * Touch listener that logs each touch with NBSEventTrace and returns true, so every touch counts
 * as handled and goes no further.
 */
package com.quanorel.ingage.app.widget;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class NumberEditTouchListener implements View.OnTouchListener {
	final NumberEdit edit;

	NumberEditTouchListener(NumberEdit _this) {
		edit = _this;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		NBSEventTrace.onTouchEvent(v, event);
		return true;
	}

}
