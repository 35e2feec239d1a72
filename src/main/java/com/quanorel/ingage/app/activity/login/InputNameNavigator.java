/*
 * Touch-hold listener on LoginExist that, as soon as the touch goes down, opens InputName with
 * action 2 and type 2 for a result under request code 32; hold changes are ignored.
 */
package com.quanorel.ingage.app.activity.login;

import android.content.Intent;

import com.quanorel.ingage.app.widget.OnTouchHoldListener;

class InputNameNavigator implements OnTouchHoldListener {

	final LoginExist exist;

	InputNameNavigator(LoginExist exist) {
		this.exist = exist;
	}

	@Override
	public void onHoldChanged(boolean isHold) {
		// Do nothing
	}

	@Override
	public void onTouchDown() {
		Intent intent = new Intent(exist, InputName.class);
		intent.putExtra("action", 2);
		intent.putExtra("type", 2);
		exist.startActivityForResult(intent, 32);
	}

}
