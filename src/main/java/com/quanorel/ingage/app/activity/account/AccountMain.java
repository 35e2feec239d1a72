/*
 * Shows one account's detail screen on top of ObjectMain. onCreate builds a two-page header pager,
 * with the title and action icons first and team members second. onLoadingChanged fills both pages
 * from the loaded detail. refreshData builds the action popup menu from permission flags,
 * onHeaderReady builds the count tabs, and addInfoRow decides whether and where each field row
 * goes into valueLayout. Follow, release or delete, and business-type lookups run through
 * startAsync with an IpcResultTask and a callback class. setupExpireClick reads timestamps that
 * only onLoadingChanged sets, so it sees zero defaults until detail items have been scanned.
 */
package com.quanorel.ingage.app.activity.account;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Application.PreloadRequests;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonAccountDetail;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonCustomizesItem;
import com.quanorel.ingage.app.JsonElement.JsonDetail;
import com.quanorel.ingage.app.JsonElement.JsonIdName;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonItemValue;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonMulBusinessType;
import com.quanorel.ingage.app.JsonElement.JsonMultyType;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.activity.entity.CancelApprovalClickListener;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.activity.order.OrderCreate;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.ItemPopupWindow;
import com.quanorel.ingage.app.widget.LayoutUsers;
import com.quanorel.ingage.app.widget.ObjectCounts;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.Response;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.mime.MultipartEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Account subclass of ObjectMain. Most fields used here, such as detail, objectTitle, the menu and
 * tab lists, valueLayout and header, are inherited and not declared in this class.
 */
public class AccountMain extends ObjectMain {



	/**
	 * Page 0 of the header pager; page 1 is memberView, and the order is set by the add calls in
	 * onCreate.
	 */
	View topView;
	View memberView;

	LayoutUsers usersLayout;
	private List<View> pageViews;
	ViewPagerAdapter pagerAdapter;

	TextView titleText;
	TextView commentsText;
	ImageView callIcon;
	ImageView signIcon;
	ImageView fenzhongIcon;
	ImageView statusIcon;

	View extraView;

	private String extraText = "";
	private long extraId = 0L;
	/**
	 * Only the value "1" makes onHeaderReady add the approval, document and order tabs.
	 */
	private String tabType = "1";

	/**
	 * These stay at 0 when the matching detail item is missing or empty, because onLoadingChanged
	 * only overwrites them for non-empty values.
	 */
	int highSeaStatus = 0;
	long claimTime = 0L;
	long recentActivityTime = 0L;
	long createdAt = 0L;
	long expireTime = 0L;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Built before the two pages are added, because ViewPagerAdapter receives this same list.
		pageViews=new ArrayList<View>();

		topView = View.inflate(this, R.layout.top_pager_main, null);
		topView.findViewById(R.id.top_page_name_other).setVisibility(View.GONE);
		topView.findViewById(R.id.top_page_line).setVisibility(View.GONE);
		// Stores into fields that are not declared in this class, so the approval views come from
		// this inflated page.
		approvalStatusLayout= (LinearLayout) topView.findViewById(R.id.approval_status);//审批
    	approvalArrow= (ImageView) topView.findViewById(R.id.approval_image);
		approvalStatusText=(TextView)topView.findViewById(R.id.approval_text);
		titleText=(TextView) topView.findViewById(R.id.top_page_name);
		commentsText=(TextView) topView.findViewById(R.id.recycle_date);
		callIcon=(ImageView) topView.findViewById(R.id.top_page_image_1);
		signIcon=(ImageView) topView.findViewById(R.id.top_page_image_2);
		fenzhongIcon=(ImageView) topView.findViewById(R.id.top_page_image_3);
		// The icon starts hidden; onLoadingChanged shows it only when detail.pcCode is 100.
		fenzhongIcon.setImageResource(R.drawable.entity_top_fenzhong);
		fenzhongIcon.setVisibility(View.GONE);
		statusIcon=(ImageView) topView.findViewById(R.id.status_icon);

