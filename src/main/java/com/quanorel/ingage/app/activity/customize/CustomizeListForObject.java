/*
 * Shows the customized entities related to one record and lets the user create new ones. onCreate
 * reads the list URL, title, belong id, source code, detail and filter conditions from the intent.
 * It then binds a CustomizeAdapter over the customizes list and loads the first page. The add
 * button resolves the entity types for the belong id from the detail's relationBelongs, then
 * either starts CustomizeCreate directly or shows a type chooser. Returning from creation
 * refreshes the list.
 */
package com.quanorel.ingage.app.activity.customize;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonAccountDetail;
import com.quanorel.ingage.app.JsonElement.JsonCustomize;
import com.quanorel.ingage.app.JsonElement.JsonCustomizeDetail;
import com.quanorel.ingage.app.JsonElement.JsonCustomizes;
import com.quanorel.ingage.app.JsonElement.JsonCustomizesEntityTypesItem;
import com.quanorel.ingage.app.JsonElement.JsonDetail;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonMultyType;
import com.quanorel.ingage.app.JsonElement.JsonOpportunityDetail;
import com.quanorel.ingage.app.JsonElement.JsonOrderDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.order.OrderCreate;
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

public class CustomizeListForObject extends AsyncBaseActivity {

	/**
	 * Record detail from the detail extra; onClick casts it to the subtype matching customizeFrom,
	 * so the two extras must agree.
	 */
	public JsonDetail detail;

	ManualListView listView;
	CustomizeAdapter adapter;
	Url listUrl;

	JsonAccount account;

	private String title;
	/**
	 * Kept as a string; it is parsed to long when matched against relationBelongs and passed as
	 * text to the permission check and the adapter.
	 */
	private String belongId;
	private long objectId;
	/**
	 * Source code from customize_from, 0 if absent; it selects the detail subtype in onClick and
	 * is forwarded to CustomizeCreate.
	 */
	private int customizeFrom;

	// 自定义对象类型选择的view
	IosUperLayout typeChooser;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent it = getIntent();
		if (it != null) {
			title = it.getStringExtra("title");
			listUrl = (Url) getIntent().getParcelableExtra("customize_list_url");
			belongId = getIntent().getStringExtra("belongId");
			objectId = getIntent().getLongExtra("id", 0);
			customizeFrom = getIntent().getIntExtra("customize_from", 0);

			detail = (JsonDetail) getIntent().getParcelableExtra("detail");
			// 接收筛选条件
			conditions = getIntent().getStringExtra("conditions");

		}
		setContentView(R.layout.customize_list_for_object);

		account = (JsonAccount) getIntent().getParcelableExtra("object");

