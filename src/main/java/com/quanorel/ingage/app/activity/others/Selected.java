/*
 * Shows a pick list for one kind of record, chosen by the list_type extra, in single or
 * multi-select mode given by select_type. onCreate reads the extras. initViews builds the adapter
 * that fits the list type around the shared displayItems list. refreshData then fills that list
 * with the current selection, up to ten recent records from RecentDatabase, and a header row
 * before each group. In modes 2 and 3, selectElement toggles an item's own selected flag and moves
 * it from the recent list to the selected list, capped at 20 picks unless
 * AppContext.ignoreSelectLimit is set. Results arriving under request code 61 either finish this
 * screen with the chosen object or feed it into the selection.
 */
package com.quanorel.ingage.app.activity.others;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quanorel.ingage.app.Adapter.AccountListAdapter;
import com.quanorel.ingage.app.Adapter.ContactListAdapter;
import com.quanorel.ingage.app.Adapter.DocumentListAdapter;
import com.quanorel.ingage.app.Adapter.MarketListAdapter;
import com.quanorel.ingage.app.Adapter.OpportunityListAdapter;
import com.quanorel.ingage.app.Adapter.ProductFolderListAdapter;
import com.quanorel.ingage.app.FMCG.actions.TerminalSelectAdapter;
import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.JsonElement.JsonCustomize;
import com.quanorel.ingage.app.JsonElement.JsonOpptunitySearchStages;
import com.quanorel.ingage.app.JsonElement.JsonOpptunityStatus;
import com.quanorel.ingage.app.JsonElement.JsonOrder;
import com.quanorel.ingage.app.JsonElement.JsonSelectItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.order.OrderListAdapter;
import com.quanorel.ingage.app.activity.partner.PartnerSearchAdapter;
import com.quanorel.ingage.app.activity.sales_leads.JsonLead;
import com.quanorel.ingage.app.activity.sales_leads.LeadsAdapter;
import com.quanorel.ingage.app.session.RecentDatabase;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.JsonElementTitleHref;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 搜素页
 */
public class Selected extends SearchSelectParent {

	/**
	 * Reads every launch extra before initViews, because the adapter choice and multi-select setup
	 * there depend on listType and selectType; missing extras default to list type 0, select type
	 * 4, allFlag 0 and empty false.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_selected);
		searchUrl = getIntent().getParcelableExtra("search_url");
		listType = getIntent().getIntExtra("list_type", 0);
		selectType = getIntent().getIntExtra("select_type", 4);
		allFlag = getIntent().getIntExtra("allFlag", 0);
		emptyFlag = getIntent().getBooleanExtra("empty", false);
		searchView = findViewById(R.id.search);
		searchView.setOnClickListener(new SelectedSearchLauncher(this));

		initViews();
		refreshData();
	}

	/**
	 * Backing list handed to the adapter when it is built; refreshData clears and refills this
	 * same object rather than replacing it, so the adapter keeps seeing the current rows.
	 */
	ArrayList<JsonElementTitle> displayItems = new ArrayList<JsonElementTitle>();
	/**
	 * Records picked on this screen, shown first under their own header; refreshData reads it on
	 * every rebuild.
	 */
	ArrayList<JsonElementTitle> selectedItems = new ArrayList<JsonElementTitle>();
	/**
	 * Recently used records, loaded from RecentDatabase only while this list is empty, then cut to
	 * at most ten; a picked item is removed from here so it does not show twice.
	 */
	ArrayList<JsonElementTitle> recentItems = new ArrayList<JsonElementTitle>();
	public ArrayList<JsonSelectItem> selectItems = new ArrayList<JsonSelectItem>();

	ManualListView listView;
	View searchView;
	Url searchUrl;
	public int allFlag;
	boolean emptyFlag = false;
	ListStateAdapter<JsonElementTitle> adapter;

