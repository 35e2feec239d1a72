/*
 * Watches Login's account field and resets the password box after edits.
 */
package com.quanorel.ingage.app.activity.login;

import android.text.Editable;

import com.quanorel.ingage.core.util.TextWatchers;

/**
 * 账号改变后清空密码；密码框在账号预填之后才取到，预填时不清空
 */
class AccountTextWatcher extends TextWatchers.AfterChange {
	final Login login;

	AccountTextWatcher(Login login) {
		this.login = login;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// passwordField is still null while the account is first filled in, so that edit leaves
		// the password alone.
		if (login.passwordField != null) {
			login.passwordField.setText("");
		}
	}
}
