package com.quanorel.ingage.app.FMCG.activity.agent.widget.adapters;

import android.content.Context;

/**
 * The rows of a WheelView: a plain array of labels.
 */
public class WheelArrayAdapter {
	final Context context;
	private final String[] items;

	public WheelArrayAdapter(Context context, String[] items) {
		this.context = context;
		this.items = items == null ? new String[0] : items;
	}

	public String[] getItems() {
		return items;
	}

	public int getItemsCount() {
		return items.length;
	}
}
