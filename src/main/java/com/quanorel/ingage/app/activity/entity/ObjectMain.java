/*
 * Acts as the shared base screen for entity detail pages. It loads an entity's detail and its
 * paged activity feed into one pull-to-refresh list that has a feeds tab and an information tab.
 * From that list it opens the create, list, approval and visit screens tied to the entity.
 * Subclasses supply the endpoints, the detail response handler, the row builder and the object
 * type through abstract methods, while onCreate binds the views, starts loadDetail and fetches the
 * activity types. Most child screens are started for a result, and onActivityResult maps each
 * request code to a feed reload, a detail reload, or finishing with the updated object handed back
 * to the caller. Static starters set shared statics such as customizeObjectType and customizeTitle
 * before a page opens, and onCreate and the list builders read them afterwards.
 */
package com.quanorel.ingage.app.activity.entity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Adapter.ObjectFeedAdapter;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitPrepare;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitType;
import com.quanorel.ingage.app.FMCG.activity.VisitRecord.VisitMain;
import com.quanorel.ingage.app.FMCG.activity.agent.AgentMain;
import com.quanorel.ingage.app.FMCG.activity.terminal.TerMinalMain;
import com.quanorel.ingage.app.FMCG.visitrecord.VisitRecordDatabase;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonAccountDetail;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonActivityTypes;
import com.quanorel.ingage.app.JsonElement.JsonApprovalDetail;
import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.JsonElement.JsonContactDetail;
import com.quanorel.ingage.app.JsonElement.JsonCustomize;
import com.quanorel.ingage.app.JsonElement.JsonCustomizeDetail;
import com.quanorel.ingage.app.JsonElement.JsonCustomizesEntityTypesItem;
import com.quanorel.ingage.app.JsonElement.JsonDetail;
import com.quanorel.ingage.app.JsonElement.JsonDetailForObject;
import com.quanorel.ingage.app.JsonElement.JsonExpense;
import com.quanorel.ingage.app.JsonElement.JsonExpenseAccount;
import com.quanorel.ingage.app.JsonElement.JsonFeeds;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonItemValue;
import com.quanorel.ingage.app.JsonElement.JsonItems;
import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.app.JsonElement.JsonMarket;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonMultyType;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.JsonElement.JsonOpportunityDetail;
import com.quanorel.ingage.app.JsonElement.JsonOrder;
import com.quanorel.ingage.app.JsonElement.JsonOrderDetail;
import com.quanorel.ingage.app.JsonElement.JsonResource;
import com.quanorel.ingage.app.JsonElement.PictureContent;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.activity.WXDashboard.WxCustomizeAccount;
import com.quanorel.ingage.app.activity.account.AccountCreate;
import com.quanorel.ingage.app.activity.account.AccountMain;
import com.quanorel.ingage.app.activity.account_all.DetailInfomations;
import com.quanorel.ingage.app.activity.account_all.ModifyAccount;
import com.quanorel.ingage.app.activity.account_all.RecordEditorActivity;
import com.quanorel.ingage.app.activity.approval.ApprovalList;
import com.quanorel.ingage.app.activity.approval.ApprovalOperate;
import com.quanorel.ingage.app.activity.approval.ApprovalProcess;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;
import com.quanorel.ingage.app.activity.contact.AccountContactList;
import com.quanorel.ingage.app.activity.contact.ContactCreate;
import com.quanorel.ingage.app.activity.contact.ContactMain;
import com.quanorel.ingage.app.activity.contact.OpportunityContactList;
import com.quanorel.ingage.app.activity.customize.CustomizeCreate;
import com.quanorel.ingage.app.activity.customize.CustomizeListForObject;
import com.quanorel.ingage.app.activity.customize.CustomizeMain;
import com.quanorel.ingage.app.activity.expenseManage.ExpenseDetails;
import com.quanorel.ingage.app.activity.market.ObjectMarketHomePage;
import com.quanorel.ingage.app.activity.opportunity.OpportunityCreate;
import com.quanorel.ingage.app.activity.opportunity.OpportunityListInObject;
import com.quanorel.ingage.app.activity.opportunity.OpportunityMain;
import com.quanorel.ingage.app.activity.order.OrderCreate;
import com.quanorel.ingage.app.activity.order.OrderListForObject;
import com.quanorel.ingage.app.activity.order.OrderMain;
import com.quanorel.ingage.app.activity.order.OrderProductList;
import com.quanorel.ingage.app.activity.partner.JsonPartner;
import com.quanorel.ingage.app.activity.partner.JsonPartnerDetail;
import com.quanorel.ingage.app.activity.partner.PartnerMain;
import com.quanorel.ingage.app.activity.rescenter.FileOpener;
import com.quanorel.ingage.app.activity.rescenter.ResourceItemHolder;
import com.quanorel.ingage.app.activity.rescenter.ResourceList;
import com.quanorel.ingage.app.activity.sales_leads.JsonLead;
import com.quanorel.ingage.app.activity.sales_leads.LeadMain;
import com.quanorel.ingage.app.activity.schedule.ScheduleCreate;
import com.quanorel.ingage.app.activity.task.CreateTask;
import com.quanorel.ingage.app.activity.task.TaskScheduleList;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.BottomDialogActivityTypes;
import com.quanorel.ingage.app.widget.GuidePopupWindow;
import com.quanorel.ingage.app.widget.IosBottomDialog;
import com.quanorel.ingage.app.widget.IosUperLayout;
import com.quanorel.ingage.app.widget.ItemPopupWindow;
import com.quanorel.ingage.app.widget.TouchUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.Response;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.widget.ManualListView;
import com.quanorel.ingage.core.widget.PullImageReListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.http.entity.mime.MultipartEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 各种实体详情页的父类。由于数据类不同，写了一些抽象方法，在子类实现。
 */
