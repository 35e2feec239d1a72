package com.quanorel.ingage.app.activity.privateMessage;

class DelayedShowRunnable implements Runnable {
	final InputToggleClickListener clickListener;
	final int visibility;

	DelayedShowRunnable(InputToggleClickListener clickListener, int visibility) {
		this.clickListener = clickListener;
		this.visibility = visibility;
	}

	@Override
	public void run() {
		clickListener.detail.runOnUiThread(new VoiceModeSwitcher(this));
	}
}
