/*
 * Launches PartnerMarket for the object shown in ObjectMain, adding a fixed entity key as belongId
 * and asking for a result under request code 77.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Intent;
import com.quanorel.ingage.app.constants.EntityHelper;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.partner.PartnerMarket;
import com.quanorel.ingage.app.constants.AppConstants;

public class PartnerMarketClickListener implements View.OnClickListener {
	final ObjectMain main;
	
	public PartnerMarketClickListener(ObjectMain main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent;
		intent = new Intent(main,
				PartnerMarket.class);
		// objectTitle's id becomes partnerId.
		intent.putExtra("partnerId", main.objectTitle.id);

		// belongId is taken from the shared entity-key table rather than from the object being
		// shown.
		intent.putExtra("belongId",
				EntityHelper.EntityKeys.idNine);
		main.startActivityForResult(intent, 77);
	}
}