public abstract class ObjectMain extends AsyncBaseActivity implements ManualListView.OnRefreshListener,
		PullImageReListView.OnRefreshListener {
	// 内部用的类型句柄
	public static final long BELONG_ACCOUNT = 1L;
	/**
	 * These belong codes, together with BELONG_ACCOUNT above, name built-in entity kinds.
	 * createCustomize compares its code argument against them to choose which create screen to
	 * open. openCustomizeSearch branches on the same numbers written as strings, such as "3" for
	 * the opportunity search or "35" for orders.
	 */
	public static final long BELONG_CONTACT = 2L;
	public static final long BELONG_OPPORTUNITY = 3L;
	public static final long BELONG_CAMPAIGN = 6L;
	public static final long BELONG_LEAD = 11L;
	public static final long BELONG_CONTRACT = 15L;
	public static final long BELONG_CASE = 12L;
	public static final long BELONG_COMPETITOR = 10L;
	public static final long BELONG_PARTNER = 9L;
	public static final long BELONG_GOAL = 34L;
	public static final long BELONG_TASK = 30L;
	public static final long BELONG_SCHEDULE = 31L;
	public static final long BELONG_ACTIVITY_RECORD = 111L;
	public static final long BELONG_WORK_REPORT = 25L;
	public static final long BELONG_FOLLOW = 28L;
	public static final long BELONG_APPROVAL = 13L;
	public static final long BELONG_ORDER = 35L;
	public static final long BELONG_AGENT = 66L;
	public static final long BELONG_TERMINAL = 67L;
	/**
	 * Set by startCustomizeObject before the page starts. onCreate compares the subclass's
	 * getObjectType() against it and skips the SendTaskRunnable thread when they are equal.
	 */
	public static long customizeObjectType;
	/**
	 * Set by startPartnerObject together with partnerTitle. Because it is static, the value from
	 * the partner page started last is the one every instance sees.
	 */
	public static long partnerObjectType;
	/**
	 * Static, so it points at the title view of whichever detail page ran onCreate most recently;
	 * each onCreate reassigns it.
	 */
	public static TextView titleView;
	/**
	 * Static customize title set by startCustomizeObject. openCustomizeSearch, openResources and
	 * openColleagueSelect read it to label the screens they open.
	 */
	public static String customizeTitle;
	public static String partnerTitle;
	public static boolean pendingRefresh = false;
	protected JsonVisitPrepare visitPrepare;
	protected LinearLayout editorText;
	public IosUperLayout upperLayout;
	public LinearLayout footer;
	/**
	 * The current entity detail, null until something sets it, for example onRestoreInstanceState
	 * or the code 33 result. The information tab and showActivityTypeDialog check it for null,
	 * while submitApproval, openTeamMembers and openProducts dereference it directly, so they
	 * expect it to be loaded.
	 */
	public JsonDetail detail;
	protected TextView approvalStatusText;
	protected ImageView approvalArrow;
	protected Button acceptButton;
	protected Button rejectButton;
	protected LinearLayout editLayout;
	protected LinearLayout approvalButtonLayout;
	protected View countsViewBack;
	public View countsView;
	public LinearLayout editorLayout;
	public ImageView moreButton;
	public View header;
	public IosBottomDialog bottomDialog;
	/**
	 * showScanDialog dismisses this dialog before anything else, so the field must be set before
	 * that call.
	 */
	public ItemPopupWindow loadingDialog;
	// ui
	public PullImageReListView listView;
	/**
	 * Backs the feed adapter. Clearing it on the information tab empties the list below the
	 * header.
	 */
	public ArrayList<JsonElement> feedItems = new ArrayList<JsonElement>();
	/**
	 * Counts the feed pages requested so far. loadFeeds increments it before starting the request
	 * and sets the page parameter again to the new value, so a load that starts from 0 carries
	 * page 1. Every full reload resets it to 0 first.
	 */
	public int pageIndex = 0;
	/**
	 * Read only on the information tab, where true shows the editor strip and the empty image.
	 */
	public boolean showEditor = false;

	/**
	 * When this list is non-empty and its size differs from getTabCount(), setCountsLayout uses
	 * its size as the tab count instead.
	 */
	public ArrayList<String> labels = new ArrayList<String>();
	public HashMap<String, String> labelMap = new HashMap<String, String>();
	public HashMap<String, Long> idMap = new HashMap<String, Long>();
	public ArrayList<String> tabNames = new ArrayList<String>();
	public ArrayList<OnClickListener> tabListeners = new ArrayList<OnClickListener>();
	public ArrayList<String> tabValues = new ArrayList<String>();
	public ArrayList<Integer> tabColors = new ArrayList<Integer>();
	public ArrayList<OnClickListener> tabClickListeners = new ArrayList<OnClickListener>();

	public ArrayList<String> itemNames = new ArrayList<String>();
	public ArrayList<OnClickListener> itemClickListeners = new ArrayList<OnClickListener>();

	/**
	 * Created in onCreate before loadDetail runs, because loadFeeds calls adapter.setState.
	 */
	ObjectFeedAdapter adapter;
	/**
	 * Switching to the information tab clears both flags and also ends the refresh indicator.
	 */
	boolean isLoadingFeeds = false;
	boolean isLoadingMore = false;
	/**
	 * Holds the feed request built by the latest loadFeeds call; each call replaces it.
	 */
	Request feedRequest;
	public String feedsHint = "";
	public String infoHint = "";
	public String ownerHint = "";
	public String teamHint = "";
	/**
	 * Analytics event ids. feedsTrackId and infoTrackId are sent on tab taps only when they are
	 * non-empty, while openTeamMembers sends ownerTrackId without that check.
	 */
	public String ownerTrackId = "";
	public String feedsTrackId = "";
	public String infoTrackId = "";
	public String actionTrackId = "";
	protected LinearLayout approvalStatusLayout;

	public TextView feedsTab;
	public TextView informationTab;
	public LinearLayout informationHolder;
	public ImageView topImage;
	public ViewPager topViewPager;
	public ImageView emptyImage;

	public ImageView lineTop;
	public ImageView lineBottom;
	private boolean unusedFlag = false;

	/**
	 * Chooses which half of showEditorLayout runs. The two tab taps in onClick set it.
	 */
	public boolean isInformationTab = false;
	public LinearLayout layoutHolder;
	public LinearLayout indexLayout;

	public View.OnClickListener moreClickListener = new RelieveFlowClickListener(this);

	protected boolean isFirstLoad = true;
	/**
	 * Holders that refreshResources rebinds after rechecking each item's save status.
	 */
	ArrayList<ResourceItemHolder> resourceItems = new ArrayList<ResourceItemHolder>();
	/**
	 * Created in onCreate. uploadPictures takes the attachment name from its messageContent text.
	 */
	public AbstractVoiceRecorder feedInput;
	// draft of the record being composed; a sent or given-up record resets it to 0
	long draftId;

	/**
	 * 加载角色信息的标记
	 */
	public boolean canLoadMore = true;

	/**
	 * One listener instance per action, each built around this activity when the page object is
	 * created.
	 */
	public View.OnClickListener openTeamListener = new OpenTeamClickListener(this);
	public View.OnClickListener openOpportunitiesListener = new OpenOpportunitiesClickListener(this);
	public View.OnClickListener openOrdersListener = new OpenOrdersClickListener(this);
	public View.OnClickListener openContactsListener = new OpenContactsClickListener(this);
	public View.OnClickListener openSchedulesListener = new OpenSchedulesClickListener(this);
	public View.OnClickListener openApprovalsListener = new OpenApprovalsClickListener(this);
	public View.OnClickListener openResourcesListener = new OpenResourcesClickListener(this);
	public View.OnClickListener openProductsListener = new OpenProductsClickListener(this);
	/**
	 * Position into the detail's relation lists. openCustomizeList reads it with an offset of 2
	 * for accounts and orders and 1 for opportunities, while createCustomize and
	 * openCustomizeSearch use it without an offset.
	 */
	int customizeIndex = 0;
	public View.OnClickListener createCustomizeListener = new TabClickListener(this);
	public View.OnClickListener createTaskListener = new TaskTitlesClickListener(this);
	public View.OnClickListener createScheduleListener = new CreateScheduleClickListener(this);
	public View.OnClickListener createContactListener = new CreateContactClickListener(this);
	public View.OnClickListener createOpportunityListener = new CreateOpportunityClickListener(this);
	public View.OnClickListener pictureListener = new ShowPictureDialogClickListener(this);
	public View.OnClickListener activityTypeListener = new ObjectMainActionClickListener(this);
	public View.OnClickListener submitCheckListener = new SubmitCheckClickListener(this);
	public View.OnClickListener submitApprovalListener = new SubmitApprovalClickListener(this);
	public View.OnClickListener relieveFlowListener = new RelieveFlowClickListener(this);
	public View.OnClickListener colleagueSelectListener = new ObjectMainColleagueSelectClickListener(this);
	public View.OnClickListener openVisitRecordsListener = new VisitRecordClickListener(this);
	public View.OnClickListener openInventoryListener = new InventoryClickListener(this);
	public JsonItems detailItems = new JsonItems();
	public JsonItems relationItems = new JsonItems();
	public ArrayList<String> menuNames = new ArrayList<String>();
	public ArrayList<OnClickListener> menuListeners = new ArrayList<OnClickListener>();
	public ArrayList<Integer> menuColors = new ArrayList<Integer>();
	int currentPosition;

	/**
	 * Reads the extras callers put in (title, object, location, roles and ids), binds the views,
	 * then starts loading. The order of steps matters. objectTitle, the adapter and listView must
	 * exist before loadDetail, because loadFeeds reads objectTitle.id, calls
	 * listView.isRefreshing() and sets the adapter state. countsView is assigned only inside
	 * createInfoView, so its click listener and its setCountsLayout call come after that call.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLicense();
		setContentView(R.layout.object_main);

		location = (JsonLocation) getIntent().getParcelableExtra("location");
		bottomDialog = (IosBottomDialog) findViewById(R.id.ios_bottom_dialog);
		editorText = (LinearLayout) findViewById(R.id.editor_text);
		// 页头
		header = findViewById(R.id.header);
		header.setOnClickListener(null);

		header.setBackgroundColor(0);
		titleView = (TextView) header.findViewById(R.id.title);
		String title = this.getIntent().getStringExtra("title");
		titleView.setText(title);

		// 计数条
		countsViewBack = findViewById(R.id.count_view_back);
		countView = countsViewBack.findViewById(R.id.count_view);

		objectTitle = (JsonElementTitle) this.getIntent().getParcelableExtra("object");
		// 编辑
		editorLayout = (LinearLayout) findViewById(R.id.editor_text);
		editLayout = (LinearLayout) findViewById(R.id.edit_layout);
		approvalButtonLayout = (LinearLayout) findViewById(R.id.approval_button_layout);
		acceptButton = (Button) findViewById(R.id.btn_accept);
		rejectButton = (Button) findViewById(R.id.btn_reject);
		// 动态列表
		footer = (LinearLayout) findViewById(R.id.footer);
		upperLayout = (IosUperLayout) findViewById(R.id.ios_uper_layout);

		// 开通角色否的标记
		hasRoles = getIntent().getBooleanExtra("roles", false);
		// 联系人id
		oppContactId = getIntent().getLongExtra("oppContactId", 0L);

		roleId = getIntent().getLongExtra("roleId", 0L);
		// 机会id
		opportunityId = getIntent().getLongExtra("opportunityId", 0L);

		lineTop = (ImageView) findViewById(R.id.line_1);
		lineBottom = (ImageView) findViewById(R.id.line_2);
		// Applies only to titles with a name. For pages that are not the current customize type,
		// it builds a minimal JSON of id and name when the title carries none, then starts
		// SendTaskRunnable on a new thread.
		if (this.objectTitle != null && !TextUtils.isEmpty(this.objectTitle.name)) {
			if (getObjectType() != customizeObjectType) {
				if (TextUtils.isEmpty(objectTitle.jsonString)) {
					JSONObject sendObject = new JSONObject();
					try {
						sendObject.put("id", objectTitle.id);
						sendObject.put("name", objectTitle.name);

					} catch (JSONException e) {
						e.printStackTrace();
					}
					// sendObject is a JSONObject, so the condition is false and the instrumented
					// toString branch is the one taken.
					objectTitle.jsonString = !(sendObject instanceof JSONObject) ? sendObject.toString()
							: NBSJSONObjectInstrumentation.toString(sendObject);
				}
				new Thread(new SendTaskRunnable(this)).start();
			}
		}
		findViewById(R.id.back).setOnClickListener(new ObjectMainFinishClickListener(this));
		findViewById(R.id.button_message).setOnClickListener(new SendFeedClickListener(this));

		moreButton = (ImageView) findViewById(R.id.button);
		moreButton.setImageResource(R.drawable.detail_action_more);
		moreButton.setVisibility(View.VISIBLE);
		moreButton.setOnClickListener(new DetailRefreshClickListener(this));

		((ImageView) findViewById(R.id.add_attach)).setOnClickListener(new ShowPictureDialogClickListener(this));
		findViewById(R.id.send_others).setOnClickListener(new ObjectMainActionClickListener(this));

		// The adapter's empty view and end view get centred grey labels, one for the feed state
		// and one for the information state.
		adapter = new ObjectMainFeedAdapter(this, this, R.layout.object_layout_activity, feedItems);
		LinearLayout feedNoResult = (LinearLayout) adapter.getEmptyView();
		LinearLayout infoNoResult = (LinearLayout) adapter.getEndView();
		TextView feedsLable = (TextView) feedNoResult.findViewById(R.id.no_result_label);
		feedsLable.setGravity(Gravity.CENTER_HORIZONTAL);
		feedsLable.setTextColor(Color.parseColor("#FFD2D2D2"));
		TextView informationsLable = (TextView) infoNoResult.findViewById(R.id.no_result_label);
		informationsLable.setGravity(Gravity.CENTER_HORIZONTAL);
		informationsLable.setTextColor(Color.parseColor("#FFD2D2D2"));

		listView = (PullImageReListView) findViewById(R.id.list);
		listView.setListBackgroundColor(Color.parseColor("#FFEFEFF4"));
		findViewById(R.id.progress_loading).setVisibility(View.VISIBLE);
		findViewById(R.id.progress_loading_1).setVisibility(View.INVISIBLE);

		loadDetail(false);

		View infoView = createInfoView();
		listView.addHeaderView(infoView);

		listView.setOnRefreshListener(this);
		listView.setAdapter(adapter);
		adapter.setFooterClickListener(new ObjectMainFooterClickListener(this));
		listView.setOnListScrollListener(new ListScrollListener(this));

		loadActivityTypes();
		feedInput = new ObjectMainVoiceRecorder(this, this);
		OnClickListener inputClickListener = new MainDummyClickListener(this);
		countsViewBack.setOnClickListener(inputClickListener);
		countsView.setOnClickListener(inputClickListener);

		setCountsLayout(countsViewBack);
		setCountsLayout(countsView);
		initEntityView();
		SharedPreferences sp = com.quanorel.ingage.core.application.AppContext.getInstance().getPreferences();

		GuidePopupWindow guidePopupWindow = new GuidePopupWindow();
		// The swipe hint shows once per user. The preference key carries the user id and is set to
		// true right after the hint is shown, so the next detail page opened by the same user
		// skips it.
		if (!sp.getBoolean("newLeadEntityMain_" + com.quanorel.ingage.app.session.UserPrefs.loadUser().getUid(),
				false)) {
			guidePopupWindow.showFill(ObjectMain.this, header, 7,
					LabelUtils.getLabelFromApp(R.string.left_right_see_more),
					getResources().getDimensionPixelSize(R.dimen.dp_45));
			sp.edit().putBoolean("newLeadEntityMain_" + com.quanorel.ingage.app.session.UserPrefs.loadUser().getUid(),
					true).commit();
		}
	}

	/**
	 * 可扩展的组装大纲界面函数
	 */
	public void setupInfoViews() {
	}

	/**
	 * Maps approval status codes 0 to 4 to the labels approval_uncommitted, approval_dealing,
	 * approval_has_rejected, approval_has_passed and approval_cancel. Any other code returns an
	 * empty string; for example, 7 gives "".
	 */
	public static String getApprovalStatusText(int approvalStatus) {
		String groupStatus = "";
		switch (approvalStatus) {
		case 0:
			groupStatus = LabelUtils.getLabelFromApp(R.string.approval_uncommitted);
			break;
		case 1:
			groupStatus = LabelUtils.getLabelFromApp(R.string.approval_dealing);
			break;
		case 2:
			groupStatus = LabelUtils.getLabelFromApp(R.string.approval_has_rejected);
			break;
		case 3:
			groupStatus = LabelUtils.getLabelFromApp(R.string.approval_has_passed);
			break;
		case 4:
			groupStatus = LabelUtils.getLabelFromApp(R.string.approval_cancel);
			break;
		default:
			break;
		}
		return groupStatus;
	}

	/**
	 * Needs detail and the approval status views to be set before it runs. Status 0 shows a
	 * highlighted label with no arrow and no tap handler. Statuses 1 to 4 show white text with an
	 * arrow and route taps to this activity's onClick. Any other code leaves the earlier text as
	 * it was. When detail hides the status, the whole row is gone.
	 */
	protected void showApprovalStatus() {
		if (detail.showApprovalStatus) {
			approvalStatusLayout.setVisibility(View.VISIBLE);
			switch (detail.approvalStatus) {
			case 0:
				approvalStatusText.setText(LabelUtils.getLabelFromApp(R.string.approval_status) + ":"
						+ LabelUtils.getLabelFromApp(R.string.approval_uncommitted));
				approvalStatusText.setTextColor(Color.parseColor("#fffff154"));
				approvalArrow.setVisibility(View.GONE);
				approvalStatusLayout.setOnClickListener(null);
				break;
			case 1:
				approvalStatusText.setText(LabelUtils.getLabelFromApp(R.string.approval_status) + ":"
						+ LabelUtils.getLabelFromApp(R.string.approval_dealing));
				approvalStatusText.setTextColor(Color.parseColor("#ffffffff"));
				approvalArrow.setVisibility(View.VISIBLE);
				approvalStatusLayout.setOnClickListener(this);
				break;
			case 2:
				approvalStatusText.setText(LabelUtils.getLabelFromApp(R.string.approval_status) + ":"
						+ LabelUtils.getLabelFromApp(R.string.approval_has_rejected));
				approvalStatusText.setTextColor(Color.parseColor("#ffffffff"));
				approvalArrow.setVisibility(View.VISIBLE);
				approvalStatusLayout.setOnClickListener(this);
				break;
			case 3:
				approvalStatusText.setText(LabelUtils.getLabelFromApp(R.string.approval_status) + ":"
						+ LabelUtils.getLabelFromApp(R.string.approval_has_passed));
				approvalStatusText.setTextColor(Color.parseColor("#ffffffff"));
				approvalArrow.setVisibility(View.VISIBLE);
				approvalStatusLayout.setOnClickListener(this);
				break;
			case 4:
				approvalStatusText.setText(LabelUtils.getLabelFromApp(R.string.approval_status) + ":"
						+ LabelUtils.getLabelFromApp(R.string.approval_cancel));
				approvalStatusText.setTextColor(Color.parseColor("#ffffffff"));
				approvalArrow.setVisibility(View.VISIBLE);
				approvalStatusLayout.setOnClickListener(this);
				break;
			default:
				break;
			}
		} else {
			approvalStatusLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Starts the given page with only the title and object extras and no request code, so nothing
	 * comes back to the caller.
	 */
	public static void startObjectActivity(Context context, String name, JsonElementTitle element, Class objectClass) {
		Intent termanal = new Intent(context, objectClass);
		termanal.putExtra("title", name);
		termanal.putExtra("object", element);
		context.startActivity(termanal);
	}

	/**
	 * Sizes the count strip and its children to the screen. With up to four tabs, each child gets
	 * an equal share of the screen width; for example, 1080 px over 3 tabs gives 360 px each. With
	 * more than four tabs, the strip is the screen width minus dp_50 and each child is a quarter
	 * of that, whatever the count. The tab count must be above zero because it divides the screen
	 * width.
	 */
	public void setCountsLayout(View view) {
		int tabCount = getTabCount();
		// A non-empty labels list of a different size overrides the subclass count; for example, 6
		// labels with getTabCount() of 4 gives 6.
		if (labels.size() != 0 && labels.size() != tabCount) {
			tabCount = labels.size();
		}

		LinearLayout countsLayout = (LinearLayout) view.findViewById(R.id.count_back);
		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		int localWidth = screenWidth / tabCount;
		LayoutParams layoutParams = null;
		int btnWidth = 0;
		if (tabCount > 4) {
			layoutParams = countsLayout.getLayoutParams();
			layoutParams.width = screenWidth - getResources().getDimensionPixelSize(R.dimen.dp_50);
			btnWidth = layoutParams.width / 4;
			countsLayout.setLayoutParams(layoutParams);
		} else {
			layoutParams = countsLayout.getLayoutParams();
			layoutParams.width = screenWidth;
			btnWidth = layoutParams.width / tabCount;
			countsLayout.setLayoutParams(layoutParams);
		}

		for (int i = 0; i < countsLayout.getChildCount(); i++) {
			LayoutParams layoutParamsChild = countsLayout.getChildAt(i).getLayoutParams();
			layoutParamsChild.width = btnWidth;
			countsLayout.getChildAt(i).setLayoutParams(layoutParamsChild);

		}
	}

	/**
	 * Number of count tabs. setCountsLayout divides by it unless labels overrides it, so it must
	 * not be 0.
	 */
	public abstract int getTabCount();

	/**
	 * Saves detail, and saves the activity types as three parallel string arrays. The same index
	 * across keys, categories and strings describes one type.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (detail != null) {
			outState.putParcelable("detail", detail);
		}
		if (activityTypes != null) {
			outState.putStringArray("keys", activityTypes.typeKeys);
			outState.putStringArray("typeCategories", activityTypes.typeCategories);
			outState.putStringArray("typeStrings", activityTypes.typeStrings);
		}
		super.onSaveInstanceState(outState);
	}

	/**
	 * Rebuilds activityTypes from the three arrays whether or not they were saved. After a restore
	 * it is therefore non-null even when its arrays are null, which is why uploadPictures and the
	 * code 34 result also check typeCategories.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		detail = (JsonDetail) savedInstanceState.getParcelable("detail");
		String[] types = savedInstanceState.getStringArray("keys");
		String[] clusters = savedInstanceState.getStringArray("typeCategories");
		String[] labels = savedInstanceState.getStringArray("typeStrings");

		activityTypes = new JsonActivityTypes();
		activityTypes.typeKeys = types;
		activityTypes.typeCategories = clusters;
		activityTypes.typeStrings = labels;
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onPictureCropped(Uri uri) {
	}

	/**
	 * Inflates the list header, which holds the index dots, top image and pager, count strip, both
	 * tabs and the information holder. It starts with the feeds tab selected. countsView and
	 * countsAnchor end up as the same view. The setupInfoViews hook runs last, once every header
	 * field is bound.
	 */
	protected View createInfoView() {
		infoView = View.inflate(this, R.layout.layout_object_info_new, null);
		indexLayout = (LinearLayout) infoView.findViewById(R.id.index);
		layoutHolder = (LinearLayout) infoView.findViewById(R.id.layout_holder);
		topImage = (ImageView) infoView.findViewById(R.id.image_view_top);
		topViewPager = (ViewPager) infoView.findViewById(R.id.entity_top_viewPager);
		countsView = infoView.findViewById(R.id.counts);
		countsView.setBackgroundColor(0xFFFFFFFF);
		informationHolder = (LinearLayout) infoView.findViewById(R.id.information_holder);
		feedsTab = (TextView) infoView.findViewById(R.id.entity_feeds);
		informationTab = (TextView) infoView.findViewById(R.id.entity_information);
		emptyImage = (ImageView) infoView.findViewById(R.id.infomation_empty);

		feedsTab.setOnClickListener(this);
		informationTab.setOnClickListener(this);
		// 第一个页卡设置为选中
		feedsTab.setSelected(true);
		feedsTab.setTextColor(Color.parseColor("#ffffff"));
		this.countsAnchor = infoView.findViewById(R.id.counts);

		setupInfoViews();

		return infoView;
	}

	/**
	 * Handles taps on the editor strip, the approval row, accept, reject and the two tabs. Other
	 * ids only reach the superclass.
	 */
	@Override
	public void onClick(final View v) throws NullPointerException {
		NBSEventTrace.onClickEvent(v);
		super.onClick(v);
		switch (v.getId()) {

		case R.id.editor_text: {
			onEditorClick();
		}
			break;

		case R.id.approval_status: {
			// With no approvals, applies or flow steps there is nothing to show, so the tap is
			// ignored.
			if (detail.approvals.isEmpty() && detail.applies.isEmpty()
					&& detail.flowSteps.isEmpty()) {
				return;
			}
			Intent intent = new Intent(ObjectMain.this, ApprovalProcess.class);
			intent.putExtra("title", LabelUtils.getLabelFromApp(R.string.approval_status));
			JsonApprovalDetail approvalDetails = new JsonApprovalDetail();
			approvalDetails.applies = detail.applies;
			approvalDetails.approvals = detail.approvals;
			approvalDetails.flowSteps = detail.flowSteps;
			approvalDetails.isCounterSign = detail.isCounterSign;
			approvalDetails.isCounterSigner = detail.isCounterSigner;
			intent.putExtra("detail", approvalDetails);
			startActivity(intent);
		}
			break;

		case R.id.btn_accept: {
			// Accept and reject open the same screen with type 1 or type 2 under request code 77,
			// and the result of code 77 reloads the detail whatever it is. Only accept also passes
			// defaultApprover.
			Intent intent = new Intent(ObjectMain.this, ApprovalOperate.class);
			intent.putExtra("type", 1);
			JsonApprovalDetail approvalDetails = new JsonApprovalDetail();
			approvalDetails.approvers = detail.approvalUsers;
			approvalDetails.allowSelectApprover = detail.allowSelectApprover;
			approvalDetails.isCounterSigner = detail.isCounterSigner;
			approvalDetails.isCounterSign = detail.isCounterSign;
			intent.putExtra("approvalDetails", approvalDetails);
			JsonDetailForObject jsonDetailForObject = new JsonDetailForObject();
			jsonDetailForObject.taskId = detail.taskId;
			jsonDetailForObject.isCounterSigner = detail.isCounterSigner;
			jsonDetailForObject.isCounterSign = detail.isCounterSign;
			jsonDetailForObject.entityTypeId = detail.entityTypeId;
			jsonDetailForObject.objectId = detail.objectId;
			jsonDetailForObject.belongId = detail.belongId;
			jsonDetailForObject.objectName = detail.objectName;
			jsonDetailForObject.defaultApprover = detail.defaultApprover;
			intent.putExtra("detail", jsonDetailForObject);
			startActivityForResult(intent, 77);
		}
			break;
		case R.id.btn_reject: {
			Intent intent = new Intent(ObjectMain.this, ApprovalOperate.class);
			intent.putExtra("type", 2);
			JsonApprovalDetail approvalDetails = new JsonApprovalDetail();
			approvalDetails.approvers = detail.approvalUsers;
			approvalDetails.allowSelectApprover = detail.allowSelectApprover;
			approvalDetails.isCounterSigner = detail.isCounterSigner;
			approvalDetails.isCounterSign = detail.isCounterSign;
			intent.putExtra("approvalDetails", approvalDetails);
			JsonDetailForObject jsonDetailForObject = new JsonDetailForObject();
			jsonDetailForObject.taskId = detail.taskId;
			jsonDetailForObject.isCounterSigner = detail.isCounterSigner;
			jsonDetailForObject.isCounterSign = detail.isCounterSign;
			jsonDetailForObject.entityTypeId = detail.entityTypeId;
			jsonDetailForObject.objectId = detail.objectId;
			jsonDetailForObject.belongId = detail.belongId;
			jsonDetailForObject.objectName = detail.objectName;
			intent.putExtra("detail", jsonDetailForObject);
			startActivityForResult(intent, 77);
		}
			break;
		case R.id.entity_feeds: {
			// Switching to feeds clears the information rows, resets paging and loads from the
			// first page again. showEditorLayout then restores the footer and lines.
			if (!TextUtils.isEmpty(feedsTrackId)) {
				AnalyticsEvents.trackEvent(this, feedsTrackId);
			}
			isInformationTab = false;
			informationHolder.removeAllViews();
			feedsTab.setSelected(true);
			feedsTab.setTextColor(Color.parseColor("#ffffff"));
			informationTab.setSelected(false);
			informationTab.setTextColor(Color.parseColor("#b2bdc5"));
			pageIndex = 0;
			loadFeeds(false);
			adapter.notifyDataSetChanged();
			showEditorLayout();

		}
			break;

		case R.id.entity_information: {
			if (!TextUtils.isEmpty(infoTrackId)) {
				AnalyticsEvents.trackEvent(this, infoTrackId);
			}
			isInformationTab = true;

			// Ignored until the detail has loaded. Once it has, the refresh indicator is ended and
			// both loading flags are cleared before the feed rows are dropped.
			if (detail != null) {

				listView.onRefreshComplete();
				isLoadingFeeds = false;
				isLoadingMore = false;

				footer.setVisibility(View.GONE);
				lineTop.setVisibility(View.GONE);
				lineBottom.setVisibility(View.GONE);
				showEditorLayout();
				// Rows are rebuilt only when the tab was not already selected, so repeated taps
				// keep the current information view.
				if (!informationTab.isSelected()) {
					adapter.setState(2);
					feedItems.clear();
					feedsTab.setSelected(false);
					feedsTab.setTextColor(Color.parseColor("#b2bdc5"));
					informationTab.setSelected(true);
					informationTab.setTextColor(Color.parseColor("#ffffff"));
					informationHolder.removeAllViews();
					informationHolder.addView(buildInfoView(detail));
				}
			}

		}
			break;
		default:
			break;
		}
	}

	/**
	 * 资讯编辑框的控制
	 */
	protected void showEditorLayout() {
		try {
			// On the information tab, the editor strip follows showEditor. On the feeds tab, the
			// footer shows except for account details whose canYDAddRecord is false.
			if (isInformationTab) {
				if (showEditor) {
					editorLayout.setVisibility(View.VISIBLE);
					editLayout.setVisibility(View.VISIBLE);
					approvalButtonLayout.setVisibility(View.GONE);
					emptyImage.setVisibility(View.VISIBLE);
					editorLayout.setOnClickListener(this);
				} else {
					editorLayout.setVisibility(View.GONE);
					emptyImage.setVisibility(View.GONE);
				}
			} else {
				// 客户编辑按钮的显示隐藏
				if (detail instanceof JsonAccountDetail) {
					if (((JsonAccountDetail) detail).canYDAddRecord) {
						footer.setVisibility(View.VISIBLE);
					} else {
						footer.setVisibility(View.GONE);
					}
				} else {
					footer.setVisibility(View.VISIBLE);
				}

				lineTop.setVisibility(View.VISIBLE);
				lineBottom.setVisibility(View.VISIBLE);
				editorLayout.setVisibility(View.GONE);
				emptyImage.setVisibility(View.GONE);
			}
			// Runs after the tab branch and overrides it. When the current user is
			// detail.currentApproval and the status is 1, the strip holds the accept and reject
			// buttons instead of the edit layout, and the footer is hidden. Any exception, such as
			// a view that is not yet bound, skips the remaining steps silently.
			if (detail != null) {
				if (TextUtils.equals(detail.currentApproval,
						com.quanorel.ingage.app.session.UserPrefs.loadUser().getUid())
						&& detail.approvalStatus == 1) {
					editorLayout.setVisibility(View.VISIBLE);
					footer.setVisibility(View.GONE);
					editorLayout.setOnClickListener(null);
					editLayout.setVisibility(View.GONE);
					approvalButtonLayout.setVisibility(View.VISIBLE);

					acceptButton.setOnClickListener(this);
					rejectButton.setOnClickListener(this);
				}
			}

		} catch (Exception e) {

		}
	}

	/**
	 * Called when the editor strip is tapped. The strip gets this listener only on the information
	 * tab while showEditor is set.
	 */
	protected abstract void onEditorClick();

	public void mergeFeeds(ArrayList<JsonElement> items, ArrayList<JsonElement> jsons) {
		for (JsonElement json : jsons) {

		}
	}

	/**
	 * 加载公共数据。
	 * */
	public void loadDetail(final boolean needReconnect) {

		// Builds the detail request from the subclass's URL and response handler.
		Url url = getListUrl();
		Response handler = getListCallback();
		Request request = new Request(url, handler,
				com.quanorel.ingage.app.session.UserPrefs.loadUser().getToken(), 4);

		// Feed loading is skipped for one tenant id. For the others, the feed request starts
		// before the detail request and receives needReconnect, which the detail callback does not
		// get.
		if (!com.quanorel.ingage.app.session.UserPrefs.loadUser().getTid().equals("163406")) {
			loadFeeds(needReconnect);
		}
		startAsync(-1, new IpcResultTask(request), new MainLoadCallback(this, this));

	}

	public void onLoadFinished() {
	}

	public abstract void onHeaderReady();

	/**
	 * Requests the next page of ten feed items for objectTitle from the subclass's feed URL. The
	 * request mode is chosen before the increment: 4 for the first page and 1 for later ones.
	 * Unless a pull refresh is already showing its own indicator, the adapter is first put into
	 * state 1.
	 */
	void loadFeeds(boolean needReconnect) {
		Url url = getObjectUrl();
		url.putLong("objectId", objectTitle.id);
		url.put("size", "10");
		url.putLong("page", pageIndex);
		ResponseHandler<JsonFeeds> responseHandler = new ResponseHandler<JsonFeeds>(JsonFeeds.class);
		feedRequest = new Request(url, responseHandler,
				com.quanorel.ingage.app.session.UserPrefs.loadUser().getToken(), pageIndex > 0 ? 1 : 4);
		if (listView.isRefreshing()) {

		} else {
			adapter.setState(1);
		}
		// pageIndex moves on before the request starts and the page parameter is set again to the
		// new value. A load from 0 therefore carries page 1, and the next call continues from 1.
		pageIndex++;
		url.putLong("page", pageIndex);
		startAsync(-1, new IpcResultTask(feedRequest), new ObjectMainFeedsLoadCallback(this, this,
				needReconnect));
	}

	/**
	 * Subclass hook. The code 33 result calls it with false after it swaps in an updated detail.
	 */
	public abstract void onLoadingChanged(boolean started);

	/**
	 * Pull-to-refresh entry. It resets paging and reloads both the detail and the feeds with
	 * needReconnect set to true.
	 */
	@Override
	public void onRefresh() {
		findViewById(R.id.progress_loading).setVisibility(View.VISIBLE);
		findViewById(R.id.progress_loading_1).setVisibility(View.INVISIBLE);
		pageIndex = 0;
		loadDetail(true);
	}

	public abstract void refreshData();

	/**
	 * Does nothing before the detail has loaded. The outline screen's result comes back under code
	 * 33.
	 */
	public void openDetailInfo() {
		// 打开大纲详情
		if (this.detail != null) {
			Intent intent = new Intent(ObjectMain.this, DetailInfomations.class);
			intent.putExtra("detail", this.detail);
			intent.putExtra("object", this.objectTitle);
			startActivityForResult(intent, 33);
		}
	}

	/**
	 * Dispatches by request code. 12 reloads the feeds on success. 27, 35 and 77 reload the detail
	 * whatever the result, and 99 reloads it on success. 28 and 36 hand an updated object back and
	 * close the page. 33 handles the outline or child-page result, 34 continues the sign-in record
	 * flow, and 63 uploads picked pictures. Each case swallows its own exceptions, so a missing
	 * extra quietly ends that case.
	 */
	@Override
	protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Returned by the record editor that the code 34 case opens. Only the feed list is
		// reloaded, starting from page one.
		case 12: {
			try {
				if (resultCode == RESULT_OK) {
					pageIndex = 0;
					loadFeeds(false);
				}
			} catch (Exception e) {

			}
		}
			break;
		case 27: {
			try {
				pageIndex = 0;
				loadDetail(true);
			} catch (Exception e) {

			}
		}
			break;
		case 28: {
			try {
				// Returned by the colleague selector from openColleagueSelect. The updated object
				// is passed on to this page's caller and the page closes.
				if (resultCode == RESULT_OK && data != null && data.hasExtra("object")) {
					objectTitle = (JsonElementTitle) data.getParcelableExtra("object");
					Intent intent = new Intent();
					intent.putExtra("object", objectTitle);
					setResult(RESULT_OK, intent);
					finish();
				}
			} catch (Exception e) {

			}
		}
			break;
		case 33: {
			if (resultCode == RESULT_OK) {
				try {
					Intent intent = new Intent();
					// An object extra takes priority: a deleted object closes the page, and any
					// other object reloads the detail. Without that extra, the updated detail
					// comes back as entity_update_result and is shown without a network call. A
					// null data here throws, the exception is caught, and nothing changes.
					JsonElementTitle temp = (JsonElementTitle) data.getParcelableExtra("object");
					if (temp != null) {
						objectTitle = temp;
						intent.putExtra("object", temp);
						setResult(RESULT_OK, intent);
						if (temp != null && temp.deleted) {
							finish();
							return;
						} else {
							pageIndex = 0;
							loadDetail(true);
						}
					} else {
						JsonDetail newDetail = (JsonDetail) data.getParcelableExtra("entity_update_result");
						// The returned detail keeps the contact roles of the current one before it
						// replaces it.
						newDetail.jsonContactRoles = detail.jsonContactRoles;
						detail = newDetail;
						detail.roleId = data.getLongExtra("roleId", 0L);

						// A non-zero role id turns canLoadMore back on, which lets addInfoItem add
						// the role row during the rebuild below.
						if (detail.roleId != 0L) {
							canLoadMore = true;
						}

						onLoadingChanged(false);
						informationHolder.removeAllViews();
						informationHolder.addView(buildInfoView(detail));
						setResult(RESULT_OK, intent);
					}
				} catch (Exception e) {

				}
			}
		}
			break;

		case 34: {
			try {
				if (resultCode == RESULT_OK) {
					// Finds the first activity type whose category counts as a sign-in category;
					// for example, with categories [a, s, b] where only s matches, the index is 1.
					// The record editor opens only when a location also came back.
					if (data != null && activityTypes != null && activityTypes.typeCategories != null) {
						JsonLocation location = (JsonLocation) data.getParcelableExtra("location");
						ArrayList<JsonItemValue> items = data.getParcelableArrayListExtra("values");
						int recordTypes = -1;
						for (int i = 0; i < activityTypes.typeCategories.length; i++) {
							if (RecordEditorActivity.isSignInCategory(activityTypes.typeCategories[i])) {
								recordTypes = i;
								break;
							}
						}
						if (location != null && recordTypes >= 0) {
							int objectType = getObjectType();
							if (detail instanceof JsonCustomizeDetail) {
								// Customize details are sent with object type 999 instead of the
								// subclass's type, as in showActivityTypeDialog.
								objectType = 999;
							}

							// A missing group gives id 0, which also leaves out the groupId extra
							// further down.
							long groupId = detail.group == null ? 0L : Long.valueOf(detail.group.gid);
							Intent intent = new Intent(this, RecordEditorActivity.class);
							intent.putExtra("title", LabelUtils.getString(ObjectMain.this, R.string.add)
									+ activityTypes.typeStrings[recordTypes]);
							intent.putExtra("arItemId", "" + objectTitle.id);
							intent.putExtra("arSystemId", "" + objectType);
							intent.putExtra("activityTypeId", "" + activityTypes.typeKeys[recordTypes]);
							intent.putExtra("categoryId", "" + activityTypes.typeCategories[recordTypes]);
							intent.putExtra("location", location);
							intent.putExtra("values", items);
							if (detail.group != null) {
								intent.putExtra("name", detail.group.name);
							}
							if (groupId > 0L) {
								intent.putExtra("groupId", groupId);
							}
							startActivityForResult(intent, 12);
						}
					}
				}
			} catch (Exception e) {

			}
		}
			break;
		case 35: {
			try {
				pageIndex = 0;
				loadDetail(true);
			} catch (Exception e) {

			}
		}
			break;
		case 36: {
			try {
				if (resultCode == RESULT_OK) {
					objectTitle = (JsonElementTitle) data.getParcelableExtra("object");
					// Marks the returned object as deleted before handing it back, the same way
					// finishAsDeleted does.
					objectTitle.deleted = true;
					Intent intent = new Intent();
					intent.putExtra("object", objectTitle);
					setResult(RESULT_OK, intent);
					finish();
				}
			} catch (Exception e) {

			}
		}
			break;
		case 63: {
			try {
				if (resultCode == RESULT_OK) {
					if (data != null) {
						// Picked pictures arrive under "selected"; a null list means there is
						// nothing to upload.
						ArrayList<PictureContent> pictures = data.getParcelableArrayListExtra("selected");
						if (pictures != null) {
							uploadPictures(pictures);
						}
					}
				}
			} catch (Exception e) {

			}
		}
			break;
		case 77: {
			try {
				pageIndex = 0;
				loadDetail(true);
			} catch (Exception e) {

			}
		}
			break;
		case 99: {
			try {
				// Result of the team member screen opened by openTeamMembers.
				if (resultCode == RESULT_OK) {
					pageIndex = 0;
					loadDetail(true);
				}
			} catch (Exception e) {

			}
		}
			break;

		default:
			break;
		}
	}

	/**
	 * Builds license from the uid and the scan value joined by an underscore, but only when the
	 * scan value is positive. Otherwise license stays null, and createCustomize then leaves out
	 * the scan extras.
	 */
	public void initLicense() {
		if (JsonMenuPermission.scan() > 0L) {
			license = com.quanorel.ingage.app.session.UserPrefs.loadUser().getUid() + "_" + JsonMenuPermission.scan();
		}
	}

	/**
	 * A typeId of -1 means no preset type. From a contact page the account id is required, and
	 * without it nothing opens. For other kinds only the type and show_type go along. Code 77
	 * reloads the detail on return.
	 */
	public void createOpportunity(String customizeName, long typeId, boolean isMultiType) {
		JsonMultyType typeTemp = new JsonMultyType();
		typeTemp.typeName = customizeName;
		typeTemp.id = typeId;
		Intent intent = new Intent();
		intent.setClass(ObjectMain.this, OpportunityCreate.class);
		if (typeId != -1) {
			intent.putExtra("OPPORTUNITY_TYPE", typeTemp);
		}
		if (objectTitle instanceof JsonAccount) {
			intent.putExtra("accountId", objectTitle.id);
		} else if (objectTitle instanceof JsonContact) {
			if (accountId == null) {
				return;
			}
			intent.putExtra("contactId", objectTitle.id);
			intent.putExtra("accountId", accountId);
		}
		intent.putExtra("show_type", isMultiType);
		startActivityForResult(intent, 77);
	}

	/**
	 * Sends belongId as the subclass's type id string and objectId as the title id in string form.
	 * Code 77 reloads the detail afterwards.
	 */
	public void createTask(String category) {
		Intent intent = new Intent(ObjectMain.this, CreateTask.class);
		intent.putExtra("belongId", getObjectTypeId());
		intent.putExtra("objectId", String.valueOf(objectTitle.id));
		intent.putExtra("key", category);
		startActivityForResult(intent, 77);
	}

	protected void createSchedule() {
		if (objectTitle != null) {
			Intent intent = new Intent(ObjectMain.this, ScheduleCreate.class);
			// Unlike createTask, this parses the type id into a Long, so getObjectTypeId() must
			// return digits here or the call throws.
			intent.putExtra("belongId", Long.valueOf(getObjectTypeId()));
			intent.putExtra("objectId", objectTitle.id);
			startActivityForResult(intent, 77);
		}
	}

	/**
	 * Shows a two-button bottom sheet, take a picture or pick from the gallery, both buttons in
	 * the same colour.
	 */
	public void showPictureDialog() {
		IosBottomDialog bottomDialog = (IosBottomDialog) findViewById(R.id.ios_bottom_dialog);
		String[] list = { LabelUtils.getString(this, R.string.take_picture),
				LabelUtils.getString(this, R.string.gallery) };

		OnClickListener[] listeners = { new ObjectMainTakePictureClickListener(this),
				new ObjectMainPickImageClickListener(this) };

		int color = Color.parseColor("#FF2898E0");
		int[] colors = { color, color };
		bottomDialog.setButtons(list, colors, listeners);
		bottomDialog.setVisibility(View.VISIBLE);
	}

	/**
	 * Does nothing until both the activity types and the detail have loaded. The dialog gets the
	 * object id, the object type (999 for customize details), and the group id and name, which are
	 * 0 and an empty name when there is no group.
	 */
	public void showActivityTypeDialog() {
		if (activityTypes != null && detail != null) {
			BottomDialogActivityTypes dialogTypes = (BottomDialogActivityTypes) findViewById(R.id.more_feeds);
			int objectType = getObjectType();
			if (detail instanceof JsonCustomizeDetail) {
				objectType = 999;
			}

			long groupId = detail.group == null ? 0L : Long.valueOf(detail.group.gid).longValue();
			dialogTypes.populateTypes(this.activityTypes, objectTitle.id, objectType,
					groupId, detail.group != null ? detail.group.name : "");
			dialogTypes.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Followable entities show a follow icon whose image reflects isFollow and whose taps go to
	 * FollowClickListener. Other entities show an arrow that reacts to a touch-hold. This needs
	 * detail to be loaded and a go_detail child in the given view.
	 */
	public void setFollowInfo(View view) {
		View goDetail = view.findViewById(R.id.go_detail);
		ImageView arrow = (ImageView) goDetail.findViewById(R.id.object_arrow);
		attentionIcon = (ImageView) goDetail.findViewById(R.id.group_attention);
		if (detail.canFoolow) {
			attentionIcon.setVisibility(View.VISIBLE);
			arrow.setVisibility(View.GONE);
			if (detail.isFollow) {
				attentionIcon.setImageResource(R.drawable.group_attention2);
			} else {
				attentionIcon.setImageResource(R.drawable.group_attention);
			}
			attentionIcon.setOnClickListener(new FollowClickListener(this));
		} else {
			arrow.setVisibility(View.VISIBLE);
			attentionIcon.setVisibility(View.GONE);
			TouchUtils.setTouchHoldListener(goDetail, new ImageArrowListener(this, arrow));
		}
	}

	/**
	 * Default activity-record endpoints. Being protected and non-final, a subclass may override
	 * them.
	 */
	protected Url getMultiAddUrl() {
		return new Url("/mobile/activity-record-new/multiAdd.action");
	}

	protected Url getAddUrl() {
		return new Url("/mobile/activity-record-new/add.action");
	}

	/**
	 * Sends pictures as a record of the activity type whose category is "-11". The loop keeps the
	 * last match, and with no match, or without the detail and types, nothing is sent. The text in
	 * the feed input names the record; if it is empty, a fixed label is used, chosen separately
	 * for order and partner pages. The multipart upload runs on a new thread. A null pictures list
	 * is accepted and comes from onPictureSelected.
	 */
	void uploadPictures(ArrayList<PictureContent> pictures) {
		if (detail != null && activityTypes != null && activityTypes.typeCategories != null) {
			int imageTypeIndex = -1;
			for (int i = 0; i < activityTypes.typeCategories.length; i++) {
				if ("-11".equals(activityTypes.typeCategories[i])) {
					imageTypeIndex = i;
				}
			}

			if (imageTypeIndex >= 0) {
				AbstractVoiceRecorder.Attachment attachment = new AbstractVoiceRecorder.Attachment();
				attachment.name = feedInput.messageContent.getText().toString();
				if (TextUtils.isEmpty(attachment.name)) {
					if (detail instanceof JsonOrderDetail || detail instanceof JsonPartnerDetail) {
						attachment.name = LabelUtils.getString(ObjectMain.this, R.string.send_images);
					} else {
						attachment.name = LabelUtils.getString(ObjectMain.this, R.string.fast_feed_hint);
					}
				}

				MultipartEntity entity = new MultipartEntity();
				new Thread(new UploadPicturesRunnable(this, pictures, entity, attachment, imageTypeIndex))
						.start();
			}
		}

	}

	/**
	 * Opens the list of related records of one belong kind for this entity. It first collects that
	 * kind's entity types by matching belong_id against the detail's relation belongs. It then
	 * builds the search by object kind: accounts, opportunities and orders filter on a relation
	 * item, partners and terminals use their own endpoints, and customize objects go to
	 * openCustomizeSearch. Nothing happens before the detail loads.
	 */
	public void openCustomizeList(String customizeName, String belong_id) {
		if (detail != null) {
			Url customizeListUrl = null;
			Intent customizeList = null;
			ArrayList<JsonCustomizesEntityTypesItem> typeItems = new ArrayList<JsonCustomizesEntityTypesItem>();
			typeItems.clear();
			if (detail instanceof JsonAccountDetail) {
				for (int i = 0; i < ((JsonAccountDetail) detail).relationBelongs.size(); i++) {
					if (belong_id.equals(((JsonAccountDetail) detail).relationBelongs.get(i).id + "")) {
						typeItems = ((JsonAccountDetail) detail).relationBelongs.get(i).typesItems;
						break;
					}
				}
			} else if (detail instanceof JsonOpportunityDetail) {
				for (int i = 0; i < ((JsonOpportunityDetail) detail).relationBelongs.size(); i++) {
					if (belong_id
							.equals(((JsonOpportunityDetail) detail).relationBelongs.get(i).id + "")) {
						typeItems = ((JsonOpportunityDetail) detail).relationBelongs.get(i).typesItems;
						break;
					}
				}
			} else if (detail instanceof JsonOrderDetail) {
				for (int i = 0; i < ((JsonOrderDetail) detail).relationBelongs.size(); i++) {
					if (belong_id.equals(((JsonOrderDetail) detail).relationBelongs.get(i).id + "")) {
						typeItems = ((JsonOrderDetail) detail).relationBelongs.get(i).typesItems;
						break;
					}
				}
			} else if (detail instanceof JsonCustomizeDetail) {
				for (int i = 0; i < ((JsonCustomizeDetail) detail).relationBelongs.size(); i++) {
					if (belong_id.equals(((JsonCustomizeDetail) detail).relationBelongs.get(i).id
							+ "")) {
						typeItems = ((JsonCustomizeDetail) detail).relationBelongs.get(i).typesItems;
						break;
					}
				}
			}

			if (objectTitle instanceof JsonAccount || objectTitle instanceof JsonOpportunity
					|| objectTitle instanceof JsonOrder) {
				// The condition is a one-element JSON array, for example
				// [{"value":"42","type":1,"item":...}] for object id 42. It is sent both in the
				// URL and as an intent extra.
				JSONArray jsonObject = new JSONArray();
				JSONObject itemSend = new JSONObject();
				customizeList = new Intent(this, CustomizeListForObject.class);
				customizeListUrl = new Url("/mobile/customize/adv-search.action");
				try {
					itemSend.put("value", objectTitle.id + "");
					itemSend.put("type", 1);
					// The relation index is customizeIndex minus 2 for accounts and orders and
					// minus 1 for opportunities; for example, customizeIndex 3 on an account reads
					// relationBelongs[1].
					if (objectTitle instanceof JsonAccount) {
						itemSend.put("item",
								((JsonAccountDetail) detail).relationBelongs.get(customizeIndex - 2).item);
					} else if (objectTitle instanceof JsonOpportunity) {
						itemSend.put("item",
								((JsonOpportunityDetail) detail).relationBelongs.get(customizeIndex - 1).item);
					} else if (objectTitle instanceof JsonOrder) {
						itemSend.put("item",
								((JsonOrderDetail) detail).relationBelongs.get(customizeIndex - 2).item);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				jsonObject.put(itemSend);
				customizeListUrl.put("conditions",
						(!(jsonObject instanceof JSONArray) ? jsonObject.toString() : NBSJSONArrayInstrumentation
								.toString(jsonObject)));
				customizeListUrl.put("belongId", belong_id);
				customizeListUrl.putLong("relationId", objectTitle.id);

				customizeList.putExtra("belongId", belong_id);
				customizeList.putExtra("id", objectTitle.id);
				customizeList.putExtra(
						"conditions",
						(!(jsonObject instanceof JSONArray) ? jsonObject.toString() : NBSJSONArrayInstrumentation
								.toString(jsonObject)));
			}

			else if (objectTitle instanceof JsonPartner) {
				customizeList = new Intent(this, CustomizeListForObject.class);
				customizeListUrl = new Url("/mobile/account/partners.action");
				customizeListUrl.putLong("opportunityId", objectTitle.id);
				customizeListUrl.put("belongId", belong_id);

				customizeList.putExtra("belongId", belong_id);
			} else if (objectTitle instanceof JsonPartner) {
				customizeList = new Intent(this, CustomizeListForObject.class);
				customizeListUrl = new Url("/mobile/opportunity/partners.action");
				customizeListUrl.putLong("opportunityId", objectTitle.id);
				customizeListUrl.put("belongId", belong_id);

				customizeList.putExtra("belongId", belong_id);
			} else if (objectTitle instanceof JsonTerminal) {
				customizeList = new Intent(this, CustomizeListForObject.class);
				// Type 614 goes to the agent endpoint, and any other terminal type goes to the
				// terminal one.
				if (getObjectType() == 614) {
					customizeListUrl = new Url("/mobile/agent/customizes.action");
				} else {
					customizeListUrl = new Url("/mobile/terminal/customizes.action");
				}
				customizeListUrl.putLong("opportunityId", objectTitle.id);
				customizeListUrl.put("belongId", belong_id);

				customizeList.putExtra("belongId", belong_id);
			}

			else if (objectTitle instanceof JsonCustomize) {
				openCustomizeSearch(null, belong_id, null, customizeIndex, typeItems);
				return;

			}
			// customizeList must have been set by one of the branches above before these extras
			// are added.
			customizeList.putExtra("customize_from", getObjectType());
			customizeList.putExtra("id", objectTitle.id);
			customizeList.putExtra("title", LabelUtils.getString(this, R.string.customize).replace("{replace1}",
					customizeName));
			customizeList.putExtra("customize_list_url", customizeListUrl);
			customizeList.putExtra("list_type", 1);
			customizeList.putExtra("detail", detail);
			startActivityForResult(customizeList, 77);
		}
	}

	/**
	 * Builds the related-record search for a customize object. The url argument is always
	 * replaced. A customizeList passed in survives only for belong ids whose branch builds just a
	 * URL, and when it is null the generic customize list takes its place. Every path ends by
	 * adding the condition, relation id and belong id to both the URL and the intent, then
	 * starting under code 77.
	 */
	public void openCustomizeSearch(Url url, String belong_id, Intent customizeList, int itemValue,
			ArrayList<JsonCustomizesEntityTypesItem> typeItems) {
		JSONArray jsonObject = new JSONArray();
		JSONObject itemSend = new JSONObject();
		try {
			itemSend.put("value", objectTitle.id + "");
			itemSend.put("type", 1);
			// PC code 200 takes the item from customizesItems; any other code takes it from
			// relationBelongs. Both read position itemValue with no offset.
			if (AppPreferences.getPcCode() == 200) {
				itemSend.put("item",
						((JsonCustomizeDetail) detail).customizesItems.get(itemValue).item);
			} else {
				itemSend.put("item",
						((JsonCustomizeDetail) detail).relationBelongs.get(itemValue).item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		jsonObject.put(itemSend);

		// Belong ids match the BELONG_ constants. 1, 3 and 35 open dedicated account, opportunity
		// and order lists, and the other known ids only pick a search URL. An unknown id goes to
		// the generic customize search keyed by instanceId.
		if (belong_id.equals("1")) {
			url = new Url("/mobile/account/adv-search.action");
			customizeList = new Intent(ObjectMain.this, WxCustomizeAccount.class);
			customizeList.putExtra("detail", this.detail);
			customizeList.putExtra("choose_for_object", true);
			customizeList.putExtra("url", url);
			customizeList.putExtra("customize_from", 510);

		} else if (belong_id.equals("2")) {
			url = new Url("/mobile/customize_contact/adv-search.action");
			url.putLong("contactId", objectTitle.id);

		} else if (belong_id.equals("3")) {// 机会
			url = new Url("/mobile/opportunity/adv-search.action");
			customizeList = new Intent(ObjectMain.this, OpportunityListInObject.class);
			customizeList.putExtra("opportunity_list_url", url);
			customizeList.putExtra("customize_from", 511);
		} else if (belong_id.equals("6")) {
			url = new Url("/mobile/customize_campaign/adv-search.action");
			url.putLong("campaignId", objectTitle.id);
		} else if (belong_id.equals("11")) {
			url = new Url("/mobile/customize_lead/adv-search.action");
			url.putLong("leadId", objectTitle.id);
		} else if (belong_id.equals("15")) {
			url = new Url("/mobile/customize_contract/adv-search.action");
			url.putLong("contactId", objectTitle.id);
		} else if (belong_id.equals("35")) {
			url = new Url("/mobile/order/adv-search.action");
			url.put("fromPage", "");
			customizeList = new Intent(ObjectMain.this, OrderListForObject.class);
			customizeList.putExtra("detail", this.detail);
			customizeList.putExtra("object", this.objectTitle);
			customizeList.putExtra("account_order_url", url);
			customizeList.putExtra("customize_from", 524);

		} else if (belong_id.equals("66")) {
			url = new Url("/mobile/customize_agent/adv-search.action");
			url.putLong("agentId", objectTitle.id);
		} else if (belong_id.equals("67")) {
			url = new Url("/mobile/customize_terminal/adv-search.action");
			url.putLong("terminalId", objectTitle.id);
		} else if (belong_id.equals("12")) {
			url = new Url("/mobile/customize_case/adv-search.action");
		} else if (belong_id.equals("10")) {
			url = new Url("/mobile/customize_competitor/adv-search.action");
		} else if (belong_id.equals("9")) {
			url = new Url("/mobile/customize_partner/adv-search.action");
		} else if (belong_id.equals("34")) {
			url = new Url("/mobile/customize_goal/adv-search.action");
		} else if (belong_id.equals("30")) {
			url = new Url("/mobile/customize_task/adv-search.action");
		} else if (belong_id.equals("31")) {
			url = new Url("/mobile/customize_schedule/adv-search.action");
		} else if (belong_id.equals("111")) {
			url = new Url("/mobile/customize_activityrecord/adv-search.action");
		} else if (belong_id.equals("25")) {
			url = new Url("/mobile/customize_workreport/adv-search.action");
		} else if (belong_id.equals("13")) {
			url = new Url("/mobile/customize_approval/adv-search.action");
		} else {
			customizeList = new Intent(ObjectMain.this, CustomizeListForObject.class);
			url = new Url("/mobile/customize/adv-search.action");
			url.putLong("instanceId", objectTitle.id);

			customizeList.putExtra("id", objectTitle.id);
			customizeList.putExtra("title", customizeTitle);
			customizeList.putExtra("customize_from", 999);
			customizeList.putExtra("customize_list_url", url);
			customizeList.putExtra("detail", this.detail);
		}

		// Reached with a null list for the URL-only branches; for example, "6" arrives here
		// carrying the campaign search URL.
		if (customizeList == null) {
			customizeList = new Intent(ObjectMain.this, CustomizeListForObject.class);
			customizeList.putExtra("id", objectTitle.id);
			customizeList.putExtra("title", customizeTitle);
			customizeList.putExtra("customize_from", 999);
			customizeList.putExtra("customize_list_url", url);
			customizeList.putExtra("detail", this.detail);
		}
		url.put("conditions",
				(!(jsonObject instanceof JSONArray) ? jsonObject.toString() : NBSJSONArrayInstrumentation
						.toString(jsonObject)));
		url.putLong("relationId", objectTitle.id);
		url.put("belongId", belong_id);

		customizeList.putExtra(
				"conditions",
				(!(jsonObject instanceof JSONArray) ? jsonObject.toString() : NBSJSONArrayInstrumentation
						.toString(jsonObject)));
		customizeList.putExtra("relationId", objectTitle.id);
		customizeList.putExtra("instanceId", objectTitle.id);
		customizeList.putExtra("belongId", belong_id);
		customizeList.putExtra("list_type", 1);
		customizeList.putExtra("itemTypes", typeItems);
		startActivityForResult(customizeList, 77);
	}

	/**
	 * Titles the resource list by object type. It checks 510, 511 and 516 before the customize
	 * match, which applies when the subclass's type equals its parsed type id. An unmatched type
	 * opens the list with no title extra. The group id is an empty string when there is no group.
	 */
	public void openResources() {
		if (detail != null) {
			Intent intent = new Intent(this, ResourceList.class);
			if (getObjectType() == 510) {
				intent.putExtra("title", LabelUtils.getString(ObjectMain.this, R.string.account_docs));
			} else if (getObjectType() == 511) {
				intent.putExtra("title", LabelUtils.getString(ObjectMain.this, R.string.opp_docs));
			} else if (getObjectType() == 516) {
				intent.putExtra("title", LabelUtils.getString(ObjectMain.this, R.string.market_resource));
			} else if (getObjectType() == Integer.parseInt(getObjectTypeId())) {
				intent.putExtra("title", LabelUtils.getString(ObjectMain.this, R.string.customize_resource).replace(
						"{replace1}", customizeTitle));
			} else if (getObjectType() == 614) {
				intent.putExtra("title", LabelUtils.getString(ObjectMain.this, R.string.agent_resource));
			} else if (getObjectType() == 615) {
				intent.putExtra("title", LabelUtils.getString(ObjectMain.this, R.string.terminal_resource));
			} else if (getObjectType() == 515) {
				intent.putExtra("title", LabelUtils.getString(ObjectMain.this, R.string.partner_resource));
			}
			intent.putExtra("fromPage", 199);
			intent.putExtra("groupId", detail.group == null ? "" : detail.group.gid);
			intent.putExtra("objectId", objectTitle.id);

			startActivity(intent);
		}
	}

	/**
	 * Stops the adapter's voice playback when the page leaves the foreground.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		adapter.voicePlayer.stopPlayback();
	}

	@Override
	public void onPictureSelected(Uri imageUri) {
		// The null list sends the one picture at getPictureUri(); a cancelled camera or gallery
		// hands back no picture, and then nothing is sent.
		if (imageUri != null) {
			uploadPictures((ArrayList<PictureContent>) null);
		}
	}

	/**
	 * 加载公共数据的回调函数。
	 * */
	public abstract Url getListUrl();

	/**
	 * Response handler for the detail request. openModifyAccount reuses it for the edit-form
	 * request.
	 */
	public abstract Response getListCallback();

	/**
	 * Base feed URL. loadFeeds asks for it anew for each page and adds objectId, size and page to
	 * it.
	 */
	public abstract Url getObjectUrl();

	/**
	 * Fills and places one outline row. addInfoItem calls it for each shown field except the
	 * merged state row, which addInfoItem adds itself.
	 */
	public abstract void addInfoRow(LinearLayout itemView, JsonItemValue value);

	class ObjectMainHolder {
		public String text;
		public long amount;
	}

	/**
	 * Fetches the activity record types once, from onCreate. The picture upload, the type dialog
	 * and the sign-in result each check for null before using them.
	 */
	public void loadActivityTypes() {
		Url url = new Url("/mobile/activity-record-new/types.action");
		ResponseHandler<JsonActivityTypes> handler = new ResponseHandler<JsonActivityTypes>(
				JsonActivityTypes.class);
		Request request = new Request(url, handler,
				com.quanorel.ingage.app.session.UserPrefs.loadUser().getToken(), 2);
		startAsync(-1, new IpcResultTask(request), new ObjectMainActivityTypesCallback(this,
				this));
	}

	/**
	 * Marks the title as deleted and returns it with RESULT_OK. When the caller is another detail
	 * page, its code 33 case sees the deleted flag and closes as well.
	 */
	public void finishAsDeleted() {
		Intent intent = new Intent();
		objectTitle.deleted = true;
		intent.putExtra("object", objectTitle);
		setResult(RESULT_OK, intent);
		finish();
	}

	public View infoView;
	ImageView attentionIcon;

	public View countsAnchor;

	public View countView;

	public long selectedId;
	public String accountName;
	public long belongTypeId;

	/**
	 * A single outline view that every buildInfoView call clears and refills.
	 */
	View detailEntityView;

	public com.quanorel.ingage.app.Adapter.RoundedImageBinder detailAdapter;

	public LinearLayout accountInfos;

	public LinearLayout accountInfoItem;

	public TextView accountText;

	public LinearLayout valueLayout;

	public JsonLocation location;

	public JsonElementTitle objectTitle;

	public JsonActivityTypes activityTypes;

	public String license;

	/**
	 * Boxed so that null can mean unknown. openOrders sets it from an opportunity's account field.
	 * The contact and opportunity paths in createOpportunity, openOpportunities and openContacts
	 * return early while it is null.
	 */
	public Long accountId;

	/**
	 * Inflates the outline view once and prepares the image binder. buildInfoView depends on this
	 * call, since it clears and fills accountInfos from this view.
	 */
	public void initEntityView() {
		detailEntityView = View.inflate(ObjectMain.this, R.layout.detail_entity, null);
		detailEntityView.findViewById(R.id.header).setVisibility(View.GONE);
		accountInfos = (LinearLayout) detailEntityView.findViewById(R.id.account_Infos);
		detailAdapter = new com.quanorel.ingage.app.Adapter.RoundedImageBinder();
		detailAdapter.setTask(new UriImageLoader());
	}

	/**
	 * 根据实体构造实体的大纲视图。
	 */
	public View buildInfoView(JsonDetail detail) {
		accountInfoItem = null;
		accountText = null;
		valueLayout = null;
		accountInfos.removeAllViews();
		clearInfoViews();
		// First pass: note whether state, city and region all exist, because only then are they
		// merged into one row.
		boolean state = false;
		boolean city = false;
		boolean region = false;
		for (JsonItem value : detail.getItems()) {
			if ("state".equals(value.getEntryPropertyNameOnly())) {
				state = true;
			} else if ("city".equals(value.getEntryPropertyNameOnly())) {
				city = true;
			} else if ("region".equals(value.getEntryPropertyNameOnly())) {
				region = true;
			}
		}

		// Second pass. When all three exist, city, region, longitude and latitude are kept in
		// fields instead of becoming rows, and the state row carries the merged text; for example,
		// items state, city, region and phone produce two rows, state and phone. Without all
		// three, every item goes through addInfoItem.
		for (JsonItem value : detail.getItems()) {
			if ("state".equals(value.getEntryPropertyNameOnly())) {
				stateValue = value.itemValue;
			}
			if (state && city && region
					&& ("city".equals(value.getEntryPropertyNameOnly())
					|| "region".equals(value.getEntryPropertyNameOnly())
					|| "longitude".equals(value.getEntryPropertyNameOnly())
					|| "latitude".equals(value.getEntryPropertyNameOnly()))) {
				if ("city".equals(value.getEntryPropertyNameOnly())) {
					cityValue = value.itemValue;
				} else if ("region".equals(value.getEntryPropertyNameOnly())) {
					regionValue = value.itemValue;
				} else if ("longitude".equals(value.getEntryPropertyNameOnly())) {
					longitudeValue = value.itemValue;
				} else if ("latitude".equals(value.getEntryPropertyNameOnly())) {
					latitudeValue = value.itemValue;
				}
			} else {
				addInfoItem((JsonItemValue) value);
			}

		}
		// Drops the last group header when no row was added under it.
		if (accountText != null && valueLayout != null && valueLayout.getChildCount() == 0) {
			valueLayout.setVisibility(View.GONE);
			accountInfos.removeView(accountInfoItem);
			accountInfos.removeView(valueLayout);

		}

		// 最后一个分组的最后一行显示底线
		for (int i = accountInfos.getChildCount() - 1; i >= 0; i--) {
			// Groups with no row that has a bottom line are skipped, so an empty trailing group
			// does not stop the line from showing on an earlier group.
			boolean jiachang = false;
			View view = accountInfos.getChildAt(i);
			if (view != null && view instanceof LinearLayout) {
				LinearLayout linearLayout = (LinearLayout) view;
				for (int j = linearLayout.getChildCount() - 1; j >= 0; j--) {
					if (linearLayout.getChildAt(j) != null
							&& linearLayout.getChildAt(j).findViewById(R.id.bottom_line) != null) {
						linearLayout.getChildAt(j).findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
						jiachang = true;
						break;
					}

				}
			}
			if (jiachang) {
				break;
			}
		}

		return detailEntityView;
	}

	/**
	 * Builds the outline one item at a time. A TYPE_EIGHT item opens a new group; other items
	 * become rows in the current group when they pass the filter. accountInfoItem, accountText and
	 * valueLayout carry the open group between calls, so a group header is expected before the
	 * first row.
	 */
	public void addInfoItem(JsonItemValue item) {
		if (item.getItemTypeEntry() == EntityHelper.TYPE_EIGHT.shortValue()) {
			if (detail instanceof JsonContactDetail) {
				// Before a contact's group closes, a role row is added to it when roles are on and
				// canLoadMore is set. The name comes from the role whose value equals
				// detail.roleId, and removing then re-adding the row keeps a single copy of it.
				if (hasRoles && canLoadMore) {
					if (accountInfoItem != null && valueLayout != null) {

						LinearLayout itemLayout = (LinearLayout) View.inflate(ObjectMain.this,
								R.layout.item_info1, null);
						((TextView) itemLayout.findViewById(R.id.info_key)).setText(LabelUtils.getString(
								ObjectMain.this, R.string.role));
						String roleDetail = null;
						for (int i = 0; i < ((JsonContactDetail) detail).jsonContactRoles.size(); i++) {
							if (detail.roleId == Long
									.valueOf(((JsonContactDetail) detail).jsonContactRoles.get(i).getValue())) {
								roleDetail = ((JsonContactDetail) detail).jsonContactRoles.get(i).getName();
							}
							((TextView) itemLayout.findViewById(R.id.info_value)).setText(roleDetail);
							valueLayout.removeView(itemLayout);
							valueLayout.addView(itemLayout);
						}
					}

				}

			}

			// The previous group is dropped when it received no rows.
			if (accountText != null && valueLayout != null && valueLayout.getChildCount() == 0) {
				valueLayout.setVisibility(View.GONE);
				accountInfos.removeView(accountInfoItem);

			}

			accountInfoItem = (LinearLayout) View.inflate(ObjectMain.this, R.layout.item_account_textview,
					null);
			accountText = (TextView) accountInfoItem.findViewById(R.id.account_text);

			// A header without a name is still added, but hidden.
			if (TextUtils.isEmpty(item.getItemName())) {
				accountInfoItem.setVisibility(View.GONE);
			} else {
				accountText.setText(item.getItemName());
				accountInfoItem.setVisibility(View.VISIBLE);
			}
			accountInfos.addView(accountInfoItem);
			// Hides the bottom line of the previous group's last row, found at child count minus 2
			// right after the new header is added.
			if (accountInfos.getChildCount() != 1) {
				LinearLayout l = (LinearLayout) accountInfos.getChildAt(accountInfos.getChildCount() - 2);
				if (l != null && l.getChildAt(l.getChildCount() - 1) != null) {
					l.getChildAt(l.getChildCount() - 1).findViewById(R.id.bottom_line)
							.setVisibility(View.GONE);

				}
			}

			valueLayout = new LinearLayout(ObjectMain.this);
			valueLayout.setOrientation(LinearLayout.VERTICAL);
			accountInfos.addView(valueLayout);
		} else if (!Arrays.asList(EntityHelper.BUSINESS_TYPE_KEYS).contains(item.getEntryPropertyName())
				&& !ItemValueFormatter.isSystemField(item.getEntryPropertyName())
				&& !"account.recentActivityRecordTime".equals(item.getEntryPropertyName())
				|| "opportunity.ownerId".equals(item.getEntryPropertyName())
				|| "account.ownerId".equals(item.getEntryPropertyName())
				|| "contact.ownerId".equals(item.getEntryPropertyName())
				|| "campaign.ownerId".equals(item.getEntryPropertyName())
				|| "account.highSeaId".equals(item.getEntryPropertyName())
				|| "account.highSeaStatus".equals(item.getEntryPropertyName())
				|| "account.expireTime".equals(item.getEntryPropertyName())
				|| "account.claimTime".equals(item.getEntryPropertyName())
				|| "contact.recentActivityRecordTime".equals(item.getEntryPropertyName())
				|| "lead.claimTime".equals(item.getEntryPropertyName())
				|| "lead.expireTime".equals(item.getEntryPropertyName())
				|| "lead.highSeaStatus".equals(item.getEntryPropertyName())
				|| "opportunity.winRate".equals(item.getEntryPropertyName())
				|| "lead.campaignId".equals(item.getEntryPropertyName())
				|| "lead.ownerId".equals(item.getEntryPropertyName())
				|| "order.ownerId".equals(item.getEntryPropertyName())
				|| "order.status".equals(item.getEntryPropertyName())
				|| "order.amount".equals(item.getEntryPropertyName())
				|| "order.balance".equals(item.getEntryPropertyName())
				|| "order.payments".equals(item.getEntryPropertyName())
				|| "campaign.actualRevenue".equals(item.getEntryPropertyName())
				|| "campaign.recentActivityRecordTime".equals(item.getEntryPropertyName())
				|| "order.cancelReason".equals(item.getEntryPropertyName())
				|| "order.createdBy".equals(item.getEntryPropertyName())
				|| "lead.recentActivityRecordTime".equals(item.getEntryPropertyName())
				|| "account.entityType".equals(item.getEntryPropertyName())
				|| "order.po".equals(item.getEntryPropertyName())
				|| "order.orderId".equals(item.getEntryPropertyName())
				|| "order.ro".equals(item.getEntryPropertyName())
				|| "order.entityType".equals(item.getEntryPropertyName())
				|| "order.salesReturnFlg".equals(item.getEntryPropertyName())
				|| "opportunity.entityType".equals(item.getEntryPropertyName())
				|| "opportunity.saleStageId".equals(item.getEntryPropertyName())) {
			// Java binds && before ||. An item therefore shows either when it is none of the
			// business keys, system fields or the account recent-activity time, or when its
			// property name is one of the listed names, even if that name is a business or system
			// key.
			LinearLayout itemLayout = (LinearLayout) View.inflate(ObjectMain.this,
					R.layout.item_info1, null);
			bindItemClick(item, itemLayout);
			boolean state = false;
			boolean city = false;
			boolean region = false;
			for (JsonItem value : detail.getItems()) {
				if ("state".equals(value.getEntryPropertyNameOnly())) {
					state = true;
				} else if ("city".equals(value.getEntryPropertyNameOnly())) {
					city = true;
				} else if ("region".equals(value.getEntryPropertyNameOnly())) {
					region = true;
				}
			}
			// 省市区合并为一行显示
			if (state && city && region && "state".equals(item.getEntryPropertyNameOnly())) {
				// The key joins the state, city and region names with the douhao label. The value
				// joins the three values with no separator; for example, values A, B and C give
				// ABC.
				String cityTitle = "";
				String regionTitle = "";
				String regionValue = "";
				String cityValue = "";
				for (JsonItem value : detail.getItems()) {
					if ("city".equals(value.getEntryPropertyNameOnly())) {
						cityTitle = value.getItemName();
						cityValue = value.getItemValue();
					} else if ("region".equals(value.getEntryPropertyNameOnly())) {
						regionTitle = LabelUtils.getLabelFromApp(R.string.douhao)
								+ value.getItemName();
						regionValue = value.getItemValue();
					}
				}
				((TextView) itemLayout.findViewById(R.id.info_key)).setText(item.getItemName()
						+ LabelUtils.getLabelFromApp(R.string.douhao) + cityTitle + regionTitle);

				((TextView) itemLayout.findViewById(R.id.info_value)).setText(item.getItemValue()
						+ cityValue + regionValue);
				valueLayout.addView(itemLayout);
			} else {
				addInfoRow(itemLayout, item);
			}
		}
	}

	public abstract String getObjectTypeId();

	public abstract int getObjectType();

	/**
	 * Makes an outline row tappable when it has both a property name and a value. The checks run
	 * in order and the first match wins. Names containing .phone, .mobile, .address or .email each
	 * get their own listener. Otherwise a TYPE_NINE item gets the relation listener, and any other
	 * value that fully matches the link pattern opens as a URL. Each match also shows the arrow.
	 */
	public void bindItemClick(final JsonItem item, View itemLayout) {
		if (item != null && !TextUtils.isEmpty(item.getEntryPropertyName())
				&& !TextUtils.isEmpty(item.getItemValue())) {
			if (item.getEntryPropertyName().contains(".phone")) {
				itemLayout.setOnClickListener(new DialItemClickListener(this, item));
				itemLayout.findViewById(R.id.info_arrow).setVisibility(View.VISIBLE);
			} else if (item.getEntryPropertyName().contains(".mobile")) {
				itemLayout.setOnClickListener(new ShowBottomDialogClickListener(this, item));
				itemLayout.findViewById(R.id.info_arrow).setVisibility(View.VISIBLE);
			} else if (item.getEntryPropertyName().contains(".address")) {
				itemLayout.setOnClickListener(new MapClickListener(this, item));
				itemLayout.findViewById(R.id.info_arrow).setVisibility(View.VISIBLE);
			} else if (item.getEntryPropertyName().contains(".email")) {
				itemLayout.setOnClickListener(new SendEmailClickListener(this, item));
				itemLayout.findViewById(R.id.info_arrow).setVisibility(View.VISIBLE);
			} else if (item.getItemTypeEntry() == EntityHelper.TYPE_NINE.shortValue()) {
				itemLayout.setOnClickListener(new RelationClickListener(this, item));
				itemLayout.findViewById(R.id.info_arrow).setVisibility(View.VISIBLE);
			} else {
				if (Pattern.compile("((https://|http://|www\\.|ftp://)[[A-Za-z0-9\\._\\?%&;:+\\-=/#]]*)",
						Pattern.CASE_INSENSITIVE).matcher(item.getItemValue()).matches()) {

					if (item.getItemValue().regionMatches(true, 0, "www.", 0, 4)) {
						item.setItemValue("http://" + item.getItemValue());
					}
					itemLayout.setOnClickListener(new OpenUrlClickListener(this, item));
					itemLayout.findViewById(R.id.info_arrow).setVisibility(View.VISIBLE);
				}
			}

		}

	}

	/**
	 * Prefills the account for accounts and for terminals of type 614, and the opportunity id from
	 * the detail for opportunities. The license goes along only for card scanning.
	 */
	public void openContactCreate(boolean isCardScan) {
		Intent intent = new Intent();
		intent.setClass(ObjectMain.this, ContactCreate.class);
		if (objectTitle instanceof JsonAccount) {
			intent.putExtra("accountId", objectTitle.id);
			intent.putExtra("accountName", objectTitle.name);
		} else if (objectTitle instanceof JsonOpportunity) {
			intent.putExtra("opportunityId", ((JsonOpportunityDetail) detail).opportunityId);
		} else if (objectTitle instanceof JsonTerminal) {
			if (getObjectType() == 614) {// 仅限经销商
				intent.putExtra("accountId", objectTitle.id);
				intent.putExtra("accountName", objectTitle.name);
			}
		}
		intent.putExtra("should_scan", isCardScan);
		if (isCardScan) {
			intent.putExtra("license", license);
		}
		startActivityForResult(intent, 77);
	}

	/**
	 * Passes the detail under a key chosen by object kind and terminal type, then waits on code
	 * 28. That result hands the updated object to this page's caller and closes the page.
	 */
	void openColleagueSelect() {
		Intent intent_add = new Intent(ObjectMain.this, ColleagueSelect.class);
		intent_add.putExtra("name", objectTitle);
		intent_add.putExtra("list_type", 4);
		if (objectTitle instanceof JsonAccount) {
			intent_add.putExtra("account_detail", detail);
		} else if (objectTitle instanceof JsonCustomize) {
			intent_add.putExtra("customize_detail", detail);
			intent_add.putExtra("customizemain_title", customizeTitle);
		} else if (objectTitle instanceof JsonTerminal) {
			if (getObjectType() == 614) {// 仅限经销商
				intent_add.putExtra("appId", 614);
				intent_add.putExtra("agent_detail", detail);
			} else {
				intent_add.putExtra("appId", 615);
				intent_add.putExtra("terminal_detail", detail);
			}

		}
		startActivityForResult(intent_add, 28);

	}

	/**
	 * Asks FileOpener whether each listed resource is saved and rebinds its holder with the
	 * matching status.
	 */
	public void refreshResources() {
		for (ResourceItemHolder holder : resourceItems) {
			JsonResource item = (JsonResource) holder.item;
			if (FileOpener.isSaved(
					com.quanorel.ingage.core.cache.CacheManager.getInstance().getContext(), item)) {
				item.save_status = JsonResource.STATUS_SAVED;
			} else {
				item.save_status = JsonResource.STATUS_NOT_SAVED;
			}
			holder.bind(item);
		}

	}

	/**
	 * 打开团队成员列表
	 */
	public void openTeamMembers() {
		// Needs a loaded detail with a non-null group. Code 99 reloads the detail when the team
		// screen returns OK.
		AnalyticsEvents.trackEvent(this, ownerTrackId);

		Intent intent = new Intent(this, TeamMemberActivity.class);

		intent.putExtra("members", detail.members);
		intent.putExtra("owner_members", detail.ownerMembers);
		intent.putExtra("owners", detail.owner);
		intent.putExtra("gid", detail.group.gid);
		startActivityForResult(intent, 99);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Only account (510) and opportunity (511) pages set a URL. Accounts use submit-check when
	 * canSubmit is 1 and canZHDApproval is false, and change-zhd-status otherwise.
	 * SubmitResultCallback receives the result.
	 */
	public void submitCheck() {
		Url url = null;
		if (getObjectType() == 510) {
			if (detail.canSubmit == 1 && !detail.canZHDApproval) {
				url = new Url("/mobile/account/submit-check.action");
			} else {
				url = new Url("/mobile/account/change-zhd-status.action");
			}

			url.putLong("accountId", objectTitle.id);
		} else if (getObjectType() == 511) {
			url = new Url("/mobile/opportunity/submit-check.action");
			url.putLong("opportunityId", objectTitle.id);
		}

		ResponseHandler<JsonActionResult> handler = new ResponseHandler<JsonActionResult>(
				JsonActionResult.class);
		Request request = new Request(url, handler,
				com.quanorel.ingage.app.session.UserPrefs.loadUser().getToken(), 0);
		startAsync(R.string.waiting, new IpcResultTask(request),
				new SubmitResultCallback(ObjectMain.this, this));
	}

	/**
	 * Picks the form endpoint by object type, using open-update for customize objects. It fetches
	 * the form with the subclass's detail handler and hands the prepared intent to
	 * DetailLoadCallback. Account, opportunity, agent and terminal forms also send the entity type
	 * id, and contact pages add the business card URL to the intent.
	 */
	public void openModifyAccount(final long itemId_update) {
		Intent intent = new Intent();
		intent.setClass(ObjectMain.this, ModifyAccount.class);
		Url url = null;
		if (getObjectType() == 510) {
			url = new Url("/mobile/account/open-create.action");
			url.putLong("accountId", itemId_update);
			url.putLong("belongTypeId", detail.entityTypeId);
			intent.putExtra("apps_account_id", 510);
		} else if (getObjectType() == 511) {
			url = new Url("/mobile/opportunity/open-create.action");
			url.putLong("opportunityId", itemId_update);
			url.putLong("belongTypeId", detail.entityTypeId);
		} else if (getObjectType() == 518) {
			url = new Url("/mobile/contact/open-create.action");
			url.putLong("contactId", itemId_update);
			intent.putExtra("set_care", detail.businessCardUrl);
			intent.putExtra("from_card", true);
		} else if (getObjectType() == 614) {// 经销商
			url = new Url("/mobile/agent/open-create.action");
			url.putLong("agentId", itemId_update);
			url.putLong("belongTypeId", detail.entityTypeId);
		} else if (getObjectType() == 615) {// 终端
			url = new Url("/mobile/terminal/open-create.action");
			url.putLong("terminalId", itemId_update);
			url.putLong("belongTypeId", detail.entityTypeId);
		} else if (getObjectType() == 515) {
			// 合作伙伴
			url = new Url("/mobile/partner/open-create.action");
			url.putLong("partnerId", itemId_update);
		} else if (getObjectType() == 516) {
			// 市场活动
			url = new Url("/mobile/campaign/open-create.action");
			url.putLong("campaignId", itemId_update);
		} else {
			url = new Url("/mobile/customize/open-update.action");
			url.putLong("id", itemId_update);
			intent.putExtra("customizemain_title", customizeTitle);
		}

		intent.putExtra("opportunityId", objectTitle.id);
		Response handler = getListCallback();
		Request request = new Request(url, handler,
				com.quanorel.ingage.app.session.UserPrefs.loadUser().getToken(), 0);
		startAsync(R.string.waiting, new IpcResultTask(request), new DetailLoadCallback(
				ObjectMain.this, this, intent));
	}

	public long roleId;

	public long oppContactId;

	// 机会
	public long opportunityId;

	/**
	 * Hook that buildInfoView calls before it rebuilds the rows; empty here.
	 */
	public void clearInfoViews() {
	}

	/**
	 * Set in onCreate from the roles extra, false when the extra is absent. addInfoItem unboxes
	 * it.
	 */
	public Boolean hasRoles;

	/**
	 * Opens the create screen for a record related to this entity. The condition array links the
	 * new record to this object through the item at customizeIndex. The code then decides the
	 * screen. Account, opportunity and order codes open their create screens. Contact, campaign,
	 * lead, contract and the other listed built-in codes open nothing. Any other code is treated
	 * as a customize object. Every screen opened here returns under code 77.
	 */
	public void createCustomize(String typeName, long typeCode, final String title, final long code,
			final Context context, boolean isMultiType) {
		JSONArray jsonObject = new JSONArray();
		JSONObject itemSend = new JSONObject();
		try {
			itemSend.put("value", objectTitle.id + "");
			itemSend.put("type", code);
			if (detail instanceof JsonAccountDetail) {
				itemSend.put("item",
						((JsonAccountDetail) detail).customizesItems.get(customizeIndex).item);
			} else if (detail instanceof JsonOpportunityDetail) {
				itemSend.put("item",
						((JsonOpportunityDetail) detail).customizesItems.get(customizeIndex).item);
			} else if (detail instanceof JsonOrderDetail) {
				itemSend.put("item",
						((JsonOrderDetail) detail).customizesItems.get(customizeIndex).item);
			} else {// 定制对象
				itemSend.put("item",
						((JsonCustomizeDetail) detail).relationBelongs.get(customizeIndex).item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		jsonObject.put(itemSend);
		JsonMultyType type = new JsonMultyType();
		type.typeName = typeName;
		type.id = typeCode;
		if (code == BELONG_ACCOUNT) {
			Intent intent = new Intent();
			intent.setClass(ObjectMain.this, AccountCreate.class);
			// The type is preset only when typeCode is positive; -1 and 0 open without a type.
			if (typeCode != -1 && typeCode > 0) {
				intent.putExtra("ACCOUNT_TYPE", type);
			}
			intent.putExtra("relationId", objectTitle.id);
			intent.putExtra("conditions",
					(!(jsonObject instanceof JSONArray) ? jsonObject.toString() : NBSJSONArrayInstrumentation
							.toString(jsonObject)));
			// scanOption must be set for account creation. Y adds the scan extras only when a
			// license exists, N turns scanning off, and any other value adds neither.
			if (scanOption.equals("Y")) {
				if (license != null) {
					intent.putExtra("should_scan", true);
					intent.putExtra("license", license);
				}
			}
			if (scanOption.equals("N")) {
				intent.putExtra("should_scan", false);
			}
			intent.putExtra("show_type", isMultiType);
			intent.putExtra("from_high_sea", false);
			intent.putExtra("customize_from", 510);
			startActivityForResult(intent, 77);

		} else if (code != BELONG_CONTACT) {
			if (code == BELONG_OPPORTUNITY) {
				Intent intent = new Intent();
				intent.setClass(ObjectMain.this, OpportunityCreate.class);
				// Opportunities preset any type except -1, so a typeCode of 0 is still passed on
				// as a type.
				if (typeCode != -1) {
					intent.putExtra("OPPORTUNITY_TYPE", type);
				}
				intent.putExtra("show_type", isMultiType);
				intent.putExtra("relationId", objectTitle.id);
				intent.putExtra("conditions",
						(!(jsonObject instanceof JSONArray) ? jsonObject.toString() : NBSJSONArrayInstrumentation
								.toString(jsonObject)));
				intent.putExtra("customize_from", 511);
				startActivityForResult(intent, 77);

			} else if (code != BELONG_CAMPAIGN && code != BELONG_LEAD && code != BELONG_CONTRACT) {
				if (code == BELONG_ORDER) {
					Intent intent = new Intent(this, OrderCreate.class);
					if (typeCode != -1 && typeCode > 0) {
						intent.putExtra("ORDER_TYPE", type);
					}
					intent.putExtra("relationId", objectTitle.id);
					intent.putExtra("conditions",
							(!(jsonObject instanceof JSONArray) ? jsonObject.toString() : NBSJSONArrayInstrumentation
									.toString(jsonObject)));
					intent.putExtra("show_type", isMultiType);
					intent.putExtra("customize_from", 524);
					startActivityForResult(intent, 77);
				} else if (code != BELONG_AGENT && code != BELONG_TERMINAL && code != BELONG_CASE
						&& code != BELONG_COMPETITOR && code != BELONG_PARTNER && code != BELONG_GOAL
						&& code != BELONG_TASK && code != BELONG_SCHEDULE && code != BELONG_ACTIVITY_RECORD
						&& code != BELONG_WORK_REPORT && code != BELONG_APPROVAL) {
					Intent intent = new Intent(context, CustomizeCreate.class);
					type.typeName = typeName;
					type.id = typeCode;
					if (typeCode != -1 && typeCode > 0) {
						intent.putExtra("CUSTOMIZE_TYPE", type);
					}
					intent.putExtra("conditions",
							(!(jsonObject instanceof JSONArray) ? jsonObject.toString() : NBSJSONArrayInstrumentation
									.toString(jsonObject)));
					intent.putExtra("customize_from", getObjectType());
					intent.putExtra("id", objectTitle.id);
					intent.putExtra("customizemain_title", title);
					intent.putExtra("belongId", code);
					intent.putExtra("relationId", detail.id);
					startActivityForResult(intent, 77);
				}
			}
		}
	}

	/**
	 * Offers two choices, scanning a card or manual input. Both listeners carry the title, code
	 * and types for the create step. The method dismisses loadingDialog first, so that field must
	 * be set.
	 */
	public void showScanDialog(final String title, final long code, final ArrayList<JsonCustomizesEntityTypesItem> typeItems,
			Context context) {
		loadingDialog.dismiss();
		IosBottomDialog bottomDialog = (IosBottomDialog) findViewById(R.id.ios_bottom_dialog);
		int color = Color.parseColor("#FF2898E0");
		int[] colors = { color, color, color };
		String[] list = { LabelUtils.getString(this, R.string.scan_card),
				LabelUtils.getString(this, R.string.self_input) };

		OnClickListener[] listeners1 = { new CreateContactScanClickListener(this, title, code, typeItems),
				new CreateContactHandClickListener(this, title, code, typeItems) };
		bottomDialog.setButtons(list, colors, listeners1);

		bottomDialog.setVisibility(View.VISIBLE);

	}

	/**
	 * Resolves the entity type before createCustomize runs. Null types create without a type. An
	 * empty list shows a toast and stops. A single type is used directly without asking. Two or
	 * more fill the picker; for example, types A with id 7 and B with id 9 add two items carrying
	 * 7 and 9. Type ids must parse as longs.
	 */
	public void showCustomizeTypes(final String title, final long code, final ArrayList<JsonCustomizesEntityTypesItem> typeItems,
			final Context context) {
		if (typeItems != null) {
			if (typeItems.isEmpty()) {
				LabelUtils.makeResToast(context, R.string.no_customize_type, Toast.LENGTH_SHORT)
						.show();
				return;
			} else if (typeItems.size() == 1) {
				createCustomize(typeItems.get(0).typeName, Long.parseLong(typeItems.get(0).id), title,
						code, context, false);

			} else {
				upperLayout = (IosUperLayout) findViewById(R.id.ios_uper_layout);

				upperLayout
						.setMaxHeight((int) (context.getResources().getDimension(R.dimen.dp_275)));
				TextView textView = (TextView) upperLayout.findViewById(R.id.up_title);
				textView.setText(LabelUtils.getString(context, R.string.place_choose_customize_type).replace(
						"{replace1}", title));

				upperLayout.clearItems();
				upperLayout.setItemListener(new CustomizeTypeSelectListener(this, title, code, context));
				for (int i = 0; i < typeItems.size(); i++) {
					upperLayout.addItem(typeItems.get(i).typeName, Long.parseLong(typeItems.get(i).id));
				}
				upperLayout.setOrderCancelVisible(true);
				upperLayout.setVisibility(View.VISIBLE);

			}
		} else {
			createCustomize(null, 0L, title, code, context, false);
		}
	}

	/**
	 * Returns the title subclass for an entity type id, which startObjectMain later uses to pick
	 * the page. Agent and terminal ids both give JsonTerminal, and any id not listed gives
	 * JsonCustomize.
	 */
	public static JsonElementTitle createTitle(long entityId, long entityTypeId, String entityName) {
		JsonElementTitle title = new JsonElementTitle();
		if (entityTypeId == EntityHelper.EntityKeys.idOne.longValue()) {// 客户
			title = new JsonAccount();
			title.id = entityId;
			title.name = entityName;
		} else if (entityTypeId == EntityHelper.EntityKeys.idTwo.longValue()) {// 联系人
			title = new JsonContact();
			title.id = entityId;
			title.name = entityName;
		} else if (entityTypeId == EntityHelper.EntityKeys.idThree.longValue()) {// 机会
			title = new JsonOpportunity();
			title.id = entityId;
			title.name = entityName;
		} else if (entityTypeId == EntityHelper.EntityKeys.idEleven.longValue()) {// 线索
			title = new JsonLead();
			title.id = entityId;
			title.name = entityName;
		} else if (entityTypeId == EntityHelper.EntityKeys.idThirtyFive.longValue()) {// 订单
			title = new JsonOrder();
			title.id = entityId;
			title.name = entityName;
		} else if (entityTypeId == EntityHelper.EntityKeys.idSix.longValue()) {// 市场活动
			title = new JsonMarket();
			title.id = entityId;
			title.name = entityName;
		} else if (entityTypeId == EntityHelper.EntityKeys.idSixtyFour.longValue()) {// 费用
			title = new JsonExpense();
			title.id = entityId;
			title.name = entityName;
		} else if (entityTypeId == EntityHelper.EntityKeys.idSixtyFour.longValue()) {
			title = new JsonExpenseAccount();
			title.id = entityId;
			title.name = entityName;
		} else if (entityTypeId == EntityHelper.EntityKeys.idSixtyFour.longValue()) {
			title = new JsonExpenseAccount();
			title.id = entityId;
			title.name = entityName;
		} else if (entityTypeId == EntityHelper.EntityKeys.idSixtySix.longValue()) {// FMCG经销商
			title = new JsonTerminal();
			title.id = entityId;
			title.name = entityName;
		} else if (entityTypeId == EntityHelper.EntityKeys.idSixtySeven.longValue()) {// FMCG实体终端
			title = new JsonTerminal();
			title.id = entityId;
			title.name = entityName;
		}

		else {
			title = new JsonCustomize();
			title.id = entityId;
			title.name = entityName;
		}
		return title;
	}

	/**
	 * Starts the given page with the object under code 33. context must be an Activity.
	 */
	public static void startObjectForResult(Context context, JsonElement object, Class targetClass) {
		if (object instanceof JsonOpportunity) {

		}
		Intent intent = new Intent(context, targetClass);
		intent.putExtra("object", object);
		((Activity) context).startActivityForResult(intent, 33);
	}

	/**
	 * Sets the static customize type and title before starting, because the new page reads them in
	 * onCreate and later.
	 */
	public static void startCustomizeObject(Context context, JsonElement object, Class targetClass, long id, int belongId, String title) {
		Intent intent = new Intent(context, targetClass);
		intent.putExtra("object", object);
		customizeObjectType = id;
		customizeTitle = title;
		intent.putExtra("customizemain_title", title);
		((Activity) context).startActivityForResult(intent, 33);
	}

	/**
	 * Works the same way for partner pages: the static type and title are set first, then the page
	 * starts under code 33.
	 */
	public static void startPartnerObject(Context context, JsonElement object, Class targetClass, long id, int belongId, String title) {
		Intent intent = new Intent(context, targetClass);
		intent.putExtra("object", object);
		partnerObjectType = id;
		partnerTitle = title;
		intent.putExtra(PartnerMain.partnerTitle, title);
		((Activity) context).startActivityForResult(intent, 33);
	}

	/**
	 * Filled by buildInfoView. City, region, longitude and latitude are stored only when state,
	 * city and region all exist.
	 */
	public String stateValue;
	public String cityValue;
	public String regionValue;
	public String longitudeValue;
	public String latitudeValue;
	/**
	 * Read by createCustomize when it creates an account.
	 */
	String scanOption;

	/**
	 * Chooses the detail page from the object's class. Terminals open the terminal page when
	 * isSelected is set and the agent page otherwise. context must be an Activity, because the
	 * page starts for a result under code 33.
	 */
	public static void startObjectMain(Context context, JsonElement object) {
		Class targetClass = null;
		if (object instanceof JsonOpportunity) {
			targetClass = OpportunityMain.class;
		} else if (object instanceof JsonContact) {
			targetClass = ContactMain.class;
		} else if (object instanceof JsonAccount) {
			targetClass = AccountMain.class;
		} else if (object instanceof JsonLead) {
			targetClass = LeadMain.class;
		} else if (object instanceof JsonOrder) {// 订单
			targetClass = OrderMain.class;
		} else if (object instanceof JsonMarket) {// 市场活动
			targetClass = ObjectMarketHomePage.class;
		} else if (object instanceof JsonExpense) {// 费用
			targetClass = ExpenseDetails.class;
		} else if (object instanceof JsonCustomize) {
			targetClass = CustomizeMain.class;
		} else if (object instanceof JsonPartner) {
			targetClass = PartnerMain.class;
		} else if (object instanceof JsonTerminal) {// FMCG经销商，实体终端
			if(((JsonTerminal)object).isSelected)targetClass=TerMinalMain.class;
			else targetClass=AgentMain.class;
		} else if (object instanceof JsonCustomize) {// 定制对象
			targetClass = JsonCustomize.class;
		}

		Intent intent = new Intent(context, targetClass);
		intent.putExtra("object", object);
		((Activity) context).startActivityForResult(intent, 33);
	}

	/**
	 * Pages a fixed list of views. Each page's view serves as its own key, so isViewFromObject
	 * compares by identity.
	 */
	public class ViewPagerAdapter extends PagerAdapter {

		// 界面列表
		private List<View> pages;

		public ViewPagerAdapter(List<View> pages) {
			this.pages = pages;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(pages.get(position));
			Log.e("remove", position + "");
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(pages.get(position), 0);
			return pages.get(position);
		}

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	}

	/**
	 * Marks the dot of the selected page in indexLayout, which needs one ImageView child per page.
	 */
	public class PageChangeListener implements OnPageChangeListener {
		@Override
		public void onPageSelected(int arg0) {
			for (int i = 0; i < indexLayout.getChildCount(); i++) {
				((ImageView) indexLayout.getChildAt(i)).setImageResource(R.drawable.title_round_common);
			}
			((ImageView) indexLayout.getChildAt(arg0)).setImageResource(R.drawable.title_round_selected);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}

	/**
	 * Opens the opportunity list only with opportunity permission. Accounts and partners use their
	 * own endpoints. Any other kind is treated as a contact and needs accountId; without it
	 * nothing opens.
	 */
	public void openOpportunities() {
		if (UiHelper.checkPermission(this, "opportunity")) {
			Intent intent = new Intent(this, OpportunityListInObject.class);
			Url url = new Url("/mobile/account/opportunities.action");

			if (objectTitle instanceof JsonAccount) {
				url.putLong("accountId", objectTitle.id);
			} else if (objectTitle instanceof JsonPartner) {
				url = new Url("/mobile/partner/opportunities.action");
				url.putLong("partnerId", objectTitle.id);
				intent.putExtra("belongId", EntityHelper.EntityKeys.idNine);
			} else {
				if (accountId == null) {
					return;
				}
				url = new Url("/mobile/contact/opportunities.action");
				url.putLong("contactId", objectTitle.id);
				url.putLong("accountId", accountId.longValue());
			}
			if (detail instanceof JsonAccountDetail) {
				if (!((JsonAccountDetail) detail).canYDAddOpp) {
					intent.putExtra("canYDAddOpp", true);
				}
			}

			intent.putExtra("opportunity_list_url", url);
			intent.putExtra("list_type", 1);

			startActivityForResult(intent, 77);
		}
	}

	/**
	 * Requests the approval submit form for this object, sending an empty string when there is no
	 * task id. ApprovalCreateCallback handles the returned detail.
	 */
	protected void submitApproval() {
		Url deleteUrl = new Url("/mobile/approval/to-submit-form.action");
		deleteUrl.putLong("belongId", detail.belongId);
		deleteUrl.putLong("objectId", detail.objectId);
		deleteUrl.put("objectName", detail.objectName);
		deleteUrl.put("taskid", TextUtils.isEmpty(detail.taskId) ? "" : detail.taskId);
		deleteUrl.putLong("entityTypeId", detail.entityTypeId);

		ResponseHandler<JsonDetail> handler = new ResponseHandler<JsonDetail>(JsonDetail.class);
		Request request = new Request(deleteUrl, handler,
				com.quanorel.ingage.app.session.UserPrefs.loadUser().getToken(), 1);

		startAsync(R.string.waiting, new IpcResultTask(request), new ApprovalCreateCallback(
				this, this));
	}

	/**
	 * Posts the relieve-flow action for this object and lets RefreshCallback handle the result.
	 */
	protected void relieveApprovalFlow() {
		Url deleteUrl = new Url("/mobile/approval/relieve-flow.action");
		deleteUrl.putLong("belongId", detail.belongId);
		deleteUrl.putLong("objectId", detail.objectId);
		deleteUrl.put("objectName", detail.objectName);
		deleteUrl.putLong("entityTypeId", detail.entityTypeId);

		ResponseHandler<JsonActionResult> handler = new ResponseHandler<JsonActionResult>(
				JsonActionResult.class);
		Request request = new Request(deleteUrl, handler,
				com.quanorel.ingage.app.session.UserPrefs.loadUser().getToken(), 1);

		startAsync(R.string.waiting, new IpcResultTask(request), new RefreshCallback(
				this, this));
	}

	/**
	 * Products can be modified only with product permission and when the approval status is not 1.
	 * onActivityResult has no case for code 41, so nothing reloads when this list returns.
	 */
	public void openProducts() {
		Intent intent = new Intent(ObjectMain.this, OrderProductList.class);
		intent.putExtra("object", objectTitle);

		if (JsonMenuItem.canShow("product") && detail.approvalStatus != 1) {
			intent.putExtra("canModify", true);
		} else {
			intent.putExtra("canModify", false);
		}
		startActivityForResult(intent, 41);
	}

	/**
	 * Terminals, opportunities and other kinds each use their own orders endpoint. For an
	 * opportunity it also parses the account field's JSON value, for example {"id":5,"name":"X"}.
	 * It stores accountId and accountName on this page, where the contact and opportunity lookups
	 * read them later, and passes the account along.
	 */
	public void openOrders() {
		Intent intent = new Intent(ObjectMain.this, OrderListForObject.class);
		Url url;
		if (objectTitle instanceof JsonTerminal) {
			url = new Url("/mobile/agent/orders.action");
			url.putLong("agentId", objectTitle.id);
		} else if (objectTitle instanceof JsonOpportunity) {
			url = new Url("/mobile/opportunity/orders.action");
			url.putLong("opportunityId", objectTitle.id);
			for (JsonItem item : detail.getItems()) {
				if (item.getEntryPropertyName().equals("opportunity.accountId")) {
					JsonAccount account = new JsonAccount();
					String accountJsonString = item.getItemValue();
					try {
						JSONObject json = NBSJSONObjectInstrumentation.init(accountJsonString);
						accountId = NBSJSONObjectInstrumentation.init(item.getItemValue()).getLong("id");
						accountName = json.getString("name");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					account.id = accountId;
					account.name = accountName;
					Log.e("accountId", accountId + "");
					Log.e("accountName", accountName + "");
					intent.putExtra("account", account);
				}
			}

		} else {
			url = new Url("/mobile/account/orders.action");
		}

		// Only account titles add their id. Other kinds that reach the last branch use the account
		// orders URL without it.
		if (objectTitle instanceof JsonAccount) {
			url.putLong("accountId", objectTitle.id);
		}
		intent.putExtra("detail", this.detail);
		intent.putExtra("object", this.objectTitle);

		intent.putExtra("account_order_url", url);
		startActivityForResult(intent, 77);
	}

	/**
	 * Needs contact permission. Terminals get the agent contact URL only for type 614, partners
	 * get their own URL, and accounts get the account URL. Any other kind is treated as an
	 * opportunity, needs accountId, and switches to the opportunity contact list with the account
	 * name and detail.
	 */
	public void openContacts() {
		if (UiHelper.checkPermission(this, "contact")) {
			Intent intent = new Intent(ObjectMain.this, AccountContactList.class);
			Url url = null;
			if (objectTitle instanceof JsonTerminal) {// FMCG经销商，终端
				if (getObjectType() == 614) {// 经销商
					url = new Url("/mobile/agent/contacts.action");
					url.putLong("agentId", objectTitle.id);
					intent.putExtra("belongId", EntityHelper.EntityKeys.idSixtySix);
				}
			} else if (objectTitle instanceof JsonPartner) {
				url = new Url("/mobile/partner/contacts.action");
				url.putLong("partnerId", objectTitle.id);
				intent.putExtra("belongId", EntityHelper.EntityKeys.idNine);
			} else {
				url = new Url("/mobile/account/contacts.action");
				if (objectTitle instanceof JsonAccount) {
					url.putLong("accountId", objectTitle.id);
				} else {
					if (accountId == null) {
						return;
					}
					intent = new Intent(ObjectMain.this, OpportunityContactList.class);
					url = new Url("/mobile/opportunity/contacts.action");
					url.putLong("opportunityId", objectTitle.id);
					url.putLong("accountId", accountId.longValue());

					intent.putExtra("opportunityId", objectTitle.id);
					intent.putExtra("accountName", this.accountName);
					intent.putExtra("value", detail);
				}
			}

			intent.putExtra("contact_list_url", url);
			startActivityForResult(intent, 77);
		}
	}

	/**
	 * The belong id follows the object kind, and kinds not listed here default to the account id.
	 */
	public void openSchedules() {
		Intent intent = new Intent(ObjectMain.this, TaskScheduleList.class);
		Long belongId = EntityHelper.EntityKeys.idOne;
		if (objectTitle instanceof JsonContact) {
			belongId = EntityHelper.EntityKeys.idTwo;
		} else if (objectTitle instanceof JsonOpportunity) {
			belongId = EntityHelper.EntityKeys.idThree;
		} else if (objectTitle instanceof JsonLead) {
			belongId = EntityHelper.EntityKeys.idEleven;
		} else if (objectTitle instanceof JsonTerminal) {
			if (getObjectType() == 614) {// 经销商
				belongId = EntityHelper.EntityKeys.idSixtySix;
			} else {
				belongId = EntityHelper.EntityKeys.idSixtySeven;
			}
		}
		intent.putExtra("belongId", belongId);
		intent.putExtra("objectId", objectTitle.id);
		startActivityForResult(intent, 77);
	}

	/**
	 * Chooses the belong id as openSchedules does, with markets and partners added. The list
	 * starts without a request code, so no result comes back.
	 */
	public void openApprovals() {
		Intent intent = new Intent(ObjectMain.this, ApprovalList.class);
		Url url = new Url("/mobile/approval-new/entity-list.action");
		url.putLong("objectId", objectTitle.id);

		Long belongId = EntityHelper.EntityKeys.idOne;
		if (objectTitle instanceof JsonContact) {
			belongId = EntityHelper.EntityKeys.idTwo;
		} else if (objectTitle instanceof JsonOpportunity) {
			belongId = EntityHelper.EntityKeys.idThree;
		} else if (objectTitle instanceof JsonLead) {
			belongId = EntityHelper.EntityKeys.idEleven;
		} else if (objectTitle instanceof JsonMarket) {// 市场活动
			belongId = EntityHelper.EntityKeys.idSix;
		} else if (objectTitle instanceof JsonTerminal) {
			if (getObjectType() == 614) {// 经销商
				belongId = EntityHelper.EntityKeys.idSixtySix;
			} else {// 终端
				belongId = EntityHelper.EntityKeys.idSixtySeven;
			}
		} else if (objectTitle instanceof JsonPartner) {
			belongId = EntityHelper.EntityKeys.idNine;
		}

		url.putLong("belongId", belongId.longValue());
		intent.putExtra("entity_url", url);
		intent.putExtra("tab", 0);
		startActivity(intent);
	}

	/**
	 * Requests the visit templates for a terminal. It sends the terminal type when isSelected is
	 * set and the agent type otherwise, and VisitTemplateCallback receives the result together
	 * with the terminal.
	 */
	public void prepareVisit(JsonTerminal terminal) {
		Url url = new Url("/mobile/visit/ready.action");
		if (terminal.isSelected) {
			url.putLong("objectType", EntityHelper.EntityKeys.idSixtySeven.longValue());
		} else {
			url.putLong("objectType", EntityHelper.EntityKeys.idSixtySix.longValue());
		}
		url.putLong("objectId", terminal.id);
		JsonResponseHandler<JsonVisitPrepare> handler = new JsonResponseHandler<JsonVisitPrepare>(
				JsonVisitPrepare.class);
		Request request = new Request(url, handler,
				com.quanorel.ingage.app.session.UserPrefs.loadUser().getToken(), 1);
		startAsync(R.string.wait, new IpcResultTask(request), new VisitTemplateCallback(this, this, terminal));
	}

	void startVisit(JsonVisitType type, JsonTerminal terminal) {
		// Any id above -1 counts as found and leads to the prompt. Only -1 or below opens the
		// visit page with the location, type id and terminal.
		long runningRecordId = VisitRecordDatabase.getInstance(this).queryTodayRecordId();
		// 已有进行中的拜访时先提示
		if (runningRecordId > -1L) {
			UiHelper.showTwoButtonCallbackDialog(this,
					LabelUtils.getString(this, R.string.dialog_hint),
					LabelUtils.getString(this, R.string.visit_record_has_runing),
					LabelUtils.getString(this, R.string.visit_record_runing_ok),
					LabelUtils.getString(this, R.string.cancel), new VisitHintDismissListener(this),
					new RunningVisitListener(this, runningRecordId)).show();
		} else {
			Intent intent = new Intent(this, VisitMain.class);
			intent.putExtra("location", location);
			intent.putExtra("type", type.typeId);
			intent.putExtra("name", terminal.name);
			intent.putExtra("agent", terminal);
			startActivity(intent);
		}
	}

	/**
	 * Builds a bare terminal from the title. isSelected is copied only from terminal titles, so
	 * other kinds reach prepareVisit with JsonTerminal's default value.
	 */
	public void startTerminalVisit() {
		JsonTerminal terminal = new JsonTerminal();
		terminal.id = objectTitle.id;
		terminal.name = objectTitle.name;
		if (objectTitle instanceof JsonTerminal) {
			if (((JsonTerminal) objectTitle).isSelected) {
				terminal.isSelected = true;
			} else {
				terminal.isSelected = false;
			}
		}
		prepareVisit(terminal);
	}
}
