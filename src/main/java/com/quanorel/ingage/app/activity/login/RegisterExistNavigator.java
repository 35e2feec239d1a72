/*
 * Touch-hold listener on RegisterRepeat that, on touch down, opens LoginExist for request code 32
 * and passes the current account as value; hold changes are ignored.
 */
package com.quanorel.ingage.app.activity.login;

import android.content.Intent;

import com.quanorel.ingage.app.widget.OnTouchHoldListener;

class RegisterExistNavigator implements OnTouchHoldListener {

	final RegisterRepeat repeat;

	RegisterExistNavigator(RegisterRepeat repeat) {
		this.repeat = repeat;
	}

	@Override
	public void onHoldChanged(boolean isHold) {
		// Do nothing
	}

	@Override
	public void onTouchDown() {
		Intent intent = new Intent(repeat, LoginExist.class);
		intent.putExtra("value", repeat.account);
		// Forwards the captcha extra that RegisterRepeat was started with; getStringExtra yields
		// null when it is absent, and that null is passed on.
		intent.putExtra("captcha", repeat.getIntent().getStringExtra("captcha"));
		repeat.startActivityForResult(intent, 32);
	}

}
