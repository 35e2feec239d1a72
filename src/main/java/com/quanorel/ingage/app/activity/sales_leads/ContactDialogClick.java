/*
 * Row action that fills the shared bottom dialog with the lead's phone and mobile numbers. Picking
 * a number dials it through CallSelectCallback, and the dismiss callback, SmsSelectCallback, opens
 * an SMS to the number it receives.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.widget.BottomDialogNew;

class ContactDialogClick implements android.view.View.OnClickListener
{
	final LeadsAdapter.LeadViewHolder holder;
	final JsonLead lead;

	ContactDialogClick(LeadsAdapter.LeadViewHolder leadviewholder, JsonLead jsonlead)
	{
		super();
		holder = leadviewholder;
		lead = jsonlead;
	}

	public void onClick(View view)
	{
		NBSEventTrace.onClickEvent(view);
		// count is how many of phone and mobile are non-empty, from 0 to 2. For example, an empty
		// phone and a set mobile give 1, so configure is called with 1 and only the mobile item is
		// added.
		int count = 0;
		final BottomDialogNew bottomdialognew = (BottomDialogNew) ((Activity) holder.adapter.context).findViewById(R.id.bottom_dialog_new);
		if (!TextUtils.isEmpty(lead.phone))
			count++;
		if (!TextUtils.isEmpty(lead.mobile))
			count++;
		bottomdialognew.setItemClickListener(new CallSelectCallback(this));
		bottomdialognew.setDismissListener(new SmsSelectCallback(this));
		if (count > 0)
		{
			if(bottomdialognew!=null)
			{
				bottomdialognew.configure(false, "", 0,count);
				if (!TextUtils.isEmpty(lead.phone))
					bottomdialognew.addPhoneItem(lead.phone,false);
				if (!TextUtils.isEmpty(lead.mobile))
					bottomdialognew.addPhoneItem(lead.mobile,true);
			}
		}

		// The dialog is made visible even when count is 0; in that case configure is skipped and
		// no items are added.
		bottomdialognew.setVisibility(View.VISIBLE);
	}
}