	/**
	 * Acts only on request code 61 with RESULT_OK and non-null data. The object comes from
	 * "chosen_object", falling back to "account". In select type 4 a nonzero "id" extra finishes
	 * this screen at once, returning both the object and the id, while an id of 0 goes through
	 * onElementSelected. Any other select type adds or toggles the object through selectElement.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 61:
			if (resultCode == RESULT_OK && data != null) {
				JsonElement element = data
						.getParcelableExtra("chosen_object");
				if (element == null) {
					element = data.getParcelableExtra("account");
				}
				long id = data.getLongExtra("id", 0);
				if (element != null) {
					if (selectType == 4) {
						if (id != 0) {
							Intent resultIntent = new Intent();
							resultIntent.putExtra("chosen_object", element);
							resultIntent.putExtra("id", id);
							setResult(Activity.RESULT_OK, resultIntent);
							finish();
						} else {
							onElementSelected(element);
						}
					} else {
						selectElement(element);
					}
				}
			}
			break;

		}
	}

	/**
	 * Maps listType to a localized record name that initViews puts in place of {replace1} in the
	 * search hint; list types with no branch here, such as 3 and 5, yield an empty string.
	 */
	public String getListLabel() {
		String title = "";
		if (listType == 0) {
			title = LabelUtils.getTemplateString(this, R.string.account);
		} else if (listType == 2) {
			title = LabelUtils.getTemplateString(this, R.string.contact);
		} else if (listType == 1) {
			title = LabelUtils.getTemplateString(this, R.string.opportunity);
		} else if (listType == 7) {
			title = LabelUtils.getTemplateString(this, R.string.market);
		} else if (listType == 4) {
			title = LabelUtils.getTemplateString(this, R.string.lead);
		}// 经销商和终端
		else if (listType == 14) {
			title = LabelUtils.getTemplateString(this, R.string.agent);
		} else if (listType == 16) {
			title = LabelUtils.getTemplateString(this, R.string.terminal);
		}
		// 自定义对象
		else if (listType == 10) {
			title = LabelUtils.getTemplateString(this, R.string.custom);
		}
		else if (listType == 20) {
			title = LabelUtils.getTemplateString(this, R.string.partner);
		} else if (listType == 8) {
			title = LabelUtils.getTemplateString(this, R.string.order);
		}
		
		return title;
	}

	private void initViews() {
		listView = (ManualListView) findViewById(R.id.list_view);

		TextView noKeyword = (TextView) findViewById(R.id.keyword);

		String title = getListLabel();
		TextView searchText = (TextView) findViewById(R.id.search_text);
		searchText.setText(LabelUtils.getTemplateString(this, R.string.search_customize)
				.replace("{replace1}", title));
		noKeyword.setText(LabelUtils.getTemplateString(this,
				R.string.search_with_key_1));
		// The keyword text is detached from its layout parent and re-added as a list header;
		// ListView requires header views to carry AbsListView.LayoutParams, which is why new
		// params are set before addHeaderView.
		ViewGroup parent = (ViewGroup) noKeyword.getParent();
		parent.removeView(noKeyword);
		noKeyword.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
		listView.addHeaderView(noKeyword);

		// Picks one adapter per list type, each backed by displayItems; select types 2 and 3 turn
		// on multi-select in the contact and lead adapters, and type 3 also sets mobileRequired or
		// disableUnqualified.
		switch (listType) {
		case 0: {
			adapter = new SelectedAdapter(this, this, R.layout.list_account_inner,
					displayItems, selectType, listView);
			((AccountListAdapter) adapter).keepSelectResult = true;
			break;
		}
		case 2: {
			adapter = new ContactListAdapter(this,
					R.layout.list_entity_inner, displayItems, false, false,
					listView);
			((ContactListAdapter) adapter).multiSelect = selectType == 2
					|| selectType == 3;
			((ContactListAdapter) adapter).mobileRequired = selectType == 3;
			break;
		}
		case 3: {
			adapter = new DocumentListAdapter(this, R.layout.list_res_inner,
					displayItems);
			break;
		}
		case 4: {
			adapter = new LeadsAdapter(this, R.layout.list_entity_inner,
					displayItems, listView);
			((LeadsAdapter) adapter).multiSelectMode = selectType == 2
					|| selectType == 3;
			((LeadsAdapter) adapter).disableUnqualified = selectType == 3;
			break;
		}
		case 5:
			adapter = new ProductFolderListAdapter(this, R.layout.list_res_inner,
					displayItems, selectType == 2);
			break;
		case 7: {
			adapter = new MarketListAdapter(this, R.layout.list_entity_inner,
					displayItems, listView);
			((MarketListAdapter) adapter).stateHidden = true;
			((MarketListAdapter) adapter).pickMode = true;
			break;
		}
		case 1: {
			adapter = new OpportunityListAdapter(this,
					R.layout.list_entity_inner, displayItems, listView);
			((OpportunityListAdapter) adapter).enableCheck = true;
			break;
		}

		// 经销商和终端
		case 14: {

			// List types 14 and 16 share TerminalSelectAdapter and differ in its first boolean
			// argument and in the data-change callback; the adapter's selectMode takes the raw
			// selectType.
			adapter = new TerminalSelectAdapter(this,
					R.layout.list_account_inner, displayItems, listView, false,
					false, false);
			((TerminalSelectAdapter) adapter).selectMode = selectType;

			/**
			 * 经销商的回调事件
			 */
			((TerminalSelectAdapter) adapter)
					.setDataChangeListener(new SelectedFirstItemCallback(this));

			break;
		}
		case 16: {

			adapter = new TerminalSelectAdapter(this,
					R.layout.list_account_inner, displayItems, listView, true,
					false, false);
			((TerminalSelectAdapter) adapter).selectMode = selectType;
			/**
			 * 终端的回调事件
			 */
			((TerminalSelectAdapter) adapter)
					.setDataChangeListener(new SelectedTerminalCallback(this));

			break;
		}
		// 自定义对象
		case 10: {
			adapter = new SelectedListAdapter(this, this,
					R.layout.customize_listview_item, displayItems, selectType, listView);
			break;
		}
		
		case 20: {
			adapter = new PartnerSearchAdapter(this, R.layout.customize_listview_item,
					displayItems, selectType, listView);
			break;
		}
		case 8: {
			adapter = new OrderListAdapter(this, R.layout.order_list_item,
					displayItems, null);
			break;
		}
		
		}

		adapter.setState(2);
		listView.setAdapter(adapter);
			 
		// In multi-select modes the confirm button starts disabled and grayed;
		// SelectedConfirmListener handles its click.
		if (selectType == 2
				|| selectType == 3) {
			TextView confirm = (TextView) findViewById(R.id.confirm);
			confirm.setVisibility(View.VISIBLE);
			confirm.setEnabled(false);
			confirm.setTextColor(Color.parseColor("#FF939399"));
			confirm.setOnClickListener(new SelectedConfirmListener(this));
		}
	}
	
	
	

