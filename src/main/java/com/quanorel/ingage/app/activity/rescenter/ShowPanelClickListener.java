/*
 * Shows the more-options panel of ResourceDetail by making moreDialog visible on click, after
 * tracing the click.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ShowPanelClickListener implements View.OnClickListener {
	final ResourceDetail detail;

	ShowPanelClickListener(ResourceDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		detail.moreDialog.setVisibility(View.VISIBLE);
	}
}
