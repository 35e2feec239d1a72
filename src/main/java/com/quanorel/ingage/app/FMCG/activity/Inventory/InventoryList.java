/*
 * Shows one account's inventory as a paged list and lets the user edit quantities, add products
 * from a picker, and delete rows. onCreate reads the account from the "object" extra, wires the
 * adapter and the scroll and refresh listeners, and requests the first page. loadInventory,
 * saveInventory and deleteItem each build a Url, wrap it in a Request with the user's token, and
 * hand it to startAsync together with a callback object. inventoryItems is shared by the adapter,
 * the picker result handler and the save payload, so any change to it is followed by
 * notifyDataSetChanged. The editable, deleteMode and saving flags decide which buttons are shown
 * and whether rows can be edited or slid open.
 */
package com.quanorel.ingage.app.FMCG.activity.Inventory;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonInventoryItem;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonInventoryList;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonRecordResult;
import com.quanorel.ingage.app.FMCG.actions.InventoryAdapter;
import com.quanorel.ingage.app.JsonElement.JsonProduct;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.product.ProductList;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

import org.json.JSONArray;

public class InventoryList extends AsyncBaseActivity {

	ManualListView listView;
	JsonElementTitle elementTitle;

	/**
	 * Backing list shared with the adapter. Rows added from the picker are inserted at the front
	 * and flagged, so saveInventory sends them.
	 */
	ArrayList<JsonInventoryItem> inventoryItems = new ArrayList<JsonInventoryItem>();
	InventoryAdapter adapter;

	TextView inventoryMoneyView;
	TextView inventoryNumView;
	TextView titleView;
	TextView visitAddProductView;
	int itemCount;
	int headerCount;

	Button editProductButton;
	Button deleteProductButton;

	LinearLayout topHolder;
	LinearLayout bottomHolder;
	LinearLayout statisticsHolder;
	ImageView bottomLineImage;
	LinearLayout bottomAddButton;
	LinearLayout bottomAddLayout;
	JsonInventoryList inventoryList;
	ImageView seekImage;

