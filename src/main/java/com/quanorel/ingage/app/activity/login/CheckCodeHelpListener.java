/*
 * Hold listener on the check-code screen that opens the CheckCodeHelp activity as soon as a touch
 * goes down, and it ignores changes in the hold state.
 */
package com.quanorel.ingage.app.activity.login;

import android.content.Intent;

import com.quanorel.ingage.app.widget.OnTouchHoldListener;

class CheckCodeHelpListener implements OnTouchHoldListener {
	
	CheckCodeHelpListener(InputCheckCode inputCheckCode) {
		this.checkCode = inputCheckCode;
	}

	final InputCheckCode checkCode;

	@Override
	public void onHoldChanged(boolean isHolding) {
	}

	@Override
	public void onTouchDown() {
		Intent intent = new Intent(checkCode, CheckCodeHelp.class);
		checkCode.startActivity(intent);
	}
}
