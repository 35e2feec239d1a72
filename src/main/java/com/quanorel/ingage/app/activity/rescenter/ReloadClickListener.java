/*
 * Toggles the favorite state on the ResourceDetail screen when clicked, after tracing the click.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ReloadClickListener implements View.OnClickListener {
	final ResourceDetail detail;

	ReloadClickListener(ResourceDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		detail.toggleFavorite();
	}
}
