/*
 * Clickable text span on the registration screen: a tap opens the Privacy activity from
 * RegisterTenant, and the span's text is drawn in a fixed ARGB color.
 */
package com.quanorel.ingage.app.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.others.Privacy;

class PrivacySpan extends ClickableSpan {
	final RegisterTenant tenant;

	PrivacySpan(RegisterTenant tenant) {
		this.tenant = tenant;
	}

	@Override
	public void onClick(View widget) {
		NBSEventTrace.onClickEvent(widget);
		Intent intent = new Intent(tenant, Privacy.class);
		tenant.startActivity(intent);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// Only the color is set. Because super.updateDrawState is not called, ClickableSpan's
		// default underline is not applied.
		ds.setColor(Color.parseColor("#FF55acee"));
	}
}
