/*
 * Shows the contact's business card image full size by passing detail.businessCardUrl to
 * LargePicture with its flag set to false.
 */
package com.quanorel.ingage.app.activity.contact;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.others.LargePicture;

class ContactMainBusinessCardClick implements View.OnClickListener {

	ContactMain main;

	ContactMainBusinessCardClick(ContactMain main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		LargePicture.open(main, main.detail.businessCardUrl,false);
	}

}
