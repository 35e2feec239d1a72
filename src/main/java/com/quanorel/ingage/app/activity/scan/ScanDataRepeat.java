/*
 * Shows the fields that a create or modify request found duplicated, and lets the user edit them
 * and submit again. The starting intent supplies the form items, a comma-separated list of
 * duplicated field names, the request URL, the operation and the entity type. The entity type
 * decides the label text and the class the response is parsed into. showItems builds one read-only
 * line and one editable row per duplicated field, and stores each row's EditText in the item's
 * tag. validateItems later reads those EditTexts back into the items and the URL. If the server
 * reports duplicates again, the list is replaced and the rows are rebuilt.
 */
package com.quanorel.ingage.app.activity.scan;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonAgentDetail;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminalDec;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminalDetail;
import com.quanorel.ingage.app.JsonElement.JsonAccountDec;
import com.quanorel.ingage.app.JsonElement.JsonAccountDetail;
import com.quanorel.ingage.app.JsonElement.JsonContactDec;
import com.quanorel.ingage.app.JsonElement.JsonContactDetail;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonItems;
import com.quanorel.ingage.app.JsonElement.JsonLeadDec;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder;
import com.quanorel.ingage.app.activity.entity.DuplicateItemsProvider;
import com.quanorel.ingage.app.activity.partner.JsonPartnerCreated;
import com.quanorel.ingage.app.activity.sales_leads.JsonLeadDetail;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonBase;

import java.util.List;
import java.util.regex.Pattern;

public class ScanDataRepeat extends RepeatSubmitActivity implements View.OnClickListener {

	// 显示重复的字段
	LinearLayout showLayout;

	// 显示修改的重复字段
	LinearLayout modifyLayout;