	/**
	 * Only select types 2 and 3 change anything, and every path returns true. For a contact, lead,
	 * order or custom object the method first flips that type's own flag: a set flag is cleared,
	 * the item is removed from the adapter's titles, the list is rebuilt and the method returns. A
	 * cleared flag is set, and the method falls through to the shared add step below.
	 */
	@Override
	public boolean selectElement(JsonElement element) {
		if (selectType == 2
				|| selectType == 3) {
			// 联系人判断
			if (element instanceof JsonContact) {
				if (((JsonContact) element).is_selected) {// 已选为true，点击改成未选，和全部的对比，对
															// 已选和最近的都进行修改

					((JsonContact) element).is_selected = false;
					// 和已选的查找
					for (JsonElement element1 : selectedItems) {
						if (((JsonContact) element1).id == ((JsonContact) element).id) {
							((JsonContact) element).is_selected = false;
						}
					}

					// 和最近的查找
					for (JsonElement element1 : recentItems) {
						if (((JsonContact) element1).id == ((JsonContact) element).id) {
							((JsonContact) element).is_selected = false;
						}
					}

					adapter.removeTitle((JsonElementTitle) element);
					refreshData();
					return true;
				} else {// 未选改为有选
					((JsonContact) element).is_selected = true;

					// 和已选的查找
					for (JsonElement element1 : selectedItems) {
						if (((JsonContact) element1).id == ((JsonContact) element).id) {
							((JsonContact) element).is_selected = true;
						}
					}

					// 和最近的查找
					for (JsonElement element1 : recentItems) {
						if (((JsonContact) element1).id == ((JsonContact) element).id) {
							((JsonContact) element).is_selected = true;
						}
					}
				}
			}

			// 线索判断
			if (element instanceof JsonLead) {
				if (((JsonLead) element).flagged) {// 已选为true，点击改成未选，和全部的对比，对
													// 已选和最近的都进行修改

					((JsonLead) element).flagged = false;
					// 和已选的查找
					for (JsonElement element1 : selectedItems) {
						if (((JsonLead) element1).id == ((JsonLead) element).id) {
							((JsonLead) element).flagged = false;
						}
					}

					// 和最近的查找
					for (JsonElement element1 : recentItems) {
						if (((JsonLead) element1).id == ((JsonLead) element).id) {
							((JsonLead) element).flagged = false;
						}
					}

					adapter.removeTitle((JsonElementTitle) element);
					refreshData();
					return true;
				} else {// 未选改为有选
					((JsonLead) element).flagged = true;

					// 和已选的查找
					for (JsonElement element1 : selectedItems) {
						if (((JsonLead) element1).id == ((JsonLead) element).id) {
							((JsonLead) element).flagged = true;
						}
					}

					// 和最近的查找
					for (JsonElement element1 : recentItems) {
						if (((JsonLead) element1).id == ((JsonLead) element).id) {
							((JsonLead) element).flagged = true;
						}
					}
				}
			}

			// 订单判断
			if (element instanceof JsonOrder) {
				if (((JsonOrder) element).isOrder) {// 已选为true，点击改成未选，和全部的对比，对
													// 已选和最近的都进行修改

					((JsonOrder) element).isOrder = false;
					// 和已选的查找
					for (JsonElement element1 : selectedItems) {
						if (((JsonOrder) element1).id == ((JsonOrder) element).id) {
							((JsonOrder) element).isOrder = false;
						}
					}

					// 和最近的查找
					for (JsonElement element1 : recentItems) {
						if (((JsonOrder) element1).id == ((JsonOrder) element).id) {
							((JsonOrder) element).isOrder = false;
						}
					}

					adapter.removeTitle((JsonElementTitle) element);
					refreshData();
					return true;
				} else {// 未选改为有选
					((JsonOrder) element).isOrder = true;

					// 和已选的查找
					for (JsonElement element1 : selectedItems) {
						if (((JsonOrder) element1).id == ((JsonOrder) element).id) {
							((JsonOrder) element).isOrder = true;
						}
					}

					// 和最近的查找
					for (JsonElement element1 : recentItems) {
						if (((JsonOrder) element1).id == ((JsonOrder) element).id) {
							((JsonOrder) element).isOrder = true;
						}
					}
				}
			}

			// 自定义对象的判断
			if (element instanceof JsonCustomize) {
				if (((JsonCustomize) element).isSelected) {// 已选为true，点击改成未选，和全部的对比，对
															// 已选和最近的都进行修改

					((JsonCustomize) element).isSelected = false;
					// 和已选的查找
					for (JsonElement element1 : selectedItems) {
						if (((JsonCustomize) element1).id == ((JsonCustomize) element).id) {
							((JsonCustomize) element).isSelected = false;
						}
					}

					// 和最近的查找
					for (JsonElement element1 : recentItems) {
						if (((JsonCustomize) element1).id == ((JsonCustomize) element).id) {
							((JsonCustomize) element).isSelected = false;
						}
					}

					adapter.removeTitle((JsonElementTitle) element);
					refreshData();
					return true;
				} else {// 未选改为有选
					((JsonCustomize) element).isSelected = true;

					// 和已选的查找
					for (JsonElement element1 : selectedItems) {
						if (((JsonCustomize) element1).id == ((JsonCustomize) element).id) {
							((JsonCustomize) element).isSelected = true;
						}
					}

					// 和最近的查找
					for (JsonElement element1 : recentItems) {
						if (((JsonCustomize) element1).id == ((JsonCustomize) element).id) {
							((JsonCustomize) element).isSelected = true;
						}
					}
				}
			}
			// 以上是针对不同对象的单独判断,下面是通用的判断
			if (adapter.getAllTitles().size() < 20 || AppContext.ignoreSelectLimit)// 已选择的数量 【<20】
			{
				// Removes the first recent entry with the same id; the break right after the
				// removal stops the loop before the iterator advances over the changed list, which
				// would throw ConcurrentModificationException.
				Iterator iter = recentItems.iterator();
				while (iter.hasNext()) {
					JsonElementTitle item = (JsonElementTitle) iter.next();
					if (item.id == ((JsonElementTitle) element).id) {
						recentItems.remove(item);
						break;
					}
				}

				// Matching by id keeps selectedItems free of duplicate rows when an item already
				// there is picked again; the adapter still receives the element.
				boolean existedInSelected = false;
				for (JsonElement element1 : selectedItems) {
					if (((JsonElementTitle) element1).id == ((JsonElementTitle) element).id) {
						existedInSelected = true;
					}
				}
				if (!existedInSelected) {
					selectedItems.add((JsonElementTitle) element);
				}

				adapter.addTitle((JsonElementTitle) element);
				refreshData();
				return true;
			} else// 达到20个时显示提示
			{
				if (element instanceof JsonContact) {
					((JsonContact) element).is_selected = false;
				} else if (element instanceof JsonLead) {
					((JsonLead) element).flagged = false;
				} else if (element instanceof JsonOrder) {
					((JsonOrder) element).isOrder = false;
				} else if (element instanceof JsonCustomize) {
					((JsonCustomize) element).isSelected = false;
				}
				// The hint view may be absent from the layout, hence the null check;
				// SelectedTouchBlocker is set as its touch listener and SelectedHideViewTask runs
				// 2000 ms later on a Handler bound to the calling thread's looper.
				View limitHint = findViewById(R.id.more_than_20);
				if (limitHint != null) {
					limitHint.setVisibility(View.VISIBLE);
					limitHint.setOnTouchListener(new SelectedTouchBlocker(this));
					Handler uiHandler = new Handler();
					uiHandler.postDelayed(new SelectedHideViewTask(this, limitHint),
							2 * 1000);
				}
			}
		}
		return true;
	}

