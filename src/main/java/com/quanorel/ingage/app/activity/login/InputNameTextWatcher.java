/*
 * Recolours InputName's R.id.text label after each edit. An empty field picks COLOR_BLACK and any
 * other text picks COLOR_BLUE, and both are parsed with Color.parseColor.
 */
package com.quanorel.ingage.app.activity.login;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.util.TextWatchers;

/**
 * 输入了账号时“获取验证码”显示为蓝色，清空后恢复黑色
 */
class InputNameTextWatcher extends TextWatchers.AfterChange {
	final InputName inputName;

	InputNameTextWatcher(InputName inputName) {
		this.inputName = inputName;
	}

	/**
	 * The label is looked up with findViewById on every edit, not cached.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		((TextView) inputName.findViewById(R.id.text)).setTextColor(Color.parseColor(
				TextUtils.isEmpty(s) ? InputName.COLOR_BLACK : InputName.COLOR_BLUE));
	}
}
