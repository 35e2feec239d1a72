/*
 * Shows a grid of quick-action shortcuts and launches the screen behind whichever one is tapped.
 * The shortcut list is rebuilt from JSON saved in preferences under a key built from the appId
 * extra and the user's uid. When that yields nothing, a default list is built from the user's menu
 * permissions. A fixed settings entry is always appended last. A tap is dispatched on the item's
 * setType: some branches start an activity and finish at once, some first run an async request
 * whose callback gets this activity, and the settings entry opens SelectQuickItems, whose result
 * (request 81) rebuilds the grid.
 */
package com.quanorel.ingage.app.activity.quickSeting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.Application.PreloadRequests;
import com.quanorel.ingage.app.FMCG.activity.agent.AgentCreate;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.JsonElement.JsonActivityTypes;
import com.quanorel.ingage.app.JsonElement.JsonApprovalInfo;
import com.quanorel.ingage.app.JsonElement.JsonBusinessTypes;
import com.quanorel.ingage.app.JsonElement.JsonFollowUpItems;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonMulBusinessType;
import com.quanorel.ingage.app.JsonElement.JsonMultyType;
import com.quanorel.ingage.app.JsonElement.JsonSetItem;
import com.quanorel.ingage.app.JsonElement.JsonSetItemList;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.JsonElement.JsonWorkReport;
import com.quanorel.ingage.app.JsonElement.JsonWorkReportInfo;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.Feed.FeedPublish;
import com.quanorel.ingage.app.activity.account.AccountCreate;
import com.quanorel.ingage.app.activity.account_all.RecordEditorActivity;
import com.quanorel.ingage.app.activity.attendance.AttendanceDetail;
import com.quanorel.ingage.app.activity.cardCase.BusinessCardList;
import com.quanorel.ingage.app.activity.contact.ContactCreate;
import com.quanorel.ingage.app.activity.expenseManage.ExpenseCreate;
import com.quanorel.ingage.app.activity.opportunity.OpportunityCreate;
import com.quanorel.ingage.app.activity.order.OrderCreate;
import com.quanorel.ingage.app.activity.others.SendSMS;
import com.quanorel.ingage.app.activity.quickSign.QuickSignRecord;
import com.quanorel.ingage.app.activity.sales_leads.LeadsCreate;
import com.quanorel.ingage.app.activity.schedule.ScheduleCreate;
import com.quanorel.ingage.app.activity.task.CreateTask;
import com.quanorel.ingage.app.activity.workreport.WorkReportCreate;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosBottomDialog;
import com.quanorel.ingage.app.widget.IosUperLayout;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

import java.util.ArrayList;

import org.json.JSONException;

public class QuickSetShow extends AsyncBaseActivity {
	public QuickSetAdapter adapter;
	/**
	 * After loadItems runs, this refers to the same list object as setItemList.setItemArrayList,
	 * so items added here also end up in setItemList.
	 */
	ArrayList<JsonSetItem> setItems = new ArrayList<JsonSetItem>();
	GridView gridView ;
	public final static int REPORT_DAILY = 0;
	public final static int REPORT_WEEKLY = 1;
	public final static int REPORT_MONTHLY = 2;
	String savedItemsJson;
	JsonSetItemList setItemList = new JsonSetItemList();
	Url url;
	Intent intent;
	/**
	 * Holds "<uid>_<scan permission value>". It is set only in onItemSelected, and only when the
	 * scan permission value is above zero.
	 */
	String scanLicense;
	IosUperLayout iosLayout;
	/**
	 * Acts as a one-shot gate for openCreateActivity: "N" or "Y" arms it, and null means no create
	 * screen will open.
	 */
	String createFlag;
	
	public ArrayList<JsonBusinessTypes> businessTypes = new ArrayList<JsonBusinessTypes>();
	JsonWorkReportInfo workReportInfo;
	User currentUser;
	
