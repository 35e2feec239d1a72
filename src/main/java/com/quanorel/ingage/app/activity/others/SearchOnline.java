/*
 * Runs a paged server search for one of several record kinds, chosen by the "list_type" extra, and
 * shows the results in a list. onCreate reads the launch extras, then setupUrl picks the endpoint
 * and response parser and builds a single Request, and setupListView picks the matching adapter
 * over the shared items list. requestPage advances the page counter, rebuilds the request body and
 * starts it asynchronously, with results handled by SearchOnlineRequestCallback. A fresh search
 * resets page to 0 and clears the adapter's items before calling requestPage again.
 */
package com.quanorel.ingage.app.activity.others;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.AccountListAdapter;
import com.quanorel.ingage.app.Adapter.ContactListAdapter;
import com.quanorel.ingage.app.Adapter.MarketListAdapter;
import com.quanorel.ingage.app.Adapter.OpportunityListAdapter;
import com.quanorel.ingage.app.Adapter.ProductFolderListAdapter;
import com.quanorel.ingage.app.Adapter.DocumentListAdapter;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminals;
import com.quanorel.ingage.app.FMCG.actions.TerminalSelectAdapter;
import com.quanorel.ingage.app.JsonElement.JsonAccounts;
import com.quanorel.ingage.app.JsonElement.JsonContacts;
import com.quanorel.ingage.app.JsonElement.JsonCustomizes;
import com.quanorel.ingage.app.JsonElement.JsonObjectList;
import com.quanorel.ingage.app.JsonElement.JsonOpportunities;
import com.quanorel.ingage.app.JsonElement.JsonOrders;
import com.quanorel.ingage.app.JsonElement.JsonProducts;
import com.quanorel.ingage.app.JsonElement.JsonResource;
import com.quanorel.ingage.app.JsonElement.JsonResources;
import com.quanorel.ingage.app.JsonElement.JsonSelectItem;
import com.quanorel.ingage.app.Jsonhanlder.ContextJsonHandler;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.order.OrderListAdapter;
import com.quanorel.ingage.app.activity.partner.JsonPartners;
import com.quanorel.ingage.app.activity.sales_leads.JsonLeads;
import com.quanorel.ingage.app.activity.sales_leads.LeadsAdapter;
import com.quanorel.ingage.app.constants.ApiConstants;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.StringBodyFactory;
import com.quanorel.ingage.core.widget.ManualListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.entity.mime.MultipartEntity;

/**
 * Serves as the click listener for the no-result footer's button and the item-click listener for
 * the list; other views get dedicated listener objects built with this activity.
 */
public class SearchOnline extends SearchSelectParent implements View.OnClickListener, AdapterView.OnItemClickListener {
	ListStateAdapter<JsonElementTitle> adapter;
	ManualListView listView;
	View noResultView;

	/**
	 * Replaced by the "search_key" extra in onCreate, and by the edit box text whenever a search
	 * is restarted.
	 */
	String searchKey = "";
	Url searchUrl;
	ResponseHandler jsonHandler;
	Request request;
	String productIds;// 选择产品时需要的id
	/**
	 * Holds the last requested page, so 0 means nothing has been requested yet; requestPage
	 * increments before sending, so the first request asks for page 1.
	 */
	int page = 0;
	EditText searchEdit;
	String filterKey;
	/**
	 * Shared list that every adapter in setupListView wraps and that onActivityResult scans by id.
	 */
	ArrayList<JsonElementTitle> items = new ArrayList<JsonElementTitle>();
	public ArrayList<JsonSelectItem> selectItems = new ArrayList<JsonSelectItem>();

	int extraCount = 0;
	TextWatcher textWatcher = new SearchOnlineTextWatcher(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_online);

		// Inflated once and added as the list footer, where its search_on_line button restarts the
		// search through onClick.
		noResultView = View.inflate(this, R.layout.local_no_result, null);
		findViewById(R.id.search_bar).setVisibility(View.GONE);
		noResultView.findViewById(R.id.search_on_line).setOnClickListener(this);
		noResultView.findViewById(R.id.no_result_text).setVisibility(View.GONE);
		productIds = getIntent().getStringExtra("product_ids");

