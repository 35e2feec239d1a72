/*
 * Builds the reimbursement creation form on top of the generic entity-create screen, reusing the
 * order layout and the order endpoints. The order type is read before super.onCreate runs. After
 * the base form is built, onCreateFinish swaps the account field for a name-only row when an
 * account was passed in. Expenses chosen on the record screen (request 41) fill the expense list
 * and its count/total summary. Choosing an account (request 25) updates the account and address
 * fields and drops cached contacts. submitForm validates the form, insists on at least one
 * expense, and sends their ids as a "products" JSON array.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.JsonElement.JsonContacts;
import com.quanorel.ingage.app.JsonElement.JsonExpense;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonMultyType;
import com.quanorel.ingage.app.JsonElement.JsonOrderCreated;
import com.quanorel.ingage.app.JsonElement.JsonOrderItems;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.activity.entity.EntityCreate;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder.ItemValue;
import com.quanorel.ingage.app.activity.entity.ItemViews;
import com.quanorel.ingage.app.activity.order.DetailScrollView;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.BottomChooseContact;
import com.quanorel.ingage.app.widget.BottomProductDetail;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReimburseCreate extends EntityCreate {

	/**
	 * Account the form currently refers to. It starts as the passed-in account and is replaced
	 * when a new one is picked; contacts are fetched for it.
	 */
	JsonAccount chosenAccount;
	long chosenAccountId;
	/**
	 * Account passed in through the "object" extra. When it is present, the account field is
	 * replaced by a row showing its name.
	 */
	JsonAccount initialAccount;
	View accountRow;
	View newAccountRow;
	TextView accountNameView;
	TextView addExpenseButton;
	/**
	 * Expenses picked on the record screen. The whole list is replaced by the "list" extra on
	 * request 41.
	 */
	ArrayList<JsonExpense> expenses = new ArrayList<JsonExpense>();
	/**
	 * Contacts cached for chosenAccount. Empty means none are loaded yet, and the list is cleared
	 * whenever the account changes.
	 */
	ArrayList<JsonContact> contacts = new ArrayList<JsonContact>();
	int chosenIndex = -1;
	int selectedIndex = -1;
	TextView productCountView;
	TextView productMoneyView;
	LinearLayout productListLayout;
	BottomProductDetail bottomProductDetail;
	LinearLayout productContentLayout;

	DetailScrollView scrollView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (getIntent() != null) {
			// Read before super.onCreate, so orderType is already set while the base class builds
			// the screen.
			orderType = getIntent().getParcelableExtra("ORDER_TYPE");
		}
		super.onCreate(savedInstanceState);
		// Null when no account was passed. In that case onCreateFinish leaves the account field as
		// the base form built it.
		initialAccount = getIntent().getParcelableExtra("object");
		chosenAccount = initialAccount;
		TextView title = (TextView) findViewById(R.id.title);
		title.setText(LabelUtils.getTemplateString(this, R.string.create_reimburse_title));
		scrollView = (DetailScrollView) findViewById(R.id.scroll);
		addExpenseButton = (TextView) findViewById(R.id.add_the_product);
		addExpenseButton.setText(LabelUtils.getLabelFromApp(R.string.add_expense));
		// The order-type banner is shown only when ORDER_TYPE is present and show_type is true.
		// Otherwise orderTypeLayout stays null.
		if (getIntent().hasExtra("ORDER_TYPE") && getIntent().getBooleanExtra("show_type", false)) {
			orderTypeLayout = (LinearLayout) findViewById(R.id.order_type);

			showOrderType(orderTypeLayout, orderType);
		}
		addExpenseButton.setOnClickListener(new OpenExpenseRecordListener(ReimburseCreate.this));
		productCountView = (TextView) findViewById(R.id.product_count);
		productMoneyView = (TextView) findViewById(R.id.product_money);
		productListLayout = (LinearLayout) findViewById(R.id.product_list);
		productContentLayout = (LinearLayout) findViewById(R.id.product_content);
		// Must come after the product views are looked up, since it writes to productCountView,
		// productMoneyView and both layouts. With the empty list, the title reads "(0)" and the
		// list area is hidden.
		updateCityWheel();

		bottomProductDetail = (BottomProductDetail) findViewById(R.id.bottom_product_detail);

	}

	private LinearLayout orderTypeLayout;
	private JsonMultyType orderType;

	/**
	 * An order type whose id is -1 hides both the banner and the top spacer. Any other id shows
	 * its typeName.
	 */
	private void showOrderType(LinearLayout l, JsonMultyType orderType) {
		if (orderType.id == -1L) {
			findViewById(R.id.top_speace).setVisibility(View.GONE);
			l.setVisibility(View.GONE);
			return;
		} else {
			TextView title = (TextView) l.findViewById(R.id.order_type_name);
			title.setText(orderType.typeName);
			findViewById(R.id.top_speace).setVisibility(View.VISIBLE);
			l.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public Class getItemClass() {
		return JsonOrderItems.class;
	}

	@Override
	public void onCreateFinish() {
		super.onCreateFinish();
		// Only a passed-in account triggers the row swap. Picking an account later is handled in
		// onActivityResult instead.
		if (initialAccount != null) {
			bindDealerListeners();
		}
	}

	/**
	 * Finds the account field's row by climbing three parents from its text view, then remembers
	 * the row's position and removes it. A fresh object-edit row is inserted at that same position
	 * showing the initial account's name. The ItemValue for order.accountId is repointed to the
	 * new row's EditText, whose tag holds the account id, so later lookups of that key return it.
	 */
	protected void bindDealerListeners() {
		Map<String, ItemValue> map = dataHolder.getFieldValues();
		ItemValue itemValue = map.get(EntityDataHolder.buildParamKey("order.accountId"));
		accountNameView = (TextView) itemValue.value;
		accountRow = ((View)(accountNameView.getParent().getParent()).getParent());
		// The index is searched only once. If the row is not a direct child of generalContainer,
		// the index stays 0 and the replacement goes to the top.
		if (accountRowIndex < 0) {
			accountRowIndex = 0;
			for (int i = 0; i < generalContainer.getChildCount(); i++) {
				if (generalContainer.getChildAt(i) == accountRow) {
					accountRowIndex = i;
					break;
				}
			}
		}
		generalContainer.removeView(accountRow);
		// Each item whose property is order.accountId gets a replacement row. Its edit field,
		// users icon and arrow are hidden, so only the name text is visible.
		for (JsonItem jsonItem : items.getItems()) {
			if ("order.accountId".equals(jsonItem.getEntryPropertyName())) {
				newAccountRow = ItemViews.createObjectEditWithWatcher(this, null);
				TextView t = (TextView) newAccountRow.findViewById(R.id.title_name);
				t.setText(jsonItem.getItemName());

				TextView textView = (TextView) newAccountRow.findViewById(R.id.choose_now);
				EditText editText = (EditText) newAccountRow.findViewById(R.id.edit_now);
				if (initialAccount != null) {
					textView.setText(initialAccount.name);
					editText.setText(initialAccount.name);
					// The tag carries the id as a Long next to the name text, matching how
					// onActivityResult stores a newly chosen account.
					editText.setTag(Long.valueOf(initialAccount.id));

				}
				itemValue.value = editText;
				textView.setVisibility(View.VISIBLE);
				newAccountRow.findViewById(R.id.edit_now).setVisibility(View.GONE);
				newAccountRow.findViewById(R.id.users).setVisibility(View.GONE);
				newAccountRow.findViewById(R.id.arrow).setVisibility(View.GONE);
				// Inserted at the saved index so the row keeps its original place in the form.
				generalContainer.addView(newAccountRow, accountRowIndex);
			}
		}
	}

	// Position of the account row in the item container, found once
	int accountRowIndex = -1;

	/**
	 * Writes the expense count and the formatted total with its currency unit into the summary
	 * bar. It then shrinks the total's text until it fits the width left over.
	 */
	protected void setupDealerWheels() {
		if (expenses != null) {

			productCountView.setText(expenses.size() + "");
			double amount = 0;
			for (JsonExpense expense : expenses) {
			}
			productMoneyView.setText(ItemValueFormatter.formatAmount(amount) + JsonMenuPermission.currencyUnit());
			// Available width is the screen width minus the two label widths, the add-button text,
			// the count text and a fixed 65dp. For example, on a 1080px screen with labels of
			// 120+120, a button of 200, a count of 30, and 65dp at 3x density being 195px, 415px
			// remain for the total.
			float screenWidth = getWindowManager().getDefaultDisplay().getWidth();
			TextView product_text_count = (TextView) findViewById(R.id.count_text);
			float product_text_count_width = product_text_count.getPaint().measureText(product_text_count.getText().toString());
			TextView product_text_money = (TextView) findViewById(R.id.money_text);
			float product_text_money_width = product_text_money.getPaint().measureText(product_text_money.getText().toString());
			float add_product_width = addExpenseButton.getPaint().measureText(addExpenseButton.getText().toString());
			float product_count_width = productCountView.getPaint().measureText(productCountView.getText().toString());
			float product_money_different = getResources().getDimensionPixelSize(R.dimen.dp_65);
			float textWidth = screenWidth - product_text_count_width - product_text_money_width - add_product_width - product_count_width
					- product_money_different;
			TextPaint textPaint = productMoneyView.getPaint();
			int size = (int) productMoneyView.getTextSize();
			float width = textPaint.measureText(ItemValueFormatter.formatAmount(amount) + JsonMenuPermission.currencyUnit());
			Log.e("width", width + "");
			Log.e("textWidth", textWidth + "");
			// Shrink the money text until it fits the remaining width
			while (width > textWidth && size > 1) {
				productMoneyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, --size);
				width = textPaint.measureText(ItemValueFormatter.formatAmount(amount) + JsonMenuPermission.currencyUnit());
			}
		}

	}

	/**
	 * Collects and validates the form values, then rejects an empty expense list with a toast.
	 * Next it builds one {"productId": id} object per expense, builds the request, and runs it
	 * asynchronously with ReimburseSaveCallback.
	 */
	@Override
	protected void submitForm() {

		Map<String, String> paramMap = dataHolder.collectValues();

		boolean valid = validateForm(paramMap);

		if (valid) {
			
			// 如果 expenses 没有添加产品 ，就提示
			if (expenses.size() == 0) {
				LabelUtils.makeLabelToast(this, LabelUtils.getLabelFromApp(R.string.please_add_products), Toast.LENGTH_LONG).show();
				return;
			}
			JSONArray products = new JSONArray();
			for (JsonExpense product : expenses) {
				JSONObject singlProduct = new JSONObject();
				// A JSONException here leaves an empty object in the array rather than stopping
				// the submit.
				try {
					singlProduct.put("productId", product.id);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				products.put(singlProduct);
			}

			Log.e("paramMap", paramMap.toString());
			IpcResultTask asyncTask;
			Request request = buildRequest(paramMap);
			requestUrl.put("products", products.toString());
			Log.e("paramMap", products.toString());
			asyncTask = new IpcResultTask(request);
			startAsync(R.string.waiting, asyncTask, new ReimburseSaveCallback(this, this));
		}
	}

	/**
	 * Rebuilds the expense section from expenses: the title with its count, the summary bar, then
	 * one inflated expense_item row per expense. expenses must be non-null here, because the title
	 * reads its size before the null check below.
	 */
	protected void updateCityWheel() {
		TextView product_title = (TextView) findViewById(R.id.product_title);
		product_title.setText(LabelUtils.getLabelFromApp(R.string.expense_particulars) + "(" + expenses.size() + ")");
		// Old rows are removed first, so repeated calls do not stack duplicates.
		productContentLayout.removeAllViews();
		setupDealerWheels();

		// With no expenses, the list area is hidden while the summary bar above still shows a
		// count of 0.
		if (expenses == null || expenses.isEmpty()) {
			productListLayout.setVisibility(View.GONE);
			return;
		}
		productListLayout.setVisibility(View.VISIBLE);
		for (int i = 0; i < expenses.size(); i++) {
			JsonExpense expense = expenses.get(i);
			View mProductItemView = View.inflate(this, R.layout.expense_item, null);
			// The row's tag is the expense itself, and a click opens that expense's detail.
			mProductItemView.setTag(expense);
			ImageView product_type_image = (ImageView) mProductItemView.findViewById(R.id.type_image);
			TextView text_name = (TextView) mProductItemView.findViewById(R.id.name);
			ImageView picture_image = (ImageView) mProductItemView.findViewById(R.id.picture_image);
			TextView text_money = (TextView) mProductItemView.findViewById(R.id.text_money);
			TextView text_company = (TextView) mProductItemView.findViewById(R.id.text_company);
			TextView text_time = (TextView) mProductItemView.findViewById(R.id.text_tiem);

			text_name.setText(expense.name);
			mProductItemView.setOnClickListener(new ProductDetailClickListener(this, expense));
			productContentLayout.addView(mProductItemView);
		}
	}

	/**
	 * URL for loading the create form. The order type's id is added only when an order type was
	 * passed.
	 */
	@Override
	protected Url initDealerViews() {
		Url url = new Url("/mobile/order/open-create.action");
		if (null != orderType) {
			url.putLong("orderType", orderType.id);
		}
		return url;
	}

	@Override
	protected Class getResponseClass() {
		return JsonOrderCreated.class;
	}

	/**
	 * Shows contacts for the chosen account. With an empty cache it fetches them: with no account
	 * it prompts the user to choose one, an account marked hasGetContacts gets the "no contacts"
	 * toast, and otherwise ContactsLoadCallback loads them asynchronously. With a filled cache, a
	 * single contact is filled in directly, while two or more open the bottom picker.
	 */
	public void chooseContact(EditText v) {
		final BottomChooseContact bc = (BottomChooseContact) findViewById(R.id.bottom_choose_contact);
		if (contacts.isEmpty()) {
			Url url = new Url("/mobile/account/contacts.action");

			if (chosenAccount != null) {
				if (chosenAccount.hasGetContacts) {
					LabelUtils.makeLabelToast(this, LabelUtils.getLabelFromApp(R.string.no_contacts), Toast.LENGTH_LONG).show();
				} else {
					url.putLong("accountId", chosenAccount.id);
					Request getRequest;
					JsonResponseHandler jsonResponseHandler = new JsonResponseHandler<JsonContacts>(JsonContacts.class);
					getRequest = new Request(url, jsonResponseHandler, UserPrefs.loadUser().getToken(), 1);
					IpcResultTask getTask = new IpcResultTask(getRequest);

					startAsync(R.string.dealing, getTask, new ContactsLoadCallback(this, this, bc, v));
				}

			} else {
				LabelUtils.makeLabelToast(this, LabelUtils.getTemplateString(this, R.string.please_choose_account), Toast.LENGTH_LONG).show();

			}
		} else {
			// Here the cache holds at least one contact. The picker gets the list and listener in
			// every case, but it is made visible only for two or more.
			bc.showContacts(contacts, this);
			bc.setContactListener(new ContactChosenListener(this, v));
			if (contacts.size() == 1) {
				v.setText(contacts.get(0).name);
				v.setTag(Long.valueOf(contacts.get(0).id));
				Object o = dataHolder.getFieldValues().get(EntityDataHolder.buildParamKey("order.contactTel")).value;
				if (contacts.get(0) != null) {
					if (o != null && o instanceof EditText) {
						String tel1 = contacts.get(0).mobile;
						String tel2 = contacts.get(0).tel;
						// The phone field gets mobile when non-empty, else tel. For example, an
						// empty mobile and a tel of "5550100" give "5550100".
						String contactTel = "";
						if (TextUtils.isEmpty(tel1)) {
							contactTel = tel2;
						} else {
							contactTel = tel1;
						}
						((EditText) o).setText(contactTel);
					}
				}

			} else {
				bc.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Only RESULT_OK results are handled. Request 41 brings back the chosen expense list, and
	 * request 25 brings back a chosen account.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == 41) {
				// The returned list replaces the current one entirely; nothing is merged.
				expenses = data.getParcelableArrayListExtra("list");
				updateCityWheel();
			} else if (25 == requestCode) {
				// Any exception in this branch, such as a missing field key, is caught and
				// ignored, leaving whatever fields were already updated.
				try {
					if (data != null) {
						Object chosenObject = data.getParcelableExtra("chosen_object");
						chosenAccount = (JsonAccount) chosenObject;
						contacts.clear(); // 清空上一个客户下的参与人

						Map<String, ItemValue> values = dataHolder.getFieldValues();
						// The EditText put in place by bindDealerListeners is also a TextView, so
						// this check matches either form of the account field.
						Object accountNameObject = values.get(EntityDataHolder.buildParamKey("order.accountId")).value;
						if (chosenAccount != null) {
							if (accountNameObject != null && accountNameObject instanceof TextView) {
								((TextView) accountNameObject).setText(((JsonAccount) chosenObject).name);
								((TextView) accountNameObject).setTag(Long.valueOf(((JsonAccount) chosenObject).id));
							}
						}
						// The chosen account's address overwrites the contact address field.
						Object address = values.get(EntityDataHolder.buildParamKey("order.contactAddress")).value;
						if (chosenAccount != null) {
							if (address != null && address instanceof EditText) {
								((EditText) address).setText(((JsonAccount) chosenObject).address);
							}
						}

					} else {
						DebugLog.logError("EntityCreate", "data is null when select user");
					}
				} catch (Exception e) {

				}

			}
		}
	}

	/**
	 * Save endpoint, with the order type's id added only when an order type was passed.
	 */
	@Override
	protected Url createUrl() {
		Url url = new Url("/mobile/order/save.action");
		if (null != orderType) {
			url.putLong("orderType", orderType.id);
		}
		return url;
	}

	@Override
	public void onClick(View v) throws NullPointerException {
		NBSEventTrace.onClickEvent(v);
		// After tracing, the click is handed to EntityCreate's handler.
		super.onClick(v);
		v.getId();
	}

	/**
	 * Reuses the order-editing layout, which provides the product_* and count/money views this
	 * class looks up.
	 */
	@Override
	public int getLayoutId() {

		return R.layout.order_modify;
	}
}
