/*
 * Runnable that sets a CursorList's overlay text to GONE when it runs.
 */
package com.quanorel.ingage.core.widget;

import android.view.View;

class CursorListHideRunnable implements Runnable {
	final CursorList list;

	CursorListHideRunnable(CursorList list) {
		this.list = list;
	}

	@Override
	public void run() {
		list.overlayText.setVisibility(View.GONE);
	}
}
