/*
 * Runs the order-creation screen on top of the shared EntityCreate form machinery. onCreate reads
 * the intent: the order type, and a preset object that is a terminal when the launch count is 1,
 * and otherwise an opportunity, customize record or account. initData fetches the form definition.
 * onCreateFinish then swaps the account or opportunity row for a read-only preset row, and
 * loadOpportunities and onOpportunitiesLoaded rebuild the opportunity choices for the selected
 * account. Product picks (request 41) and account or terminal picks (request 25) come back through
 * onActivityResult. submitForm serializes the products to JSON and posts save.action. The
 * row-swapping methods share generalContainer, items, dataHolder and insertIndex.
 */
package com.quanorel.ingage.app.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.JsonElement.JsonContacts;
import com.quanorel.ingage.app.JsonElement.JsonCustomize;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonMultyType;
import com.quanorel.ingage.app.JsonElement.JsonOpportunities;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.JsonElement.JsonOrderCreated;
import com.quanorel.ingage.app.JsonElement.JsonOrderItems;
import com.quanorel.ingage.app.JsonElement.JsonProduct;
import com.quanorel.ingage.app.JsonElement.JsonSelectItem;
import com.quanorel.ingage.app.activity.entity.EntityCreate;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder.ItemValue;
import com.quanorel.ingage.app.activity.entity.ItemViews;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.BottomChooseContact;
import com.quanorel.ingage.app.widget.BottomProductDetail;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.DebugLog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order variant of the entity create screen. It supplies the order endpoints, the response classes
 * and the layout, and keeps a product list whose count and total sit beside the form.
 */
public class OrderCreate extends EntityCreate {

	public View extraView;
	public TextView extraTextView;
	TextView addProductButton;
	TextView productCountView;
	TextView productMoneyView;
	LinearLayout productListLayout;
	LinearLayout productContentLayout;
	BottomProductDetail bottomProductDetail;
	DetailScrollView scrollView;
	/**
	 * accountItemView is the form row removed by the latest swap. contactItemView is the
	 * opportunity row, found by walking three parents up from dataHolder.orderOpportunityView.
	 * contactRowView is the rebuilt opportunity row.
	 */
	View accountItemView, currentItemView, contactItemView, contactRowView;
	TextView accountValueView, selectedValueView;
	/**
	 * Products chosen for the order, each carrying its order count, price, discount, total and
	 * comment. A result for request 41 replaces the whole list.
	 */
	ArrayList<JsonProduct> products = new ArrayList<JsonProduct>();
	int productIndex = -1;
	int detailIndex = -1;

	ArrayList<JsonContact> contacts = new ArrayList<JsonContact>();
	/**
	 * Each *Object field holds what the intent passed in. The matching *ForOrder field is the
	 * current choice; for accounts and terminals, onActivityResult can overwrite it while *Object
	 * keeps the launch value.
	 */
	JsonAccount accountForOrder, accountObject;
	JsonTerminal terminalForOrder, terminalObject;
	JsonOpportunity opportunityForOrder, opportunityObject;
	JsonCustomize customizeForOrder, customizeObject;
	/**
	 * Slot in generalContainer where swapped rows are inserted. It stays -1 until the first swap
	 * looks it up, and nothing shown resets it, so later swaps reuse that same slot.
	 */
	int insertIndex = -1;

	public int layoutType = 1;
	/**
	 * Filled in submitForm from the accountId field's text and used to build the title. It stays
	 * empty when no item has the property accountId.
	 */
	public String accountName = "";

	/**
	 * Response type used by initData to parse the form definition.
	 */
	@Override
	public Class getItemClass() {

		return JsonOrderItems.class;
	}

