/*
 * Turns a tap inside a hot area of the pictures screen into opening AsyncFragmentActivity with the
 * saved user, then closes the pictures screen.
 */
package com.quanorel.ingage.app.activity.others;

import android.content.Intent;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AsyncFragmentActivity;
import com.quanorel.ingage.app.session.UserPrefs;

class DirectPicturesTouchListener implements View.OnTouchListener {

	final DirectPictures pictures;
	final Display display;

	DirectPicturesTouchListener(DirectPictures vthis, Display vdisplay) {
		this.pictures = vthis;
		this.display = vdisplay;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		NBSEventTrace.onTouchEvent(v, event);


		// Hot bounds are scaled by multiplying before dividing, which keeps integer precision;
		// e.g. hotLeft 100, designWidth 720 and screen width 1080 give minx 150. designWidth and
		// designHeight must be nonzero.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// scale the hot area from design size to the screen size
			int minx = this.pictures.hotLeft * this.display.getWidth()
					/ this.pictures.designWidth;
			int miny = this.pictures.hotTop * this.display.getHeight()
					/ this.pictures.designHeight;
			int maxx = this.pictures.hotRight * this.display.getWidth()
					/ this.pictures.designWidth;
			int maxy = this.pictures.hotBottom * this.display.getHeight()
					/ this.pictures.designHeight;
			// The bounds are exclusive, so a touch exactly on an edge falls outside the hot area.
			if (event.getX() < maxx && event.getX() > minx
					&& event.getY() > miny && event.getY() < maxy) {
				Intent intent = new Intent(this.pictures,
						AsyncFragmentActivity.class);

				intent.putExtra("user", UserPrefs.loadUser());
				this.pictures.startActivity(intent);
				this.pictures.finish();
				return true;
			}
		} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Consuming ACTION_DOWN makes the view deliver the matching ACTION_UP.
			return true;
		}
		return false;
	}
}