		searchEdit = (EditText) findViewById(R.id.search_text);

		if (getIntent() != null) {
			listType = getIntent().getIntExtra("list_type", 0);
			// Defaults to 1 when the extra is absent; the value 2 turns on multi-select for the
			// confirm button and several adapters.
			selectType = getIntent().getIntExtra("select_type", 1);
			if (selectType == 2) {
				TextView confirm = (TextView) findViewById(R.id.confirm);
				confirm.setVisibility(View.VISIBLE);
				// The confirm button starts disabled and is enabled only from code outside this
				// method.
				confirm.setEnabled(false);
				confirm.setTextColor(Color.parseColor("#ffffffff"));
				confirm.setText(LabelUtils.getTemplateString(this, R.string.add));
				confirm.setOnClickListener(new SearchOnlineSelectClickListener(this));
			}

			searchKey = getIntent().getStringExtra("search_key");
		}

		// The text is set before the watcher is attached, so filling in the initial key does not
		// fire SearchOnlineTextWatcher.
		searchEdit.setText(searchKey);
		if (!TextUtils.isEmpty(searchKey))
			searchEdit.setSelection(searchKey.length());
		searchEdit.addTextChangedListener(textWatcher);

		ImageView back = (ImageView) findViewById(R.id.back);
		back.setImageResource(R.drawable.login_back);
		back.setOnClickListener(new SearchOnlineCloseClickListener(this));
		findViewById(R.id.clear).setOnClickListener(new SearchOnlineClearClickListener(this));
		((TextView) findViewById(R.id.title)).setText(LabelUtils.getTemplateString(SearchOnline.this, R.string.search_result));
		// Both calls must come before requestPage, which uses the request built by setupUrl and
		// the adapter built by setupListView.
		setupUrl();
		setupListView();
		if (!TextUtils.isEmpty(searchKey))
			requestPage();
	}

	public int getSelectType() {
		return selectType;
	}

	private void setupListView() {
		listView = (ManualListView) findViewById(R.id.list_view);
		listView.addFooterView(noResultView);
		listView.setOnItemClickListener(this);

		// The cases here match those in setupUrl, so each list type pairs an adapter with the
		// endpoint whose parsed results fill items.
		switch (listType) {
		case 0:
			adapter = new SearchOnlineListAdapter(this, this, R.layout.list_account_inner, items, selectType,
					listView);
			((AccountListAdapter) adapter).hideStats = true;
			break;
		case 1:
			adapter = new OpportunityListAdapter(this, R.layout.list_entity_inner, items, listView);
			break;
		case 2:
			adapter = new ContactListAdapter(this, R.layout.list_entity_inner, items, false, false, listView);
			((ContactListAdapter) adapter).multiSelect = (selectType == 2);
			break;
		case 3:
			adapter = new DocumentListAdapter(this, R.layout.list_res_inner, items);
			break;
		case 4:
			adapter = new LeadsAdapter(this, R.layout.list_entity_inner, items, listView);
			((LeadsAdapter) adapter).multiSelectMode = selectType == 2;
			break;
		case 5:
			adapter = new ProductFolderListAdapter(this, R.layout.list_res_inner, items, selectType == 2);
			break;
		case 7:
			adapter = new MarketListAdapter(this, R.layout.list_entity_inner, items, listView);
			break;
		case 8:
			adapter = new OrderListAdapter(this, R.layout.order_list_item, items, selectItems);
			break;
		case 10:
			adapter = new SearchOnlineLoadAdapter(this, this, R.layout.customize_listview_item, items, selectType,
					listView, getIntent().getLongExtra("belongId", 0), 999, getIntent().getStringExtra("title"));
			break;
		case 14:
			adapter = new TerminalSelectAdapter(this, R.layout.list_account_inner, items, listView, false, false, false);// 经销商
			break;
		case 16:
			adapter = new TerminalSelectAdapter(this, R.layout.list_account_inner, items, listView, true, false, false);
			break;
		case 20://搜索伙伴
			adapter = new SearchOnlinePartnerAdapter(this, this, R.layout.customize_listview_item, items, selectType, listView);
			break;
		}
		// The adapter starts in state 2; requestPage switches it to state 1 while a page is
		// loading.
		adapter.setState(2);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new SearchOnlineScrollListener(this));
		adapter.setFooterClickListener(new SearchOnlineReloadClickListener(this));

	}
	private void setupUrl() {
		/* 先确定请求的网址和json解析对象 */
		Class<?> jsonClass = null;// 解析的类型，这个类型是从这里根据type去设定的

		// Document search (case 3) is the only type that puts fixed query parameters on the URL;
		// its "page" is fixed at setup time (0), while the real page number travels in the
		// multipart body.
		switch (listType) {
		case 0:
			searchUrl = new Url("/mobile/account/search.action");
			jsonClass = JsonAccounts.class;
			break;
		case 1:
			searchUrl = new Url("/mobile/opportunity/search.action");
			jsonClass = JsonOpportunities.class;
			break;
		case 2:
			searchUrl = new Url("/mobile/contact/search.action");
			jsonClass = JsonContacts.class;
			break;
		case 3:
			searchUrl = new Url("/mobile/twitter-file/search-file.action");

			searchUrl.putInt("fromPage", 2);
			searchUrl.put("groupId", "-1001");
			searchUrl.putInt("dirId", -1);
			searchUrl.putInt("size", 20);
			searchUrl.putInt("fid", 0);
			searchUrl.putInt("searchFlg", 1);	
			searchUrl.putInt("page", page);
			searchUrl.putInt("needDirFlg", 0);
			jsonClass = JsonResources.class;
			break;
		case 4:
			searchUrl = new Url("/mobile/lead/search.action");
			jsonClass = JsonLeads.class;
			break;
		case 5:
			searchUrl = new Url("/mobile/product/search.action");
			jsonClass = JsonProducts.class;

			break;
		case 7:
			searchUrl = new Url("/mobile/campaign/search.action");
			jsonClass = JsonObjectList.class;
			break;
		case 8:
			searchUrl = new Url("/mobile/order/search.action");
			jsonClass = JsonOrders.class;
			break;
		case 10:
			searchUrl = new Url("/mobile/customize/search.action");
			jsonClass = JsonCustomizes.class;
			break;
		case 14:
			searchUrl = new Url("/mobile/agent/search.action");
			jsonClass = JsonTerminals.class;
			break;

		case 16:
			searchUrl = new Url("/mobile/terminal/search.action");
			jsonClass = JsonTerminals.class;
			break;
			
		case 20://伙伴搜索
			searchUrl = new Url("/mobile/partner/search.action");
			jsonClass = JsonPartners.class;
			break;
		}

		/* 设置json处理 */
		jsonHandler = new ResponseHandler(jsonClass);
		if (listType == 3)
			jsonHandler = new ContextJsonHandler(jsonClass, this);
		// The token is read once, and this Request object is reused for every page; only its body
		// is replaced.
		request = new Request(searchUrl, jsonHandler, UserPrefs.loadUser().getToken(), 1);
	}

	// 请求
	final void requestPage() {
		// Example: the first call moves page from 0 to 1, and the next load-more call moves it to
		// 2.
		page++;
		// A new entity on each call keeps parts from the previous page from piling up in the
		// reused request.
		request.multipartEntity = new MultipartEntity();

		try {
			// belongId is sent as "0" unless the screen was opened through startWithBelong.
			request.multipartEntity.addPart("belongId",
					StringBodyFactory.createStringBody(("" + getIntent().getLongExtra("belongId", 0))));
			request.multipartEntity.addPart("key",
					StringBodyFactory.createStringBody(ApiConstants.removeSpecialCharacters(searchKey)));
			// The page size is fixed at 10 here, separate from the size of 20 put on the document
			// URL.
			request.multipartEntity.addPart("size", StringBodyFactory.createStringBody("10"));
			request.multipartEntity.addPart("page", StringBodyFactory.createStringBody((page + "")));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		adapter.setState(1);
		// The footer's search button stays hidden while a page loads, so it cannot start an
		// overlapping request.
		noResultView.findViewById(R.id.search_on_line).setVisibility(View.GONE);

		startAsync(-1, new IpcResultTask(request), new SearchOnlineRequestCallback(this, this));

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions below items.size() are result rows and are ignored here; only the footer, at
		// position items.size() (for example 10 with ten results), loads the next page.
		if (position < items.size())// 点击非listview也会有回调，这一点需要注意
			return;
		requestPage();
		adapter.setState(1);

	}

	/**
	 * 和标准搜索的区别是它会带上 productIds
	 * 
	 * @param activity
	 * @param listType
	 * @param searchKey
	 * @param select_type
	 * @param product_ids
	 */
	public static void startWithProducts(Activity activity, int listType, String searchKey, int select_type,
			String product_ids) {
		Intent intent = new Intent(activity, SearchOnline.class);
		intent.putExtra("list_type", listType);
		intent.putExtra("search_key", searchKey);
		if (!TextUtils.isEmpty(product_ids))
			intent.putExtra("product_ids", product_ids);
		intent.putExtra("select_type", select_type);
		// All three starters use request code 25, so the caller tells a return from this screen by
		// that code.
		activity.startActivityForResult(intent, 25);
	}

	/**
	 * Same as startWithProducts but without product ids.
	 */
	public static void startSearch(Activity activity, int listType, String searchKey, int select_type) {
		Intent intent = new Intent(activity, SearchOnline.class);
		intent.putExtra("list_type", listType);
		intent.putExtra("search_key", searchKey);
		intent.putExtra("select_type", select_type);
		activity.startActivityForResult(intent, 25);
	}

	public static void startWithBelong(Activity activity, int listType, String searchKey, int select_type,
			long belong_id, String title) {
		Intent intent = new Intent(activity, SearchOnline.class);
		intent.putExtra("list_type", listType);
		intent.putExtra("search_key", searchKey);
		intent.putExtra("select_type", select_type);
		// belongId is both sent with each request and passed to the adapter for list type 10.
		intent.putExtra("belongId", belong_id);
		intent.putExtra("title", title);
		activity.startActivityForResult(intent, 25);
	}

	/**
	 * 过滤搜索
	 * 
	 * @param filterString
	 */
	public void runSearch(String filterString) {
		// Each call starts a new background thread running the filter task; earlier threads are
		// not stopped here.
		new Thread(new SearchOnlineFilterTask(this, filterString)).start();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result for request code 33 restarts the search from page 1 with the current edit-box
		// text, clearing the shown rows first.
		if (requestCode == 33 && resultCode == Activity.RESULT_OK) {
			page = 0;
			listView.setVisibility(View.VISIBLE);
			searchKey = searchEdit.getText().toString();
			adapter.getItems().clear();
			adapter.notifyDataSetChanged();
			requestPage();

		} else if (resultCode == RESULT_OK) {
			// Request code 12 returns an updated resource; its save_status is copied onto every
			// listed resource with the same id, so the list reflects the new state without
			// reloading.
			if (requestCode == 12) {// 收藏状态
				JsonResource jsonRes = (JsonResource) data.getParcelableExtra("detail");
				for (JsonElementTitle item : items) {
					if (item instanceof JsonResource && item.id == jsonRes.id)
						((JsonResource) item).save_status = jsonRes.save_status;
				}
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The click is reported to the instrumentation library before it is handled.
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.search_on_line:
			// Resetting page to 0 and clearing the items makes requestPage fetch page 1 of the new
			// key.
			page = 0;
			searchKey = searchEdit.getText().toString();
			adapter.getItems().clear();
			requestPage();
			break;
		// The confirm button's clicks go to the SearchOnlineSelectClickListener attached in
		// onCreate, not to this method.
		case R.id.confirm:
			break;
		default:
			break;
		}
	}

}