	/**
	 * Reads the order type before super.onCreate runs. initDealerViews and createUrl add it to
	 * their URLs only when it is non-null.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (getIntent() != null) {
			this.orderType = getIntent().getParcelableExtra(
					"ORDER_TYPE");
		}
		super.onCreate(savedInstanceState);
		// A launch count of 1 treats the "object" extra as a terminal. Otherwise its runtime type
		// picks the branch: an opportunity also takes its account from the separate "account"
		// extra. Anything else, including a missing extra, which is null and fails both instanceof
		// tests, is cast as an account.
		if (IngageApplication.getLaunchCount(this) == 1) {
			this.terminalObject = (JsonTerminal) getIntent().getParcelableExtra("object");
			terminalForOrder = terminalObject;
		} else {
			if (getIntent().getParcelableExtra("object") instanceof JsonOpportunity) {
				opportunityObject = (JsonOpportunity) getIntent()
						.getParcelableExtra("object");
				opportunityForOrder = opportunityObject;
				this.accountObject = (JsonAccount) getIntent()
						.getParcelableExtra("account");
				accountForOrder = accountObject;
			} else if (getIntent().getParcelableExtra("object") instanceof JsonCustomize) {
				customizeObject = (JsonCustomize) getIntent()
						.getParcelableExtra("object");
				customizeForOrder = customizeObject;
			} else {
				accountObject = (JsonAccount) getIntent()
						.getParcelableExtra("object");
				accountForOrder = accountObject;
			}
		}
		TextView title = (TextView) findViewById(R.id.title);
		title.setText(LabelUtils.getTemplateString(this, R.string.create_order_title));
		scrollView = (DetailScrollView) findViewById(R.id.scroll);
		addProductButton = (TextView) findViewById(R.id.add_the_product);
		addProductButton
				.setText(LabelUtils.getLabelFromApp(R.string.add_the_product));
		createCount = getIntent().getIntExtra("customize_from", 0);
		// The order-type row is bound only when the ORDER_TYPE extra exists and show_type is true.
		// When AppPreferences.getPcCode() is 200, the row, its divider and the top spacer are
		// hidden again.
		if (getIntent().hasExtra("ORDER_TYPE")) {
			if (getIntent().getBooleanExtra("show_type", false)) {
				orderTypeLayout = (LinearLayout) findViewById(R.id.order_type);
				final View view=findViewById(R.id.left_right_dp15_line);
				final View topView=findViewById(R.id.top_speace);
				bindOrderType(orderTypeLayout, orderType);
				if(AppPreferences.getPcCode()==200){
					orderTypeLayout.setVisibility(View.GONE);
					view.setVisibility(View.GONE);
					topView.setVisibility(View.GONE);
				}
			}
		}
		// All view lookups come before refreshProductList, which writes into the count, money,
		// list and content views. Because the product list is still empty here, that call only
		// sets the count to 0 and hides the list.
		addProductButton.setOnClickListener(new OrderCreateButtonClickListener(this));
		productCountView = (TextView) findViewById(R.id.product_count);
		productMoneyView = (TextView) findViewById(R.id.product_money);
		productListLayout = (LinearLayout) findViewById(R.id.product_list);
		productContentLayout = (LinearLayout) findViewById(R.id.product_content);
		refreshProductList();
		bottomProductDetail = (BottomProductDetail) findViewById(R.id.bottom_product_detail);
	}

	/**
	 * Hides the form container and requests the open-create definition. createType is 2 for a
	 * high-sea launch and 1 otherwise. OrderCreateLoadCallback handles the parsed JsonOrderItems.
	 */
	@Override
	protected void initData() {
		generalContainer.setVisibility(View.GONE);
		Url url = initDealerViews();
		if (fromHighSea) {
			url.putInt("createType", 2);
		} else {
			url.putInt("createType", 1);
		}
		ResponseHandler handler = new ResponseHandler<JsonOrderItems>(
		        getItemClass());
		Request request = new Request(url, handler, user.getToken(),
				0);
		startAsync(R.string.waiting, new IpcResultTask(request),
				new OrderCreateLoadCallback(this, this));

	}

	private LinearLayout orderTypeLayout;
	private JsonMultyType orderType;

