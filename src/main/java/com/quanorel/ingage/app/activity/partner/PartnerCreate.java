/*
 * Runs the screen for creating a partner on the generic entity-create flow. initData loads the
 * form from the open-create endpoint and marks whether creation starts from the high sea.
 * submitForm posts the collected field values to the save endpoint, and openScanRepeat opens a
 * duplicate-check screen for a given error. Results from that screen and from object pickers come
 * back through onActivityResult.
 */
package com.quanorel.ingage.app.activity.partner;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonMultyType;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.EntityCreate;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder;
import com.quanorel.ingage.app.activity.scan.ScanDataRepeat;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonBase;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.Map;

/**
 * 新建合作伙伴页面
 */
public class PartnerCreate extends EntityCreate {
	private String mainTitle = "";
	private JsonMultyType multyType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The {replace1} placeholder in the title template takes mainTitle, which initDealerViews
		// reads from the "partner_main_title" intent extra.
		titleView.setText(LabelUtils.getTemplateString(this, R.string.create_customize).replace("{replace1}", mainTitle));
	}

	@Override
	protected Url initDealerViews() {
		if (getIntent() != null) {
			mainTitle = getIntent().getStringExtra("partner_main_title");
		}
		return new Url("/mobile/partner/open-create.action");
	}

	@Override
	protected void initData() {
		generalContainer.setVisibility(View.GONE);

		Url url = initDealerViews();
		// createType 2 marks a creation started from the high sea and 1 a normal one.
		if(fromHighSea){
			url.putInt("createType", 2);
		} else {
			url.putInt("createType", 1);
		}

		ResponseHandler<?> handler = new ResponseHandler<>(getItemClass());
		Request request = new Request(url, handler, user.getToken(), 0);
		IpcResultTask ipcResultTask = new IpcResultTask(request);
		startAsync(R.string.waiting, ipcResultTask, new PartnerCreateLoadCallback(this, this));
	}

	@Override
	protected Class getResponseClass() {
		// Save responses are parsed as JsonPartnerCreated, which gives access to the saved partner
		// and its duplicate items.
		return JsonPartnerCreated.class;
	}

	@Override
	protected Url createUrl() {
		Url url = new Url("/mobile/partner/save.action");
		url.putLong("belongId", EntityHelper.EntityKeys.idNine.longValue());
		// objectId is sent only when the intent carries a non-zero value.
		if (getIntent().getLongExtra("objectId", 0) != 0)
			url.putLong("objectId", getIntent().getLongExtra("objectId", 0));
		return url;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result of choosing an object for the field cached in dataHolder. Its name is shown and
		// its id is stored as the TextView tag.
		if (25 == requestCode) {
			try {
				JsonItem item = dataHolder.linkedItem;
				if (item != null) {
					if (resultCode == RESULT_OK) {
						if (data != null) {
							JsonElementTitle element = data.getParcelableExtra("chosen_object");

							EntityDataHolder.ItemValue v = dataHolder.getFieldValues().get(EntityDataHolder.buildParamKey(dataHolder.linkedItem.getEntryPropertyName()));
							// When the picker returned nothing or the field has no view, the base
							// class handles the result and the method returns, so super is not
							// called a second time.
							if (null == element || null == v.value) {
								super.onActivityResult(requestCode, resultCode, data);
								return;
							}

							if (v.value instanceof TextView) {
								((TextView) v.value).setText(element.name);
								((TextView) v.value).setTag(element.id);
							}
						} else {
							DebugLog.logError("EntityCreate", "data is null when select user");
						}
					}
				}
			} catch (Exception e) {
			}
		} else if (24 == requestCode) {
			// Handles the result from ScanDataRepeat, started by openScanRepeat with code 24. The
			// returned "contact" object is forwarded as entity_update_result and this screen
			// closes; any exception, such as from a null data Intent, is swallowed.
			try {
				JsonBase jsonBase = (JsonBase) data.getParcelableExtra("contact");
				Intent returnData = new Intent();
				returnData.putExtra("entity_update_result", jsonBase);
				setResult(RESULT_OK, returnData);
				finish();
			} catch (Exception e) {
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void submitForm() {
		Map<String, String> values = dataHolder.collectValues();
		if (validateForm(values)) {
			setButtonsClickable(false);
			Request request = buildRequest(values);
			if (null != items) {
				// brandBelongId is added only when items exists and carries a non-empty
				// value.
				if (!TextUtils.isEmpty(items.brandBelongId) && null != items.brandBelongId) {
					// The brand id is added to requestUrl after the request object has been built.
					requestUrl.put("brandBelongId", items.brandBelongId);
				}
			}
			IpcResultTask ipcResultTask = new IpcResultTask(request);
			startAsync(R.string.waiting, ipcResultTask, new PartnerCreateSaveCallback(this, this));
		}
	}

	public void openScanRepeat(String error) {
		Intent intent = new Intent(this,ScanDataRepeat.class);
		intent.putExtra("operate", "operate_create");
		intent.putExtra("source",  "partner");
		intent.putExtra("jsonItems",items);
		// error is a comma-separated list of field names, each matched with an "account." prefix:
		// "name,phone" looks for account.name and account.phone. The matching item's value is set
		// from the text of its on-screen TextView.
		String[] values = error.split(",");
		for(String fitem:values){
			String account = "account."+fitem;
			for(JsonItem item :items.getItems()){
				if(item.getEntryPropertyName().equals(account)){
					EntityDataHolder.ItemValue value = dataHolder.getFieldValues().get(EntityDataHolder.buildParamKey(item.getEntryPropertyName()));
					TextView tv = (TextView) (value.value);
					item.setItemValue(tv.getText().toString());
				}
			}
		}
		// The unsplit error text is passed on as well, together with the save URL from getUrl.
		intent.putExtra("value", error);
		intent.putExtra("create_or_update_url",getUrl());
		// onActivityResult recognises this screen's result by request code 24.
		startActivityForResult(intent, 24);
	}
}