		((TextView) findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this, R.string.customize).replace("{replace1}", title));
		findViewById(R.id.button).setOnClickListener(this);
		findViewById(R.id.button).setVisibility(View.VISIBLE);
		((ImageView) findViewById(R.id.button)).setOnClickListener(this);

		listView = (ManualListView) findViewById(R.id.list);
		adapter = new CustomizeAdapter(this, R.layout.customize_listview_item, customizes, title, belongId);
		listView.setAdapter(adapter);

		listView.setOnScrollListener(new ScrollLoadListener(this));
		listView.setOnRefreshListener(new ListForObjectRefreshListener(this));

		// The first load resets paging and requests page 1.
		loadPage(4, true);

		// Visibility is decided after the button's initial VISIBLE setting: missing create
		// permission hides it, and AppPreferences.getPcCode() returning 200 hides it regardless.
		if (!JsonMenuItem.canCreate(belongId)) {
			findViewById(R.id.button).setVisibility(View.INVISIBLE);
		}
		else {
			findViewById(R.id.button).setVisibility(View.VISIBLE);
		}
		if (AppPreferences.getPcCode() == 200) {
			findViewById(R.id.button).setVisibility(View.INVISIBLE);
		}
	}

	/*
	 * 显示自定义对象类型
	 */
	private void showCustomizeTypes(ArrayList<JsonCustomizesEntityTypesItem> types) {
		// 如果查到了类型
		if (types != null) {
			// An empty list only shows a toast, one type skips the chooser, and several fill the
			// chooser, whose ObjectTypeSelectListener handles the pick. Type ids arrive as strings
			// and are parsed with Long.parseLong.
			if (types.isEmpty()) {
				LabelUtils.makeResToast(this, R.string.no_customize_type, 0).show();
			}
			else if (types.size() == 1) {
				startCreate(types.get(0).typeName, Long.parseLong(types.get(0).id));
			}
			else {
				typeChooser = (IosUperLayout) findViewById(R.id.ios_uper_layout);
				typeChooser.setMaxHeight((int) getResources().getDimension(R.dimen.dp_275));

				TextView title = (TextView) typeChooser.findViewById(R.id.up_title);
				title.setText(LabelUtils.getTemplateString(this, R.string.place_choose_customize_type).replace("{replace1}", this.title));
				typeChooser.clearItems();
				typeChooser.setItemListener(new ObjectTypeSelectListener(this));

				for (int i = 0; i < types.size(); i++) {

					typeChooser.addItem(types.get(i).typeName, Long.parseLong(types.get(i).id));
				}
				typeChooser.setOrderCancelVisible(true);
				typeChooser.setVisibility(View.VISIBLE);
			}
		}
		else {
			startCreate(null, 0);
		}
	}

	void startCreate(String name, long id) {

		Intent it = new Intent(this, CustomizeCreate.class);

		JsonMultyType type = new JsonMultyType();

		type.typeName = name;
		type.id = id;

		// Only a positive id attaches the type, so startCreate(null, 0) opens CustomizeCreate with
		// no type, and it then saves by belongId.
		if (id != -1 && id > 0) {
			it.putExtra("CUSTOMIZE_TYPE", type);
		}

		// 新建关联自定义对象
		it.putExtra("customize_from", customizeFrom);
		// objectId and customizeFrom let CustomizeCreate choose the id parameter for open-create;
		// for example, customizeFrom 510 with objectId 42 sends accountId=42.
		it.putExtra("id", objectId);

		it.putExtra("customizemain_title", title);
		it.putExtra("belongId", belongId);

		// 传递筛选条件
		if (!TextUtils.isEmpty(conditions)) {
			it.putExtra("conditions", conditions);
		}

		startActivityForResult(it, 77);
	}

	/***
	 * 打开创建订单页面
	 * 
	 * @param name
	 *            类型名称
	 * @param id
	 *            类型ID
	 */
	private void startOrderCreate(String name, long id, boolean editOrder) {

		JsonMultyType type = new JsonMultyType();
		type.typeName = name;
		type.id = id;

		// Launches OrderCreate under request 41; the type is attached unless id is -1, and the
		// account from the object extra is attached when present.
		Intent it = new Intent();
		it.setClass(this, OrderCreate.class);

		if (id != -1) {
			it.putExtra("ORDER_TYPE", type);
		}
		it.putExtra("show_type", editOrder);
		if (account != null) {
			it.putExtra("object", account);
		}
		startActivityForResult(it, 41);
	}

	/**
	 * 获取自定义对象类型，在获取成功之后打开自定义对象创建页面
	 */
	@Override
	public void onClick(View v) throws NullPointerException {
		NBSEventTrace.onClickEvent(v);
		super.onClick(v);

		if (v.getId() == R.id.button) {
			ArrayList<JsonCustomizesEntityTypesItem> types = null;

			// 因为自定义对象有多个类型，需要为相应的类型加载相应的
			if (customizeFrom == 510) {
				JsonAccountDetail accountDetail = (JsonAccountDetail) detail;
				for (int i = 0; i < accountDetail.relationBelongs.size(); i++) {
					if (Long.parseLong(belongId) == accountDetail.relationBelongs.get(i).id) {
						types = accountDetail.relationBelongs.get(i).typesItems;
						break;
					}
				}
			}
			else if (customizeFrom == 511) {
				JsonOpportunityDetail opportunityDetail = (JsonOpportunityDetail) detail;
				for (int i = 0; i < opportunityDetail.relationBelongs.size(); i++) {
					if (Long.parseLong(belongId) == opportunityDetail.relationBelongs.get(i).id) {
						types = opportunityDetail.relationBelongs.get(i).typesItems;
						break;
					}
				}
			}
			else if (customizeFrom == 524) {
				JsonOrderDetail orderDetail = (JsonOrderDetail) detail;
				for (int i = 0; i < orderDetail.relationBelongs.size(); i++) {
					if (Long.parseLong(belongId) == orderDetail.relationBelongs.get(i).id) {
						types = orderDetail.relationBelongs.get(i).typesItems;
						break;
					}
				}
			}
			else if (customizeFrom >= 999) {
				JsonCustomizeDetail customizeDetail = (JsonCustomizeDetail) detail;
				for (int i = 0; i < customizeDetail.relationBelongs.size(); i++) {
					if (Long.parseLong(belongId) == customizeDetail.relationBelongs.get(i).id) {
						types = customizeDetail.relationBelongs.get(i).typesItems;
						break;
					}
				}
			}

			// 显示切换自定义对象类型的下拉菜单
			if (types != null)
				showCustomizeTypes(types);
			else {
				// With no types found, the user goes straight to creation without a type.
				System.out.println(getString(R.string.no_customize_type));
				startCreate(null, 0);
			}
		}
	}

	public static final int PAGE_SIZE = 20;
	/**
	 * Last page requested; loadPage increments it before sending, so 0 means nothing has been
	 * loaded yet.
	 */
	int pageIndex = 0;

	ArrayList<JsonCustomize> customizes = new ArrayList<JsonCustomize>();
	/**
	 * Filter conditions from the intent; an empty value means none, and nothing is forwarded.
	 */
	String conditions = "";

	/**
	 * 获取自定义对象列表
	 * 
	 * @param reset
	 *            是否重置分页信息
	 */
	protected void loadPage(int delay, boolean reset) {
		// Without a list URL from the intent, nothing is ever loaded. Example: reset makes
		// pageIndex 0, so the request asks for page 1 with size 20; the next non-reset call asks
		// for page 2.
		if (listUrl == null) {
			return;
		}
		if (reset) {
			pageIndex = 0;
		}

		// The adapter gets state 1 only when appending a further page outside pull-to-refresh.
		if (!listView.isRefreshing() && pageIndex > 0) {
			adapter.setState(1);
		}

		listUrl.putInt("size", PAGE_SIZE);
		listUrl.putInt("page", ++pageIndex);

		ResponseHandler handler = new ResponseHandler<>(JsonCustomizes.class);
		// The same listUrl object is updated with size and page on each call; results go to
		// ObjectListCallback.
		Request request = new Request(listUrl, handler, UserPrefs.loadUser().getToken(), delay);
		startAsync(-1, new IpcResultTask(request), new ObjectListCallback(this, this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// Returning from OrderCreate with OK marks this screen's result OK and reloads from
			// page 1; OK from CustomizeCreate refreshes after 1000 ms through
			// ObjectRefreshRunnable.
			if (requestCode == 41) {
				pageIndex = 0;
				setResult(RESULT_OK);
				loadPage(1, true);
			}
			else if (requestCode == 77) {// 自定义对象创建页面
				new Handler().postDelayed(new ObjectRefreshRunnable(this), 1000);
			}
		}
	}
}
