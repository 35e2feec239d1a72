/*
 * Shows a paged list of orders that belong to one parent record passed in the launching intent,
 * which is a terminal, an opportunity, a customize record or an account, and lets the user start a
 * new order for that parent. onCreate reads the parent and the list URL from the intent, binds the
 * list view to an adapter over the shared orders and selectItems lists, and requests the first
 * page. The create button goes to chooseOrderType when entity types are already known, and
 * otherwise to loadEntityTypes, whose callback is given this activity. openOrderCreate starts the
 * create screen with request code 41, and a successful result reloads the list from page one.
 */
package com.quanorel.ingage.app.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Application.PreloadRequests;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonCustomize;
import com.quanorel.ingage.app.JsonElement.JsonCustomizesEntityTypesItem;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonMulBusinessType;
import com.quanorel.ingage.app.JsonElement.JsonMultyType;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.JsonElement.JsonOrder;
import com.quanorel.ingage.app.JsonElement.JsonOrders;
import com.quanorel.ingage.app.JsonElement.JsonSelectItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosUperLayout;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

public class OrderListForObject extends AsyncBaseActivity {

	IosUperLayout typeChooserLayout;
	JsonAccount account;
	JsonTerminal terminal;
	JsonAccount opportunityAccount;
	JsonOpportunity opportunity;
	JsonCustomize customize;

	Url orderListUrl;
	ArrayList<JsonSelectItem> selectItems = new ArrayList<JsonSelectItem>();
	ArrayList<JsonOrder> orders = new ArrayList<JsonOrder>();
	ArrayList<JsonCustomizesEntityTypesItem> entityTypes = new ArrayList<JsonCustomizesEntityTypesItem>();

