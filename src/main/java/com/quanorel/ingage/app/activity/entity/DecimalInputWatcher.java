/*
 * Limits decimal input to item.getResolution() fractional digits. beforeTextChanged stores the old
 * text in bef_value[0]. When the text has changed, onTextChanged cuts an over-long fraction and
 * rounds it up if the dropped last digit is 5 or more, or turns a lone "." into "0.".
 */
package com.quanorel.ingage.app.activity.entity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.quanorel.ingage.app.JsonElement.JsonItem;

import java.math.BigDecimal;

class DecimalInputWatcher implements TextWatcher {
	final EntityDataHolder owner;
	final String[] bef_value;
	final JsonItem item;
	final EditText editText;
	
	DecimalInputWatcher(EntityDataHolder self,String[]beforeValue, JsonItem item2,EditText editText2) {
		owner=self;
		bef_value=beforeValue;
		item=item2;
		editText=editText2;
	}

	@Override
	public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
		if (!s.toString().equals(bef_value[0])) {
			// With resolution 2, "1.236" is cut to "1.23"; its last digit 6 is at least 5, so 0.01
			// is added to give "1.24", and the cursor moves to the end.
			if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > item.getResolution()) {
				int lastNum = Integer.valueOf(s.toString().substring(s.length() - 1, s.length()));
				CharSequence value = s.toString().subSequence(0, s.toString().indexOf(".") + +item.getResolution() + 1);
				if (lastNum >= 5) {
					BigDecimal bd1 = new BigDecimal(Double.toString(1 / Math.pow(10, item.getResolution())));
					BigDecimal bd2 = new BigDecimal(value.toString());
					value = bd2.add(bd1).toString();
				}

				editText.setText(value);
				editText.setSelection(editText.getText().length());
			} else if (s.toString().trim().substring(0).equals(".")) {
				s = "0" + s;
				editText.setText(s);
				editText.setSelection(2);
			}

		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
		bef_value[0] = s.toString();
	}

	@Override
	public void afterTextChanged(Editable arg0) {
	}

}
