/*
 * Order list screen built on the generic ObjectList. It supplies the advanced-search URL, the sort
 * fields, the shown properties and an OrderListAdapter for both list and search modes. When data
 * loads, it keeps the user and account maps, the id of the type flagged 10, and the status
 * choices. It can also fetch entity types through OrderTypeCallback and open OrderCreate. It
 * reloads page 1 when an OK request-41 result returns, and it builds the drop-down filter from the
 * smart view's filters.
 */
package com.quanorel.ingage.app.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.Application.PreloadRequests;
import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonEntities;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonMulBusinessType;
import com.quanorel.ingage.app.JsonElement.JsonMultyType;
import com.quanorel.ingage.app.JsonElement.JsonOrderType;
import com.quanorel.ingage.app.JsonElement.JsonOrders;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectList;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosFilterLayout;
import com.quanorel.ingage.app.widget.IosUperLayout;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.adapter.NameValueListAdapter;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.tools.Url;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderList extends ObjectList {

	/**
	 * Of these three values, onEntitiesChanged compares order types only against specialFlagTen.
	 */
	public static long specialFlagOne = 1L; 
	public static long specialFlagThree = 3L;
	public static long specialFlagTen = 10L;
	HashMap<String,JsonAccount> accountMap = new HashMap<String,JsonAccount>();
	HashMap<String,JsonUser> userMap = new HashMap<String,JsonUser>();
	/**
	 * Id of the last loaded order type whose specialFlg equals specialFlagTen; it keeps its old
	 * value when no type matches.
	 */
	public long orderTypeId;
	LinearLayout selectedContent ;
	IosUperLayout upperLayout;
	View hintView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		selectedContent = (LinearLayout)findViewById(R.id.selected_content);
	}
	
	@Override
	protected String getListKey(){
		return LabelUtils.getTemplateString(this, R.string.order);
	}
	
	
	
	@Override
	public String getSortField(){
		String valueField = "createdAt";
		// sortIndex follows the order of getSortOptions: 0 is newest created, 1 is amount and 2 is
		// newest modified. Any other index falls back to createdAt.
		switch (sortIndex) {
		case 0://按创建日期排序
			valueField = "createdAt";
			break;
		case 1://按金额排序
			valueField = "amount";
			break;
		case 2://按更新排序
			valueField = "updatedAt";
			break;
		default:
			valueField = "createdAt";
			break;
		}
		return valueField;
	}
	
	
	@Override
	public int getAppId() {
		return 524;
	}
	
	@Override
	public long getBelongId() {
		return EntityHelper.EntityKeys.idThirtyFive;
	}

	@Override
	public void onPrepareData() {
		boolean isSearch=true;
		loadList(1,-1,isSearch);
	}
	
	@Override
	public Class getItemClass() {
		return JsonOrders.class;
	}
	
	@Override
	public Url getListUrl() {
		Url mAdvUrl;
		 mAdvUrl = new Url("/mobile/order/adv-search.action");
		mAdvUrl.put("fromPage", "dhd");
		return mAdvUrl;
	}
	public ListStateAdapter getSearchAdapter() {
		return createSearchAdapter();
	}
	
	public NameValueListAdapter createSearchAdapter() {
		// Building the search adapter also sets the search box hint to the search label followed
		// by the order label.
		searchEdit.setHint(LabelUtils.getTemplateString(this, R.string.search) + LabelUtils.getTemplateString(this, R.string.order));
		// Both adapters read the first list entry's items and status choices, so entries must hold
		// at least one entry by this point.
		return new OrderListAdapter(OrderList.this, R.layout.order_list_item, entries.get(0).items,entries.get(0).selectItems);
	}

	public NameValueListAdapter createListAdapter() {
		return new OrderListAdapter(OrderList.this, R.layout.order_list_item, entries.get(0).items,entries.get(0).selectItems);
	}
	public ListStateAdapter getListAdapter() {
		return createListAdapter();
	}
	@Override
	public String getScreenName() {
		return LabelUtils.getTemplateString(this, R.string.all_orders);
		
		}

	@Override
	public ArrayList<String> getSortOptions() {
		ArrayList<String> sortItem = new ArrayList<String>();
		sortItem.add(LabelUtils.getLabelFromApp(R.string.new_create));
		sortItem.add(LabelUtils.getLabelFromApp(R.string.bast_money));
		sortItem.add(LabelUtils.getLabelFromApp(R.string.new_modification));
		return sortItem;
	}
	
	@Override
	public ArrayList<String> getEntryPropertyNames() {
		ArrayList<String> templates = new ArrayList<String>();
		templates.add("order.poStatus");
		templates.add("order.amount");
		templates.add("order.createdAt");
		templates.add("order.deliveryDate");
		templates.add("order.ownerId");
		return templates;
	}
	
	@Override
	public void setupAdapterView(){
		addButton.setOnClickListener(new OrderListRefreshClickListener(this));
		// The add button always gets its listener, but it is shown only when menu permissions
		// allow creating orders.
		if(JsonMenuItem.canCreate("order")){
			addButton.setVisibility(View.VISIBLE);
		}else{
			addButton.setVisibility(View.GONE);
		}
		
	}
	
	final void loadEntityTypes(){
		if(hintView !=null )
			hintView.setVisibility(View.GONE);
		
		Url url = new Url("/mobile/order/entity-types.action");
		JsonResponseHandler<JsonMulBusinessType> handler = new JsonResponseHandler<JsonMulBusinessType>(JsonMulBusinessType.class);
		Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 1);
		// The entity-types URL is also handed to PreloadRequests before the task runs behind the
		// waiting message; OrderTypeCallback receives the result.
		PreloadRequests requests = new PreloadRequests();
		requests.addUrl(url);
		requests.preload();
		IpcResultTask task = new IpcResultTask(request);
		startAsync(R.string.waiting, task, new OrderTypeCallback(this, OrderList.this));
	}
	
	void openCreatePage(String typeName, long id, boolean show){
		Intent intent = new Intent(this, OrderCreate.class);
		JsonMultyType type = new JsonMultyType();
		type.typeName = typeName;
		type.id = id;
		// The type extra is added only for a positive id, so -1 or 0 opens OrderCreate without
		// ORDER_TYPE; show_type is always set.
		if(id != -1 && id>0){
			intent.putExtra("ORDER_TYPE", type);
		}
		intent.putExtra("show_type", show);
		startActivityForResult(intent, 77);
	}
	
	@Override
	public void onEntitiesChanged(JsonEntities allEntity) {
		super.onEntitiesChanged(allEntity);
		JsonOrders oders = (JsonOrders)allEntity;
		// The maps from the new data replace the old ones rather than being merged into them.
		userMap = oders.userHashMap;
		accountMap = oders.accountHashMap;
		Log.e("selectItems1","hahaha");
		// If several types carry flag 10, the last one in the list wins.
		for(int i=0;i<oders.types.size();i++){
			JsonOrderType type = oders.types.get(i);
			if(type.specialFlg == specialFlagTen)
				orderTypeId = type.id;
		}
		
		// The first entry's status choices are cleared and refilled in place from po_status. A
		// null po_status keeps the old choices, and an empty entries list skips this step.
		if(entries != null && entries.size() > 0){
			ListEntry entry = entries.get(0);
			if(oders.po_status != null){
				entry.selectItems.clear();
				entry.selectItems.addAll(oders.po_status);
				Log.e("selectItems",entry.selectItems.toString());
				
			}
		}
	}
	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result for request 41 reloads page 1; every result, this one included, still
		// goes to the parent handler afterwards.
		if(resultCode == Activity.RESULT_OK && requestCode == 41){
				loadList(1, 0, true);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void showIosFilter() {
		TextView mFilterTitle = (TextView) titleLayout.findViewById(R.id.title);
		filterLayout = (IosFilterLayout)findViewById(R.id.ios_filter_layout);
		filterLayout.setArrowImage((ImageView)titleLayout.findViewById(R.id.title_image));
		
		filterLayout.setArrowImage((ImageView)titleLayout.findViewById(R.id.title_image));
		
		filterLayout.clearItems();
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) filterLayout.getLayoutParams();
		// The filter panel sits below the title bar, so its top margin and offset both take the
		// title bar's current height.
		params.topMargin = titleLayout.getHeight();
		filterLayout.setLayoutParams(params);
		filterLayout.setOffset(params.topMargin);
		
		filterLayout.setItemListener(new OrderFilterSelectListener(this, mFilterTitle));
		// Adds one selectable row per smart-view filter, labelled as name(count), for example
		// "Open(12)", with filterId passed along with each row.
		for (int i = 0; i <smartView.filters.size(); i++) {
			filterLayout.addSelectableTextItem(smartView.filters.get(i).name+"("+smartView.filters.get(i).count+")", smartView.filters.get(i).id, filterId);
			filterLayout.addDivider();
		}
		// The returned-orders row, with id -1, is added only when the stored pc code is not 200.
		if(AppPreferences.getPcCode() != 200){
			filterLayout.addReturnItem(LabelUtils.getTemplateString(this, R.string.all_returned_orders), -1);

			filterLayout.addDivider();
		}

		
		filterLayout.setVisibility(View.VISIBLE);
	}
}
