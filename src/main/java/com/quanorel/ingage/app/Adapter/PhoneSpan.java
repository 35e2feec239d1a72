/*
 * Clickable phone number inside text that draws with its own colour and optional underline. A tap
 * opens a three-entry menu to call, add to contacts or copy, and each listener holds this span to
 * read its context and number.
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

public class PhoneSpan extends ClickableSpan {
	Context context;
	String phone;
	int color;
	boolean underlined = false;

	public PhoneSpan() {

	}

	/**
	 * The colour defaults to common_blue with no underline; the display text argument is not
	 * stored.
	 */
	public PhoneSpan(String text, String phone, Context context) {
		color = context.getResources().getColor(R.color.common_blue);
		this.context = context;
		this.phone = phone;
	}

	public PhoneSpan(String text, String phone, Context context, int color,
			boolean underlined) {
		this.context = context;
		this.phone = phone;
		this.color = color;
		this.underlined = underlined;
	}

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
		// Items and listeners pair by index as call, add-to-contacts submenu and copy; reordering
		// one list without the other mismatches labels and actions.
		ArrayList<String> items = new ArrayList<String>();
		items.add(LabelUtils.getLabelFromApp(R.string.pm_call));
		items.add(LabelUtils.getLabelFromApp(R.string.pm_add_to_phone));
		items.add(LabelUtils.getLabelFromApp(R.string.pm_copy));
		ArrayList<View.OnClickListener> listeners = new ArrayList<View.OnClickListener>();
		listeners.add(new CallPhoneListener(this));
		listeners.add(new PhoneMenuListener(this));
		listeners.add(new CopyPhoneListener(this));
		UiHelper.showLongClickMenu(widget.getContext(), items, listeners);
	}
}
