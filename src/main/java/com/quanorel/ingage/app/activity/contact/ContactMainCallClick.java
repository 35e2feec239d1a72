/*
 * Shows the bottom dialog with the contact's mobile and telephone numbers. Picking an item calls
 * that number through ContactMainCallCallback. The dismiss listener, ContactMainSmsCallback, texts
 * the item it is given.
 */
package com.quanorel.ingage.app.activity.contact;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.widget.BottomDialogNew;

class ContactMainCallClick implements View.OnClickListener {
	ContactMain main;
	String mobile;
	String telephone;

	ContactMainCallClick(ContactMain main, String mobile, String telephone) {
		this.main = main;
		this.mobile = mobile;
		this.telephone = telephone;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		AnalyticsEvents.trackEvent(main, "event_contact_main_top_call");
		// If both numbers are empty, only the analytics event happens and no dialog is shown.
		if (!TextUtils.isEmpty(mobile) || !TextUtils.isEmpty(telephone)) {
			BottomDialogNew dialog = (BottomDialogNew) main
					.findViewById(R.id.bottom_dialog_new);
			// count is the number of non-empty numbers, from 0 to 2. For example, with both set,
			// the dialog is configured for 2 items.
			int count = 0;
			if (!TextUtils.isEmpty(mobile)) {
				count++;
			}
			if (!TextUtils.isEmpty(telephone)) {
				count++;
			}
			dialog.setItemClickListener(new ContactMainCallCallback(this));
			dialog.setDismissListener(new ContactMainSmsCallback(this));
			if (count > 0 && dialog != null) {
				dialog.configure(false, "", 0, count);
				// Mobile is added first with false, and telephone second with true.
				if (!TextUtils.isEmpty(mobile)) {
					dialog.addPhoneItem(mobile, false);
				}
				if (!TextUtils.isEmpty(telephone)) {
					dialog.addPhoneItem(telephone, true);
				}
			}
			dialog.setVisibility(View.VISIBLE);
		}
	}

}
