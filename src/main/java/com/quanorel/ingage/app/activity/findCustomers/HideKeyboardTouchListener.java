/*
 * Touching the attached view drops focus from the CompanyList search box. When a focused window
 * token exists, it also hides the soft keyboard and the black overlay. Every touch is consumed.
 */
package com.quanorel.ingage.app.activity.findCustomers;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class HideKeyboardTouchListener
		implements View.OnTouchListener {
	final CompanyList outer;

	HideKeyboardTouchListener(CompanyList outer) {
		this.outer = outer;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		NBSEventTrace.onTouchEvent(v, event);
		outer.searchEdit.clearFocus();
		// The overlay is hidden only on this path; with nothing focused it stays as it is.
		if (outer.getCurrentFocus() != null && outer.getCurrentFocus().getWindowToken() != null) {
			InputMethodManager imm = (InputMethodManager) outer.searchEdit
					.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(outer.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			outer.blackLayout.setVisibility(View.GONE);
		}
		// Returning true consumes the touch, so the view's own touch handling does not see it.
		return true;
	}
}
