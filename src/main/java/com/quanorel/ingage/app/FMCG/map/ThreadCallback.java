package com.quanorel.ingage.app.FMCG.map;

/**
 * Uploads each located fix off the main thread, since TrackUploader runs its requests in place.
 */
class ThreadCallback implements LocationTracker.LocationCallback, Runnable {
	final TrackUploader uploader;

	ThreadCallback(TrackUploader uploader) {
		this.uploader = uploader;
	}

	@Override
	public void onLocated() {
		if (!uploader.tracker.locations.isEmpty()) {
			new Thread(this).start();
		}
	}

	@Override
	public void onFailed() {
	}

	@Override
	public void run() {
		TrackUploader.uploadIfAllowed(uploader, uploader.tracker.locations.get(0));
	}
}