	/**
	 * An id of -1 hides the type row and its spacer. Any other id shows the localized title and
	 * the type name.
	 */
	private void bindOrderType(LinearLayout typeLayout, JsonMultyType type) {
		if (type.id == -1) {
			findViewById(R.id.top_speace).setVisibility(View.GONE);
			typeLayout.setVisibility(View.GONE);
		} else {
			TextView titleTv = (TextView) typeLayout
					.findViewById(R.id.order_type_title);
			titleTv.setText(LabelUtils.getLabelFromApp(R.string.order_type));

			TextView nameTv = (TextView) typeLayout
					.findViewById(R.id.order_type_name);
			nameTv.setText(type.typeName);
			findViewById(R.id.top_speace).setVisibility(View.VISIBLE);
			typeLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Runs after the base class has built the form rows. Depending on which preset object arrived,
	 * one or more rows are swapped for read-only preset rows. For an opportunity launch that also
	 * has an account, bindDealerListeners and setupDealerWheels both run and share insertIndex.
	 * Both rows then go into the account's original slot, and the opportunity row, inserted
	 * second, ends up directly above the account row.
	 */
	@Override
	public void onCreateFinish() {
		super.onCreateFinish();
		if (IngageApplication.getLaunchCount(this) == 1) {
			if (terminalObject != null) {
				bindDealerListeners();
			}
			// The opportunity value view sits three layout levels inside its row. If that nesting
			// changes, the wrong view gets the click listener.
			selectedValueView = dataHolder.orderOpportunityView;
			if (selectedValueView != null) {
				contactItemView = (View) selectedValueView.getParent()
						.getParent().getParent();
			}
			// The hint listener is attached only when no terminal was preset and none has been
			// chosen, so tapping the opportunity row first requires picking an agent.
			if (this.terminalObject == null && accountForOrder == null
					&& contactItemView != null)
				contactItemView
						.setOnClickListener(new OrderCreateAgentHintListener(this));
		} else {
			if (accountObject != null) {
				bindDealerListeners();
			}
			if (opportunityObject != null) {
				setupDealerWheels();
			}
			if (customizeObject != null) {
				updateCityWheel();
			}
			selectedValueView = dataHolder.orderOpportunityView;
			if (selectedValueView != null) {
				contactItemView = (View) selectedValueView.getParent()
						.getParent().getParent();
			}
			// Same rule for the account path. A customize launch is excluded because its
			// opportunity row was already replaced by updateCityWheel.
			if (accountObject == null && accountForOrder == null
					&& contactItemView != null && customizeObject == null)
				contactItemView
						.setOnClickListener(new OrderCreateAccountHintListener(this));
		}
	}

	/**
	 * Attaches OrderCreateOwnerHintListener to the opportunity row after the base class adds the
	 * option items, but only while no account or customize object is set.
	 */
	@Override
	public void addSelectedOptionItems() {
		super.addSelectedOptionItems();
		selectedValueView = dataHolder.orderOpportunityView;
		if (selectedValueView != null) {
			contactItemView = (View) selectedValueView.getParent().getParent()
					.getParent();
		}
		if (accountObject == null && accountForOrder == null
				&& customizeObject == null && contactItemView != null)
			contactItemView
					.setOnClickListener(new OrderCreateOwnerHintListener(this));
	}

	/**
	 * Swaps the order.accountId row for a read-only row. The form must contain that field, because
	 * a missing entry makes the get return null and the dereference throw. The row's position is
	 * recorded once in insertIndex before it is removed. The new row's hidden EditText becomes the
	 * field's value holder, with the name as text and the id as tag. This is why onActivityResult
	 * can later write through the same entry as a TextView.
	 */
	protected void bindDealerListeners() {
		ItemValue accountValue = dataHolder.getFieldValues().get(
				EntityDataHolder.buildParamKey("order.accountId"));
		accountValueView = (TextView) accountValue.value;
		accountItemView = (View) accountValueView.getParent().getParent()
				.getParent();
		if (insertIndex < 0) {
			insertIndex = 0;
			for (int i = 0; i < generalContainer.getChildCount(); i++) {
				if (generalContainer.getChildAt(i) == accountItemView) {
					insertIndex = i;
					break;
				}
			}
		}
		generalContainer.removeView(accountItemView);

		// A row view is created for every item, but only the item whose property is
		// order.accountId is filled and added. The others are dropped.
		for (JsonItem item : items.getItems()) {

			currentItemView = ItemViews.createObjectEditWithWatcher(this, null);
			TextView titleView = (TextView) currentItemView
					.findViewById(R.id.title_name);
			titleView.setText(item.getItemName());
			TextView chooseView = (TextView) currentItemView
					.findViewById(R.id.choose_now);
			final EditText editText = (EditText) currentItemView
					.findViewById(R.id.edit_now);
			if ("order.accountId".equals(item.getEntryPropertyName())) {
				// loadOpportunities runs before the account row is added. When it rebuilds the
				// opportunity row at the same insertIndex, the account row added afterwards pushes
				// that row one slot down.
				if (IngageApplication.getLaunchCount(this) == 1) {

					if (terminalObject != null) {
						chooseView.setText(terminalObject.name);
						editText.setText(terminalObject.name);
						editText.setTag(terminalObject.id);
						loadOpportunities(terminalObject.id);
					}
				} else {
					if (accountObject != null) {
						chooseView.setText(accountObject.name);
						editText.setText(accountObject.name);
						editText.setTag(accountObject.id);
						loadOpportunities(accountObject.id);
					}
				}
				currentItemView.setTag(item);
				accountValue.value = editText;
				// Only the plain chooseView text is shown. The editor, the user picker and the
				// arrow are hidden, so the preset cannot be changed from this row.
				chooseView.setVisibility(View.VISIBLE);
				currentItemView.findViewById(R.id.edit_now).setVisibility(
						View.GONE);
				currentItemView.findViewById(R.id.users).setVisibility(
						View.GONE);
				currentItemView.findViewById(R.id.arrow).setVisibility(
						View.GONE);
				generalContainer.addView(currentItemView, insertIndex);

			}
		}
	}

	/**
	 * Same swap for the order.opportunityId row, showing the preset opportunity. Opportunities are
	 * loaded only when the intent also carried an account, and they are loaded for that account's
	 * id.
	 */
	protected void setupDealerWheels() {
		ItemValue opportunityValue = dataHolder.getFieldValues().get(
				EntityDataHolder.buildParamKey("order.opportunityId"));
		accountValueView = (TextView) opportunityValue.value;
		accountItemView = (View) accountValueView.getParent().getParent()
				.getParent();
		if (insertIndex < 0) {
			insertIndex = 0;
			for (int i = 0; i < generalContainer.getChildCount(); i++) {
				if (generalContainer.getChildAt(i) == accountItemView) {
					insertIndex = i;
					break;
				}
			}
		}
		generalContainer.removeView(accountItemView);
		for (JsonItem item : items.getItems()) {
			currentItemView = ItemViews.createObjectEditWithWatcher(this, null);
			TextView titleView = (TextView) currentItemView
					.findViewById(R.id.title_name);
			titleView.setText(item.getItemName());
			TextView chooseView = (TextView) currentItemView
					.findViewById(R.id.choose_now);
			final EditText editText = (EditText) currentItemView
					.findViewById(R.id.edit_now);
			if ("order.opportunityId".equals(item.getEntryPropertyName())) {
				if (opportunityObject != null) {
					chooseView.setText(opportunityObject.name);
					editText.setText(opportunityObject.name);
					editText.setTag(opportunityObject.id);
					if (accountObject != null) {
						loadOpportunities(accountObject.id);
					}
				}
				currentItemView.setTag(item);
				opportunityValue.value = editText;
				chooseView.setVisibility(View.VISIBLE);
				currentItemView.findViewById(R.id.edit_now).setVisibility(
						View.GONE);
				currentItemView.findViewById(R.id.users).setVisibility(
						View.GONE);
				currentItemView.findViewById(R.id.arrow).setVisibility(
						View.GONE);
				generalContainer.addView(currentItemView, insertIndex);
			}
		}
	}

	/**
	 * Same swap for the order.opportunityId row, filled from the customize object. Its id is what
	 * gets passed to loadOpportunities.
	 */
	protected void updateCityWheel() {
		ItemValue opportunityValue = dataHolder.getFieldValues().get(
				EntityDataHolder.buildParamKey("order.opportunityId"));
		accountValueView = (TextView) opportunityValue.value;
		accountItemView = (View) accountValueView.getParent().getParent()
				.getParent();
		if (insertIndex < 0) {
			insertIndex = 0;
			for (int i = 0; i < generalContainer.getChildCount(); i++) {
				if (generalContainer.getChildAt(i) == accountItemView) {
					insertIndex = i;
					break;
				}
			}
		}
		generalContainer.removeView(accountItemView);
		for (JsonItem item : items.getItems()) {
			currentItemView = ItemViews.createObjectEditWithWatcher(this, null);
			TextView titleView = (TextView) currentItemView
					.findViewById(R.id.title_name);
			titleView.setText(item.getItemName());
			TextView chooseView = (TextView) currentItemView
					.findViewById(R.id.choose_now);
			final EditText editText = (EditText) currentItemView
					.findViewById(R.id.edit_now);
			if ("order.opportunityId".equals(item.getEntryPropertyName())) {
				if (customizeObject != null) {
					chooseView.setText(customizeObject.name);
					editText.setText(customizeObject.name);
					editText.setTag(customizeObject.id);
					loadOpportunities(customizeObject.id);
				}
				currentItemView.setTag(item);
				opportunityValue.value = editText;
				chooseView.setVisibility(View.VISIBLE);
				currentItemView.findViewById(R.id.edit_now).setVisibility(
						View.GONE);
				currentItemView.findViewById(R.id.users).setVisibility(
						View.GONE);
				currentItemView.findViewById(R.id.arrow).setVisibility(
						View.GONE);
				generalContainer.addView(currentItemView, insertIndex);

			}
		}
	}

	/**
	 * Clears the opportunity choices and rebuilds the row with an empty list right away, so
	 * choices from a previous account disappear while the request is in flight. It then asks
	 * opportunities.action for the given account and hands the reply to
	 * OrderCreateOpportunityCallback.
	 */
	private void loadOpportunities(long accountId) {

		for (JsonItem item : items.getItems()) {

			if ("order.opportunityId".equals(item.getEntryPropertyName())) {
				item.clearSelectItems();
				onOpportunitiesLoaded(new JsonOpportunities());
			}
		}
		Url url = new Url("/mobile/account/opportunities.action");
		url.putLong("accountId", accountId);
		JsonResponseHandler handler = new JsonResponseHandler<JsonOpportunities>(
				JsonOpportunities.class);
		Request request = new Request(url, handler,
				UserPrefs.loadUser().getToken(), 1);
		startAsync(-1, new IpcResultTask(request), new OrderCreateOpportunityCallback(
				this, this));
	}

	/**
	 * Copies each opportunity's id and name into the order.opportunityId field's select items and
	 * saves them through dataHolder. It then replaces the on-screen opportunity row with a freshly
	 * bound one.
	 */
	protected void onOpportunitiesLoaded(JsonOpportunities opportunities) {
		if (opportunities != null) {
			if (opportunities.opportunities == null) {
			}
		}
		for (JsonItem item : items.getItems()) {
			if ("order.opportunityId".equals(item.getEntryPropertyName())) {
				item.clearSelectItems();
				for (int i = 0; i < opportunities.opportunities.size(); i++) {
					JsonSelectItem jss = new JsonSelectItem();
					jss.selectItemId = opportunities.opportunities.get(i).id;
					jss.setSelectItemName(opportunities.opportunities.get(i).name);
					item.addSelectItem(jss);
				}
				// Done per matching item, so the data holder's copy of the choices matches the
				// list just built.
				dataHolder.saveSingleItems(item);
			}

		}
		if (this.dataHolder.orderOpportunityView != null) {
			if (opportunities.opportunities.isEmpty()) {
			}
			Object opportunityValue = dataHolder.getFieldValues().get(
					EntityDataHolder.buildParamKey("order.opportunityId")).value;
			selectedValueView = dataHolder.orderOpportunityView;
			contactItemView = (View) selectedValueView.getParent().getParent()
					.getParent();
			// Reuses insertIndex if an earlier swap set it, so the rebuilt row lands in that
			// shared slot rather than in its own old position.
			if (insertIndex < 0) {
				insertIndex = 0;
				for (int i = 0; i < generalContainer.getChildCount(); i++) {
					if (generalContainer.getChildAt(i) == contactItemView) {
						insertIndex = i;
						break;
					}
				}
			}
			generalContainer.removeView(contactItemView);
			for (JsonItem item : items.getItems()) {
				if ("order.opportunityId"
						.equals(item.getEntryPropertyName())) {
					contactRowView = ItemViews.createObjectEditWithWatcher(
							this, null);

					dataHolder.bindSingleSelectItem(contactRowView, item,
							items);
					// With no choices, the row gets OrderCreateNoOpportunityListener in place of a
					// usable picker.
					if (item.getSelectItems().isEmpty()) {
						contactRowView
								.setOnClickListener(new OrderCreateNoOpportunityListener(this));
					}
					TextView titleView = (TextView) contactRowView
							.findViewById(R.id.title_name);
					titleView.setText(item.getItemName());
					TextView chooseView = (TextView) contactRowView
							.findViewById(R.id.choose_now);
					// Pointing orderOpportunityView at the new row is what lets the next call find
					// and remove it. For example, loadOpportunities first builds an empty row;
					// when three results arrive, that row is removed and replaced by one with
					// three choices instead of a second row being stacked.
					dataHolder.orderOpportunityView = chooseView;
					generalContainer.addView(contactRowView, insertIndex);
				}
			}
		}

	}

	/**
	 * Writes the product count and the sum of each product's parsed order total, formatted with
	 * the currency unit. It then shrinks the money text until it fits.
	 */
	protected void updateProvinceWheel() {
		if (this.products != null) {
			productCountView.setText("" + products.size());
			double totalMoney = 0;
			for (JsonProduct p : this.products) {
				totalMoney += LabelUtils.parseNumber(p.getTotalForOrder());
			}
			productMoneyView.setText(ItemValueFormatter
					.formatAmount(totalMoney)
					+ JsonMenuPermission.currencyUnit());
			// Resets to 14sp on each call, so a shorter total gets the full size back after an
			// earlier shrink.
			productMoneyView.setTextSize(14);
			WindowManager wm = this.getWindowManager();
			float width = wm.getDefaultDisplay().getWidth();
			TextView tx = (TextView) findViewById(R.id.count_text);
			tx.setText(LabelUtils.getLabelFromApp(R.string.order_product));
			float tw = tx.getPaint().measureText(tx.getText().toString());
			TextView tx1 = (TextView) findViewById(R.id.money_text);
			float tw1 = tx1.getPaint().measureText(tx1.getText().toString());
			float w = addProductButton.getPaint().measureText(
					addProductButton.getText().toString());
			float w1 = productCountView.getPaint().measureText(
					productCountView.getText().toString());
			// Space left for the amount is the screen width minus the two label widths, the
			// add-button text, the count text and dp_65. For example, 1080 px minus 400 px of text
			// and 180 px of padding leaves 500 px.
			float textWidth=width - tw - tw1 - w - w1- getResources().getDimensionPixelSize(R.dimen.dp_65);
			
			//保证金钱的数字，在屏幕显示正常
            TextPaint textWidthPaint=productMoneyView.getPaint();
            int textSize=(int)productMoneyView.getTextSize();
            float width1=textWidthPaint.measureText((ItemValueFormatter
					.formatAmount(totalMoney)
					+ JsonMenuPermission.currencyUnit()));
            Log.e("width",width1+"");
            Log.e("textWidth",textWidth+"");
            // Steps the size down one pixel at a time, remeasuring with the view's own paint,
            // which setTextSize updates. It stops once the text fits or the size reaches 1 px. An
            // amount measuring 560 px at 42 px keeps shrinking until it measures 500 px or less.
            while(width1>textWidth && textSize > 1){
             	textSize--;
            	productMoneyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            	width1=textWidthPaint.measureText((ItemValueFormatter
    					.formatAmount(totalMoney)
    					+ JsonMenuPermission.currencyUnit()));
            }
		}
	}

	@Override
	protected void submitForm() {
		Map paramMap = dataHolder.collectValues();
		if(AppPreferences.getPcCode()==200){
			HashMap map = new HashMap();
			Iterator iter = paramMap.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry entry = (Map.Entry) iter.next();
				String val = (String) entry.getKey();
				// Keys are matched with contains, so any key holding the substring accountId
				// triggers the lookup of the account row's text.
				if (val.contains("accountId")) {
					for (JsonItem jsonItem : items.getItems()) {
						if ("accountId".equals(jsonItem.getEntryPropertyNameOnly())) {
							accountName = ((TextView) (dataHolder
									.getFieldValues().get(
											EntityDataHolder.buildParamKey("accountId")).value))
									.getText().toString();
						}
					}
				}

			}
			// deliveryDate
			Iterator iter1 = paramMap.entrySet().iterator();
			while (iter1.hasNext()) {
				Map.Entry entry = (Map.Entry) iter1.next();
				String val = (String) entry.getKey();
				// The title is the deliveryDate value, then accountName, then the order label; for
				// example, value X, account Y and label L give "XYL". It is gathered in a separate
				// map and merged after the loop, because putting into paramMap while iterating its
				// entry set would throw ConcurrentModificationException.
				if (val.contains("deliveryDate")) {
					map.put("paramMap['title']", new StringBuffer().append(
							(String) entry.getValue()).append(accountName).append(
							LabelUtils.getLabelFromApp(R.string.order)).toString()
					);
				}

			}
			paramMap.putAll(map);
		}
		if (validateForm(paramMap)) {
			// At least one product is required; an empty list shows a toast and sends nothing.
			if (products.size() == 0) {
				LabelUtils.makeLabelToast(this,
						LabelUtils.getLabelFromApp(R.string.please_add_products),
						1).show();
			} else {
				// 此处是生成json的方法
                JSONObject obj = null;
				JSONArray array = new JSONArray();
				for (JsonProduct p : products) {
					 obj = new JSONObject();
					try {
						obj.put("productId", p.id);
						obj.put("quantity", p.countForOrder);
						obj.put("unitPrice", p.priceForOrder);
						// The discount is kept as a percentage string. Its commas are removed and
						// it is divided by 100: "85" becomes 0.85, and "100" becomes 1 after
						// stripTrailingZeros. Division by 100 always terminates, so
						// BigDecimal.divide cannot fail for lack of rounding.
						obj.put("discount", ItemValueFormatter
								.formatPrice(
										new BigDecimal(p
												.disCountForOrder.replace(",", "")).divide(new BigDecimal("100"))
												.stripTrailingZeros().toPlainString()));
						obj.put("priceTotal", p.totalForOrder);
						obj.put("comment", p.commentForOrder);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					array.put(obj);
				}
				Log.e("paramMap", paramMap.toString());
				Request request = buildRequest(paramMap);
				// The products go under the key "products" as one JSON array string.
				requestUrl.put("products", array
						.toString());
				Log.e("paramMap", array.toString());
				startAsync(R.string.waiting, new IpcResultTask(request),
						new OrderCreateSaveCallback(this, this));

			}
		}
	}

	/**
	 * Rebuilds the product section from scratch: the title count, the totals through
	 * updateProvinceWheel, and one inflated row per product.
	 */
	protected void refreshProductList() {
		((TextView) findViewById(R.id.product_title)).setText(LabelUtils
				.getLabelFromApp(R.string.product_list)
				+ "(" + products.size() + ")");
		productContentLayout.removeAllViews();
		updateProvinceWheel();
		if (products == null || products.isEmpty()) {
			productListLayout.setVisibility(View.GONE);
		} else {
			productListLayout.setVisibility(View.VISIBLE);
			for (int i = 0; i < products.size(); i++) {
				final JsonProduct product = products.get(i);
				View item = View
						.inflate(this, R.layout.order_product_item_new, null);
				item.setTag(product);
				TextView nameText = (TextView) item.findViewById(R.id.product_name);
				TextView priceText = (TextView) item.findViewById(R.id.single_price);
				TextView totalText = (TextView) item.findViewById(R.id.total_price);
				TextView commentText = (TextView) item.findViewById(R.id.comment_info);
				TextView detailText = (TextView) item.findViewById(R.id.detail_info);
				detailText.setText(product.getDetails());
				TextView amountText = (TextView) item.findViewById(R.id.amount);
				TextView modifyText = (TextView) item.findViewById(R.id.modify);
				TextView listPriceText = (TextView) item.findViewById(R.id.price_in_fact);
				TextView rebateText = (TextView) item.findViewById(R.id.rebate);
				nameText.setText(product.name);
				modifyText.setVisibility(View.VISIBLE);
				priceText.setText(ItemValueFormatter.formatAmount(product
						.getPriceForOrder())
						+ JsonMenuPermission.currencyUnit());
				amountText.setText("×"
						+ ItemValueFormatter.formatPlain(LabelUtils
								.parseNumber(product.getCountForOrder())));
				// The struck-through list price appears only when the list price and the order
				// price parse to different values. For example, a list price of 50 and an order
				// price of 40 shows 40 with 50 struck through.
				if (LabelUtils.parseNumber(product.price).equals(
						LabelUtils.parseNumber(product.getPriceForOrder()))) {
					listPriceText.setVisibility(View.GONE);
				} else {
					listPriceText.setVisibility(View.VISIBLE);
					listPriceText.setText(ItemValueFormatter.formatAmount(product.price)
							+ JsonMenuPermission.currencyUnit());
					listPriceText.getPaint().setStrikeThruText(true);
				}
				// A discount of exactly 100 means full price and hides the rebate. Any other
				// value, such as 80, is shown through formatPlain followed by a percent sign.
				if (LabelUtils.parseNumber(product.getDisCountForOrder())
						.doubleValue() == 100) {
					rebateText.setVisibility(View.GONE);
				} else {
					rebateText.setVisibility(View.VISIBLE);
					rebateText.setText(ItemValueFormatter.formatPlain(LabelUtils
							.parseNumber(product.getDisCountForOrder())) + "%");
				}
				totalText.setText(ItemValueFormatter.formatAmount(LabelUtils.parseNumber(product.getTotalForOrder()))
						+ JsonMenuPermission.currencyUnit());
				if (!TextUtils.isEmpty(product.getCommentForOrder())) {
					commentText.setVisibility(View.VISIBLE);
					commentText.setText(LabelUtils.getLabelFromApp(R.string.comment_info) + ":" + product.getCommentForOrder());
				} else {
					commentText.setVisibility(View.GONE);
				}
				// Modify and row taps each get their own listener bound to this product.
				modifyText.setOnClickListener(new ProductSelectClickListener(this, product));
				item.setOnClickListener(new ProductDetailClickListener(
						this, product));
				productContentLayout.addView(item);
			}
		}
	}

	/**
	 * Contacts are cached in the contacts list. When it is empty, they are fetched for the chosen
	 * account, which wins if both are set, or else for the chosen terminal. A flagged account or a
	 * locked terminal gets a toast instead. If neither is chosen, the user is asked to pick an
	 * agent or an account, depending on the launch count.
	 */
	public void chooseContact(final EditText editText) {
		final BottomChooseContact bottom = (BottomChooseContact) findViewById(R.id.bottom_choose_contact);
		if (contacts.isEmpty()) {
			Url url = new Url("/mobile/account/contacts.action");
			if (accountForOrder != null) {
				if (accountForOrder.hasGetContacts) {
					LabelUtils.makeLabelToast(this,
							LabelUtils.getLabelFromApp(R.string.no_contacts),
							1).show();
				} else {
					url.putLong("accountId", accountForOrder.id);
					JsonResponseHandler handler = new JsonResponseHandler<JsonContacts>(
							JsonContacts.class);
					Request request = new Request(url, handler,
							UserPrefs.loadUser().getToken(), 1);
					startAsync(-1, new IpcResultTask(request),
							new ContactsLoadHandler(this, this, bottom,
									editText));
				}
			} else if (terminalForOrder != null) {
				if (terminalForOrder.isLocked) {
					LabelUtils.makeLabelToast(
							this,
							LabelUtils.getLabelFromApp(R.string.no_agent_contacts),
							1).show();
				} else {
					url.putLong("accountId", terminalForOrder.id);
					JsonResponseHandler handler = new JsonResponseHandler<JsonContacts>(
							JsonContacts.class);
					Request request = new Request(url, handler,
							UserPrefs.loadUser().getToken(), 1);
					startAsync(R.string.dealing, new IpcResultTask(request),
							new AgentContactsLoadHandler(this, this, bottom,
									editText));
				}
			} else {
				if (IngageApplication.getLaunchCount(this) == 1) {
					LabelUtils.makeLabelToast(
							this,
							LabelUtils.getLabelFromApp(R.string.please_choose_agent),
							Toast.LENGTH_SHORT).show();
				} else {
					LabelUtils.makeLabelToast(
							this,
							LabelUtils.getLabelFromApp(R.string.please_choose_account),
							Toast.LENGTH_SHORT).show();
				}
			}

		} else {
			bottom.showContacts(contacts, this);
			bottom.setContactListener(new ContactTextListener(this, editText));
			// A single contact is filled in directly, without opening the panel. contactTel gets
			// its mobile number, or its tel when the mobile number is empty. With two or more
			// contacts, the bottom panel is shown.
			if (contacts.size() == 1) {
				editText.setText(contacts.get(0).name);
				editText.setTag(contacts.get(0).id);
				Object tel = dataHolder.getFieldValues().get(
						EntityDataHolder.buildParamKey("order.contactTel")).value;
				if (contacts.get(0) != null && tel != null
						&& tel instanceof EditText) {
					String cellphone = contacts.get(0).mobile;
					if (TextUtils.isEmpty(cellphone)) {
						cellphone = contacts.get(0).tel;
					}
					((EditText) tel).setText(cellphone);
				}
			} else {
				bottom.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Acts only on RESULT_OK. Request 41 replaces the product list, and request 25 takes a newly
	 * chosen terminal or account.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 41) {
				products = data
						.getParcelableArrayListExtra("list");
				refreshProductList();
			}else if (25 == requestCode) {
				try {
					if (data != null) {
						if (IngageApplication.getLaunchCount(this) == 1) {
							terminalForOrder = (JsonTerminal) data
									.getParcelableExtra("chosen_object");

						} else {
							accountForOrder = (JsonAccount) data
									.getParcelableExtra("chosen_object");

						}
						// Clearing the cache makes the next chooseContact fetch contacts for the
						// new account.
						contacts.clear();
						Map<String, ItemValue> fval = dataHolder
								.getFieldValues();
						Object o = fval.get(
								EntityDataHolder.buildParamKey("order.accountId")).value;
						// Writes the chosen name and id into the accountId field's view, reloads
						// its opportunities, and copies its address into contactAddress when that
						// field is an EditText.
						if (IngageApplication.getLaunchCount(this) == 1) {
							if (terminalForOrder != null && o != null
									&& o instanceof TextView) {
								((TextView) o).setText(terminalForOrder.name);
								((TextView) o)
										.setTag(terminalForOrder.id);
								loadOpportunities(terminalForOrder.id);
							}
							Object address = fval.get(
									EntityDataHolder
											.buildParamKey("order.contactAddress")).value;
							if (terminalForOrder != null && address != null
									&& address instanceof EditText) {
								((EditText) address)
										.setText(terminalForOrder.address);
							}
						} else {
							if (accountForOrder != null && o != null
									&& o instanceof TextView) {
								((TextView) o).setText(accountForOrder.name);
								((TextView) o).setTag(accountForOrder.id);
								loadOpportunities(accountForOrder.id);
							}
							Object address = fval.get(
									EntityDataHolder.
                                            buildParamKey("order.contactAddress"))
                                    .value;
							if (accountForOrder != null && address != null
									&& address instanceof EditText) {
								((EditText) address)
										.setText(accountForOrder.address);
							}
						}
					} else {
						DebugLog
								.logError("EntityCreate",
										"data is null when select user");
					}
				} catch (Exception e) {
				}

			}
		}

	};

	/**
	 * Reports the click to NBSEventTrace before handing it to the base class.
	 */
	@Override
	public void onClick(View view) throws NullPointerException {
		NBSEventTrace.onClickEvent(view);
		super.onClick(view);
		int v = view.getId();
	};

	@Override
	public int getLayoutId() {

		return R.layout.order_modify;
	}

	/**
	 * Builds the open-create URL. When the "conditions" extra is non-empty, the conditions and
	 * relationId are added, with relationId defaulting to 0.
	 */
	@Override
	protected Url initDealerViews() {
		Url url = new Url("/mobile/order/open-create.action");
		if(orderType!=null)url.putLong("orderType", orderType.id);
		String conditions=getIntent().getStringExtra("conditions");
		if(!TextUtils.isEmpty(conditions)){
			url.put("conditions", conditions);
			url.putLong("relationId",
					getIntent().getLongExtra("relationId", 0));
		}
		return url;
	}

	@Override
	protected Class getResponseClass() {
		return JsonOrderCreated.class;
	}

	/**
	 * Save endpoint, carrying the order type when one is set.
	 */
	@Override
	protected Url createUrl() {
		Url url = new Url("/mobile/order/save.action");
		if(orderType!=null)url.putLong("orderType", orderType.id);
		return url;
	}

	long savedRelationId;
	
	
	/**
	 * Back first closes the product detail panel if it is visible and consumes the key. Otherwise
	 * the default handling runs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK){
			if (bottomProductDetail!=null) {
				if(bottomProductDetail.getVisibility() == View.VISIBLE){
					bottomProductDetail.setVisibility(View.GONE);
					return true;
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
