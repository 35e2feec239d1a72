/*
 * Edit form for an existing contact, built on EntityModify. It supplies the update URL carrying
 * the contact id and the JsonContactDetail response type. submitForm validates the collected field
 * values before posting them. openFieldEditor copies the form's current text into the detail items
 * and opens ScanDataRepeat under request code 24. onActivityResult passes that screen's returned
 * contact back to the caller, or simply finishes on cancel.
 */
package com.quanorel.ingage.app.activity.contact;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.JsonElement.JsonContactDetail;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.activity.entity.EntityModify;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder;
import com.quanorel.ingage.app.activity.scan.ScanDataRepeat;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonBase;

import java.util.Map;

public class ContactModify extends EntityModify {

	private static final String TAG3 = "ContactModify";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText(LabelUtils.getTemplateString(this, R.string.modify_contact_title));
	}

	@Override
	protected Class getResponseClass() {
		return JsonContactDetail.class;
	}

	@Override
	protected Url createUrl() {
		Url url = new Url("/mobile/contact/update-contact.action");
		url.putLong("contactId", ((JsonContactDetail)detail).id);
		return url;
	}

	@Override
	protected void submitForm() {

		// Buttons are disabled before the request starts, so the form cannot be submitted twice;
		// invalid input sends nothing.
		Map<String, String> dealerViews = dataHolder.collectValues();
		if (validateForm(dealerViews)) {
			setButtonsClickable(false);
			Request request = buildRequest(dealerViews);

			startAsync(R.string.waiting, new IpcResultTask(request),
					new ContactModifySubmitCallback(this, this));
		}

	}

	public void openFieldEditor(String fields) {

		Intent intent = new Intent(this, ScanDataRepeat.class);
		intent.putExtra("operate", "operate_modify");
		intent.putExtra("source", "contact");
		intent.putExtra("jsonItems",detail);
		// fields is a comma-separated list of names without the prefix, so "phone,email" is
		// matched against "contact.phone" and "contact.email".
		String[] strings = fields.split(",");
		//先将已编辑好的字段值存储在JsonItem对象中
		int len = strings.length;
		for (int i = 0; i < len; i++) {
			String temp =strings[i];
			String aims = "contact."+temp;
			for (JsonItem item : detail.getItems()) {
				if (item.getEntryPropertyName().equals(aims)) {
					EntityDataHolder.ItemValue dealerEntityValue = dataHolder.getFieldValues().get(
							EntityDataHolder.buildParamKey(item
									.getEntryPropertyName()));
					// Each matching item is updated in place on detail, the object already put
					// into the intent as jsonItems. This requires the matching form value view to
					// be a TextView.
					item.setItemValue(((TextView) dealerEntityValue
							.value).getText().toString());
				}
			}
		}

		intent.putExtra("value", fields);
		intent.putExtra("create_or_update_url", getUrl());
		startActivityForResult(intent, 24);


	}
	public Map<String, String> initDealerViews() {
		return dataHolder.collectValues();
	}
	/**
	 * When the base has no URL, falls back to the URL of a request built from the form's current
	 * values.
	 */
	@Override
	public Url getUrl() {
		return super.getUrl() == null ? buildRequest(
				initDealerViews()).url : super.getUrl();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 24 with RESULT_OK forwards the returned "contact" as "entity_update_result" and
		// closes. Any other result for code 24 closes without setting a result.
		if (RESULT_OK == resultCode) {
			switch (requestCode) {
				case 24:
					JsonBase jsonContact = (JsonBase) data.getParcelableExtra("contact");
					Intent intent = new Intent();
					intent.putExtra("entity_update_result", jsonContact);
					setResult(RESULT_OK, intent);
					finish();
					break;


				default:
					break;
			}
		} else {
			if (24 == requestCode) {
				finish();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
