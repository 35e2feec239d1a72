package com.quanorel.ingage.app.activity.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 账号改变后清空密码；密码框在账号预填之后才取到，预填时不清空
 */
class AccountTextWatcher implements TextWatcher {
	final Login login;

	AccountTextWatcher(Login login) {
		this.login = login;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (login.passwordField != null) {
			login.passwordField.setText("");
		}
	}
}