	JsonApprovalInfo approvalInfo;
	JsonUser recipient;
	private ArrayList<JsonUser> copyUsers = new ArrayList<JsonUser>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quick_set);

		currentUser=UserPrefs.loadUser();
		gridView = (GridView) findViewById(R.id.set_item);
		// 0x00000000 is fully transparent ARGB, so a pressed cell shows no selector highlight.
		gridView.setSelector(new ColorDrawable(0x00000000));
		findViewById(R.id.close_set).setOnClickListener(new CloseClickListener(QuickSetShow.this));
		// This must run before setAdapter, because loadItems is what creates the adapter.
		loadItems();
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new QuickSetItemClickListener(QuickSetShow.this));
		
		
	}

	/**
	 * Binds each JsonSetItem to a grid cell showing its name and its bigResId image.
	 */
	public class QuickSetAdapter extends BaseAdapter {
		private ArrayList<JsonSetItem> items;
		private Context context;
		public View itemView;

		public QuickSetAdapter() {

		}

		public QuickSetAdapter(ArrayList<JsonSetItem> items, Context context) {
			this.items = items;
			this.context = context;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a new quick_set_item view on every call instead of reusing convertView, so
			// each cell is built from scratch.
			View v=View.inflate(context, R.layout.quick_set_item, null);
			ImageView iv=(ImageView) v.findViewById(R.id.set_item_icon);
			TextView tv=(TextView) v.findViewById(R.id.set_item_name);
			tv.setText(items.get(position).setItemName);

			iv.setImageResource(items.get(position).bigResId);
			return v;

		}

	}

	/**
	 * 加载快捷菜单项 1.读取用户保存的快捷菜单项 2.如果本地没有保存，则加载默认的快捷菜单项 3.加载后方便用户添加功能项的固定项。
	 */
	public void loadItems() {
		// The key has the form "quickset_<appId>_<uid>". With no appId extra it becomes
		// "quickset_0_<uid>", so each app and user keep separate lists.
		savedItemsJson = AppContext.getInstance().getPreferences().getString("quickset" + "_" + getIntent().getIntExtra("appId", 0) + "_" + UserPrefs.loadUser().getUid(), null);
		JsonSetItem setting = new JsonSetItem(LabelUtils.getTemplateString(QuickSetShow.this, R.string.menu_settings), 99, -1, R.drawable.quick_set);
		if (null == savedItemsJson) {
			setItems.clear();
		} else {
			try {
				setItems.clear();
				setItemList.String2Json(savedItemsJson);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		// From here on, setItems and setItemList share one list. That is why the settings entry
		// added below is also inside setItemList when onItemSelected passes it on.
		setItems = setItemList.setItemArrayList;
		// An empty list, whether nothing was saved or the saved JSON produced no items, falls back
		// to the permission-based defaults.
		if (0 == setItems.size()) {
			populateSetItems();
		}
		// Adding at index size() puts the settings entry (setType 99) last. Because no switch case
		// matches 99, tapping it reaches the default branch of onItemSelected.
		setItems.add(setItems.size(), setting);
		if (null != setItems) {
			adapter = new QuickSetAdapter(setItems, QuickSetShow.this);
		}
	}

	/**
	 * Builds the default shortcuts in display order, skipping each one the user lacks permission
	 * for. The number given to each item, such as 89 or 114, matches a case in onItemSelected's
	 * switch.
	 */
	private void populateSetItems() {

		// 发布动态
		JsonSetItem dongtai = new JsonSetItem(LabelUtils.getLabelFromApp(R.string.editor_title), 89, R.drawable.quick_set_issue_feed_l, R.drawable.quick_set_issue_feed);
		setItemList.setItemArrayList.add(dongtai);
		// 快速签到
		if (JsonMenuItem.canShow("account") && IngageApplication.getLaunchCount(this) == 0 && AppPreferences.getPcCode() != 200) {
			JsonSetItem quiksign = new JsonSetItem(LabelUtils.getLabelFromApp(R.string.quick_sign_in), 87, R.drawable.quick_set_sign_l, R.drawable.quick_set_sign);
			setItemList.setItemArrayList.add(quiksign);

		}
		// 创建日程
		if (JsonMenuItem.canCreate("schedule")) {
			JsonSetItem xinjianrichnegn = new JsonSetItem(LabelUtils.getTemplateString(QuickSetShow.this, R.string.create_schedule), 88, R.drawable.quick_set_create_schuel_l, R.drawable.quick_set_create_schuel);
			setItemList.setItemArrayList.add(xinjianrichnegn);
		}
		// 扫描名片
		if (JsonMenuPermission.scan()>0) {
			JsonSetItem saomiaomingpian = new JsonSetItem(LabelUtils.getLabelFromApp(R.string.scan_card), 86, R.drawable.quick_set_scan_l, R.drawable.quick_set_scan);
			setItemList.setItemArrayList.add(saomiaomingpian);
		}
		// 创建客户
		if (JsonMenuItem.canCreate("account")) {
			JsonSetItem xinjiankehu = new JsonSetItem(LabelUtils.getTemplateString(QuickSetShow.this, R.string.create_account_quick_set), 90, R.drawable.quick_set_create_account_l, R.drawable.quick_set_create_account);
			setItemList.setItemArrayList.add(xinjiankehu);
		}
		// 创建代理商
		if (JsonMenuItem.canCreate("agent")) {
			JsonSetItem xinjiandailishang = new JsonSetItem(LabelUtils.getTemplateString(QuickSetShow.this, R.string.create_agent_quick_set), 114, R.drawable.quick_set_create_agent_l, R.drawable.quick_set_create_agent);
			setItemList.setItemArrayList.add(xinjiandailishang);
		}
		
		// Numbers the items by list position. For example, if only feed, schedule and account
		// survive the checks, their seriation values become 0, 1 and 2.
		int size=setItemList.setItemArrayList.size();
		int i=0;
		while(i<size){
			setItemList.setItemArrayList.get(i).seriation=i;
			i++;
		}
		setItems = setItemList.setItemArrayList;
	}

	/**
	 * Runs the action for a tapped shortcut. Branches that call finish close the grid at once.
	 * Branches that start a request leave it open until their callback acts. Cases 86 and 116 open
	 * a screen and keep the grid open.
	 */
	void onItemSelected(JsonSetItem setItem) {
		if (JsonMenuPermission.scan()>0) {
			scanLicense = UserPrefs.loadUser().getUid() + "_" + JsonMenuPermission.scan();
		}
		// This is set before the switch, so the caller sees RESULT_OK whichever branch runs.
		setResult(RESULT_OK);
		switch (setItem.setType) {
			case 77:
				AnalyticsEvents.trackEvent(this, "expense_create_record");
				startActivity(new Intent(QuickSetShow.this, ExpenseCreate.class));
				finish();
				break;
			case 89:
				AnalyticsEvents.trackEvent(this, "event_home_feed_publish");
				intent = new Intent(QuickSetShow.this, FeedPublish.class);
				intent.putExtra("typeface", 1);
				startActivityForResult(intent, 41);
				finish();
				break;
			case 87:
				AnalyticsEvents.trackEvent(this, "event_home_fastsingin");
				requestActivityTypes();
				break;
			case 88:
				AnalyticsEvents.trackEvent(this, "event_home_create_schedule");
				startActivity(new Intent(QuickSetShow.this, ScheduleCreate.class));
				finish();
				break;
			case 86:
				intent = new Intent(QuickSetShow.this, BusinessCardList.class);
				intent.putExtra("quickset", true);
				startActivity(intent);
				break;
			case 90:
				url=new Url("/mobile/account/entity-types.action");
				createFlag = "N";
				requestEntityTypesThenOpen(url, AccountCreate.class);
				AnalyticsEvents.trackEvent(this, "event_home_create_account");
				break;
			case 114:	
				url=new Url("/mobile/agent/entity-types.action");
				createFlag = "N";
				requestEntityTypesThenOpen(url, AgentCreate.class);
				AnalyticsEvents.trackEvent(this, "event_home_create_agent");
				break;
			case 91:
				AnalyticsEvents.trackEvent(this, "event_home_create_contact");
				createFlag = "N";
				// Contact has no URL here, so requestEntityTypesThenOpen skips the type request
				// and opens ContactCreate directly with no type.
				requestEntityTypesThenOpen(null, ContactCreate.class);
				break;
			case 93:
				url = new Url("/mobile/opportunity/entity-types.action");
				createFlag = "N";				
				AnalyticsEvents.trackEvent(this, "event_home_create_opportunity");
				requestEntityTypesThenOpen(url, OpportunityCreate.class);
				break;
			case 92:
				url = new Url("/mobile/order/entity-types.action");
				createFlag = "N";
				requestEntityTypesThenOpen(url, OrderCreate.class);
				break;
			case 96:
				AnalyticsEvents.trackEvent(this, "event_home_create_leads");
				createFlag = "N";
				requestEntityTypesThenOpen(null, LeadsCreate.class);
				break;
			case 94:
				AnalyticsEvents.trackEvent(this, "event_home_create_task");
				Intent taskIntent = new Intent(QuickSetShow.this, CreateTask.class);
				startActivityForResult(taskIntent, 4);
				com.umeng.a.EventReporter.onEvent(QuickSetShow.this, "quickCreateTask");
				finish();
				break;
			case 98:
				AnalyticsEvents.trackEvent(this, "event_home_SendSms");
				Intent sendMessage = new Intent(this, SendSMS.class);
				startActivity(sendMessage);
				finish();
				break;
			case 95:
				AnalyticsEvents.trackEvent(this, "event_home_indexReport");
				requestWorkReportIndex();
				break;
			case 97:
				AnalyticsEvents.trackEvent(this, "event_home_indexApproval");
				requestApproval();
				break;
			case 116:
				intent=new Intent(QuickSetShow.this, AttendanceDetail.class);
				startActivity(intent);
				break;
			
				
			
			// Reached by setType 99 (the settings entry) and by any unmatched code.
			default:
				// 编辑前去掉固定的设置项
				for(int i=0;i<setItemList.setItemArrayList.size();i++){
					if(setItemList.setItemArrayList.get(i).setType==99){
						setItemList.setItemArrayList.remove(i);
						i--;
					}
				}

				AnalyticsEvents.trackEvent(this, "event_home_selectQuickItems");
				Intent quickSet = new Intent(QuickSetShow.this, SelectQuickItems.class);
				quickSet.putExtra("quickset", setItemList);
				// Request code 81 makes onActivityResult reload the list and reset the grid
				// adapter.
				startActivityForResult(quickSet, 81);
				break;
		}
	}

	/**
	 * Requests the activity-record types and hands the parsed JsonActivityTypes to
	 * ActivityTypesCallback, which is built with this activity.
	 */
	public void requestActivityTypes() {
		Url url = new Url("/mobile/activity-record-new/types.action");
		ResponseHandler<JsonActivityTypes> responseHandler = new ResponseHandler<JsonActivityTypes>(JsonActivityTypes.class);
		Request jReq = new Request(url, responseHandler, UserPrefs.loadUser().getCredential(), 2);
		startAsync(R.string.waiting, new IpcResultTask(jReq), new ActivityTypesCallback(QuickSetShow.this, QuickSetShow.this));
	}

	/**
	 * Walks typeCategories, typeKeys and typeStrings in parallel by the same index. The first
	 * category that RecordEditorActivity treats as sign-in opens QuickSignRecord with that type
	 * and category id, then finishes. If activityTypes is null or no category matches, nothing
	 * opens and the grid stays.
	 */
	public void startQuickSign(JsonActivityTypes activityTypes) {
		if (null != activityTypes && null != activityTypes.typeCategories) {
			for (int i = 0; i < activityTypes.typeCategories.length; ++i) {
				String categoryId = activityTypes.typeCategories[i];
				String typeId = activityTypes.typeKeys[i];
				String typeName = activityTypes.typeStrings[i];
				if (RecordEditorActivity.isSignInCategory(categoryId)) {
					Intent intent1 = new Intent(QuickSetShow.this, QuickSignRecord.class);
					intent1.putExtra("activityTypeId", typeId + "");
					intent1.putExtra("categoryId", categoryId + "");
					startActivity(intent1);
					finish();
					break;
				}
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Rebuilds the items from preferences and rebinds them, so edits saved by SelectQuickItems
		// show up. The settings entry removed before the launch is added back by loadItems.
		if (requestCode == 81) {
			loadItems();
			gridView.setAdapter(adapter);
			if (RESULT_OK == resultCode) {
				gridView.invalidate();
			}
		} else if (requestCode == 34) {
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 快速扫描名片创建联系人
	 */
	public void startQuickScan() {
		AnalyticsEvents.trackEvent(this, "event_home_quick_scan");
		intent = new Intent(QuickSetShow.this, ContactCreate.class);
		intent.putExtra("should_scan", true);
		intent.putExtra("license", scanLicense);
		intent.putExtra("action", true);
		intent.putExtra("createType", "1");
		startActivityForResult(intent, 44);
		finish();
	}

	
	/**
	 * With a null URL, openCreateActivity runs at once with no type name, type id 0 and
	 * fromHighSea false. Otherwise the entity-type request is preloaded and then started, and
	 * MulBusinessTypeCallback receives the target class so the right create screen can be opened
	 * later.
	 */
	void requestEntityTypesThenOpen(Url url, Class targetActivityClass) {
		if (null == url) {
			openCreateActivity(null, 0L, false, targetActivityClass);
		} else {
			JsonResponseHandler<JsonMulBusinessType> responseHandler = new JsonResponseHandler<JsonMulBusinessType>(JsonMulBusinessType.class);
			Request jReq = new Request(url, responseHandler, UserPrefs.loadUser().getCredential(), 2);

			PreloadRequests pre = new PreloadRequests();
			pre.addUrl(url);
			pre.preload();
			startAsync(R.string.waiting, new IpcResultTask(jReq), new MulBusinessTypeCallback(QuickSetShow.this, QuickSetShow.this, targetActivityClass));
		}
	}
	/**
	 * 打开创建对话框
	 * 
	 * @param url
	 */
	private void openCreateWithScanChoice(Url url, Class targetActivityClass) {
		// With no scan license, the choice is skipped and the flow goes straight to the
		// entity-type request as manual input ("N"). Otherwise the bottom dialog offers two blue
		// buttons: scan a card, or input manually.
		if (TextUtils.isEmpty(scanLicense)) {
			createFlag = "N";
			requestEntityTypesThenOpen(url, targetActivityClass);
		} else {
			IosBottomDialog dialog = (IosBottomDialog) findViewById(R.id.ios_bottom_dialog);
			int blueColor=Color.parseColor("#FF2898E0");
			
			dialog.setButtons(new String[] { LabelUtils.getTemplateString(QuickSetShow.this, R.string.scan_card), LabelUtils.getTemplateString(QuickSetShow.this, R.string.self_input) }, 
					new int[]{blueColor,blueColor}, 
					new View.OnClickListener[] { new YesClickListener(QuickSetShow.this, url, targetActivityClass), 
											new NoClickListener(QuickSetShow.this, url, targetActivityClass) });
			dialog.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Does nothing unless createFlag is set. createFlag is cleared after the launch, so a repeated
	 * call opens no second screen until a new branch sets the flag again.
	 */
	void openCreateActivity(String typeName, long typeId, boolean fromHighSea, Class targetActivityClass) {
		if ( createFlag != null ) {
			Intent intent = new Intent();
			intent.setClass(QuickSetShow.this, targetActivityClass);
			if (null != typeName) {
				JsonMultyType typeToIntent = new JsonMultyType();
				typeToIntent.typeName = typeName;
				typeToIntent.id =typeId;
				// A type is attached only when typeName is non-null and typeId is positive. For
				// example, the null-URL path passes null and 0L, so no type extra is added.
				if (typeId != -1 && typeId > 0L) {
					if (targetActivityClass == OpportunityCreate.class) {
						intent.putExtra("OPPORTUNITY_TYPE", typeToIntent);
					} else if (targetActivityClass == AccountCreate.class) {
						intent.putExtra("ACCOUNT_TYPE", typeToIntent);
					} else if (targetActivityClass == OrderCreate.class) {
						intent.putExtra("ORDER_TYPE", typeToIntent);						
					} else if(targetActivityClass == AgentCreate.class){
						intent.putExtra("ACCOUNT_TYPE", typeToIntent);
					}
				}
			}
			// "Y" adds should_scan and the license only if a license exists, and "N" sets
			// should_scan false. Any other value adds no should_scan extra at all.
			if ( createFlag.equals("Y") && scanLicense != null ) {
				intent.putExtra("should_scan", true);
				intent.putExtra("license", scanLicense);
			}
			if ( createFlag.equals("N") ) {
				intent.putExtra("should_scan", false);
			}
			// show_type carries fromHighSea, while from_high_sea is always sent as false.
			intent.putExtra("show_type", fromHighSea);
			intent.putExtra("from_high_sea", false);
			intent.putExtra("createType", "1");
			startActivity(intent);
			createFlag = null;
			finish();
		}
		
		
	}
	
	/**
	 * Uses the currentUser loaded in onCreate rather than reloading the user, and passes the
	 * parsed JsonWorkReportInfo to WorkReportInfoCallback.
	 */
	private void requestWorkReportIndex(){		
		Url url=new Url("/mobile/workreport/index_n.action");
		ResponseHandler<JsonWorkReportInfo> responseHandler =new ResponseHandler<JsonWorkReportInfo>(JsonWorkReportInfo.class);
		Request jRequest = new Request(url, responseHandler, currentUser.getCredential(),
				1);
		startAsync(R.string.waiting, new IpcResultTask(jRequest), new WorkReportInfoCallback(QuickSetShow.this,QuickSetShow.this));

	}
	
	/**
	 * Reuses the same ios_bottom_dialog view as the scan choice. Buttons 0, 1 and 2 are wired, in
	 * that order, to the daily, weekly and monthly listeners.
	 */
	public void showWorkReportTypeDialog(){
		IosBottomDialog dialog = (IosBottomDialog)findViewById(R.id.ios_bottom_dialog);
		
		DailyReportClickListener dailyReportClickListener = new DailyReportClickListener(QuickSetShow.this);
		WeeklyReportClickListener weeklyReportClickListener = new WeeklyReportClickListener(QuickSetShow.this);
		MonthlyReportClickListener monthlyReportClickListener = new MonthlyReportClickListener(QuickSetShow.this);
		int blue=Color.parseColor("#FF2898E0");
		
		dialog.setButtons(new String[] { LabelUtils.getTemplateString(this, R.string.write_daily), LabelUtils.getTemplateString(this, R.string.write_weekly), LabelUtils.getTemplateString(this, R.string.write_monthly)}, 
				new int[]{blue,blue,blue},
				new View.OnClickListener[] { dailyReportClickListener, weeklyReportClickListener, monthlyReportClickListener });
		dialog.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Sends the report type as belongTypeId. It carries title, requestCode, isFirst and rework
	 * into FollowUpLoadCallback so they are still available when the follow-up items arrive.
	 */
	public void requestWorkReportOpen(long Type,final String title, final int requestCode,final boolean  isFirst, final JsonWorkReport rework){
		Url url=new Url("/mobile/workreport/open-create.action");
		url.putLong("belongTypeId", Type);
		Request jRequest = new Request(url, new ResponseHandler(JsonFollowUpItems.class),
				currentUser.getCredential(), 1);
		startAsync(R.string.waiting, new IpcResultTask(jRequest), new FollowUpLoadCallback(QuickSetShow.this,QuickSetShow.this,Type, title, requestCode, isFirst, rework));
		
	}
	
	/**
	 * Reads the activity's businessTypes, recipient and copyUsers fields, so anything that fills
	 * them must do so before this call. rework and recipient are added only when non-null, and
	 * copyUsers only when non-empty. businessTypes is always sent, even when empty.
	 */
	protected void startWorkReportCreate(JsonFollowUpItems type,long belongTypeId, final String title, final int requestCode,final boolean  isFirst, final JsonWorkReport rework) {
		Intent intent=new Intent(QuickSetShow.this,WorkReportCreate.class); 
		intent.putExtra("type", belongTypeId);
		intent.putExtra("title", title);
		intent.putExtra("value", type);
		if (null!=rework) {
			intent.putExtra("object", rework);
		}
		intent.putExtra("businessTypes", businessTypes);
		intent.putExtra("draft", isFirst);
		if (null != recipient)
			intent.putExtra("recipient", recipient);
		if(!copyUsers.isEmpty()){
			intent.putParcelableArrayListExtra("copyUsers", copyUsers);
		}
		startActivityForResult(intent, requestCode);
		finish();
	}
	
	/**
	 * Requests the approval index with the cached currentUser's credential and hands the parsed
	 * JsonApprovalInfo to ApprovalInfoCallback.
	 */
	private void requestApproval() {
		Url approvalUrl = new Url("/mobile/approval-new/index.action");
		Request jReq = new Request(approvalUrl, new ResponseHandler(JsonApprovalInfo.class), currentUser.getCredential(),1);
		startAsync(R.string.waiting, new IpcResultTask(jReq),new ApprovalInfoCallback(QuickSetShow.this, QuickSetShow.this));
	}


}
