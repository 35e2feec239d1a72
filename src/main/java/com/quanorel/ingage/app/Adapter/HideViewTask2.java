package com.quanorel.ingage.app.Adapter;

import android.view.View;

class HideViewTask2 implements Runnable
{
	final HideViewRunnable2 wrapper;

	HideViewTask2(HideViewRunnable2 wrapper) {
		this.wrapper = wrapper;
	}

	@Override
	public void run() {
		// GONE hides the tip and also gives up its layout space.
		wrapper.target.setVisibility(View.GONE);
	}
}
