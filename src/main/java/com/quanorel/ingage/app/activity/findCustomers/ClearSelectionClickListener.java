/*
 * Handles a click that unselects every company in the shared CompanyList list, resets the transfer
 * button label to its zero-count text and redraws the rows. LeadConvertCallback does the same
 * reset after a conversion.
 */
package com.quanorel.ingage.app.activity.findCustomers;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonCompany;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class ClearSelectionClickListener
		implements View.OnClickListener {
	final CompanyList outer;

	ClearSelectionClickListener(CompanyList outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);


		for (JsonCompany company : outer.companies) {
			company.isSelect = false;
		}

		outer.transferView.setText(LabelUtils.getLabelFromApp(R.string.transfer_lead_0));
		outer.adapter.notifyDataSetChanged();
	}
}
