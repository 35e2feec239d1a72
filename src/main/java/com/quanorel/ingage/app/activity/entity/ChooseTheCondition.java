/*
 * Lets the user build one filter condition for the JsonItem passed in the launching intent, by
 * picking an operator in the ConditionChooseView and a value. The value comes from typed text, a
 * date dialog, a list of toggled values, or a separate selection screen. initConditionLists reads
 * the item's searchType and builds one of these inputs; the fields and selection lists it sets up
 * are later read by onClick and onActivityResult. On confirm, or when a selection screen returns
 * RESULT_OK while searchType is 99, the code writes item, type and value into conditionJson,
 * stores the operator label and value on the item, returns both through setResult and finishes.
 * Cancelling a selection screen also closes this screen.
 */
package com.quanorel.ingage.app.activity.entity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonOppBussinessType;
import com.quanorel.ingage.app.JsonElement.JsonProduct;
import com.quanorel.ingage.app.JsonElement.JsonSmartViewItemValue;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;
import com.quanorel.ingage.app.activity.market.AccountsMoreSMS;
import com.quanorel.ingage.app.activity.product.ProductList;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.ConditionChooseView;
import com.quanorel.ingage.app.widget.ConditionOption;
import com.quanorel.ingage.core.activity.task.BaseActivity;
import com.quanorel.ingage.core.ipc.tools.Url;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for building one filter condition on a JsonItem. On confirm it returns "selected" (the
 * updated item) and "condition" (a JSON string with keys item, type and value) through setResult.
 */
