/*
 * Opens the bottom_dialog_new sheet with up to two phone numbers. An item click places a call
 * through PhoneOptionsCallCallback, and the dismiss callback sends a message through
 * PhoneOptionsSmsCallback.
 */
package com.quanorel.ingage.app.activity.entity;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.widget.BottomDialogNew;

class PhoneOptionsClickListener implements View.OnClickListener {
	final EntityShow entityShow;
	final String firstText;
	final String secondText;

	PhoneOptionsClickListener(EntityShow entityShow, String firstText,
			String secondText) {
		this.entityShow=entityShow;
		this.firstText=firstText;
		this.secondText=secondText;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// When both numbers are empty or null, the click does nothing beyond the trace call.
		if (TextUtils.isEmpty(firstText) && TextUtils.isEmpty(secondText)) {
			return;
		}
		BottomDialogNew bdn = (BottomDialogNew) entityShow
				.findViewById(R.id.bottom_dialog_new);
		// count is the number of non-empty numbers; for example, a first number "123" and a second
		// "" give 1, so configure gets 1 and only the first item is added.
		int count = 0;
		if (!TextUtils.isEmpty(firstText)) {
			count++;
		}
		if (!TextUtils.isEmpty(secondText)) {
			count++;
		}
		bdn.setItemClickListener(new PhoneOptionsCallCallback(this));
		bdn.setDismissListener(new PhoneOptionsSmsCallback(this));

		if (count>0&&bdn!=null) {
			bdn.configure(false, "", 0, count);
			if (!TextUtils.isEmpty(firstText)) {
				bdn.addPhoneItem(firstText,false);
			}
			if (!TextUtils.isEmpty(secondText)) {
				bdn.addPhoneItem(secondText,true);
			}
		}
		bdn.setVisibility(View.VISIBLE);
	}
}
