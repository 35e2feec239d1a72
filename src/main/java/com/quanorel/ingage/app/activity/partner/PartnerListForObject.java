/*
 * Lists the partners linked to one parent object in a pull-to-refresh list that loads 20 items per
 * page from a URL passed in the intent. onCreate reads the parent's id, belongId, source type and
 * detail, builds the adapter and requests the first page. Tapping the create button looks up the
 * partner types allowed for belongId in the parent detail's relationBelongs. With no types it
 * opens PartnerCreate untyped, with one type it opens it with that type, and with several it shows
 * a picker. Returning from a create screen reloads from page one.
 */
package com.quanorel.ingage.app.activity.partner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonAccountDetail;
import com.quanorel.ingage.app.JsonElement.JsonCustomize;
import com.quanorel.ingage.app.JsonElement.JsonCustomizes;
import com.quanorel.ingage.app.JsonElement.JsonCustomizesEntityTypesItem;
import com.quanorel.ingage.app.JsonElement.JsonDetail;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonMultyType;
import com.quanorel.ingage.app.JsonElement.JsonOpportunityDetail;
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

/**
 * 关联对象
 */

public class PartnerListForObject extends AsyncBaseActivity {
	IosUperLayout typePicker;
	ManualListView listView;
	PartnerCustomizeAdapter adapter;
	/**
	 * Holds the last page requested: 0 before any load, 1 after the first request.
	 */
	int pageIndex = 0;
	ArrayList<JsonCustomize> customizes = new ArrayList<JsonCustomize>();
	public static final int PAGE_SIZE = 20;
	private String title;
	Url listUrl;
	JsonAccount account;
	private String belongId;
	private long objectId;// 关联的对象id
	/**
	 * Chooses which detail class onClick casts detail to: 510 for an account and 511 for an
	 * opportunity.
	 */
	private int fromType;
	public JsonDetail detail;