public class ChooseTheCondition extends BaseActivity implements View.OnClickListener {
	LinearLayout conditionLayout;
	ConditionChooseView conditionView;
	JsonItem conditionItem;
	EditText valueEdit;
	TextView confirmButton;
	TextView chooseNowText;
	ArrayList<JsonOppBussinessType> businessTypes;
	/**
	 * Operator codes. Their string forms become ConditionOption values, and they are compared with
	 * conditionItem.searchType to choose the input kind. Codes 9 and 10 appear only as literals
	 * further down.
	 */
	public final int typeEqualTo = 1;
	public final int typeUnequal = 2;
	public final int typeContain = 3;
	public final int typeNotContain = 4;
	public final int typeStartsWith = 5;
	public final int typeGreaterThan = 6;
	public final int typeDate = 7;
	public final int typeLessThan = 8;
	public final int typeSmartView = 99;
	/**
	 * Operator menus for the three input kinds. Each option pairs a localized label with a code
	 * string; conditionView.getSelectedValue() supplies the JSON "type" and getSelectedLabel() the
	 * item's operator label.
	 */
	ArrayList<ConditionOption> textConditions = new ArrayList<ConditionOption>();
	ArrayList<ConditionOption> numberConditions = new ArrayList<ConditionOption>();
	ArrayList<ConditionOption> selectConditions = new ArrayList<ConditionOption>();
	/**
	 * Stays -1 until initConditionLists copies conditionItem.searchType; onClick and
	 * onActivityResult branch on it.
	 */
	int searchType = -1;
	/**
	 * Passed unchanged as "from_condition" to the colleague and product screens.
	 */
	boolean fromCondition = true;
	/**
	 * Filled in onActivityResult from the selection screens' results, replacing any earlier list;
	 * onClick joins their ids.
	 */
	ArrayList<JsonUser> selectedUsers = new ArrayList<JsonUser>();
	ArrayList<JsonProduct> selectedProducts = new ArrayList<JsonProduct>();
	ArrayList<JsonAccount> selectedAccounts = new ArrayList<JsonAccount>();
	/**
	 * Read on confirm to build comma-joined names and ids; no method in this class adds to it.
	 */
	ArrayList<JsonSmartViewItemValue> selectedValues = new ArrayList<JsonSmartViewItemValue>();
	/**
	 * Kept for the life of the screen; each put overwrites the same three keys.
	 */
	JSONObject conditionJson = new JSONObject();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_the_condition);
		conditionLayout = (LinearLayout) findViewById(R.id.condition_layout);
		conditionView = (ConditionChooseView) findViewById(R.id.condition_view);
		// initConditionLists reads conditionItem.searchType without a null check, so this screen
		// needs the "jsonItem" extra.
		if (getIntent() != null) {
			conditionItem = getIntent().getParcelableExtra("jsonItem");
			businessTypes = getIntent().getParcelableArrayListExtra(
					"businessTypes");
		}
		// initViews must run first because it assigns confirmButton, which onActivityResult later
		// enables.
		initViews();
		initConditionLists();
	}

	protected void initViews() {
		if (conditionItem != null) {
			((TextView) findViewById(R.id.title)).setText(conditionItem
					.getItemName());
		}
		findViewById(R.id.back).setOnClickListener(this);
		confirmButton = (TextView) findViewById(R.id.confirm);
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setOnClickListener(this);
		// Confirm starts disabled; the only call in this class that enables it is in
		// onActivityResult.
		confirmButton.setEnabled(false);
	}

	/**
	 * Fills the three operator menus, then builds the value input that matches
	 * conditionItem.searchType.
	 */
	protected void initConditionLists() {
		textConditions.add(new ConditionOption(LabelUtils
				.getLabelFromApp(R.string.equal_to), "" + typeEqualTo));
		textConditions.add(new ConditionOption(LabelUtils
				.getLabelFromApp(R.string.unequal_to), "" + typeUnequal));
		textConditions.add(new ConditionOption(LabelUtils
				.getLabelFromApp(R.string.contain), "" + typeContain));
		textConditions.add(new ConditionOption(LabelUtils
				.getLabelFromApp(R.string.not_contain), "" + typeNotContain));
		textConditions.add(new ConditionOption(LabelUtils
				.getLabelFromApp(R.string.beginning_character), ""
				+ typeStartsWith));

		numberConditions.add(new ConditionOption(LabelUtils
				.getLabelFromApp(R.string.equal_to), "" + typeEqualTo));
		numberConditions.add(new ConditionOption(LabelUtils
				.getLabelFromApp(R.string.unequal_to), "" + typeUnequal));
		numberConditions.add(new ConditionOption(LabelUtils
				.getLabelFromApp(R.string.greater_than), "" + typeGreaterThan));
		// The codes 7 and 9 are literals; 9 is also one of the search types handled as typed input
		// below.
		numberConditions.add(new ConditionOption(LabelUtils
				.getLabelFromApp(R.string.be_equal_or_greater_than), ""
				+ 7));
		numberConditions.add(new ConditionOption(LabelUtils
				.getLabelFromApp(R.string.less_than), "" + typeLessThan));
		numberConditions.add(new ConditionOption(LabelUtils
				.getLabelFromApp(R.string.be_equal_or_less_than), "" + 9));

		// Selection inputs offer a single operator, code 10.
		selectConditions.add(new ConditionOption(LabelUtils
				.getLabelFromApp(R.string.equal_to), "" + 10));

		searchType = conditionItem.searchType;
		// Codes 3 and 4, and 99 with a non-empty values list, use the toggle list from
		// showItemValues. Every other type gets one condition_item_for_edit row. For example, 99
		// with three values goes to showItemValues, while 99 with no values falls through to the
		// selection branch below.
		if (!(searchType == typeContain
				|| searchType == typeNotContain || (searchType == typeSmartView && conditionItem.values
				.size() != 0))) {
			View view = View.inflate(this,
					R.layout.condition_item_for_edit, null);
			((TextView) view.findViewById(R.id.key_condition))
					.setText(conditionItem.getItemName());
			// Date type: tapping the row opens a date picker seeded with today's year, month and
			// day. On confirm, the text of chooseNowText becomes the raw value.
			if (searchType == 7) {//时间类型
				// Dates reuse the numeric operator list.
				conditionView.setItems(numberConditions, "" + 1);
				Calendar calendar = Calendar.getInstance();
				chooseNowText = (TextView) view.findViewById(R.id.choose_now);
				chooseNowText.setVisibility(View.VISIBLE);
				DatePickerDialog dateSetDialog = new DatePickerDialog(this, new DateSetListener(this),
						calendar.get(Calendar.YEAR),
						calendar.get(Calendar.MONTH),
						calendar.get(Calendar.DAY_OF_MONTH));
				view.setOnClickListener(new ChooseConditionShowDialogClickListener(this,
						dateSetDialog));
			} else if (searchType == typeEqualTo
					|| searchType == typeUnequal
					|| searchType == typeStartsWith
					|| searchType == typeGreaterThan
					|| searchType == 9) {
				// Types 1, 2, 5, 6 and 9 take typed text. valueEdit ends up pointing at whichever
				// EditText is shown, and confirm reads that field.
				valueEdit = (EditText) view.findViewById(R.id.edit_now);
				EditText realEdit = (EditText) view.findViewById(R.id.edit);
				TextView hintText = (TextView) view.findViewById(R.id.text);
				// For this one property the row's separate edit field and text view are shown
				// instead of edit_now.
				if ("opportunity.winRate".equals(conditionItem.getEntryPropertyName())) {// 机会赢率使用单独的输入框
					valueEdit = realEdit;
					realEdit.setVisibility(View.VISIBLE);
					hintText.setVisibility(View.VISIBLE);
				} else {
					realEdit.setVisibility(View.GONE);
					hintText.setVisibility(View.GONE);
					valueEdit.setVisibility(View.VISIBLE);
				}
				// Types 5 and 6 get the numeric operator menu; types 1, 2 and 9 get the text menu.
				if (searchType == typeStartsWith|| searchType == typeGreaterThan) {
					conditionView.setItems(numberConditions, "" + 1);
				} else {
					conditionView.setItems(textConditions, "" + 1);
				}
				// Type 5 accepts signed integers and type 6 accepts decimals; other types keep the
				// layout's input type.
				if (searchType == typeStartsWith) {
					valueEdit.setInputType(InputType.TYPE_CLASS_NUMBER
							| InputType.TYPE_NUMBER_FLAG_SIGNED);
				} else if (searchType == typeGreaterThan) {
					valueEdit.setInputType(InputType.TYPE_CLASS_NUMBER
							| InputType.TYPE_NUMBER_FLAG_DECIMAL);
				}
				view.setOnClickListener(new ChooseConditionShowKeyboardClickListener(this));
				valueEdit.addTextChangedListener(
						new ConditionValueWatcher(this));
			} else {
				view = View.inflate(this,
						R.layout.condition_item_for_edit, null);
				// Every other type, including 99 with no values, picks entities on another screen.
				conditionView.setItems(selectConditions, "" + 1);
				chooseNowText = (TextView) view.findViewById(R.id.choose_now);
				chooseNowText.setVisibility(View.VISIBLE);
				// The item's bare property name chooses the picker. The matching picker starts
				// immediately and the row gets a matching click listener. A name outside these
				// seven leaves the row with no click handler and opens nothing.
				if (conditionItem.getEntryPropertyNameOnly()
						.equals("ownerId")
						|| conditionItem.getEntryPropertyNameOnly()
								.equals("createdBy")
						|| conditionItem.getEntryPropertyNameOnly()
						.equals("updatedBy")
						|| conditionItem.getEntryPropertyNameOnly()
						.equals("memberId")) {
					view.setOnClickListener(new ConditionClickListener(this));
					startColleagueSelect();
				} else if (conditionItem.getEntryPropertyNameOnly().equals(
						"accountId")

						|| conditionItem.getEntryPropertyNameOnly().equals(
								"parentAccountId")) {
					view.setOnClickListener(new ChooseAccountClickListener(this));
					// Only parentAccountId passes a search URL; accountId passes null as
					// "search_url".
					startAccountSelect(conditionItem.getEntryPropertyNameOnly()
							.equals("parentAccountId") ? new Url(
							"/mobile/search/account.action") : null);
				} else if (conditionItem.getEntryPropertyNameOnly().equals(
						"product")) {
					view.setOnClickListener(new ProductSelectClickListener(this));
					startProductSelect();
				}
			}
			// The row is added only for the non-list input kinds.
			conditionLayout.addView(view);
		}else if(conditionItem.values!=null&&conditionItem.values.size()!=0){
			showItemValues(conditionItem);
		}
	}

	/**
	 * All three pickers use request code 35, which onActivityResult checks together with
	 * searchType 99.
	 */
	protected void startAccountSelect(Url searchUrl) {
		Intent intent = new Intent(this, AccountsMoreSMS.class);
		intent.putExtra("account", true);
		intent.putExtra("choose_many", true);
		intent.putExtra("list_type", 1);
		intent.putExtra("send_sms", false);
		intent.putExtra("search_url", searchUrl);
		startActivityForResult(intent, 35);
	}

	protected void startColleagueSelect() {
		Intent intent = new Intent(this, ColleagueSelect.class);
		intent.putExtra("from_condition", fromCondition);
		intent.putExtra("list_type", 2);
		startActivityForResult(intent, 35);
	}

	protected void startProductSelect() {
		Intent intent = new Intent(this, ProductList.class);
		intent.putExtra("choose_many", true);
		intent.putExtra("from_condition", fromCondition);
		startActivityForResult(intent, 35);
	}

	/**
	 * Adds one tappable row per value under the single operator code 10. For the sales stage with
	 * business types present, rows are grouped under a heading for each business type and come
	 * from that type's stages instead of conditionItem.values.
	 */
	public void showItemValues(JsonItem conditionItem) {
		conditionView.setItems(selectConditions, "" + 10);
		// 商机-《阶段》
		if ("opportunity.saleStageId".equals(conditionItem.getEntryPropertyName())
				&& businessTypes != null
				&& !businessTypes.isEmpty()) { 
			for (int i = 0; i < businessTypes.size(); i++) {
				JsonOppBussinessType businessType = businessTypes.get(i);
				LinearLayout linearLayout = (LinearLayout) View.inflate(this, R.layout.item_account_textview, null);
				linearLayout.findViewById(R.id.top_line).setVisibility(View.GONE);
				TextView typeText = (TextView) linearLayout.findViewById(R.id.account_text);
				typeText.setText(businessType.typeName);
				conditionLayout.addView(linearLayout);
				
				for (int j = 0; j < businessType.stages.size(); j++) {
					final JsonSmartViewItemValue value = businessType.stages.get(j);

					View view = View.inflate(this,
							R.layout.condition_item_for_select, null);
					((TextView) view.findViewById(R.id.key_condition))
							.setText(value.name);
					final ImageView iconImage = (ImageView) view
							.findViewById(R.id.image_for_select);
					view.setOnClickListener(new ConditionItemToggleListener(this,iconImage,value));
					// A row shows its top divider only when it would be the layout's first child.
					// In the grouped case a heading is always added first, so no stage row shows
					// one.
					if (conditionLayout.getChildCount() == 0) {
						view.findViewById(R.id.top_line).setVisibility(
								View.VISIBLE);
					}
					conditionLayout.addView(view);
				
				}

			}
		} else {
			// Ungrouped case: only the first row, added to an empty layout, gets the top line.
			for (int i = 0; i < conditionItem.values.size(); i++) {
				final JsonSmartViewItemValue value = conditionItem.values.get(i);
				View view = View.inflate(this,
						R.layout.condition_item_for_select, null);
				((TextView) view.findViewById(R.id.key_condition))
						.setText(value.name);
				final ImageView iconImage = (ImageView) view
						.findViewById(R.id.image_for_select);
				view.setOnClickListener(new ConditionValueToggleListener(this,iconImage,value));
				if (conditionLayout.getChildCount() == 0) {
					view.findViewById(R.id.top_line).setVisibility(View.VISIBLE);
				}
				conditionLayout.addView(view);
			}
		}

	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.confirm:
			if (searchType == typeContain
					|| searchType == typeNotContain
					|| (searchType == typeSmartView && conditionItem.values
							.size() != 0)) {
				// With nothing toggled, the item's value and conditionJson are left unchanged, yet
				// the code below still returns them.
				if (selectedValues.size() != 0) {
					// Names and ids are joined in list order with commas and no spaces. For
					// example, values A (id 4) and B (id 7) give "A,B" and "4,7".
					String conditionName = "";
					for (int i = 0; i < selectedValues.size(); i++) {
						if (i == 0) {
							conditionName = conditionName + selectedValues.get(i).name;
						}else {
							conditionName = conditionName + ","+ selectedValues.get(i).name;
						}
					}
					conditionItem.setConditionValue(conditionName);
					try {
						conditionJson.put("item", "" + conditionItem.id);
						String intStr = "";
						if (selectedValues.size() != 0) {
							for (int i = 0; i < selectedValues.size(); i++) {
								if (i == 0) {
									intStr = intStr + selectedValues.get(i).id;
								} else {
									intStr = intStr + "," + selectedValues.get(i).id;
								}
							}
						}
						conditionJson.put("type", conditionView.getSelectedValue());
						conditionJson.put("value", intStr);
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
				}
			} else if (searchType == typeEqualTo
					|| searchType == typeUnequal
					|| searchType == typeStartsWith
					|| searchType == typeGreaterThan
					|| searchType == 9) {
				// The typed text goes unchanged into both the item's display value and the JSON
				// value.
				conditionItem.setConditionValue(valueEdit.getText().toString());
				try {
					conditionJson.put("item", "" + conditionItem.id);
					conditionJson.put("type", conditionView.getSelectedValue());
					conditionJson.put("value", valueEdit.getText().toString());
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			} else {
				// Selection and date types: the display text comes from chooseNowText, and the
				// value is built from the ids in the matching selected list.
				conditionItem.setConditionValue(chooseNowText.getText()
						.toString());
				String intStr = "";
				String idStr = "";
				if (conditionItem.getEntryPropertyNameOnly().equals(
						"ownerId")
						|| conditionItem.getEntryPropertyNameOnly().equals(
								"createdBy")
						|| conditionItem.getEntryPropertyNameOnly().equals(
								"updatedBy")
						|| conditionItem.getEntryPropertyNameOnly().equals(
								"memberId")) {
					for (int i = 0; i < selectedUsers.size(); i++) {
						JsonUser user = selectedUsers.get(i);
						if (i == 0) {
							idStr = idStr + user.id;
						} else {
							idStr = idStr + "," + user.id;
						}
					}
					intStr = idStr;
				} else if (conditionItem.getEntryPropertyNameOnly().equals(
						"accountId")
						|| conditionItem.getEntryPropertyNameOnly().equals(
								"parentAccountId")) {
					for (int i = 0; i < selectedAccounts.size(); i++) {
						JsonAccount account = selectedAccounts.get(i);
						if (i == 0) {
							idStr = idStr + account.id;
						} else {
							idStr = idStr + "," + account.id;
						}
					}
					intStr = idStr;
				} else if (conditionItem.getEntryPropertyNameOnly().equals(
						"product")) {
					for (int i = 0; i < selectedProducts.size(); i++) {
						JsonProduct product = selectedProducts.get(i);
						if (i == 0) {
							idStr = idStr + product.id;
						} else {
							idStr = idStr + "," + product.id;
						}
					}
					intStr = idStr;
				}
				// For dates, the shown text replaces the id string as the value.
				if (searchType == typeDate) {
					intStr = chooseNowText.getText().toString();
				}
				try {
					conditionJson.put("item", "" + conditionItem.id);
					conditionJson.put("type", conditionView.getSelectedValue());
					conditionJson.put("value", intStr);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
			// Runs after every confirm branch, so the operator label is always set on the item
			// before it is returned.
			conditionItem.setConditionEqual(conditionView.getSelectedLabel());
			Intent intentTemp = new Intent();
			intentTemp.putExtra("selected", conditionItem);
			// conditionJson is sent as its string form, not as a JSON object.
			intentTemp.putExtra("condition", conditionJson.toString());
			setResult(RESULT_OK, intentTemp);
			finish();
			break;
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Handles a picker's result only when searchType is 99 and chooseNowText exists. The ids go
	 * into the JSON, the names joined with commas are shown and stored on the item, and the screen
	 * returns at once without waiting for confirm.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == 35 && searchType == 99) {
				if (chooseNowText != null) {
					String intStr = "";
					String idStr = "";
					if (conditionItem.getEntryPropertyNameOnly().equals(
							"ownerId")
							|| conditionItem.getEntryPropertyNameOnly().equals(
									"createdBy")
							|| conditionItem.getEntryPropertyNameOnly().equals(
									"memberId")
							|| conditionItem.getEntryPropertyNameOnly().equals(
									"updatedBy")) {
						// The colleague picker returns its list under "members"; the account and
						// product pickers use "selected".
						selectedUsers = data
								.getParcelableArrayListExtra("members");
						// Users A (id 3) and B (id 8) give idStr "3,8" and the shown text "A,B".
						for (int i = 0; i < selectedUsers.size(); i++) {
							JsonUser user = selectedUsers.get(i);
							if (i == 0) {
								idStr = idStr + user.id;
								intStr = intStr + user.name;
							} else {
								idStr = idStr + "," + user.id;
								intStr = intStr + "," + user.name;
							}
						}
					} else if (conditionItem.getEntryPropertyNameOnly().equals(
							"accountId")
							|| conditionItem.getEntryPropertyNameOnly().equals(
									"parentAccountId")) {
						selectedAccounts = data
								.getParcelableArrayListExtra("selected");
						for (int i = 0; i < selectedAccounts.size(); i++) {
							JsonAccount account = selectedAccounts.get(i);

							if (i == 0) {
								idStr = idStr + account.id;
								intStr = intStr + account.name;
							} else {
								idStr = idStr + "," + account.id;
								intStr = intStr + "," + account.name;
							}
						}
					} else if (conditionItem.getEntryPropertyNameOnly().equals(
							"product")) {
						selectedProducts = data
								.getParcelableArrayListExtra("selected");
						for (int i = 0; i < selectedProducts.size(); i++) {
							JsonProduct product = selectedProducts.get(i);
							if (i == 0) {
								idStr = idStr + product.id;
								intStr = intStr + product.name;
							} else {
								idStr = idStr + "," + product.id;
								intStr = intStr + "," + product.name;
							}
						}
					}
					chooseNowText.setText(intStr);
					confirmButton.setEnabled(true);
					try {
						conditionJson.put("item", "" + conditionItem.id);
						conditionJson.put("type", conditionView.getSelectedValue());
						conditionJson.put("value", idStr);
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
					conditionItem.setConditionEqual(conditionView
							.getSelectedLabel());
					conditionItem.setConditionValue(chooseNowText.getText()
							.toString());
					Intent intentTemp = new Intent();
					intentTemp.putExtra("selected", conditionItem);
					intentTemp.putExtra("condition", conditionJson.toString());
					setResult(RESULT_OK, intentTemp);
					finish();
				}
			}
		} else if (resultCode == RESULT_CANCELED) {
			// Cancelling any picker also closes this screen, with no result set by this screen.
			finish();
		}
	}

}
