/*
 * Edit screen for an order built on ModifyAccount. After the base onCreate, it reads the inherited
 * detail items and parses the JSON value of "order.accountId" into selectedAccount. chooseContact
 * requests that account's contacts through ContactsLoadCallback while contacts is empty. Once
 * contacts holds entries, it shows them in the bottom chooser, and with a single contact it fills
 * the contact field and the phone field directly.
 */
package com.quanorel.ingage.app.activity.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.JsonElement.JsonContacts;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.account_all.ModifyAccount;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.BottomChooseContact;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderModify extends ModifyAccount {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Measures how long the base onCreate takes and logs the elapsed milliseconds.
		long t1 = Calendar.getInstance().getTimeInMillis();
		super.onCreate(savedInstanceState);
		long t2 = Calendar.getInstance().getTimeInMillis();
		DebugLog.logError("time", "" + (t2 - t1));

		long t3 = Calendar.getInstance().getTimeInMillis();
		DebugLog.logError("time", "" + (t3 - t2));

		// Matching is case-insensitive, and if several items match, the last one wins.
		for (JsonItem item : detail.getItems()) {
			if (item.getEntryPropertyName().equalsIgnoreCase("order.accountId")) {
				String jsonSelectedAccount = item.getItemValue();
				try {
					// If parsing throws, selectedAccount is not reassigned, because the new
					// JsonAccount is created only after a successful parse.
					JSONObject json = NBSJSONObjectInstrumentation.init(jsonSelectedAccount);
					selectedAccount = new JsonAccount();
					selectedAccount.setJson(json);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

	}

	@Override
	public void onClick(View view) throws NullPointerException {
		NBSEventTrace.onClickEvent(view);
		super.onClick(view);
	}

	/**
	 * Cache of the selected account's contacts; while it is empty, every call asks the server
	 * again unless contactsDisabled is set.
	 */
	ArrayList<JsonContact> contacts = new ArrayList<JsonContact>();
	/**
	 * When true and no contacts are cached, a no-contacts toast is shown instead of a request.
	 */
	boolean contactsDisabled;
	JsonAccount selectedAccount;

	public void chooseContact(EditText contactView) {
		BottomChooseContact contactChooser = (BottomChooseContact) findViewById(R.id.bottom_choose_contact);
		// Checks run in this order: contacts already cached, then an account selected, then
		// contacts disabled.
		if (contacts.isEmpty()) {
			Url url = new Url("/mobile/account/contacts.action");
			if (selectedAccount != null) {
				if (contactsDisabled) {
					LabelUtils.makeLabelToast(this, LabelUtils.getLabelFromApp(R.string.no_contacts), Toast.LENGTH_LONG)
							.show();
				} else {
					url.putLong("accountId", selectedAccount.id);
					JsonResponseHandler h = new JsonResponseHandler<JsonContacts>(JsonContacts.class);
					// Strategy 1; the dialog shows the dealing message while ContactsLoadCallback
					// handles the reply for this chooser and field.
					Request request = new Request(url, h, UserPrefs.loadUser().getUid(), 1);
					startAsync(R.string.dealing, new IpcResultTask(request), new ContactsLoadCallback(this, this,
							contactChooser, contactView));
				}
			} else {
				LabelUtils.makeLabelToast(this, LabelUtils.getLabelFromApp(R.string.please_choose_account),
						Toast.LENGTH_LONG).show();
			}
		} else {
			contactChooser.showContacts(contacts, this);
			contactChooser.setContactListener(new ContactPickListener(this, contactView));
			// The chooser is filled and the listener set first, but with one contact it is never
			// made visible; the field text gets the name and its tag holds the id as a Long.
			if (contacts.size() == 1) { // 如果只有一个联系人直接选择
				contactView.setText(contacts.get(0).name);
				contactView.setTag(Long.valueOf(contacts.get(0).id));

				// 只有一个联系人时，带出联系人的电话
				String contactTelFieldId = EntityDataHolder.buildParamKey("order.contactTel");
				// The field map must contain this key, since value is read directly from the
				// lookup.
				Object contactTelView = dataHolder.getFieldValues().get(contactTelFieldId).value;
				if (contacts.get(0) != null && contactTelView != null && contactTelView instanceof EditText) {
					String mobile = contacts.get(0).mobile;
					String tel = contacts.get(0).tel;
					// The phone number prefers mobile and falls back to tel when mobile is null or
					// empty.
					String moblieEssential = TextUtils.isEmpty(mobile) ? tel : mobile;
					((EditText) contactTelView).setText(moblieEssential);
				}
			} else {
				// With several contacts the chooser is shown, and ContactPickListener writes the
				// pick into contactView.
				contactChooser.setVisibility(View.VISIBLE);
			}

		}
	}

}