	/**
	 * After showItems runs, each shown item's tag holds its EditText, which validateItems depends
	 * on.
	 */
	JsonItems items;
	/**
	 * The comma-separated field names, such as "name,phone". onDuplicate replaces this with the
	 * server's latest list.
	 */
	String repeatValues;
	/**
	 * Edited values are put into this URL in place before it is submitted.
	 */
	Url url;
	String actionLabel;
	String sourceLabel;
	/**
	 * This stays null when "source" is none of the six known types.
	 */
	Class targetClass;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.scan_data_repeat);

		((TextView) findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this, R.string.data_repeat));

		showLayout = (LinearLayout) findViewById(R.id.repeat_layout_show);
		modifyLayout = (LinearLayout) findViewById(R.id.repeat_layout_modify);

		items = (JsonItems) getIntent().getParcelableExtra("jsonItems");
		repeatValues = getIntent().getStringExtra("value");
		url = getIntent().getParcelableExtra("create_or_update_url");

		showItems(items, repeatValues);

		findViewById(R.id.back).setOnClickListener(new ScanDataRepeatCloseListener(this));
		// The editable rows are built but stay hidden until the first Modify click.
		modifyLayout.setVisibility(View.GONE);

		findViewById(R.id.confirm).setVisibility(View.GONE);
		Button give_up = (Button) findViewById(R.id.give_up);
		String operate = getIntent().getStringExtra("operate");
		String type = getIntent().getStringExtra("source");
		// "operate_create" maps each type to its creation response class. Any other value,
		// including a missing one, is treated as a modify and maps to the detail classes. Agent
		// uses the terminal class on create, and partner uses the same class in both cases.
		if ("operate_create".equals(operate)) {
			actionLabel = LabelUtils.getTemplateString(this, R.string.create);
			give_up.setText(LabelUtils.getTemplateString(this, R.string.give_up_create));
			if ("account".equals(type)) {
				targetClass = JsonAccountDec.class;
			} else if ("contact".equals(type)) {
				targetClass = JsonContactDec.class;
			} else if ("lead".equals(type)) {
				targetClass = JsonLeadDec.class;
			} else if ("agent".equals(type)) {
				targetClass = JsonTerminalDec.class;
			} else if ("terminal".equals(type)) {
				targetClass = JsonTerminalDec.class;
			} else if ("partner".equals(type)) {
				targetClass = JsonPartnerCreated.class;
			}
		} else {
			actionLabel = LabelUtils.getTemplateString(this, R.string.modify);
			give_up.setText(LabelUtils.getTemplateString(this, R.string.give_up_modify));
			if ("account".equals(type)) {
				targetClass = JsonAccountDetail.class;
			} else if ("contact".equals(type)) {
				targetClass = JsonContactDetail.class;
			} else if ("lead".equals(type)) {
				targetClass = JsonLeadDetail.class;
			} else if ("agent".equals(type)) {
				targetClass = JsonAgentDetail.class;
			} else if ("terminal".equals(type)) {
				targetClass = JsonTerminalDetail.class;
			} else if ("partner".equals(type)) {
				targetClass = JsonPartnerCreated.class;
			}
		}

		if ("account".equals(type)) {
			sourceLabel = LabelUtils.getTemplateString(this, R.string.menu_account);
		} else if ("contact".equals(type)) {
			sourceLabel = LabelUtils.getTemplateString(this, R.string.contact);
		} else if ("lead".equals(type)) {
			sourceLabel = LabelUtils.getTemplateString(this, R.string.lead);
		} else if ("lead".equals(type)) {
			sourceLabel = LabelUtils.getTemplateString(this, R.string.lead);
		} else if ("agent".equals(type)) {
			sourceLabel = LabelUtils.getTemplateString(this, R.string.agent);
		} else if ("terminal".equals(type)) {
			sourceLabel = LabelUtils.getTemplateString(this, R.string.terminal);
		} else if ("partner".equals(type)) {
			sourceLabel = LabelUtils.getTemplateString(this, R.string.partner);
		}

		((TextView) findViewById(R.id.account_repeat_warning)).setText(
				LabelUtils.getTemplateString(this, R.string.scan_data_repeat_warning).replace("SOURCE", sourceLabel));

		((Button) findViewById(R.id.modify)).setText(LabelUtils.getTemplateString(this, R.string.modify_and_create).replace("SOURCE", sourceLabel));
		// For a modify, the button reads rename instead of the modify-and-create text.
		if ("operate_modify".equals(operate)) {
			((Button) findViewById(R.id.modify)).setText(LabelUtils.getTemplateString(this, R.string.rename));
		}

		give_up.setOnClickListener(this);
		findViewById(R.id.modify).setOnClickListener(this);
	}

	/**
	 * Both layouts are cleared first, so onDuplicate can rebuild them from a new list. For
	 * example, with source "contact" and values "name,phone", the method looks for items named
	 * "contact.name" and "contact.phone".
	 */
	public void showItems(JsonItems jsonItems, String values) {
		showLayout.removeAllViews();
		modifyLayout.removeAllViews();

		String[] valuesList = values.split(",");
		List<JsonItem> itemList = jsonItems.getItems();
		//便于移除modify_layout中最后一条item_line
		View itemLine = null;

		for (String value : valuesList) {
			String key = getIntent().getStringExtra("source");
			String propertyName = value;

			if ("account".equals(key)) {
				propertyName = "account." + value;
			} else if ("contact".equals(key)) {
				propertyName = "contact." + value;
			} else if ("lead".equals(key)) {
				propertyName = "lead." + value;
			} else if ("agent".equals(key)) {
				// Agent, terminal and partner fields are all stored under the "account." prefix.
				// An unknown source leaves the bare field name.
				propertyName = "account." + value;
			} else if ("terminal".equals(key)) {
				propertyName = "account." + value;
			} else if ("partner".equals(key)) {
				propertyName = "account." + value;
			}
			// Every item whose property name matches gets an editable row, a separator and a
			// read-only "name, maohao label, value" line.
			for (JsonItem item : itemList) {
				if (propertyName.equals(item.getEntryPropertyName())) {
					View viewItem = View.inflate(this, R.layout.item_type_text, null);
					viewItem.setOnClickListener((new FocusSearchClickListener(this)));
					EditText text = (EditText) viewItem.findViewById(R.id.item_type_value);
					// Each later setInputType replaces the earlier one. An integer field gets the
					// phone keypad and a decimal field gets text with the email variation, but
					// item types five and six then override these with a signed number or a
					// decimal number input.
					if (EntityDataHolder.isIntegerField(item.getEntryPropertyName())) {
						text.setInputType(InputType.TYPE_CLASS_PHONE);
					} else if (EntityDataHolder.isDecimalField(item.getEntryPropertyName())) {
						text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
					}
					if (item.getItemTypeEntry() == EntityHelper.TYPE_FIVE.shortValue()) {
						text.setInputType(InputType.TYPE_CLASS_NUMBER
								| InputType.TYPE_NUMBER_FLAG_SIGNED);
					}
					if (item.getItemTypeEntry() == EntityHelper.TYPE_SIX.shortValue()) {
						text.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
					}
					if (item.getMustEnterFlg() == 1) {
						text.setHint(R.string.must_input);
					}
					// validateItems reads the typed text back through this tag, so showItems must
					// run before validation.
					item.tag = text;
					text.setText(item.getItemValue());
					((TextView) viewItem.findViewById(R.id.item_type_key)).setText(item.getItemName());
					viewItem.setTag(item);
					modifyLayout.addView(viewItem);

					TextView hint = (TextView) View.inflate(this, R.layout.scan_text_no_match, null);
					hint.setText(item.getItemName() + LabelUtils.getTemplateString(this, R.string.maohao) + item.getItemValue());
					showLayout.addView(hint);

					// Keeps the most recent separator so the trailing one can be removed after the
					// loop.
					itemLine = View.inflate(this, R.layout.item_type_line, null);
					modifyLayout.addView(itemLine);
				}
			}
		}
		//移除modify_layout中最后一条item_line
		if (modifyLayout.getChildCount() > 0 && modifyLayout.getChildAt(modifyLayout.getChildCount() - 1) == itemLine) {
			modifyLayout.removeView(itemLine);
		}
	}


	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (v.getId() == R.id.confirm) {
			if (validateItems(items, repeatValues)) {
				for (JsonItem item : items.getItems()) {
					String key = EntityDataHolder.buildParamKey(item.getEntryPropertyName());
					url.put(key, item.getItemValue());
				}
				submitRequest(url, targetClass);
			}
		} else if (v.getId() == R.id.give_up) {
			finish();
		} else if (v.getId() == R.id.modify) {
			// Modify works in two steps. The first click reveals the editable rows and relabels
			// the button, and the second click validates and submits.
			if (modifyLayout.getVisibility() == View.VISIBLE) {
				if (validateItems(items, repeatValues)) {
					submitRequest(url, targetClass);
				}
			} else {
				modifyLayout.setVisibility(View.VISIBLE);
				((Button) findViewById(R.id.modify)).setText(LabelUtils.getTemplateString(this, R.string.no_modify_just_create).replace("SOURCE", sourceLabel));
				// For a modify, the revealed state shows save instead of the just-create text.
				if ("operate_modify".equals(getIntent().getStringExtra("operate"))) {
					((Button) findViewById(R.id.modify)).setText(LabelUtils.getTemplateString(this, R.string.save));
				}
			}
		}
	}

	/**
	 * This method uses the same prefix rule as showItems, but builds it as source plus "." plus
	 * the field name. It stops at the first invalid field with a toast and returns false. Fields
	 * checked before that one have already been written to the items and the URL.
	 */
	public boolean validateItems(JsonItems jsonItems, String values) {
		String[] valuesList = values.split(",");
		List<JsonItem> itemList = jsonItems.getItems();


		for (String value : valuesList) {
			String key = getIntent().getStringExtra("source");
			String propertyName;
			if ("agent".equals(key)) {
				propertyName = "account";
			} else if ("terminal".equals(key)) {
				propertyName = "account";
			} else if ("partner".equals(key)) {
				propertyName = "account";
			} else {
				propertyName = key;
			}
			propertyName += "." + value;
			for (JsonItem item : itemList) {
				if (propertyName.equals(item.getEntryPropertyName())) {
					TextView textView = (TextView) item.tag;
					// The regex is checked only for non-empty text on items that have a pattern.
					// It uses find, so a match anywhere passes: the pattern "\d" accepts "a1".
					if (!TextUtils.isEmpty(textView.getText())
							&& !TextUtils.isEmpty(item.regex)
							&& !Pattern.compile(item.regex).matcher(textView.getText().toString()).find()) {
						LabelUtils.makeLabelToast(ScanDataRepeat.this,
								LabelUtils.getLabelFromApp(R.string.regex_error).replace("{replace1}", item.getItemName()), 0).show();
						return false;
					}
					if (item.getMustEnterFlg() == 1 && TextUtils.isEmpty(textView.getText())) {
						LabelUtils.makeResToast(this, R.string.not_empty, 0).show();
						return false;
					}
					// The edited text goes both into the item and into the URL, under the key
					// built from the property name.
					item.setItemValue(textView.getText().toString());
					url.put(EntityDataHolder.buildParamKey(item.getEntryPropertyName()), textView.getText().toString());
				}
			}
		}
		return true;
	}


	@Override
	public void onSuccess(JsonBase jsonBase) {
		Intent returnedIntent = new Intent();
		// Whatever the entity type, the response is returned under the "contact" key.
		returnedIntent.putExtra("contact", jsonBase);
		setResult(RESULT_OK, returnedIntent);
		finish();
	}

	@Override
	public void onDuplicate(JsonBase jsonBase) {
		UiHelper.showAlertDialog(this, LabelUtils.getTemplateString(this, R.string.scan_data_repeat_title).replace("SOURCE", sourceLabel),
				LabelUtils.getTemplateString(this, R.string.scan_data_repeat_message).replace("SOURCE", sourceLabel),
				LabelUtils.getLabelFromApp(R.string.confirm), null);
		// The response must implement DuplicateItemsProvider. Its list becomes repeatValues, so
		// the next validation checks the newly reported fields, and the rows are rebuilt while the
		// edit layout keeps its current visibility.
		String dupliateItems = ((DuplicateItemsProvider) jsonBase).getDuplicateItems();
		repeatValues = dupliateItems;
		showItems(items, dupliateItems);
	}
}
