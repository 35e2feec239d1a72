/*
 * Opens the bottom number dialog from the top phone icon, listing whichever of the landline and
 * mobile numbers are non-empty.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.widget.BottomDialogNew;

/**
 * 顶部电话图标的监听器
 * 
 *
 */
class CallClickListener implements View.OnClickListener {

	final LeadMain leadMain;

	final String phone;

	final String mobilePhone;

	CallClickListener(LeadMain leadMain, String phone, String mobilePhone) {
		this.leadMain = leadMain;
		this.phone = phone;
		this.mobilePhone = mobilePhone;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		AnalyticsEvents.trackEvent(leadMain, "event_lead_main_top_call");
		
		// When both numbers are empty, the tap is only tracked and no dialog opens.
		if (!TextUtils.isEmpty(phone) || !TextUtils.isEmpty(mobilePhone)) {
			BottomDialogNew bdn = (BottomDialogNew) leadMain.findViewById(R.id.bottom_dialog_new);
			int numcount = 0;
			if(!TextUtils.isEmpty(phone)) {
				numcount++;
			}
			if(!TextUtils.isEmpty(mobilePhone)) {
				numcount++;
			}
			// Tapping a number dials it through CallItemListener. The dismiss callback goes to
			// SmsItemListener, which sends a text to the value it receives.
			bdn.setItemClickListener(new CallItemListener(this));
			bdn.setDismissListener(new SmsItemListener(this));
	    	if (numcount > 0 && bdn != null) {
				// The count tells the dialog how many entries follow. The mobile number is added
				// with the true flag and the landline with false.
				bdn.configure(false, "", 0, numcount );
       		    if (!TextUtils.isEmpty(phone)) {
       		    	bdn.addPhoneItem(phone, false);
				}
				if (!TextUtils.isEmpty(mobilePhone)) {
					bdn.addPhoneItem(mobilePhone, true);
				}
			}
	    	bdn.setVisibility(View.VISIBLE);
		}
	}
}
