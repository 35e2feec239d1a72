/*
 * Timer task that closes the LargePicture screen when the timer fires; it runs on the timer's
 * thread.
 */
package com.quanorel.ingage.app.activity.others;

import java.util.TimerTask;

class LargePictureFinishTask extends TimerTask
{
	final LargePicture picture;
	LargePictureFinishTask(LargePicture picture) {
		super();
		this.picture = picture;
	}
	@Override
	public void run() {
		picture.finish();
	}
}
