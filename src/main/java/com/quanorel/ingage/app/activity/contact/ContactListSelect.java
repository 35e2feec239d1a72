/*
 * Runs the contact list in select mode. selectMode is set before the parent's onCreate, so
 * initListType picks list type 1. Pull-to-refresh is turned off, the selection bar is hidden, the
 * back button closes the screen and the title is fixed.
 */
package com.quanorel.ingage.app.activity.contact;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.TouchUtils;
import com.quanorel.ingage.core.widget.ManualListView;

public class ContactListSelect extends ContactListInObject implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must come before super.onCreate, which reads the flag in initListType and when it
		// creates the tab adapter.
		selectMode = true;
		super.onCreate(savedInstanceState);
		// Passing a null listener turns off pull-to-refresh on the current tab's list.
		tabs.get(currentTab).listView.setOnRefreshListener((ManualListView.OnRefreshListener) null);

		findViewById(R.id.selected).setVisibility(View.GONE);
	}

	@Override
	protected void onSpecialError() {
		// Replaces the parent's error header with an address-book title, routes its title, back
		// and add-button clicks here, and hides the add button and online search.
		View standardTitle = findViewById(R.id.new_header);
		standardTitle.setVisibility(View.VISIBLE);
		standardTitle.findViewById(R.id.title_image).setVisibility(View.GONE);
		TextView title = (TextView) standardTitle.findViewById(R.id.title);
		title.setOnClickListener(this);
		title.setText(LabelUtils.getTemplateString(this, R.string.menu_address_book));
		ImageView back = (ImageView) standardTitle.findViewById(R.id.back);
		ImageView search = (ImageView) standardTitle.findViewById(R.id.button);
		search.setOnClickListener(this);
		search.setVisibility(View.GONE);
		back.setOnClickListener(this);
		findViewById(R.id.search_on_line_for_select).setVisibility(View.GONE);
	}

	public void setAddressBookTitle(long maxId) {
		TextView textView = (TextView) findViewById(R.id.title);
		if (textView == null)
			textView = (TextView) findViewById(R.id.title);
		textView.setText(LabelUtils.getTemplateString(this, R.string.menu_address_book));
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		final int what = v.getId();
		switch (what) {
		// Back closes the screen instead of toggling the menu as the parent does; all other ids
		// are handled by the parent.
		case R.id.back:
			finish();
			break;
		default:
			super.onClick(v);
			break;
		}

	}

	@Override
	public void updateTitle() {
		// Always shows the fixed contact label, unlike the parent, which falls back to the
		// inherited title in some modes.
		TextView title = (TextView) titleLayout.findViewById(R.id.title);
		title.setText(LabelUtils.getTemplateString(this, R.string.contact));
		titleLayout.findViewById(R.id.title_image).setVisibility(View.GONE);
		TouchUtils.setTouchHoldListener(titleLayout, null);
	}
}
