/*
 * Starts adding a contact to an opportunity. With no scan license it goes straight to manual
 * entry. With a license it shows a popup below the header that offers scan-card and self-input,
 * whose listeners call addContact with true and false.
 */
package com.quanorel.ingage.app.activity.contact;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.ItemPopupWindow;

import java.util.ArrayList;

class OpportunityContactAddClick implements View.OnClickListener {
	final OpportunityContactList list;

	OpportunityContactAddClick(OpportunityContactList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (TextUtils.isEmpty(list.scanLicense)) {
			list.addContact(false);
		} else {
			ArrayList<String> texts = new ArrayList();
			texts.add(LabelUtils.getTemplateString(list, R.string.scan_card));
			texts.add(LabelUtils.getTemplateString(list, R.string.self_input));
			// The listener list is matched to the label list by index, so the scan label pairs
			// with the scan click and self input with the manual click.
			ArrayList<android.view.View.OnClickListener> listeners = new ArrayList<android.view.View.OnClickListener>();
			listeners.add(new OpportunityContactScanClick(this));
			listeners.add(new OpportunityContactManualClick(this));
			ItemPopupWindow.showItemsBelow(list, texts, listeners, list.findViewById(R.id.new_header), null, 0, true);
		}
	}
}