	ManualListView listView;
	OrderListAdapter adapter;
	/**
	 * Number of the last page requested; loadOrders increments it before each request, so a first
	 * load sends page 1.
	 */
	int page = 0;
	public static final int pageSize = 20;
	private int customizeFrom;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.order_list_for_object);
		// May be null, in which case loadOrders returns at once and the list stays empty.
		orderListUrl = getIntent().getParcelableExtra("account_order_url");
		// The parent is chosen by the runtime type of "object"; anything else, including a missing
		// extra, lands in account, which is then null.
		if (getIntent().getParcelableExtra("object") instanceof JsonTerminal)// 经销商
			terminal = getIntent().getParcelableExtra("object");
		else if (getIntent().getParcelableExtra("object") instanceof JsonOpportunity) {// 商机
			opportunity = getIntent().getParcelableExtra("object");
			opportunityAccount = getIntent().getParcelableExtra("account");
		} else if (getIntent().getParcelableExtra("object") instanceof JsonCustomize) {
			customize = getIntent().getParcelableExtra("object");
		} else
			account = getIntent().getParcelableExtra("object");// 客户

		// Replaces the field with the intent list, which may be null; onClick fetches types from
		// the server when this is null or empty.
		entityTypes = getIntent().getParcelableArrayListExtra("itemTypes");
		customizeFrom = getIntent().getIntExtra("customize_from", 0);
		((TextView) findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this, R.string.order_list));
		findViewById(R.id.button).setOnClickListener(this);
		if (JsonMenuItem.canCreate("order")) {
			findViewById(R.id.button).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.button).setVisibility(View.GONE);
		}

		if (opportunity != null) {
			findViewById(R.id.button).setVisibility(View.GONE);
		}

		// This block decides the final state: the button shows only when order creation is allowed
		// and the parent is not an opportunity.
		ImageView btn = (ImageView) findViewById(R.id.button);
		btn.setOnClickListener(this);
		btn.setVisibility(View.VISIBLE);

		if (!JsonMenuItem.canCreate("order") || opportunity != null) {
			btn.setVisibility(View.GONE);
		}

		listView = (ManualListView) findViewById(R.id.list);
		adapter = new OrderListAdapter(this, R.layout.order_list_item, orders, selectItems);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new OrderListScrollListener(this));
		listView.setOnRefreshListener(new LoadMoreListener(this));
		// The initial load resets page, so it asks for page 1 using strategy 4.
		loadOrders(4, true);
	}

	/**
	 * 从详情中点击新建触发,如果需要选择订单类型，弹出订单类型选择框
	 */
	private void chooseOrderType() {
		// An empty list shows a toast, one type opens creation directly, several types open the
		// chooser, and null opens creation with type id 0, which still attaches ORDER_TYPE because
		// only -1 skips it.
		if (entityTypes != null && entityTypes.size() == 0) {
			LabelUtils.makeResToast(this, R.string.no_account_type, Toast.LENGTH_SHORT).show();
		} else if (entityTypes != null && entityTypes.size() > 0) {
			if (entityTypes.size() == 1) {// 只有一种类型
				// Type ids are stored as strings; a non-numeric id makes parseLong throw
				// NumberFormatException.
				openOrderCreate(entityTypes.get(0).typeName, Long.parseLong(entityTypes.get(0).id), false);
			} else {
				typeChooserLayout = (IosUperLayout) findViewById(R.id.ios_uper_layout);
				((TextView) (typeChooserLayout.findViewById(R.id.up_title)))
						.setText(LabelUtils.getTemplateString(this, R.string.please_choose_account_type));
				typeChooserLayout.clearItems();
				// Each chooser item carries the type name and its parsed id, and
				// OrderTypeSelectListener receives the pick.
				typeChooserLayout.setItemListener(new OrderTypeSelectListener(this));
				for (int i = 0; i < entityTypes.size(); i++) {
					typeChooserLayout.addItem(entityTypes.get(i).typeName, Long.parseLong(entityTypes.get(i).id));
				}
				typeChooserLayout.setOrderCancelVisible(true);
				typeChooserLayout.setVisibility(View.VISIBLE);
			}
		} else {
			openOrderCreate(null, 0, false);

		}
	}

	/**
	 * 加载类型列表
	 */
	protected void loadEntityTypes() {
		Url url = new Url("/mobile/order/entity-types.action");

		JsonResponseHandler h = new JsonResponseHandler<JsonMulBusinessType>(JsonMulBusinessType.class);
		// Strategy 2 is passed to the request, and the same URL is also handed to PreloadRequests
		// before the waiting dialog starts.
		Request request = new Request(url, h, UserPrefs.loadUser().getUid(), 2);

		// 预加载接口
		PreloadRequests pr = new PreloadRequests();
		pr.addUrl(url);
		pr.preload();

		startAsync(R.string.waiting, new IpcResultTask(request), new OrderTypeLoadCallback(this, this));

	}

	void openOrderCreate(String typeName, long typeId, boolean isItemType) {
		JsonMultyType ot = new JsonMultyType();
		ot.typeName = typeName;
		ot.id = typeId;
		Intent orderIntent = new Intent();
		// Terminal parents create orders through AgentOrderCreate, and all other parents use
		// OrderCreate.
		if (terminal != null) {
			orderIntent.setClass(this, AgentOrderCreate.class);
		} else {
			orderIntent.setClass(this, OrderCreate.class);
		}
		// Only -1 omits the type; the null-type path passes 0 and sends a type whose name is null.
		if (typeId != -1) {
			orderIntent.putExtra("ORDER_TYPE", (Parcelable) ot);
		}
		orderIntent.putExtra("show_type", isItemType);

		// onCreate fills only one of these fields, so at most one parent is forwarded.
		if (account != null) {
			orderIntent.putExtra("object", account);
		} else if (terminal != null) {
			orderIntent.putExtra("object", terminal);
		} else if (opportunity != null) {
			orderIntent.putExtra("object", opportunity);
			orderIntent.putExtra("account", opportunityAccount);
		} else if (customize != null) {
			orderIntent.putExtra("object", customize);
		}
		String conditions = getIntent().getStringExtra("conditions");
		// relationId (default 0) and customize_from are forwarded only together with a non-empty
		// conditions string.
		if (!TextUtils.isEmpty(conditions)) {
			orderIntent.putExtra("conditions", conditions);
			orderIntent.putExtra("relationId", getIntent().getLongExtra("relationId", 0));
			orderIntent.putExtra("customize_from", customizeFrom);
		}
		// Request code 41 is the one onActivityResult checks.
		startActivityForResult(orderIntent, 41);
	}

	@Override
	public void onClick(View view) throws NullPointerException {
		NBSEventTrace.onClickEvent(view);
		super.onClick(view);
		if (view.getId() == R.id.button) {
			if (entityTypes != null && entityTypes.size() > 0) {
				chooseOrderType();
			} else {
				loadEntityTypes();
			}
		}

	}

	protected void loadOrders(int strategy, boolean first) {
		if (orderListUrl == null)
			return;
		if (first)
			page = 0;
		// The adapter's loading-more state is set only for later pages and not during a pull
		// refresh; with page 1 already loaded, state 1 is set and page then becomes 2.
		if (!listView.isRefreshing())
			if (page > 0)
				adapter.setState(1);
		// The same Url object is reused across calls, so size and page are overwritten on every
		// request.
		orderListUrl.putInt("size", pageSize);
		page++;
		orderListUrl.putInt("page", page);
		ResponseHandler h = new ResponseHandler<JsonOrders>(JsonOrders.class);
		Request request = new Request(orderListUrl, h, UserPrefs.loadUser().getUid(), strategy);
		startAsync(-1, new IpcResultTask(request), new OrderListLoadCallback(this, this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == 41) {
				// Marks this screen's result OK for its caller and reloads from page 1 with
				// strategy 1.
				setResult(RESULT_OK);
				loadOrders(1, true);
			}
		}
	}

}