	/**
	 * Missing extras fall back to defaults. "id" becomes 0, and "customize_from" becomes 0, which
	 * matches neither 510 nor 511 in onClick, so the create button then starts create with no type.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (intent != null) {
			title = intent.getStringExtra("title");
			listUrl = (Url) getIntent().getParcelableExtra("customize_list_url");
			belongId = getIntent().getStringExtra("belongId");
			objectId = getIntent().getLongExtra("id", 0);
			fromType = getIntent().getIntExtra("customize_from", 0);
			detail = (JsonDetail) getIntent().getParcelableExtra("detail");
		}
		setContentView(R.layout.customize_list_for_object);
		account = (JsonAccount) getIntent().getParcelableExtra("object");
		((TextView) findViewById(R.id.title)).setText(//
				LabelUtils.getTemplateString(this, R.string.customize).replace("{replace1}", title));
		findViewById(R.id.button).setOnClickListener(this);
		findViewById(R.id.button).setVisibility(View.VISIBLE);
		((ImageView)findViewById(R.id.button)).setOnClickListener(this);
		listView = (ManualListView) findViewById(R.id.list);
		adapter = new PartnerCustomizeAdapter(this, R.layout.customize_listview_item, //
				customizes, title, belongId);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new PartnerListScrollListener(this));
		listView.setOnRefreshListener(new PartnerRefreshListener(this));
		// The first load passes refresh as true, so pageIndex goes back to 0 and page 1 is
		// requested.
		loadData(4, true);

		// Overrides the VISIBLE set above; the button is kept in the layout but hidden when
		// belongId may not be created.
		if (!JsonMenuItem.canCreate(belongId)) {
			findViewById(R.id.button).setVisibility(View.INVISIBLE);
		} else {
			findViewById(R.id.button).setVisibility(View.VISIBLE);
		}

	}

	private void showTypeChoices(ArrayList<JsonCustomizesEntityTypesItem> typesItems) {
		// A null list opens the create screen with no type; an empty list only shows a toast and
		// opens nothing.
		if (typesItems != null) {
			if (typesItems.isEmpty()) {
				LabelUtils.makeResToast(PartnerListForObject.this, R.string.no_customize_type, Toast.LENGTH_SHORT)
						.show();
			} else if (typesItems.size() == 1) {
				// With a single type the picker is skipped. Each id must be a numeric string, or
				// Long.parseLong throws NumberFormatException.
				startCreate(typesItems.get(0).typeName, Long.parseLong(typesItems.get(0).id), true);
			} else {
				typePicker = (IosUperLayout) findViewById(R.id.ios_uper_layout);
				typePicker.setMaxHeight((int)getResources().getDimension(R.dimen.dp_275));
				((TextView) typePicker.findViewById(R.id.up_title)).setText(//
						LabelUtils.getTemplateString(PartnerListForObject.this,//
								R.string.place_choose_customize_type).replace("{replace1}", title));
				typePicker.clearItems();
				typePicker.setItemListener(new PartnerTypeSelectListener(this));
				for (int i = 0; i < typesItems.size(); i++) {
					// Each picker item carries its type's parsed id, so the selection listener
					// gets the numeric id back.
					typePicker.addItem(typesItems.get(i).typeName, Long.parseLong(typesItems.get(i).id));
				}
				typePicker.setOrderCancelVisible(true);
				typePicker.setVisibility(View.VISIBLE);
			}
		} else {
			startCreate(null, 0, false);
		}
	}

	// 关联对象下，点击创建
	void startCreate(String typeName, long id, boolean showType) {
		Intent intent = new Intent(this, PartnerCreate.class);
		JsonMultyType type = new JsonMultyType();
		type.typeName = typeName;
		type.id = id;
		// Only a positive id attaches CUSTOMIZE_TYPE, so the call with id 0 sends no type.
		if (id != -1 && id > 0) {
			intent.putExtra("CUSTOMIZE_TYPE", type);
		}
		// The source type, parent id, title and belongId are forwarded so the new partner can be
		// linked to the same parent.
		intent.putExtra("customize_from", fromType);
		intent.putExtra("id", objectId);
		intent.putExtra("partner_main_title", title);
		intent.putExtra("belongId", belongId);
		startActivityForResult(intent, 77);
	}
	
	private void startOrderCreate(String typeName, long id, boolean showType) {
		JsonMultyType type = new JsonMultyType();
		type.typeName = typeName;
		type.id = id;
		Intent intent = new Intent();
		intent.setClass(PartnerListForObject.this, OrderCreate.class);
		// Unlike startCreate, an id of 0 still attaches ORDER_TYPE; only -1 leaves it out. The
		// result comes back under request code 41.
		if (id != -1) {
			intent.putExtra("ORDER_TYPE", type);
		}
		intent.putExtra("show_type", showType);
		if (account != null) {
			intent.putExtra("object", account);
		}
		startActivityForResult(intent,
				41);
	}

	@Override
	public void onClick(View v) throws NullPointerException
	{
		NBSEventTrace.onClickEvent(v);
		super.onClick(v);
		if (v.getId() == R.id.button) {
			// 根据fromType
			ArrayList<JsonCustomizesEntityTypesItem> typesItems = null;
			// belongId is parsed to a long and compared with each relationBelongs id, and the
			// first match supplies the types. If nothing matches, typesItems stays null.
			if (fromType == 510) {// 客户对象的详细信息里面
				JsonAccountDetail jAccountDetail = (JsonAccountDetail) detail;
				for (int i = 0; i < jAccountDetail.relationBelongs.size(); i++) {
					if (Long.parseLong(belongId) == jAccountDetail.relationBelongs.get(i).id) {
						typesItems = jAccountDetail.relationBelongs.get(i).typesItems;
						break;
					}
				}
			} else if (fromType == 511) {// 商机对象的详细信息里面
				JsonOpportunityDetail jOpportunityDetail = (JsonOpportunityDetail) detail;
				for (int i = 0; i < jOpportunityDetail.relationBelongs.size(); i++) {
					if (Long.parseLong(belongId) == jOpportunityDetail.relationBelongs.get(i).id) {
						typesItems = jOpportunityDetail.relationBelongs.get(i).typesItems;
						break;
					}
				}
			}
			// For any fromType other than 510 or 511, or with no matching belong, the create
			// screen opens with no type.
			if (typesItems != null) {
				showTypeChoices(typesItems);
			}  else {
				System.out.println(getString(R.string.no_customize_type));
				startCreate(null, 0, false);
			}
		}
	}

	protected void loadData(int type, boolean refresh) {
		// With no list URL from the intent, nothing is loaded.
		if (listUrl != null) {
			if (refresh) {
				pageIndex = 0;
			}
			// When loading more pages without pull-to-refresh, the adapter is put in state 1
			// before the request. For example, with pageIndex at 1 a scroll load sets the state
			// and asks for page 2.
			if (!listView.isRefreshing() && pageIndex > 0) {
				adapter.setState(1);
			}
			// size and page are written onto the shared listUrl, so each request carries the new
			// page number.
			listUrl.putInt("size", PAGE_SIZE);
			listUrl.putInt("page", ++pageIndex);
			ResponseHandler handler = new ResponseHandler<>(JsonCustomizes.class);
			Request request = new Request(listUrl, handler, UserPrefs.loadUser().getToken(), type);
			// The response is parsed as JsonCustomizes, and PartnerListCallback receives the
			// result.
			startAsync(-1, new IpcResultTask(request), new PartnerListCallback(
					this, this));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored here; the base handler has already run.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 41) {
				pageIndex = 0;
				// Passes RESULT_OK on to this screen's caller, so it also learns that an order was
				// created.
				setResult(Activity.RESULT_OK);
				loadData(1, true);
			} else if (requestCode == 77) {
				// After a partner is created, the reload waits 1000 ms and then starts again from
				// page one.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						loadData(4, true);
					}
				}, 1000);
			}
		}
	}
}
