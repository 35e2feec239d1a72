/*
 * Holds the picture-area visibility read at click time and, when run, posts a VoiceModeSwitcher
 * built from itself onto the PMDetail UI thread.
 */
package com.quanorel.ingage.app.activity.privateMessage;

class DelayedShowRunnable implements Runnable {
	final InputToggleClickListener parent;
	final int visibility;

	DelayedShowRunnable(InputToggleClickListener clickListener, int visibility) {
		this.parent = clickListener;
		this.visibility = visibility;
	}

	@Override
	public void run() {
		parent.detail.runOnUiThread(new VoiceModeSwitcher(this));
	}
}
