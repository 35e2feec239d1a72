/*
 * Handles the approve action for the partner shown in PartnerMain. It records an analytics event,
 * closes the loading dialog and opens ApprovalCreate.
 */
package com.quanorel.ingage.app.activity.partner;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.activity.approval.ApprovalCreate;

class ApprovalClickListener implements View.OnClickListener{

	/**
	 * Owning activity. It supplies the dialog to close, the objectTitle passed along as
	 * chosen_object, and the context that starts the new screen.
	 */
	final PartnerMain partnerMain;
	ApprovalClickListener(PartnerMain main){
		partnerMain=main;
	}
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		AnalyticsEvents.trackEvent(partnerMain,
				"event_account_more_approve");
		partnerMain.loadingDialog.dismiss();
		Intent createApproval = new Intent(partnerMain, ApprovalCreate.class);
		createApproval.putExtra("chosen_object",
				partnerMain.objectTitle);
		createApproval.putExtra("approval", true);
		partnerMain.startActivity(createApproval);
	}}
