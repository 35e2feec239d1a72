package com.quanorel.ingage.app.activity.account_all;

/**
 * Progress of a new-version download: bytes read so far and the full length.
 */
interface OnUpdateProgressUpdate {
	void onProgressUpdate(float where, float allContentLength);
}