	/**
	 * Last page number requested. loadInventory increments it before each request, so the first
	 * request asks for page 1.
	 */
	int page = 0;
	/**
	 * True while the list is read-only and the edit button offers to edit. False while rows are
	 * editable, the same button reads finish, and pressing it saves.
	 */
	boolean editable = true;
	JsonRecordResult recordResult;
	ArrayList<JsonProduct> selectedProducts = new ArrayList<JsonProduct>();
	/**
	 * Guards saveInventory against starting a second save request. It is set before a request is
	 * sent and is cleared in this class only when there is nothing to send.
	 */
	boolean saving = false;
	boolean deleteMode = false;
	/**
	 * Horizontal distance in pixels that a row slides to reveal its delete button, read from the
	 * dp_70 dimension.
	 */
	int slideOffset;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inventory_list_layout);
		slideOffset = (int) getResources().getDimension(R.dimen.dp_70);

		seekImage = (ImageView) findViewById(R.id.seek);
		seekImage.setImageResource(R.drawable.search_nav);
		seekImage.setOnClickListener(this);
		seekImage.setVisibility(View.VISIBLE);

		statisticsHolder = (LinearLayout) findViewById(R.id.statistics_holder);
		bottomLineImage = (ImageView) findViewById(R.id.bottom_line);
		topHolder = (LinearLayout) findViewById(R.id.top_holder);
		bottomHolder = (LinearLayout) findViewById(R.id.bottom_holder);
		bottomAddButton = (LinearLayout) findViewById(R.id.bottom_add);
		listView = (ManualListView) findViewById(R.id.list_view);
		inventoryMoneyView = (TextView) findViewById(R.id.inventory_money);
		inventoryNumView = (TextView) findViewById(R.id.inventory_num);
		visitAddProductView = (TextView) findViewById(R.id.visit_add_product);

		elementTitle = getIntent().getParcelableExtra("object");

		// Without the account no request can be built, so the screen closes and the button wiring
		// and first load below are skipped.
		if (elementTitle == null) {
			finish();
		} else {

			editProductButton = (Button) findViewById(R.id.edit_product_btn);
			editProductButton.setTextColor(Color.BLACK);
			editProductButton.setOnClickListener(this);

			deleteProductButton = (Button) findViewById(R.id.del_product_btn);
			deleteProductButton.setTextColor(Color.BLACK);
			deleteProductButton.setOnClickListener(this);

			findViewById(R.id.self_add_btn).setOnClickListener(this);
			initTitle();

			adapter = new InventoryAdapter(this, R.layout.inventory_list_item_layout, inventoryItems);
			listView.setAdapter(adapter);
			listView.setOnScrollListener(new InventoryScrollListener(this));
			listView.setOnRefreshListener(new InventoryLoadMoreListener(this));
			// With refresh set, paging restarts, so this first call asks for page 1 of 20 rows.
			loadInventory(true);

			// Looks up the same view id as bottomAddButton; toggleDeleteMode hides and shows the
			// view through this field.
			bottomAddLayout = (LinearLayout) findViewById(R.id.bottom_add);
			bottomAddLayout.setOnClickListener(this);
			
		}
	}

	private void initTitle() {
		titleView = (TextView) findViewById(R.id.title);

		// For example, an account named Store A gets the title "Store A-" followed by the
		// localized inventory label.
		titleView.setText(elementTitle.name + "-" + LabelUtils.getLabelFromApp(R.string.inventory));
	}

	/**
	 * Requests one page of 20 inventory rows for the account. With refresh true the counter
	 * resets, so page goes from 0 to 1; otherwise it advances from the last page, for example from
	 * 1 to 2. The refresh flag is also passed to the callback.
	 */
	void loadInventory(boolean refresh) {
		if (refresh) {
			page = 0;
		}
		page++;
		Url url = new Url("/mobile/fmcg-inventory/search-account-product.action");
		url.putLong("accountId", elementTitle.id);
		url.putInt("page", page);
		url.putInt("size", 20);
		JsonResponseHandler handler = new JsonResponseHandler(JsonInventoryList.class);
		Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 1);
		IpcResultTask task = new IpcResultTask(request);
		startAsync(-1, task, new InventoryListCallback(this, this, refresh));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// The search screen finished with RESULT_OK, so the list is reloaded from page 1.
			case 135:
				loadInventory(true);
				break;
			// Product picker result: each chosen product becomes a new flagged row with quantity
			// and total set to "0", priced from the product.
			case 109:
				selectedProducts.clear();
				ArrayList<JsonProduct> gets = data.getParcelableArrayListExtra("selected");
				selectedProducts.addAll(gets);

				for (JsonProduct product : selectedProducts) {
					JsonInventoryItem item = new JsonInventoryItem();
					item.name = product.name;
					item.customProductId = product.id;
					item.customAccountId = elementTitle.id;
					item.productPrice = product.price;
					item.productNumber = "0";
					item.amountTotal = "0";
					item.flagged = true;
					// Inserting each row at index 0 reverses the picker order: picking A then B
					// puts B above A at the top of the list.
					inventoryItems.add(0, item);
				}

				// New rows switch the screen straight into edit mode, as toggleEdit does, so the
				// next press of the edit button saves them. The delete button stays hidden
				// meanwhile.
				if (selectedProducts.size() > 0) {
					editProductButton.setVisibility(View.VISIBLE);
					deleteProductButton.setVisibility(View.GONE);
					editable = false;
					editProductButton.setText(LabelUtils.getLabelFromApp(R.string.finish));
					adapter.setReadOnly(false);
					adapter.notifyDataSetChanged();
					bottomLineImage.setVisibility(View.GONE);
					statisticsHolder.setVisibility(View.GONE);
				}

				// Rebuilds the comma-separated product id list from all rows, new ones included,
				// so the next picker launch receives them in product_ids.
				updateProductIds(inventoryItems);
				adapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View view) throws NullPointerException {
		NBSEventTrace.onClickEvent(view);
		super.onClick(view);
		// Each request code started here is matched in onActivityResult: 135 for search and 109
		// for the picker.
		switch (view.getId()) {
		case R.id.seek:
			Intent productSearchIntent = new Intent(this, SearchInventoryActivity.class);
			productSearchIntent.putExtra("accountId", elementTitle.id);
			startActivityForResult(productSearchIntent, 135);
			break;
		case R.id.self_add_btn:
			openProductPicker();
			break;
		case R.id.edit_product_btn:
			toggleEdit();
			break;
		case R.id.del_product_btn:
			toggleDeleteMode();
			break;
		}
	}

	/**
	 * The first press enters edit mode. The second press, with editable false, calls saveInventory
	 * instead of switching back directly; saveInventory restores the read-only view itself when
	 * nothing is flagged.
	 */
	private void toggleEdit() {
		if (editable) {
			deleteProductButton.setVisibility(View.GONE);

			editable = false;
			editProductButton.setText(LabelUtils.getLabelFromApp(R.string.finish));
			adapter.setReadOnly(false);
			adapter.notifyDataSetChanged();

			bottomLineImage.setVisibility(View.GONE);
			statisticsHolder.setVisibility(View.GONE);

		} else {
			saveInventory();
		}
	}

	/**
	 * Sends every flagged row as a JSON array in the customData parameter. When no row is flagged,
	 * no request is made and the read-only view and buttons are restored at once. After a request
	 * starts, saving stays true, so further calls return without doing anything while it is set.
	 */
	public void saveInventory() {

		if (!saving) {
			saving = true;
			Url url = new Url("/mobile/fmcg-inventory/save-inventory-product.action");
			JSONArray data = new JSONArray();
			boolean hasSelected = false;
			for (JsonInventoryItem item : inventoryItems) {

				if (item.flagged) {
					data.put(item.toJsonObject());
					hasSelected = true;
				}
			}
			if (!hasSelected) {
				deleteProductButton.setVisibility(View.VISIBLE);

				bottomLineImage.setVisibility(View.VISIBLE);
				statisticsHolder.setVisibility(View.VISIBLE);

				editable = true;
				editProductButton.setText(LabelUtils.getLabelFromApp(R.string.edit));
				adapter.setReadOnly(true);
				adapter.notifyDataSetChanged();
				
				saving = false;
			} else {
				// For example, two flagged rows give a two-element array string, built from each
				// row's toJsonObject.
				url.put("customData", NBSJSONArrayInstrumentation.toString(data));
			
				DebugLog.logError("customData", NBSJSONArrayInstrumentation.toString(data));
				JsonResponseHandler handler = new JsonResponseHandler(JsonRecordResult.class);
				Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 1);
				IpcResultTask task = new IpcResultTask(request);
				startAsync(R.string.wait, task, new InventorySaveCallback(this, this));
			}
		}

	}

	/**
	 * Enters or leaves delete mode and slides each visible row. The adapter lock is set from the
	 * old deleteMode before the flag flips. Entering (old value false) unlocks, so
	 * startTransferAni slides rows left. Leaving (old value true) locks, so rows slide back. The
	 * add bar and the edit button are hidden while deleting.
	 */
	public void toggleDeleteMode() {
		if (deleteMode) {
			bottomAddLayout.setVisibility(View.VISIBLE);
			editProductButton.setVisibility(View.VISIBLE);
			deleteProductButton.setText(LabelUtils.getLabelFromApp(R.string.delete));
		} else {
			bottomAddLayout.setVisibility(View.GONE);
			editProductButton.setVisibility(View.GONE);
			deleteProductButton.setText(LabelUtils.getLabelFromApp(R.string.finish));
		}
		adapter.setLocked(deleteMode);
		// Only children currently on screen are animated; while headerCount is 0, the child at
		// index 0 is passed over.
		for (int i = 0; i < listView.getChildCount(); i++) {
			if (headerCount == 0 && i == 0) {

				continue;
			}
			startTransferAni(listView.getChildAt(i));

		}
		deleteMode = !deleteMode;
	}
	
	/**
	 * Performs the same mode switch as toggleDeleteMode, but in both directions every visible row
	 * is snapped to zero margin with its delete button disabled, with no animation.
	 */
	public void toggleDeleteModeWithoutAnimation() {
		if (deleteMode) {
			bottomAddLayout.setVisibility(View.VISIBLE);
			editProductButton.setVisibility(View.VISIBLE);
			deleteProductButton.setText(LabelUtils.getLabelFromApp(R.string.delete));
		} else {
			bottomAddLayout.setVisibility(View.GONE);
			editProductButton.setVisibility(View.GONE);
			deleteProductButton.setText(LabelUtils.getLabelFromApp(R.string.finish));
		}
		adapter.setLocked(deleteMode);
		for (int i = 0; i < listView.getChildCount(); i++) {
			if ((headerCount == 0 && i == 0) ) {

				continue;
			}
			LinearLayout holder = (LinearLayout) listView.getChildAt(i).findViewById(R.id.item_holder);
			Button deleteBtn = (Button) listView.getChildAt(i).findViewById(R.id.del_btn);
			deleteBtn.setEnabled(false);
			RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) holder.getLayoutParams();
			p.setMargins(0, 0, 0, 0);
			p.width = holder.getWidth();
			holder.setLayoutParams(p);
		}
		deleteMode = !deleteMode;
	}
	
	/**
	 * Moves the row's layout margin first, then starts a 200 ms translation from the old position,
	 * so the row glides instead of jumping. When unlocked, the margin becomes -slideOffset and the
	 * animation runs from +slideOffset to 0, revealing the delete button. When locked, the margin
	 * returns to 0 and the animation runs from -slideOffset to 0.
	 */
	public void startTransferAni(View pushView) {
		try {
			LinearLayout holder = (LinearLayout) pushView.findViewById(R.id.item_holder);
			Button deleteBtn = (Button) pushView.findViewById(R.id.del_btn);

			// slide the row left to reveal the delete button, or back to hide it
			if (!adapter.isLocked()) {

				deleteBtn.setEnabled(true);

				RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) holder.getLayoutParams();
				p.setMargins(-slideOffset, 0, 0, 0);
				// Pinning the width to its current value keeps the row the same size when the left
				// margin goes negative.
				p.width = holder.getWidth();
				holder.setLayoutParams(p);

				TranslateAnimation transferAni = new TranslateAnimation(slideOffset, 0, 0, 0);
				transferAni.setDuration(200);
				holder.startAnimation(transferAni);
			} else {

				deleteBtn.setEnabled(false);

				RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) holder.getLayoutParams();
				p.setMargins(0, 0, 0, 0);
				p.width = holder.getWidth();
				holder.setLayoutParams(p);

				TranslateAnimation transferAni = new TranslateAnimation(-slideOffset, 0, 0, 0);
				transferAni.setDuration(200);
				holder.startAnimation(transferAni);
			}

		} catch (Exception e) {

		}
	}

	/**
	 * Asks before deleting. The template's {replace1} placeholder is filled with the row's name,
	 * and the row is handed to one of the two dialog listeners.
	 */
	public void confirmDeleteItem(final JsonInventoryItem item) {
		UiHelper.showTwoButtonCallbackDialog(this, LabelUtils.getTemplateString(this, R.string.dialog_hint),
				LabelUtils.getTemplateString(this, R.string.fmcg_del_stock_alter).replace("{replace1}", item.name),
				LabelUtils.getTemplateString(this, R.string.cancel), LabelUtils.getTemplateString(this, R.string.confirm),
				new InventoryItemClickListener(this, item), new InventoryListClickListener(this)).show();
	}

	/**
	 * Deletes one row on the server by sending its id in the ids parameter. The row is passed to
	 * the callback together with the activity.
	 */
	void deleteItem(JsonInventoryItem item) {
		Url url = new Url("/mobile/fmcg-inventory/delete-inventory-product.action");
		url.putLong("ids", item.id);
		JsonResponseHandler handler = new JsonResponseHandler(JsonRecordResult.class);
		Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 1);
		IpcResultTask task = new IpcResultTask(request);
		startAsync(R.string.wait, task, new DeleteInventoryItemTask(this, this, item));
	}

	/**
	 * Joins every row's customProductId with commas and then drops the trailing comma. For
	 * example, ids 5 and 7 build "5,7," and then "5,7"; an empty list leaves an empty string. The
	 * result is stored on inventoryList, which must already be set.
	 */
	void updateProductIds(ArrayList<JsonInventoryItem> inventoryItems2) {
		String productIds = "";
		for (JsonInventoryItem item : inventoryItems2) {
			productIds += item.customProductId + ",";
		}
		if (!TextUtils.isEmpty(productIds)) {
			productIds = productIds.substring(0, productIds.length() - 1);
		}
		inventoryList.productIds = productIds;
	}

	private void openProductPicker() {
		// There is nothing to pass as product_ids until inventoryList is set, so the picker is not
		// opened before then.
		if (inventoryList == null) {
			return;
		}

		Intent intent = new Intent(this, ProductList.class);
		intent.putExtra("choose_many", true);
		intent.putExtra("from_condition", true);
		intent.putExtra("product_ids", inventoryList.productIds);
		startActivityForResult(intent, 109);

	}

}
