/*
 * Records an analytics event, then passes the contact's email to IntentHelper.shareText with two
 * empty strings and the message/rfc822 type, a MIME type that mail apps handle.
 */
package com.quanorel.ingage.app.activity.contact;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.core.util.IntentHelper;

class ContactMainEmailClick implements View.OnClickListener {

	String email;
	ContactMain main;

	ContactMainEmailClick(ContactMain main, String email) {
		this.main = main;
		this.email = email;

	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		AnalyticsEvents.trackEvent(main, "event_contact_main_top_email");
		IntentHelper.shareText(main, email, "", "", "message/rfc822");

	}
}
