/*
 * Shows a company's contacts as a list of tappable rows, built from the company detail passed in
 * the launching intent. onCreate reads that detail and populateContacts creates one row per
 * contact, storing each row's list index as its tag for ContactClickListener. When a
 * REQUEST_EDIT_CONTACT result comes back with RESULT_OK, the page either closes or drops the
 * contact at currentIndex and rebuilds every row.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonCompanyDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;

public class CompanyContactList extends AsyncBaseActivity {

	JsonCompanyDetail companyDetail;
	long accountId;
	/**
	 * Index of the contact that an edit result refers to; onActivityResult removes this entry, so
	 * it must be a valid index into companyDetail.contacts when that result arrives.
	 */
	int currentIndex = 0;

	private TextView titleView;
	private LinearLayout contactContainer;
	private View contactItemView;
	public static final String CLOSE_PAGE_EXTRA = "CLOSE_THIS_PAGE";
	public static final int REQUEST_EDIT_CONTACT = 616;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.company_create_contact);
		titleView = (TextView) findViewById(R.id.tv_title);
		findViewById(R.id.iv_go_back).setOnClickListener(this);
		contactContainer = (LinearLayout) findViewById(R.id.ll_contact);

		// populateContacts reads companyDetail.contacts with no null check, so this extra must be
		// present.
		companyDetail = getIntent().getParcelableExtra("json_company_detail");

		titleView.setText(getString(R.string.entity_add_contact));
		accountId = getIntent().getLongExtra("accountId", 0);

		populateContacts();

	}

	@Override
	public void onClick(View v) throws NullPointerException {
		 NBSEventTrace.onClickEvent(v);
		super.onClick(v);
		if (v.getId() == R.id.iv_go_back) {
			finish();
		}
	}

	private void populateContacts() {
		// Clearing first lets this method run again after a removal without duplicating rows.
		contactContainer.removeAllViews();

		for (int i = 0; i < companyDetail.contacts.size(); i++) {

			contactItemView = View.inflate(this, R.layout.company_create_contact_item, null);
			TextView nameView = (TextView) contactItemView.findViewById(R.id.tv_name);
			TextView positionView = (TextView) contactItemView.findViewById(R.id.tv_position);

			if (!TextUtils.isEmpty(companyDetail.contacts.get(i).name)) {
				nameView.setText(companyDetail.contacts.get(i).name);
			}
			if (!TextUtils.isEmpty(companyDetail.contacts.get(i).title)) {
				positionView.setText(companyDetail.contacts.get(i).title);
				positionView.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE keeps the position view's space in the row, unlike GONE.
				positionView.setVisibility(View.INVISIBLE);
			}

			// Removing a contact shifts every later index, so rebuilding all rows keeps each tag
			// equal to its contact's position in the list.
			contactItemView.setTag(i);
			contactItemView.setOnClickListener(new ContactClickListener(CompanyContactList.this));
			contactContainer.addView(contactItemView);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_EDIT_CONTACT) {
			if (resultCode == RESULT_OK) {
				// A true CLOSE_PAGE_EXTRA closes the page; otherwise, including a null data
				// intent, contacts [A, B, C] with currentIndex 1 become [A, C], and the rebuilt
				// rows get tags 0 and 1.
				if (data != null && data.getBooleanExtra(CLOSE_PAGE_EXTRA, false)) {
					finish();
				} else {
					companyDetail.contacts.remove(currentIndex);
					populateContacts();
				}
			}
		}
	}

}
