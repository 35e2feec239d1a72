package com.quanorel.ingage.app.FMCG.map;

/**
 * A track upload that times out is skipped silently.
 */
class NoopCallback implements LocationTracker.LocationTimeoutListener {
	final TrackUploader uploader;

	NoopCallback(TrackUploader uploader) {
		this.uploader = uploader;
	}

	@Override
	public void onTimeout() {
	}
}
