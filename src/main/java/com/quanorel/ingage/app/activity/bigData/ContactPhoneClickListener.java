/*
 * Shows a contact's phone numbers in the bottom dialog when a contact row is clicked. The row's
 * tag indexes the company detail's contact list, and the first landline and the first mobile
 * number are taken from that contact. The dialog then gets one item for each number that is not
 * empty. Clicking an item makes a call through ContactCallListener, and dismissing the dialog
 * sends an SMS through ContactSmsListener.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonCompanyDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.widget.BottomDialogNew;

import java.util.ArrayList;
import java.util.List;

class ContactPhoneClickListener implements View.OnClickListener{
	final JsonCompanyDetail companyInfo;
	final CompanyDetail activity;

	ContactPhoneClickListener(CompanyDetail activity, JsonCompanyDetail companyInfo){
		this.activity = activity;
		this.companyInfo = companyInfo;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// The row's tag must be an Integer holding the contact's index; any other tag fails the
		// cast.
		int position = (Integer) v.getTag();
		ArrayList<String> phones = new ArrayList<String>();
		ArrayList<String> phoneAndTels = new ArrayList<String>();
		ArrayList<String> allPhones = new ArrayList<String>();
		phoneAndTels = companyInfo.contacts.get(position).phoneAndTelList;
		String phone = null;
		String mobileNumber = null;
		List<String> phonesList = companyInfo.contacts.get(position).phonesList;
		List<String> telsList = companyInfo.contacts.get(position).telsList;
		if (phonesList != null && phonesList.size() > 0) {
			mobileNumber = phonesList.get(0);
		}
		if (telsList != null && telsList.size() > 0) {
			phone = telsList.get(0);
		}
		// When both numbers are null or empty, the click shows nothing.
		if (!TextUtils.isEmpty(phone) || !TextUtils.isEmpty(mobileNumber)) {
			BottomDialogNew bottomDialogNew = (BottomDialogNew) activity
					.findViewById(R.id.bottom_dialog_new);
			int itemNumber = 0;
			if (!TextUtils.isEmpty(phone)) {
				itemNumber++;
			}
			if (!TextUtils.isEmpty(mobileNumber)) {
				itemNumber++;
			}
			// New listeners are set on every click, so they refer to this listener's activity and
			// not one from an earlier setup.
			bottomDialogNew.setItemClickListener(new ContactCallListener(this));
			bottomDialogNew.setDismissListener(new ContactSmsListener(this));
			if (itemNumber > 0 && bottomDialogNew != null) {
				// itemNumber counts the numbers that are not empty; for example, a landline plus a
				// mobile gives 2, which configure receives before either item is added.
				bottomDialogNew.configure(false, "", 0, itemNumber);
				if (!TextUtils.isEmpty(phone)) {
					// The landline is added before the mobile, and only the mobile entry is given
					// true.
					bottomDialogNew.addPhoneItem(phone, false);
				}
				if (!TextUtils.isEmpty(mobileNumber)) {
					bottomDialogNew.addPhoneItem(mobileNumber, true);
				}
			}
			bottomDialogNew.setVisibility(View.VISIBLE);
		}
	
	}

}
