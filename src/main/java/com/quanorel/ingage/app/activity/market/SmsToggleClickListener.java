/*
 * Toggles an AccountsMoreSMS screen's side menu on click: shows it when hidden, hides it when
 * shown, and does nothing without a menu activity.
 */
package com.quanorel.ingage.app.activity.market;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SmsToggleClickListener implements View.OnClickListener {

	final AccountsMoreSMS sms;

	SmsToggleClickListener(AccountsMoreSMS s) {
		sms = s;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (sms.menuActivity != null) {
			if (!sms.menuActivity.isMenuShown()) {
				sms.menuActivity.showMenu();
			} else {
				sms.menuActivity.hideMenu();
			}

		}

	}

}
