/*
 * Records the analytics event, dismisses the loadingDialog that ContactMainMenuClick fills with
 * menu items, then asks ContactMain to request opportunity types.
 */
package com.quanorel.ingage.app.activity.contact;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;

class ContactMainCreateOpportunityClick implements View.OnClickListener {

	ContactMain main;

	ContactMainCreateOpportunityClick(ContactMain main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		AnalyticsEvents.trackEvent(main,
				"event_contact_more_create_opportunity");
		main.loadingDialog.dismiss();
		main.requestOpportunityTypes();
	}

}
