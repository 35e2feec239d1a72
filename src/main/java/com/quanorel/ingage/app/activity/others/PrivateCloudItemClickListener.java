/*
 * Selects a private cloud host when its row is tapped; the row's tag must hold a core NameValue,
 * and its value is passed to selectHost.
 */
package com.quanorel.ingage.app.activity.others;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PrivateCloudItemClickListener implements View.OnClickListener
{
	final PrivateClouds clouds;
	PrivateCloudItemClickListener(PrivateClouds clouds) {
		super();
		this.clouds = clouds;
	}
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		com.quanorel.ingage.core.jsonElement.NameValue value = (com.quanorel.ingage.core.jsonElement.NameValue) v.getTag();
		clouds.selectHost(value.value);
	}
}