	/**
	 * Rebuilds displayItems from scratch and notifies the adapter. With 2 selected and 3 recent
	 * items the order is selected header, s1, s2, recent header, r1, r2, r3, seven rows in all.
	 * This happens because the recent block is appended first, the selected items are then
	 * inserted at index 0, and their header goes in front last.
	 */
	public void refreshData() {
		displayItems.clear();

		if (recentItems.isEmpty()) {
			RecentDatabase database = new RecentDatabase(this);
			int type = 0;
			// Maps the list type to the record type key for loadRecent; list types with no case
			// here, such as 20, query with type 0.
			switch (listType) {
			case 0:
				type = 510;
				break;
			case 2:
				type = 518;
				break;
			case 3:
				type = 502;
				break;
			case 4:
				type = 522;
				break;
			case 5:
				type = 512;
				break;
			case 14:
				type = 614;
				break;
			case 16:
				type = 615;
				break;
			case 7:
				type = 516;
				break;
			case 1: {
				type = 511;
				break;
			}
			
			case 8: {
				type = 524;
				break;
			}


			// 自定义对象的数据是所有数据共用一个 数据缓存地，只是在存储的时候做区分
			case 10: {
				type = 999;
				break;
			}

			}

			recentItems = database.loadRecent(type, 0);

			database.close();
			
			// 自定义对象的数据进行去除处理。
			if (type == 999) {
				for (int i = 0; i < recentItems.size(); i++) {
					long customzieSaveId = 0;
					try {
						 customzieSaveId = NBSJSONObjectInstrumentation.init(recentItems.get(i).jsonString).optLong(
								"customzieSave");
					} catch (Exception e) {
					}
					DebugLog.logError("customizeSaveId", customzieSaveId + "");
					DebugLog.logError("customizeSaveId", getIntent().getLongExtra("belongId", 0) + "");
					
					// 如果不是同一个 id 则删除
					if (customzieSaveId != getIntent().getLongExtra("belongId", 0)) {
						
						recentItems.remove(i);
						
						/**
						 * 删除后下标回退，检查移到当前位置的元素
						 */
						i--;
					}

				}
			}

		}
		// Keeps only the first ten recent entries and stores the trimmed list back, so later
		// refreshes reuse it without another database read until every entry has been moved into
		// the selection and the list is empty again.
		if (recentItems.size() > 0) {
			ArrayList<JsonElementTitle> temp = new ArrayList<JsonElementTitle>();
			for (int i = 0; i < recentItems.size() && i < 10; i++) {
				temp.add(recentItems.get(i));
			}
			recentItems = temp;

			JsonElementTitleHref header = new JsonElementTitleHref();
			header.title = LabelUtils.getLabelFromApp(R.string.latel_scan);
			displayItems.add(header);
		}
		displayItems.addAll(recentItems);

		displayItems.addAll(0, selectedItems);

		if (selectedItems.size() > 0) {
			JsonElementTitleHref header = new JsonElementTitleHref();
			// The selected header replaces x with the adapter's title count and y with the limit,
			// giving for example 3 and 20.
			header.title = LabelUtils.getLabelFromApp(R.string.sms_selected)
					.replace("x", "" + adapter.getAllTitles().size())
					.replace("y", 20 + "");
			displayItems.add(0, header);
		}

		adapter.notifyDataSetChanged();
		TextView textView = (TextView) findViewById(R.id.search_no_reuslt_text);
		getListLabel();
		textView.setText(LabelUtils.getTemplateString(this,
				R.string.search_with_key_1));

		// The no-result view shows only when no rows, headers included, were added.
		if (displayItems.isEmpty()) {
			findViewById(R.id.no_result_no_text).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.no_result_no_text).setVisibility(View.GONE);
		}
	}

	/**
	 * Starts the picker for a result under request code 25 with the "empty" flag; no search URL,
	 * allFlag or belongId extra is set, so those read as null or 0.
	 */
	public static void startWithEmpty(Activity context, int listType,
			int selectType, boolean emptyFlag) {
		Intent intent = new Intent(context, Selected.class);
		intent.putExtra("list_type", listType);
		intent.putExtra("select_type", selectType);
		intent.putExtra("empty", emptyFlag);
		context.startActivityForResult(intent, 25);
	}

	/**
	 * Like startWithEmpty, but passes a search Url as a Parcelable in place of the empty flag,
	 * which then reads as false.
	 */
	public static void startWithUrl(Activity context, int listType,
			int selectType, Url searchUrl) {
		Intent intent = new Intent(context, Selected.class);
		intent.putExtra("list_type", listType);
		intent.putExtra("select_type", selectType);
		intent.putExtra("search_url", searchUrl);
		context.startActivityForResult(intent, 25);
	}

	/**
	 * Requests the stage list of opportunity oid with the stored user token while a waiting
	 * message shows; SelectedStagesLoader receives the parsed JsonOpptunitySearchStages together
	 * with the element and its list position.
	 */
	public void loadOpptunityStages(long oid, JsonElement element, int position) {
		Url url = new Url(
				"/mobile/opportunity/get-opp-stage.action?");
		url.putLong("opportunityId", oid);
		ResponseHandler<JsonOpptunitySearchStages> handler = new ResponseHandler<JsonOpptunitySearchStages>(
				JsonOpptunitySearchStages.class);
		Request request = new Request(url, handler,
				UserPrefs.loadUser().getToken(), 1);
		IpcResultTask task = new IpcResultTask(request);
		startAsync(R.string.waiting, task, new SelectedStagesLoader(this,this, element, position));
	}

	/**
	 * Reuses the BottomDialogNew in this layout, clearing earlier items first so that repeated
	 * opens do not stack entries. Each stage is added with its list index, and the one whose id
	 * equals status gets the current-stage suffix. SelectedChoiceListener gets the same list and
	 * the element, so a tapped index maps back to its stage.
	 */
	public void showStageDialog(ArrayList<JsonOpptunityStatus> lists,
			final JsonElement element, int status) {
		final BottomDialogNew newDialog = (BottomDialogNew) this
				.findViewById(R.id.bottom_dialog_new);
		newDialog.clearItems();
		TextView titileView = (TextView) newDialog
				.findViewById(R.id.title);
		titileView.setVisibility(View.GONE);
		TextView cancleView = (TextView) newDialog
				.findViewById(R.id.cancel);
		cancleView.setOnClickListener(new SelectedDialogDismiss(this, newDialog));

		newDialog.configure(false, "", 0, lists.size());
		for (int i = 0; i < lists.size(); i++) {
			if (lists.get(i).id == Long.valueOf(status)) {
				newDialog.addItem(lists.get(i).name
						+ LabelUtils.getLabelFromApp(R.string.current_stage), i);
			} else {
				newDialog.addItem(lists.get(i).name, i);
			}
		}
		if (newDialog != null) {
			newDialog.setItemClickListener(new SelectedChoiceListener(this, lists, element));
		}
		newDialog.setVisibility(View.VISIBLE);
	}

}
