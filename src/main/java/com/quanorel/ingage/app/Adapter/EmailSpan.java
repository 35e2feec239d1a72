/*
 * Clickable email link inside text that draws with its own colour and optional underline. When
 * tapped it opens a two-entry menu whose listeners hold this span and read its context and email.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

import java.util.ArrayList;

public class EmailSpan extends ClickableSpan {
	Context context;
	String email;
	int color;
	boolean underlined = false;

	public EmailSpan(String text) {

	}

	/**
	 * The colour defaults to common_blue, the underline stays off, and the text argument is not
	 * stored.
	 */
	public EmailSpan(String text, String email, Context context) {
		color = context.getResources().getColor(R.color.common_blue);
		this.context = context;
		this.email = email;
	}

	public EmailSpan(String text, String email, Context context, int color,
			boolean underlined) {
		this.context = context;
		this.email = email;
		this.color = color;
		this.underlined = underlined;
	}

	/**
	 * Called before the span is drawn; setting colour and underline here replaces ClickableSpan's
	 * default link look.
	 */
	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(color);
		ds.setUnderlineText(underlined);
	}

	public void setColor(int color) {
		this.color = color;
	}

	@Override
	public void onClick(View widget) {
		NBSEventTrace.onClickEvent(widget);
		ArrayList<String> items = new ArrayList<String>();
		// Labels and listeners pair by index, so entry 0 sends the email and entry 1 cancels; both
		// lists must keep the same order.
		items.add(LabelUtils.getLabelFromApp(R.string.use_defalt_email_account));
		items.add(LabelUtils.getLabelFromApp(R.string.cancel));
		ArrayList<View.OnClickListener> listeners = new ArrayList<View.OnClickListener>();
		listeners.add(new SendEmailListener(this));
		listeners.add(new CancelEmailListener(this));
		UiHelper.showLongClickMenu(widget.getContext(), items, listeners);

	}
}