		// INVISIBLE rather than GONE keeps the line's space until onLoadingChanged fills and shows
		// it.
		commentsText.setVisibility(View.INVISIBLE);
		// The cast requires the title's parent to be a LinearLayout, or a ClassCastException is
		// thrown. Equal dp_15 margins on both sides plus centre gravity centre the title.
		LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)titleText.getLayoutParams();
		params.setMargins(getResources().getDimensionPixelSize(R.dimen.dp_15),0, getResources().getDimensionPixelSize(R.dimen.dp_15), 0);
		params.gravity= Gravity.CENTER;
		titleText.setGravity(Gravity.CENTER);

		memberView=View.inflate(this, R.layout.top_pager_member, null);
		usersLayout=(LayoutUsers) memberView.findViewById(R.id.top_pager_users);
		// Adding in this order makes topView page 0 and memberView page 1.
		pageViews.add(topView);
		pageViews.add(memberView);
		pagerAdapter = new ViewPagerAdapter(pageViews);
		topViewPager.setAdapter(pagerAdapter);
		topViewPager.setOnPageChangeListener(new PageChangeListener());
		topImage.setVisibility(View.GONE);
		// The click target opens high-sea rules, but onLoadingChanged hides this area unless both
		// comments and highSeaId are non-empty.
		topView.findViewById(R.id.top_page_main_middle).setOnClickListener(new HighSeaRulesClickListener(this));

		((TextView) header.findViewById(R.id.title)).setText(LabelUtils.getLabelFromApp(R.string.account));

		// Shown at first from the passed-in title; onLoadingChanged replaces it with a non-empty
		// account.accountName item.
		titleText.setText(objectTitle.name);

		// Hint and tracking keys stored into inherited fields for the shared menus and tabs.
		feedsHint = "event_account_more_task";
		teamHint = "event_account_more_schedule";
		ownerTrackId = "event_account_edit_member";
		feedsTrackId = "event_account_feed";
		infoTrackId = "event_account_information";
		infoHint = "event_account_more_transfer";

	}

	/**
	 * Returns a fixed count, whatever number of tabs onHeaderReady actually builds.
	 */
	@Override
	public int getTabCount() {
		// 客户有7个Tab
		return 7;
	}
	/**
	 * These are recomputed on every refreshData call, from detail and permission lookups.
	 */
	boolean isFollowing = false;
	boolean canTransfer = false;
	boolean canDelete = false;
	boolean canRelease = false;
	boolean canClose = false;

	@Override
	public void refreshData() {
		AnalyticsEvents.trackEvent(this, "event_account_main_more");
		// Counts as following only when following is both allowed and already on; this feeds the
		// More menu condition.
		isFollowing = detail.canFoolow && detail.isFollow;
		canTransfer = JsonMenuItem.canTransfer("account", detail);//加入转移客户
		// Release and close need highSea()==1 as well as the per-account flag.
		canRelease = JsonMenuPermission.highSea()==1 && detail.canRelease;
		canDelete = JsonMenuItem.canDelete("account", detail);
		canClose = JsonMenuPermission.highSea()==1 && detail.canClose;
		//响应主菜单响应内容
		menuNames.clear();
		menuListeners.clear();
		menuColors.clear();
		// When the loaded user's tid equals this fixed value, the menu holds only opportunity
		// creation, custom-type entries and delete; the standard actions are skipped.
		if (UserPrefs.loadUser().getTid().equals("163406")){
			menuNames.add(LabelUtils.getTemplateString(this, R.string.entity_add_opportunity));
			menuColors.add(R.drawable.entity_add_opportunity);
			menuListeners.add(opportunityCreateListener);

			// idMap maps a running index over creatable custom items to their belongId. With
			// belongIds 5, 7, 9 where only 5 and 9 pass canCreate, it becomes {"0":5, "1":9}.
			idMap.clear();
			ArrayList<JsonCustomizesItem> customizesItems=((JsonAccountDetail)detail).customizesItems;
			int customizeIndex=0;
			for (int i=0;i<customizesItems.size();++i){
				if (JsonMenuItem.canCreate(customizesItems.get(i).belongId+"")){
					idMap.put(customizeIndex+"",customizesItems.get(i).belongId);
					customizeIndex++;
					itemNames.add(LabelUtils.getTemplateString(this,R.string.entity_add_customize).replace("{replace1}",customizesItems.get(i).name));
					itemClickListeners.add(customizeListener);
				}
			}
			if (canDelete){
				menuNames.add(LabelUtils.getTemplateString(this,R.string.delete_the_account));
				menuListeners.add(deleteListener);
			}
			// A fresh popup is created each time and anchored under the header button, offset by
			// dp_10.
			loadingDialog = new ItemPopupWindow(this);
			loadingDialog.setupWithIcons(this, menuNames, menuListeners, menuColors, 1);
			loadingDialog.setOutsideTouchable(true);
			loadingDialog.showAsDropDown(header.findViewById(R.id.button),getResources().getDimensionPixelSize(R.dimen.dp_10),0);
		}else {
			//提交审批流程
			if (detail.canSubmit == 1) {
				menuNames.add(LabelUtils.getTemplateString(this, R.string.submit_audit));
				menuColors.add(R.drawable.cansubmit);
				menuListeners.add(submitCheckListener);
			} else if (detail.canZHDApproval) {
				menuNames.add(LabelUtils.getTemplateString(this, R.string.submit_audit));
				menuColors.add(R.drawable.cansubmit);
				menuListeners.add(submitCheckListener);
			} else if (detail.canSubmitApproval) {
				menuNames.add(TextUtils.isEmpty(detail.submitBtnName) ? LabelUtils.getLabelFromApp(R.string.account_applicate) : detail.submitBtnName);
				menuColors.add(R.drawable.cansubmit);
				menuListeners.add(submitApprovalListener);
			}
			//添加任务
			menuNames.add(LabelUtils.getTemplateString(this, R.string.entity_add_tasks));
			menuColors.add(R.drawable.entity_add_task);
			menuListeners.add(createTaskListener);
			//添加日程
			menuNames.add(LabelUtils.getTemplateString(this, R.string.entity_add_schulde));
			menuColors.add(R.drawable.entity_add_schedule);
			menuListeners.add(createScheduleListener);
			// With pcCode 200 an order-creation entry takes the place of the contact and
			// opportunity entries.
			if (AppPreferences.getPcCode()==200){
				//新建订单
				menuNames.add(LabelUtils.getLabelFromApp(R.string.create_new_orders));
				menuColors.add(R.drawable.new_create_order);
				menuListeners.add(createOrderListener);
			}else {
				//新建联系人
				if (JsonMenuItem.canCreate("contact")) {
					menuNames.add(LabelUtils.getTemplateString(this, R.string.entity_add_contact));
					menuColors.add(R.drawable.entity_apply_adjournment);
					menuListeners.add(addContactListener);
				}
				//添加商机==========================
				if (((JsonAccountDetail) detail).canYDAddOpp && JsonMenuItem.canCreate("opportunity")) {
					menuNames.add(LabelUtils.getTemplateString(this, R.string.entity_add_opportunity));
					menuColors.add(R.drawable.entity_add_opportunity);
					menuListeners.add(opportunityCreateListener);
				}
			}

			//关注
			if (detail.canFoolow && !(detail.isFollow)) {
				//判断是否可以关注
				menuNames.add(LabelUtils.getTemplateString(this, R.string.profile_add_follow));
				menuColors.add(R.drawable.entity_add_follow);
				menuListeners.add(followListener);
			}
			//更多
			if (detail.canCancelApproval || detail.canRelieve
					 || (isFollowing)
					|| (detail.canApplyDelay != 0 && JsonMenuItem.canModify("account", detail))
					|| (canTransfer)
					|| (canClose && JsonMenuItem.canModify("account", detail))
					|| (canRelease && JsonMenuItem.canModify("account", detail))
					|| (canDelete)
					|| ((JsonAccountDetail)detail).customizesItems.size()>0
					) {
				menuNames.add(LabelUtils.getTemplateString(this, R.string.entity_more_item));
				menuColors.add(R.drawable.detail_action_more);
				menuListeners.add(moreListener);
			}

			loadingDialog = new ItemPopupWindow(this);
			loadingDialog.setupWithIcons(this, menuNames, menuListeners, menuColors,1);
			loadingDialog.setOutsideTouchable(true);
			loadingDialog.showAsDropDown(header.findViewById(R.id.button),getResources().getDimensionPixelSize(R.dimen.dp_10),0);
		}
	}

	/**
	 * Listener fields are built when the activity instance is constructed, before onCreate runs;
	 * each is handed this activity so its click can call back into it.
	 */
	View.OnClickListener followListener = new AccountCareListener(this);

	View.OnClickListener opportunityCreateListener = new CreateOpportunityClickListener(this);

	View.OnClickListener createOrderListener = new RequestOrderTypesClickListener(this);

	View.OnClickListener customizeListener = new CustomizeTypeClickListener(this);

	View.OnClickListener addContactListener = new ScanCardDialogClickListener(this);

	View.OnClickListener moreListener = new MoreMenuClickListener(this);

	View.OnClickListener revokeListener = new CancelApprovalClickListener(this);

	View.OnClickListener submitListener = new ApproveClickListener(this);

	View.OnClickListener transferListener = new AccountTransferClickListener(this);

	final View.OnClickListener closeAccountListener = new CloseAccountClickListener(this);

	final View.OnClickListener deleteListener = new DeleteAccountListener(this);


	@Override
	public void onLoadingChanged(boolean success) {
		// The work is done whenever detail is non-null, whatever the success argument is.
		if (detail != null) {
			String comments = "";
			String address = "";
			String phone = "";
			String accName = "";
			String highSeaId = "";
			ArrayList<JsonUser> users = new ArrayList<>();

			// 遍历主题信息
			for (int i = 0; i < detail.getItems().size(); ++i) {
				JsonItem item = detail.getItems().get(i);

				if (item.getEntryPropertyName().equals("account.recentActivityRecordTime")) {
					if (!TextUtils.isEmpty(item.getItemValue())) {
						// Long.valueOf throws NumberFormatException for a non-numeric value, so
						// these items must hold plain numbers.
						recentActivityTime = Long.valueOf(item.getItemValue());
					}
				}
				if (item.getEntryPropertyName().equals("account.claimTime")) {
					if (!TextUtils.isEmpty(item.getItemValue())) {
						claimTime = Long.valueOf(item.getItemValue());
					}
				}
				if (item.getEntryPropertyName().equals("account.createdAt")) {
					if (!TextUtils.isEmpty(item.getItemValue())) {
						createdAt = Long.valueOf(item.getItemValue());
					}
				}
				if (item.getEntryPropertyName().equals("account.highSeaStatus")) {
					if (!TextUtils.isEmpty(item.getItemValue())) {
						highSeaStatus = Integer.valueOf(item.getItemValue());
					}
				}

				if (item.getEntryPropertyName().equals("account.expireTime")) {
					if (!TextUtils.isEmpty(item.getItemValue())) {
						// The value is also copied into the title object, so code holding
						// objectTitle sees the same expiry.
						expireTime = Long.valueOf(item.getItemValue());
						((JsonAccount)objectTitle).expireTime = expireTime;
					}
				}

				if (item.getEntryPropertyName().equals("account.accountName")) {
					if (!TextUtils.isEmpty(item.getItemValue())) {
						accName =item.getItemValue();
					}
				}

				if (item.getEntryPropertyName().equals("account.highSeaId")) {
					if (!TextUtils.isEmpty(item.getItemValue())) {
						// Only tested for emptiness below, to decide whether the high-sea area is
						// shown.
						highSeaId =ItemValueFormatter.formatItemValue(item);
					}
				}

				if (item.getEntryPropertyName().equals("account.phone")) {
					if (!TextUtils.isEmpty(item.getItemValue())) {
						phone = item.getItemValue();
					}
				}

				if (item.getEntryPropertyName().equals("account.address")) {
					// Unlike the other items, the address is copied even when empty; the empty
					// check happens later when the sign icon is set.
					address = item.getItemValue();
				}

				// Every item is cast to JsonItemValue before its name is checked, so all items
				// must be of that type.
				if (((JsonItemValue) item).getOwner() != null && item.getEntryPropertyName().equals("account.ownerId")) {
					// Clearing first keeps the owner at the head of the list, marked with isOwner.
					users.clear();
					((JsonItemValue) item).getOwner().isOwner = true;
					users.add(((JsonItemValue) item).getOwner());
				}
			}
			// 添加团队成员
			showEditor = JsonMenuItem.canModify("account", detail);

			// Final order is owner, then ownerMembers, then members; populateIfChanged receives
			// that combined list.
			users.addAll(detail.ownerMembers);
			users.addAll(detail.members);
			usersLayout.populateIfChanged(users, detailAdapter);
			if (showEditor) {
				memberView.findViewById(R.id.member_click).setOnClickListener(openTeamListener);
				usersLayout.setOnClickListener(openTeamListener);
			} else {
				// Without modify permission the arrow is hidden and no team click listener is
				// attached.
				memberView.findViewById(R.id.arrow_right).setVisibility(View.GONE);
			}


			//标题上面的显示框内容,审批状态显示
			comments = ((JsonAccount) objectTitle).getComments();
			showApprovalStatus();

			// Both the comments and a formatted highSeaId are needed; if either is empty, the
			// whole middle area is hidden.
			if (TextUtils.isEmpty(comments) || TextUtils.isEmpty(highSeaId)) {
				topView.findViewById(R.id.top_page_main_middle).setVisibility(View.GONE);
			}else {
				topView.findViewById(R.id.top_page_main_middle).setVisibility(View.VISIBLE);

				commentsText.setText(comments);
				commentsText.setVisibility(View.VISIBLE);
				// The red state shows the comment in yellow together with the status icon;
				// otherwise the text is white and the icon is hidden.
				if (((JsonAccount) objectTitle).isRed()) {
					commentsText.setTextColor(Color.parseColor("#fff154"));

					statusIcon.setVisibility(View.VISIBLE);
				} else {
					commentsText.setTextColor(Color.parseColor("#ffffffff"));

					statusIcon.setVisibility(View.GONE);
				}
			}

			if (!TextUtils.isEmpty(accName)) {
				titleText.setText(accName);
			}

			// A phone value enables the call icon with its own listener; otherwise a disabled
			// image is shown and no listener is set here.
			if (!TextUtils.isEmpty(phone)) {
				callIcon.setImageResource(R.drawable.top_page_call);
				callIcon.setOnClickListener(new AccountPhoneCallListener(this, phone));
			} else {
				callIcon.setImageResource(R.drawable.entity_top_cell_disable);
			}

			// checkin using GPS
			if (TextUtils.isEmpty(address)) {
				signIcon.setImageResource(R.drawable.entity_top_sign_disable);
			} else {
				signIcon.setImageResource(R.drawable.top_page_sign);
				signIcon.setOnClickListener(new AccountMapSearchListener(this, address));
			}
			// The same fixed tid check as in refreshData hides both action icons for that user.
			if (UserPrefs.loadUser().getTid().equals("163406")){
				callIcon.setVisibility(View.GONE);
				signIcon.setVisibility(View.GONE);
			}
			// pcCode 为 100 时显示分众入口
			DebugLog.logError("fenzhong", UserPrefs.loadUser().getName());
			DebugLog.logError("fenzhong", objectTitle.name);
			// Uses detail.pcCode from the loaded detail, not AppPreferences.getPcCode() as the
			// menu and tab code does.
			if (100==detail.pcCode) {
				fenzhongIcon.setImageResource(R.drawable.top_page_fenzhong);
				fenzhongIcon.setOnClickListener(new AccountShareListener(this));
				fenzhongIcon.setVisibility(View.VISIBLE);
			} else {
				fenzhongIcon.setVisibility(View.GONE);
			}
		}
	}



	@Override
	public void onHeaderReady() {


		// tabNames, tabValues and tabListeners are index-aligned parallel lists, so each tab must
		// add to all three together.
		tabNames.clear();
		tabListeners.clear();
		tabValues.clear();
		// In this fixed-tid branch only document and opportunity tabs are filled, and the addItems
		// calls sit in the else branch, so the count views are not updated here.
		if (UserPrefs.loadUser().getTid().equals("163406")){
			tabNames.add(LabelUtils.getTemplateString(this, R.string.document));
			tabValues.add(((JsonAccountDetail) detail).sum_file);
			tabListeners.add(openResourcesListener);

			tabNames.add(LabelUtils.getTemplateString(this, R.string.opportunity));
			tabValues.add(((JsonAccountDetail) detail).sum_opportunity);
			tabListeners.add(openOpportunitiesListener);

		}else {
			// pcCode 200 gets campaign and order tabs; any other value gets opportunity and
			// contact tabs, each gated by canShow.
			if (AppPreferences.getPcCode()==200){
				//营销活动
				if (JsonMenuItem.canShow("campaign")) {
					tabNames.add(LabelUtils.getTemplateString(this, R.string.market));
					tabValues.add(((JsonAccountDetail) detail).campaign);
					tabListeners.add(new AccountMarketClickListener(this));
				}

				if (JsonMenuItem.canShow("order")) {
					tabNames.add(LabelUtils.getTemplateString(this, R.string.order));
					tabValues.add(((JsonAccountDetail) detail).order_sum);
					tabListeners.add(openOrdersListener);
				}
			}else {
				//商机
				if (JsonMenuItem.canShow("opportunity")) {
					tabNames.add(LabelUtils.getTemplateString(this, R.string.opportunity));
					tabValues.add(((JsonAccountDetail) detail).sum_opportunity);
					tabListeners.add(openOpportunitiesListener);
				}
				//联系人
				if (JsonMenuItem.canShow("contact")) {
					tabNames.add(LabelUtils.getTemplateString(this, R.string.contact));
					tabValues.add(((JsonAccountDetail) detail).sum_contact);
					tabListeners.add(openContactsListener);
				}
			}


			//自定义类型
			labelMap.clear();
			ArrayList<JsonCustomizesItem> list=((JsonAccountDetail) detail).customizesItems;
			for (int i=0;i<list.size();++i){
				if (JsonMenuItem.canShow(list.get(i).belongId+"")) {
					tabNames.add(LabelUtils.getTemplateString(this, R.string.customize).replace("{replace1}",list.get(i).name));
					tabValues.add(list.get(i).count+"");
					tabListeners.add(createCustomizeListener);
					//对应的Id
					labelMap.put(i+2+"",list.get(i).belongId+"");
				}
			}

			//任务
			tabNames.add(LabelUtils.getTemplateString(this, R.string.object_count_task));
			tabValues.add(((JsonAccountDetail) detail).sum_task);
			tabListeners.add(openSchedulesListener);

			if ("1".equals(tabType)){

				//审批
				if (JsonMenuItem.canShow("approval")) {
					tabNames.add(LabelUtils.getTemplateString(this, R.string.menu_approval));
					tabValues.add(((JsonAccountDetail) detail).sum_approval);
					tabListeners.add(openApprovalsListener);
				}

				tabNames.add(LabelUtils.getTemplateString(this, R.string.document));
				tabValues.add(((JsonAccountDetail) detail).sum_file);
				tabListeners.add(openResourcesListener);
				//订单
				if (AppPreferences.getPcCode()!=200){
					if (JsonMenuItem.canShow("order")) {
						tabNames.add(LabelUtils.getTemplateString(this, R.string.order));
						tabValues.add(((JsonAccountDetail) detail).order_sum);
						tabListeners.add(openOrdersListener);
					}
				}
			}

			// infoView can be null here, so only the back count view is always updated.
			if (infoView != null) {//信息页面的计数增加
				((ObjectCounts) infoView.findViewById(R.id.counts)).addItems(null, tabValues,
						tabNames, tabListeners);
			}

			((ObjectCounts) countsViewBack.findViewById(R.id.count_view)).addItems(null, tabValues,
					tabNames, tabListeners);
		}
	}

	@Override
	public Url getListUrl() {
		// Detail request for the current account, keyed by objectTitle.id.
		Url url = new Url("/mobile/account/detail.action");
		url.putLong("accountId", objectTitle.id);
		return url;
	}

	@Override
	public Response getListCallback() {
		// Parses the detail response into JsonAccountDetail, which the casts throughout this class
		// rely on.
		return new ResponseHandler<JsonAccountDetail>(JsonAccountDetail.class);
	}

	@Override
	public Url getObjectUrl() {
		return new Url("/mobile/feed/account.action");
	}

	@Override
	public String getObjectTypeId() {
		return "" + EntityHelper.EntityKeys.idOne;
	}

	@Override
	public int getObjectType() {
		return 510;
	}

	/**
	 * Decides per field whether the row is shown and where. Type and name rows are inserted near
	 * the top, while most others are appended, and empty optional rows are removed again.
	 */
	@Override
	public void addInfoRow(LinearLayout row, JsonItemValue itemValue) {
		TextView infoKeyView = (TextView) row.findViewById(R.id.info_key);
		infoKeyView.setText(itemValue.getItemName());

		LayoutUsers users = (LayoutUsers) row.findViewById(R.id.users);
		users.setVisibility(View.GONE);

		// The type row is skipped when type_name is null or type_show is 1. Otherwise it is
		// inserted at index 0 so it comes first.
		if ("account.entityType".equals(itemValue.getEntryPropertyName())) {// 类型
			if (((JsonAccountDetail) detail).type_name == null || detail.type_show == 1) {
				return;
			} else {
				TextView infoValueView = (TextView) row.findViewById(R.id.info_value);
				infoValueView.setText(((JsonAccountDetail) detail).type_name);
				valueLayout.addView(row, 0);//代表类型在最前面
				return;
			}
		}

		// A row goes on only for level, parent-account or quick-create fields, or when its value
		// is non-empty; other rows fall through to the shared block at the end.
		if ("account.level".equals(itemValue.getEntryPropertyName()) || !TextUtils.isEmpty(itemValue.getItemValue())
				|| itemValue.getQuickCreateFlg() > 0 || "account.parentAccountId".equals(itemValue.getEntryPropertyName())) { // 判断详情信息的值不为空，没有值不用显示
			TextView infoValueView = (TextView) row.findViewById(R.id.info_value);
			// For pcCode 200 relation fields the value is a JSON array. Names are joined with a
			// trailing comma that substring drops, so [{"name":"X"}] gives "X," and then "X". An
			// empty array leaves the text unset.
			if (AppPreferences.getPcCode()==200&& (itemValue.getEntryPropertyNameOnly().equals("dbcRelation1")||itemValue.getEntryPropertyNameOnly().equals("dbcRelation2"))){
				try{
					StringBuffer sb=new StringBuffer();
					if (!TextUtils.isEmpty(itemValue.itemValue)) {
						JSONArray jsonArray=NBSJSONArrayInstrumentation.init(itemValue.itemValue);
						if (jsonArray.length()>0) {
							for (int i = 0; i < jsonArray.length(); i++) {
								sb.append(jsonArray.optJSONObject(i).optString("name")).append(",");
							}
							infoValueView.setText(sb.substring(0, sb.length()-1));
						}
					}
				}catch (JSONException e){
					e.printStackTrace();
				}
			}else {
				infoValueView.setText(ItemValueFormatter.formatItemValue(itemValue));
			}
			if ("account.entityType".equals(itemValue.getEntryPropertyName())) { // 类型
				if (((JsonAccountDetail) detail).type_name == null) {
					TextView infoText = (TextView) row.findViewById(R.id.info_value);
					infoText.setSingleLine(false);
					infoText.setText(LabelUtils.getLabelFromApp(R.string.no_set_type));
				} else {
					TextView infoText = (TextView) row.findViewById(R.id.info_value);
					infoText.setSingleLine(false);
					infoText.setText(((JsonAccountDetail) detail).type_name);
					if (valueLayout.getChildCount() > 0) {
						valueLayout.addView(row, 1);
					} else {
						valueLayout.addView(row, 0);
					}
				}
				return;
			}
			// Name rows go to index 1, or 0 when the layout is empty, and accountName2 keeps the
			// formatted name. Owner rows hide the text and show a users grid with that owner.
			if (itemValue.getItemTypeEntry() == EntityHelper.TYPE_NINETY_NINE.shortValue()) {
				if (itemValue.getEntryPropertyName().equals("account.accountName")) { // 客户名称
					accountName2=ItemValueFormatter.formatItemValue(itemValue);
					TextView infoText = (TextView) row.findViewById(R.id.info_value);
					infoText.setSingleLine(false);
					infoText.setText(accountName2);
					if (valueLayout.getChildCount()>0){
						valueLayout.addView(row, 1);
					}else {
						valueLayout.addView(row, 0);
					}
					return;

				} else if (itemValue.getOwner() != null) { // 负责人
					TextView view = (TextView) row.findViewById(R.id.info_value);
					view.setVisibility(View.GONE);
					ArrayList<JsonUser> owners = new ArrayList<>();
					owners.add(itemValue.getOwner());

					users.setVisibility(View.VISIBLE);
					users.populateGrid(owners, detailAdapter);
					valueLayout.addView(row);
					return;
				}
			}
			// When sum_relation is "0" and there is no parent name, the tree link is hidden and
			// the row is not added. Otherwise it is added, and the row opens the parent only when
			// p.selected is true.
			if ("account.parentAccountId".equals(itemValue.getEntryPropertyName())) { // 父级客户
				JsonIdName p = ((JsonAccountDetail) detail).parent;
				if (p != null) {
					TextView in = (TextView) row.findViewById(R.id.info_value);
					in.setText(p.name);
				}
				LinearLayout lin = (LinearLayout) row.findViewById(R.id.show_account_tree);
				if ("0".equals(((JsonAccountDetail) detail).sum_relation)
						&& (p == null || StringUtils.isEmpty(p.name))) {
					lin.setVisibility(View.GONE);
				} else {
					lin.setVisibility(View.VISIBLE);
					lin.setOnClickListener(new AccountContactsListener(this));
					if (p != null && p.selected) {
						row.setOnClickListener(new AccountParentListener(this));
					}

					valueLayout.addView(row);
				}
				return;
			} else {
				// The row is added and then removed again when its value is empty, it is not
				// level, and it is not mandatory, quick-create or TYPE_EIGHT. So empty optional
				// rows never stay.
				setupExpireClick(row, itemValue);
				valueLayout.addView(row);// add the row finally.
				if (row != null && !"account.level".equals(itemValue.getEntryPropertyName())&& TextUtils.isEmpty(itemValue.getItemValue())
						&& itemValue.getMustEnterFlg() != 1 && itemValue.getQuickCreateFlg() != 1
						&& itemValue.getItemTypeEntry() != EntityHelper.TYPE_EIGHT.shortValue())
					valueLayout.removeView(row);
			}
		}
		// Runs for every row that reached this point without returning early. The value is a JSON
		// array of objects, and the "name" values are joined with commas, so
		// [{"name":"A"},{"name":"B"}] shows "A,B". For dbcRelation1 and dbcRelation2 this sets
		// the same comma-joined text as above.
		if (AppPreferences.getPcCode()==200&&("dbcRelation1".equals(itemValue.getEntryPropertyNameOnly())||
				"dbcRelation2".equals(itemValue.getEntryPropertyNameOnly())||"dbcRelation3".equals(itemValue.getEntryPropertyNameOnly()))&& !TextUtils.isEmpty(itemValue.getItemValue()) ) {
			try {
				if (!TextUtils.isEmpty(itemValue.itemValue)) {
					JSONArray jsonArray = NBSJSONArrayInstrumentation.init(itemValue.getItemValue());
					String name = "";
					// A comma is added only once name is non-empty, so names "" then "B" give "B".
					// getJSONObject throws for a non-object element, and the catch leaves the
					// earlier text.
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						jsonObject.optLong("id");
						name = name.isEmpty() ? jsonObject.optString("name") : name + "," + jsonObject.optString("name");
					}
					// Hides the row's arrow before the joined names are set.
					row.findViewById(R.id.info_arrow).setVisibility(View.GONE);
					((TextView) row.findViewById(R.id.info_value)).setText(name);
				}
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onEditorClick() {
		// Opens the modify screen for the account shown, by its id.
		openModifyAccount(objectTitle.id);
	}

	/**
	 * Works only for expireTime rows, and only while expireTime is in the future. A zero
	 * expireTime from onLoadingChanged makes it return at once.
	 */
	private void setupExpireClick(View view, JsonItem item) {
		if ("account.expireTime".equals(item.getEntryPropertyName())
				|| "lead.expireTime".equals(item.getEntryPropertyName())) {
			// 可以掉入公海时才为此项加上点击事件
			if (expireTime > System.currentTimeMillis()) {
				view.findViewById(R.id.info_arrow).setVisibility(View.GONE);
			} else {
				return;
			}

			boolean updateActivities = true;
			boolean updateOpportunities = true;
			// For highSeaStatus 1, claimTime is replaced by createdAt, and each flag is true only
			// when its detail text is non-empty. For example, noOpps "x" and noActivities "" give
			// opportunities true and activities false, so the row is clickable.
			if (highSeaStatus == 1) {
				claimTime = createdAt;
				if (!TextUtils.isEmpty(detail.noOpps)) {
					updateOpportunities = true;
				} else {
					updateOpportunities = false;
				}

				if (!TextUtils.isEmpty(detail.noActivities)) {
					updateActivities = true;
				} else {
					updateActivities = false;
				}
			}
			// When neither flag is true, the arrow stays hidden and no click listener is set.
			if (updateActivities || updateOpportunities) {
				view.findViewById(R.id.info_arrow).setVisibility(View.VISIBLE);
				view.setOnClickListener(new AccountActivityTipListener(this, updateActivities, updateOpportunities, item));
			}
		}
	}

	/**
	 * 请求商机业务类型
	 */
	final void requestOpportunityTypes() {
		// The same URL is handed to PreloadRequests before the request runs through startAsync;
		// OpportunityTypeCallback receives the parsed business types.
		Url url = new Url("/mobile/opportunity/entity-types.action");
		@SuppressWarnings("rawtypes")
		JsonResponseHandler cb = new JsonResponseHandler<JsonMulBusinessType>(JsonMulBusinessType.class);
		Request req =
				new Request(url, cb, UserPrefs.loadUser().getToken(), 2);
		PreloadRequests preloader = new PreloadRequests();
		preloader.addUrl(url);
		preloader.preload();

		startAsync(R.string.waiting, new IpcResultTask(req), new OpportunityTypeCallback(this, this));
	}

	/**
	 * 请求订单业务类型
	 */
	final void requestOrderTypes() {
		// Same flow as the opportunity lookup, but the result goes to OrderTypeCallback.
		Url url = new Url("/mobile/order/entity-types.action");
		@SuppressWarnings("rawtypes")
		JsonResponseHandler cb = new JsonResponseHandler<JsonMulBusinessType>(JsonMulBusinessType.class);
		Request req =
				new Request(url, cb, UserPrefs.loadUser().getToken(), 2);

		PreloadRequests preloader = new PreloadRequests();
		preloader.addUrl(url);
		preloader.preload();

		startAsync(R.string.waiting, new IpcResultTask(req), new OrderTypeCallback(this, this));
	}

	final void openOrderCreate(String accName, long id, boolean show) {
		Intent intent = new Intent(this, OrderCreate.class);
		JsonMultyType type = new JsonMultyType();
		type.typeName = accName;
		type.id = id;
		// ORDER_TYPE is only put when id is positive, so -1 or 0 starts OrderCreate with no preset
		// type.
		if (id != -1 && id > 0) {
			intent.putExtra("ORDER_TYPE", type);
		}
		intent.putExtra("detail", detail);
		intent.putExtra("object", objectTitle);
		intent.putExtra("show_type", show);
		// Request code 77; onActivityResult here only handles 17, so any handling of 77 is left to
		// the superclass.
		AccountMain.this.startActivityForResult(intent, 77);
	}

	public StringBuffer resultBuffer = null;
	public StringBuffer tempBuffer = null;
	/**
	 * Set by addInfoRow from the formatted account name item.
	 */
	String accountName2;

	public void followAccount(JsonDetail pTarget) {
		JsonAccountDetail accountDetail = (JsonAccountDetail) pTarget;
		Url url = null;
		// The current isFollow value picks between unfollow and follow, so calling this toggles
		// the state. FollowToggleCallback gets the target detail.
		if (accountDetail.isFollow) {
			url = new Url("/mobile/member/unfollow.action");
		} else {
			url = new Url("/mobile/member/follow.action");
		}
		url.put("gid", accountDetail.group.gid);
		url.putLong("belongId", EntityHelper.EntityKeys.idOne.longValue());

		ResponseHandler cb = new ResponseHandler<JsonActionResult>(JsonActionResult.class);

		Request req = new Request(url, cb, UserPrefs.loadUser().getToken(), 0);
		startAsync(R.string.dealing, new IpcResultTask(req), new FollowToggleCallback(this, this, pTarget));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 17:
				if (resultCode == RESULT_OK) {
					String content=data.getStringExtra("value");
					String highSeaId=data.getStringExtra("highSeaId");
					// reason.id defaults to -1 when missing, and that value is still sent as
					// reasonType.
					long reasonType=data.getLongExtra("reason.id",-1);
					submitAccountAction(objectTitle.id, content, highSeaId, reasonType);
				}
				break;
			default:
				break;
		}
	}
	/**
	 * Runs only when detail is a JsonAccountDetail. An empty highSeaId sends a delete with
	 * accountIds; otherwise it releases to that target with the reason type and an optional
	 * content text.
	 */
	public void submitAccountAction(long id, String content, String highSeaId, long reasonType) {

		if (detail instanceof JsonAccountDetail) {
			Url url=null;
			if (TextUtils.isEmpty(highSeaId)) {
				url=new Url("/mobile/account/delete.action");
				url.putLong("accountIds",id);
			} else {
				url=new Url("/mobile/account/release.action");
				url.putLong("accountId",id);
				//放入公海的理由
				if (!TextUtils.isEmpty(content)) {
					url.put("content",content);
				}
				url.putLong("reasonType",reasonType);
				url.put("target",highSeaId);
			}

			ResponseHandler<JsonActionResult> cb = new ResponseHandler<JsonActionResult>(JsonActionResult.class);
			Request req = new Request(url, cb, UserPrefs.loadUser().getToken(), 0);
			// An empty MultipartEntity is attached before the request is started.
			req.multipartEntity=new MultipartEntity();
			startAsync(R.string.dealing, new IpcResultTask(req), new DeleteAccountCallback(this, this, id));
		}
	}

	@Override
	public void setupInfoViews() {
		// After the shared setup, this hides the quick tab and the feeds and information tabs and
		// applies the entity header colour.
		super.setupInfoViews();
		infoView.findViewById(R.id.tab_quick).setVisibility(View.GONE);
		header.setBackgroundResource(R.color.entity_header_color);
		feedsTab.setVisibility(View.GONE);
		informationTab.setVisibility(View.GONE);
	}


}
