/*
 * Shows one campaign's detail screen. It builds a two-page header pager with a title/stage/date
 * page and a members page. When the detail loads, it fills the header, the count tabs and the info
 * rows, and it rebuilds a popup action menu each time that menu is opened. Server calls all follow
 * one pattern: build a Url, wrap it in a Request with the stored user token, and run it through
 * startAsync with an IpcResultTask and a callback object. Stage edits go out to ModifyStep under
 * request code 38 and come back through onActivityResult into updateItemValue. A selection
 * returned under request code 25 is turned into an InputSMS launch. Much of the layout changes
 * when AppPreferences.getPcCode() returns 200.
 */
package com.quanorel.ingage.app.activity.market;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonItemValue;
import com.quanorel.ingage.app.JsonElement.JsonMarket;
import com.quanorel.ingage.app.JsonElement.JsonMarketDetails;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonSelectItem;
import com.quanorel.ingage.app.JsonElement.JsonSmartView;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder;
import com.quanorel.ingage.app.activity.entity.ModifyStep;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.activity.sales_leads.InputSMS;
import com.quanorel.ingage.app.activity.sales_leads.JsonLead;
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
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.DateFormatUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.mime.MultipartEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ObjectMarketHomePage extends ObjectMain implements OnClickListener{

	public ImageView iconView;

	/**
	 * Icon resource ids kept in step with tabNames, tabValues and tabListeners, but only
	 * buildCountItems fills this list. onHeaderReady leaves it untouched.
	 */
	public ArrayList<Integer> iconIds = new ArrayList<Integer>();

	/**
	 * Created once per activity and reused each time refreshData rebuilds the popup. Each listener
	 * holds a reference to this activity.
	 */
	OnClickListener followListener = new FollowToggleClickListener(this);
	
	OnClickListener sendSmsLeadListener = new SendLeadsSmsClick(this);
	
	OnClickListener sendSmsAccountListener = new SendAccountsSmsClick(this);

	OnClickListener addTaskListener = new CreateTaskClick(this);

	OnClickListener addScheduleListener = new CreateScheduleClick(this);

	OnClickListener shareListener = new TransferClick(this);

	OnClickListener editListener = new DeleteMarketClick(this);

	OnClickListener moreListener = new MoreMenuClick(this);


	/**
	 * Set by onLoadingChanged to the name of the selected option of the item whose display name
	 * equals the exercise_state label. It is written to stageView only after a non-cache load.
	 */
	String selectedStageName = "";
	TextView marketTitleView;

	TextView moneyView;

	/**
	 * Filled by onLoadingChanged as yyyy/MM/dd text and left null when the item is absent or
	 * empty. A null value is shown as an empty string in the date range.
	 */
	public String startDateText;
	public String endDateText;
	
	ImageView statusArrow;
	/**
	 * Written only by bindStage. It is passed as the old position when a stage change comes back
	 * from ModifyStep.
	 */
	private int stageIndex = 0;

	ImageView bottomIconView;

	View headerView;
	TextView stageView;
	View memberView;
	LayoutUsers memberUsers;
	ViewPagerAdapter pagerAdapter;
	/**
	 * Pager pages in display order: index 0 is the title/stage header and index 1 is the member
	 * strip.
	 */
	private List<View> pages;


	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pages = new ArrayList<View>();
		headerView = View.inflate(this, R.layout.top_pager_content, null);
		headerView.findViewById(R.id.top_pager_date).setVisibility(View.GONE);
		marketTitleView = (TextView) headerView.findViewById(R.id.top_pager_title);
		moneyView = (TextView) headerView.findViewById(R.id.top_pager_money);
		// INVISIBLE rather than GONE keeps the view's space in the layout until onLoadingChanged
		// either fills it with the date range or hides it.
		moneyView.setVisibility(View.INVISIBLE);

		stageView = (TextView) headerView.findViewById(R.id.top_pager_stage);
		statusArrow = (ImageView) headerView.findViewById(R.id.status_arrow);
		bottomIconView = (ImageView) headerView.findViewById(R.id.top_pager_bottom_icon);
		bottomIconView.setImageResource(R.drawable.entity_top_status);
		// Stays hidden until a load that did not come from cache makes it visible in
		// onLoadingChanged.
		headerView.findViewById(R.id.market_status).setVisibility(View.INVISIBLE);
		
		memberView = View.inflate(this, R.layout.top_pager_member, null);
		memberUsers = (LayoutUsers) memberView.findViewById(R.id.top_pager_users);
		
		// The order of these adds decides the page order the adapter shows.
		pages.add(headerView);
		pages.add(memberView);
		
		pagerAdapter=new ViewPagerAdapter(pages);
		topViewPager.setAdapter(pagerAdapter);
		topViewPager.setOnPageChangeListener(new PageChangeListener());
		topImage.setVisibility(View.GONE);

		((TextView) header.findViewById(R.id.title)).setText(LabelUtils.getLabelFromApp(R.string.object_market_homepage));
		
		// Placeholder title from the list entry. onLoadingChanged replaces it with
		// detail.group.name once the detail arrives.
		marketTitleView.setText(objectTitle.name);

		feedsHint = "event_market_more_task";
		teamHint = "event_market_more_schedule";
		ownerTrackId = "event_market_edit_member";
		infoTrackId = "event_market_information";
		feedsTrackId = "event_market_feed";		
	}

	/**
	 * Returns the name of the option whose id equals the item's numeric value, with any win rate
	 * appended. For example, name "Won" with rate "80" gives "Won(80%)". It returns "" for a null
	 * item or when no option matches. Long.valueOf throws NumberFormatException if the value is
	 * empty or not numeric.
	 */
	String getStageName(JsonItem stageItem) {
		String text = "";
		if (null != stageItem) {
			long key = Long.valueOf(stageItem.getItemValue());
			for (JsonSelectItem jsonSelectItem : stageItem.getSelectItems()) {
				if (jsonSelectItem.getSelectItemId() == key) {
					if (TextUtils.isEmpty(jsonSelectItem.getStageWinRate())) {
						text = jsonSelectItem.getSelectItemName();
					} else {
						text = jsonSelectItem.getSelectItemName() + "(" + jsonSelectItem.getStageWinRate() + "%)";
					}
					break;
				}
			}
		}
		return text;
	}


	/**
	 * Same lookup as getStageName, but writes the result to stageView. For a null item the view is
	 * left untouched. If no option matches, the view is set to "".
	 */
	private void showStageText(JsonItem stageItem) {
		String text = "";
		if (null != stageItem) {
			long key = Long.valueOf(stageItem.getItemValue());
			for (JsonSelectItem jsonSelectItem : stageItem.getSelectItems()) {
				if (jsonSelectItem.getSelectItemId() == key) {
					if (TextUtils.isEmpty(jsonSelectItem.getStageWinRate())) {
						text = jsonSelectItem.getSelectItemName();
					} else {
						text = jsonSelectItem.getSelectItemName() + "(" + jsonSelectItem.getStageWinRate() + "%)";
					}
					break;
				}
			}

			stageView.setText(text);
		}

	}

	/**
	 * Records the position in stageIndex, then shows the matched option's label. Unlike the two
	 * methods above, there is no null check, so stageItem must not be null.
	 */
	private void bindStage(JsonItem stageItem, int position) {
		stageIndex = position;
		String text = "";
		long key = Long.valueOf(stageItem.getItemValue());
		for (JsonSelectItem jsonSelectItem : stageItem.getSelectItems()) {
			if (jsonSelectItem.getSelectItemId() == key) {
				if (TextUtils.isEmpty(jsonSelectItem.getStageWinRate())) {
					text = jsonSelectItem.getSelectItemName();
				} else {
					text = jsonSelectItem.getSelectItemName() + "(" + jsonSelectItem.getStageWinRate() + "%)";
				}
				break;
			}
		}
		stageView.setText(text);
	}


	

	/**
	 * Picks the unfollow or follow endpoint from the current detail.isFollow and sends the group
	 * id. It does not flip isFollow itself; MarketFollowCallback receives the parsed
	 * JsonMarketDetails.
	 */
	final void toggleFollow() {
		Url url;
		if (detail.isFollow) {
			url = new Url("/mobile/member/unfollow.action");
		} else {
			url = new Url("/mobile/member/follow.action");
		}
		url.putLong("belongId", EntityHelper.EntityKeys.idSix.longValue());
		url.put("gid", detail.group.gid);

		Response response = new ResponseHandler<JsonMarketDetails>(JsonMarketDetails.class);
		final Request request = new Request(url, response, UserPrefs.loadUser().getToken(), 0);

		startAsync(R.string.dealing, new IpcResultTask(request), new MarketFollowCallback(this, this));
	}

	/**
	 * Posts the single campaign id to the delete endpoint with an empty multipart body. The
	 * response is parsed as JsonSmartView, and the id is handed to AdvSearchCallback.
	 */
	public void deleteMarket(long campaignId) {
		Url url = new Url("/mobile/campaign/delete.action");
		url.putLong("campaignIds", campaignId);
		Request request = new Request(url, new ResponseHandler(JsonSmartView.class), UserPrefs.loadUser().getToken(), 0);
		request.multipartEntity = new MultipartEntity();
		startAsync(R.string.dealing, new IpcResultTask(request), new AdvSearchCallback(this, this, campaignId));
	}

	// Flags the campaign as deleted and hands it back to the caller.
	@Override
	public void finishAsDeleted() {
		// objectTitle is flagged before it is put in the intent, so the caller receives the object
		// with deleted already set.
		Intent intent = new Intent();
		objectTitle.deleted = true;
		intent.putExtra("object", objectTitle);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * Returns idSix as text only for a JsonMarket. Any other element, including null (instanceof
	 * is false for null), gives "".
	 */
	public String getElementKey(JsonElement activityFeed) {
		if (activityFeed instanceof JsonMarket) {
			return "" + EntityHelper.EntityKeys.idSix;
		}

		return "";
	}

	@Override
	protected void onEditorClick() {
		openModifyAccount(objectTitle.id);
	}

	/**
	 * Runs after each detail load, from cache or server. A single pass over the items can match
	 * several checks per item: start date, end date, owner, and the stage item found by its
	 * display name. After the pass it fills the member strip and applies the edit permission.
	 */
	@Override
	public void onLoadingChanged(boolean fromCache) {
		marketTitleView.setText(detail.group.name);
		ArrayList<JsonUser> members = new ArrayList<JsonUser>();
		for (int n = 0; n < detail.getItems().size(); n++) {
			JsonItem item = detail.getItems().get(n);
			if(item.getEntryPropertyName().equals("campaign.startDate")){
				if(!TextUtils.isEmpty(item.getItemValue())){
					long startDate=Long.parseLong(item.getItemValue());
					// The item value is read as epoch milliseconds. Long.parseLong throws if the
					// value is present but not numeric.
					SimpleDateFormat format=new SimpleDateFormat("yyyy/MM/dd");
					startDateText=format.format(startDate);
				}
			}
			
			if(item.getEntryPropertyName().equals("campaign.endDate")){
				if(!TextUtils.isEmpty(item.getItemValue())){
					long endDate=Long.parseLong(item.getItemValue());
					SimpleDateFormat format=new SimpleDateFormat("yyyy/MM/dd");
					endDateText=format.format(endDate);
				}
			}
			
			// Every item is cast to JsonItemValue, so an item of any other JsonItem type would
			// throw ClassCastException here.
			if (((JsonItemValue) item).getOwner() != null) {
				if (item.getEntryPropertyName().equals("campaign.ownerId")) {
					detail.owner = ((JsonItemValue) item).getOwner();
					detail.owner.isOwner = true;
					// The owner is added first, so it leads the strip ahead of ownerMembers and
					// members, which are appended after the loop.
					members.add(detail.owner);
				}
			}
			// The stage item is found by comparing its display name with the exercise_state label,
			// not by property name. Long.parseLong below throws if that item's value is empty.
			if(item.itemName.equals(LabelUtils.getTemplateString(this, R.string.exercise_state))){
				List<JsonSelectItem> selectItems=item.getSelectItems();
				for (int i = 0; i < selectItems.size(); i++) {
					if(selectItems.get(i).selectItemId==Long.parseLong(item.itemValue)){
						selectedStageName=((JsonMarketDetails)detail).getItems().get(n).getSelectItems().get(i).getSelectItemName();
					}
				}
			}
		}
		// Stored on the inherited showEditor field, which decides below whether the stage and
		// member strip are clickable.
		this.showEditor = JsonMenuItem.canModify("campaign", detail);
		members.addAll(detail.ownerMembers);
		members.addAll(detail.members);
		memberUsers.populateIfChanged(members, detailAdapter);
		// Cached data leaves the previous stage text and status row as they are; only fresh server
		// data replaces them.
		if(!fromCache){
			stageView.setText(LabelUtils.getLabelFromApp(R.string.exercise_state)+LabelUtils.getLabelFromApp(R.string.maohao)+selectedStageName);
			headerView.findViewById(R.id.market_status).setVisibility(View.VISIBLE);
		}
		// The activity itself handles the tap; onClick recognises top_pager_stage.
		stageView.setOnClickListener(this);
		if (showEditor) {
			stageView.setEnabled(true);
			statusArrow.setVisibility(View.VISIBLE);
			memberView.findViewById(R.id.member_click).setOnClickListener(new ObjectMarketRefreshClickListener(this));
			memberUsers.setOnClickListener(new ObjectMarketReloadClickListener(this));
		}else{
			stageView.setEnabled(false);
			statusArrow.setVisibility(View.GONE);
			memberView.findViewById(R.id.arrow_right).setVisibility(View.GONE);
		}
		// With code 200 the date line and status row are hidden. Otherwise the activity_start_end
		// label has {replace1} and {replace2} replaced by the start and end text, with null shown
		// as "".
		if(AppPreferences.getPcCode()==200){
			moneyView.setVisibility(View.GONE);
			headerView.findViewById(R.id.market_status).setVisibility(View.GONE);
		}else{
			moneyView.setText(LabelUtils.getLabelFromApp(R.string.activity_start_end).replace("{replace1}", startDateText == null ? "" : startDateText).replace("{replace2}", endDateText == null ? "" : endDateText));
			moneyView.setVisibility(View.VISIBLE);
		}
	}

	


	/**
	 * Rebuilds the three parallel tab lists; one index across them describes one tab. With code
	 * 200 the tabs are account (only if marketingConferenceFlag is 1), task and approval.
	 * Otherwise they are lead, optional account, task, approval and document, so between two and
	 * five tabs.
	 */
	@Override
	public void onHeaderReady() {
		JsonMarketDetails activity = (JsonMarketDetails) detail;

		tabNames.clear();
		tabListeners.clear();
		tabValues.clear();
		if(AppPreferences.getPcCode()==200){
			if(activity.marketingConferenceFlag ==1){
				tabNames.add(LabelUtils.getTemplateString(this, R.string.account));
				tabValues.add(activity.sum.accountNum + "");
				tabListeners.add(accountsClickListener());
			}
			
		}else{
			tabNames.add(LabelUtils.getTemplateString(this, R.string.lead));
			tabValues.add(activity.sum.leadNum + "");
			tabListeners.add(leadsClickListener());
			if (activity.marketingConferenceFlag ==1) {
				tabNames.add(LabelUtils.getTemplateString(this, R.string.account));
				tabValues.add(activity.sum.accountNum + "");
				tabListeners.add(accountsClickListener());
			}
		}
		tabNames.add(LabelUtils.getTemplateString(this, R.string.object_count_task));
		tabValues.add(activity.sum.taskNum + "");
		tabListeners.add(taskClickListener());
		tabNames.add(LabelUtils.getTemplateString(this, R.string.menu_approval));
		tabValues.add(activity.sum.approvalNum + "");
		tabListeners.add(approvalClickListener());
		if(AppPreferences.getPcCode()!=200){
			tabNames.add(LabelUtils.getTemplateString(this, R.string.document));
			tabValues.add(activity.sum.fileNum + "");
			tabListeners.add(fileClickListener());
		}

		// infoView is null-checked here, but countsViewBack is used without a check and must
		// exist.
		if (infoView != null) {
			((ObjectCounts) infoView.findViewById(R.id.counts)).addItems(null, tabValues, tabNames, tabListeners);
		}
		((ObjectCounts) countsViewBack.findViewById(R.id.count_view)).addItems(null, tabValues, tabNames, tabListeners);

	}

	

	/**
	 * Pushes the current tab lists to both count views without rebuilding them. infoView and
	 * countsViewBack are dereferenced unchecked, so both must be non-null.
	 */
	private void openColleagueSelect() {

		ObjectCounts counts = (ObjectCounts) infoView.findViewById(R.id.counts);
		if (counts != null) {
			counts.addItems(null, tabValues, tabNames, tabListeners);
		}
		ObjectCounts countsBack = (ObjectCounts) countsViewBack.findViewById(R.id.count_view);
		if (countsBack != null) {
			countsBack.addItems(null, tabValues, tabNames, tabListeners);
		}
	}

	/**
	 * Rebuilds the lists through buildCountItems, then pushes them to both count views. Nothing is
	 * pushed while infoView is still null.
	 */
	private void rebuildCounts() {

		buildCountItems();

		if (infoView != null) {
			ObjectCounts counts = (ObjectCounts) infoView.findViewById(R.id.counts);
			if (counts != null) {
				counts.addItems(null, tabValues, tabNames, tabListeners);
			}
			ObjectCounts countsBack = (ObjectCounts) countsViewBack.findViewById(R.id.count_view);
			if (countsBack != null) {
				countsBack.addItems(null, tabValues, tabNames, tabListeners);
			}
		}
	}


	/**
	 * Unlike onHeaderReady, ignores the pc code and also fills iconIds. The lead, task, approval
	 * and document entries are always added, and account only when marketingConferenceFlag is 1,
	 * giving four or five aligned entries.
	 */
	private void buildCountItems() {
		JsonMarketDetails activity = (JsonMarketDetails) detail;
		
		iconIds.clear();
		tabNames.clear();
		tabValues.clear();
		tabListeners.clear();

		iconIds.add(R.drawable.object_leads);
		tabNames.add(LabelUtils.getTemplateString(this, R.string.lead));
		tabValues.add(activity.sum.leadNum + "");
		tabListeners.add(leadsClickListener());

		if (activity.marketingConferenceFlag ==1) {
			iconIds.add(R.drawable.object_account);
			tabNames.add(LabelUtils.getTemplateString(this, R.string.account));
			tabValues.add(activity.sum.accountNum + "");
			tabListeners.add(accountsClickListener());
		}


		iconIds.add(R.drawable.count_task);
		tabNames.add(LabelUtils.getTemplateString(this, R.string.object_count_task));
		tabValues.add(activity.sum.taskNum + "");
		tabListeners.add(taskClickListener());

		iconIds.add(R.drawable.count_approval);
		tabNames.add(LabelUtils.getTemplateString(this, R.string.menu_approval));
		tabValues.add(activity.sum.approvalNum + "");
		tabListeners.add(approvalClickListener());

		iconIds.add(R.drawable.count_file);
		tabNames.add(LabelUtils.getTemplateString(this, R.string.document));
		tabValues.add(activity.sum.fileNum + "");
		tabListeners.add(fileClickListener());
	}

	/**
	 * Each factory call returns a new listener instance bound to this activity, so every rebuild
	 * of the tabs gets fresh listeners.
	 */
	private OnClickListener leadsClickListener() {
		return new CreateLeadsClickListener(this);
	}

	private OnClickListener accountsClickListener() {
		return new CreateAccountsClickListener(this);
	}

	private OnClickListener taskClickListener() {
		return new TaskScheduleClickListener(this);
	}

	private OnClickListener approvalClickListener() {
		return new ApprovalListClickListener(this);
	}

	private OnClickListener fileClickListener() {
		return new ResourceListClickListener(this);
	}


	/**
	 * The detail request is keyed by objectTitle.id, and getListCallback parses its response as
	 * JsonMarketDetails.
	 */
	@Override
	public Url getListUrl() {
		Url url = new Url("/mobile/campaign/detail.action");
		url.putLong("campaignId", objectTitle.id);
		return url;
	}

	@Override
	public Response getListCallback() {
		return new ResponseHandler<JsonMarketDetails>(JsonMarketDetails.class);
	}


	@Override
	public Url getObjectUrl() {
		return new Url("/mobile/feed/campaign.action");
	}

	@Override
	public String getObjectTypeId() {
		return "" + EntityHelper.EntityKeys.idSix;
	}

	@Override
	public int getObjectType() {
		return 516;
	}


	/**
	 * super.onClick runs first so the inherited views keep their handling. A stage tap then opens
	 * ModifyStep for the campaign.status item under request code 38, which onActivityResult
	 * matches.
	 */
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		super.onClick(v);
		if(v.getId()==R.id.top_pager_stage){
			AnalyticsEvents.trackEvent(this, "event_market_main_status");
			JsonMarketDetails activityDetail = (JsonMarketDetails) detail;
			// There is no break, so each item with the campaign.status property would start its
			// own ModifyStep.
			for (JsonItem item : activityDetail.getItems()) {
				if ("campaign.status".equals(item.getEntryPropertyName())) {
					Intent intent=new Intent(this,ModifyStep.class);
					intent.putExtra("steps", item);
					intent.putExtra("detail", detail);
					intent.putExtra("title", LabelUtils.getTemplateString(this, R.string.modify_martket_status));
					startActivityForResult(intent, 38);
				}
			}
		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any non-OK result is dropped before the request code is checked, so both branches below
		// see only RESULT_OK.
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == 38) {
			// For code 38, data is used without a null check, and the returned item must be a
			// JsonItemValue.
			JsonItemValue item = (JsonItemValue) data.getParcelableExtra("steps");
			String reason = data.getStringExtra("reason");
			List<JsonSelectItem> jsonItemValues = item.getSelectItems();
			long key = Long.valueOf(item.getItemValue());
			int position = 0;
			// position becomes the index of the last option whose id equals the new value, or 0 if
			// none match. For example, option ids 11, 12 and 13 with value "12" give position 1.
			for (int i = 0; i < jsonItemValues.size(); i++) {
				if (key == jsonItemValues.get(i).getSelectItemId()) {
					position = i;
				}
			}

			if (detail instanceof JsonMarketDetails) {
				updateItemValue(item, item.getItemValue(), position, stageIndex);
			}
		}
		// Each selected lead, contact or account with a non-empty number adds "number;" and "id,"
		// to the two strings, so both keep a trailing separator. systemId comes from the last
		// selected element of one of the three types, whether or not that element had a number.
		if(requestCode == 25 && resultCode == RESULT_OK && data!=null){
			ArrayList<JsonElement> selected = data.getParcelableArrayListExtra("selected");
			if(selected!=null){
				String contactMobile = "";
				String relationId = "";
				int systemId=0;
				for (JsonElement jsonElement : selected) {
					String mobile= "";
					long id=0;
					String name="";
					if(jsonElement instanceof JsonLead){
						mobile= ((JsonLead) jsonElement).mobile;
						id=((JsonLead) jsonElement).id;
						name=((JsonLead) jsonElement).name;
						systemId=522;
					}else if(jsonElement instanceof JsonContact){
						mobile = ((JsonContact) jsonElement).mobile;
						id=((JsonContact) jsonElement).id;
						name=((JsonContact) jsonElement).name;
						systemId=518;
					}else if(jsonElement instanceof JsonAccount){
						mobile = ((JsonAccount)jsonElement).phone;
						id=((JsonAccount) jsonElement).id;
						name=((JsonAccount) jsonElement).name;
						systemId=510;
					}
					if(!TextUtils.isEmpty(mobile)){
						contactMobile+=mobile+";";
						relationId+=id+",";
					}
				}
				// InputSMS starts only if at least one selected element had a number. The full
				// selection, including entries without a number, is passed as "name".
				if(!TextUtils.isEmpty(contactMobile)){
					Intent intent=new Intent(this,InputSMS.class);
					intent.putExtra("id", relationId);
					intent.putExtra("SYSTEM_ID", systemId);
					intent.putExtra("mobiles", contactMobile);
					intent.putExtra("name", selected);
					startActivity(intent);
				}
			
			}
		}
	}
	
	/**
	 * Sends only the changed property, named through EntityDataHolder.buildParamKey, for this
	 * campaign, with an empty multipart body. MarketStatusCallback receives the edited item to
	 * apply the result.
	 */
	public void updateItemValue(JsonItem item, String newValue, int position, final int oldPosition) {

		final MultipartEntity multipartEntity = new MultipartEntity();
		Url url = new Url("/mobile/campaign/update.action");
		url.putLong("campaignId", objectTitle.id);
		url.put(EntityDataHolder.buildParamKey(item.getEntryPropertyName()), newValue);
		Response response = new ResponseHandler<JsonMarketDetails>(JsonMarketDetails.class);
		Request request = new Request(url, response, UserPrefs.loadUser().getToken(), 0);
		request.multipartEntity = multipartEntity;
		startAsync(R.string.dealing, new IpcResultTask(request), new MarketStatusCallback(this,this,item));
	}

	/**
	 * Rebuilds the popup each time it is called. Names, icons and listeners must stay
	 * index-aligned; the add order differs between lines, but each list still gets one entry per
	 * action.
	 */
	@Override
	public void refreshData() {
		AnalyticsEvents.trackEvent(this, "event_market_more");
		menuNames.clear();
		menuColors.clear();
		menuListeners.clear();
		menuNames.add(LabelUtils.getTemplateString(this, R.string.entity_add_tasks));
		menuListeners.add(addTaskListener);
		menuColors.add(R.drawable.entity_add_task);
		menuNames.add(LabelUtils.getTemplateString(this, R.string.entity_add_schulde));
		menuColors.add(R.drawable.entity_add_schedule);
		menuListeners.add(addScheduleListener);
		if(AppPreferences.getPcCode()!=200){
			menuNames.add(LabelUtils.getTemplateString(this, R.string.send_sms_lead_market));
			menuColors.add(R.drawable.entity_send_sms_lead);
			menuListeners.add(sendSmsLeadListener);
			
			if(((JsonMarketDetails) detail).marketingConferenceFlag ==1){
				menuNames.add(LabelUtils.getTemplateString(this, R.string.send_sms_account_market));
				menuColors.add(R.drawable.entity_send_sms_lead);
				menuListeners.add(sendSmsAccountListener);
			}

		}
		
		// Follow appears directly in the menu only when following is allowed and not yet active.
		// The unfollow case falls under the "more" entry below.
		if (detail.canFoolow && !detail.isFollow) {
			menuNames.add(LabelUtils.getTemplateString(this, R.string.profile_add_follow));
			menuColors.add(R.drawable.entity_add_follow);
			menuListeners.add(followListener);
		}
		
		// The "more" entry is added only if at least one of transfer, delete or unfollow applies.
		if(JsonMenuItem.canTransfer("campaign", detail) || JsonMenuItem.canDelete("campaign", detail) || (detail.canFoolow && detail.isFollow)){
			menuNames.add(LabelUtils.getTemplateString(this,R.string.entity_more_item));
			menuColors.add(R.drawable.detail_action_more);
			menuListeners.add(moreListener);
		}

		loadingDialog = new ItemPopupWindow(this);
		int width = getWindowManager().getDefaultDisplay().getWidth() / 2;
		loadingDialog.setupWithIcons(this, menuNames, menuListeners, menuColors, 1);
		loadingDialog.setOutsideTouchable(true);
		// Anchored under the header button and shifted right by the dp_10 dimension.
		loadingDialog.showAsDropDown(header.findViewById(R.id.button), getResources().getDimensionPixelSize(R.dimen.dp_10), 0);
	
	}

	@Override
	public int getTabCount() {
		return 5;
	}
	
	/**
	 * Fills one info row and appends it to valueLayout. It may remove the row again at the end,
	 * except for owner rows, which return early.
	 */
	@Override
	public void addInfoRow(LinearLayout infoGroup, JsonItemValue item) {

		((TextView) infoGroup.findViewById(R.id.info_key)).setText(item.getItemName());
			// With code 200, the dbcRelation1 value is a JSON array of objects whose "name" fields
			// are joined with commas. For example, [{"name":"A"},{"name":"B"}] becomes "A,B". A
			// JSONException is only logged, and the value text is then left unset by this method.
			if(AppPreferences.getPcCode()==200&&item.getEntryPropertyNameOnly().equals("dbcRelation1")){
				try {
					StringBuffer stringBuffer=new StringBuffer();
					JSONArray jsonArray = NBSJSONArrayInstrumentation.init(item.itemValue);
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject = jsonArray.optJSONObject(i);
						stringBuffer.append(jsonObject.optString("name")).append(",");
					}
					infoGroup.findViewById(R.id.info_arrow).setVisibility(View.GONE);
					// drop the trailing separator
					((TextView) infoGroup.findViewById(R.id.info_value)).setText(stringBuffer.length() > 0 ? stringBuffer.substring(0, stringBuffer.length()-1) : "");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else if(AppPreferences.getPcCode()==200&&item.getEntryPropertyName().equals("campaign.startDate")){
				if(!TextUtils.isEmpty(item.getItemValue())){
					long endTime=Long.parseLong(item.getItemValue());
					SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
					String endTimeText=format.format(endTime);
					((TextView) infoGroup.findViewById(R.id.info_value)).setText(endTimeText);
				}
			}else{
				((TextView) infoGroup.findViewById(R.id.info_value)).setText(ItemValueFormatter.formatItemValue(item));
			}
			// An owner row swaps the value text for a one-user grid. It is added and returned
			// early, so it is never removed as empty.
			if("campaign.ownerId".equals(item.getEntryPropertyName())) {
				if(item.getOwner()!=null) {
					((TextView) infoGroup.findViewById(R.id.info_key)).setText(item.getItemName());
					LayoutUsers userLayout = (LayoutUsers)infoGroup.findViewById(R.id.users);
					((TextView) infoGroup.findViewById(R.id.info_value)).setVisibility(View.GONE);
					ArrayList<JsonUser> users = new ArrayList<JsonUser>();
					users.add(item.getOwner());
					userLayout.setVisibility(View.VISIBLE);
					userLayout.populateGrid(users, detailAdapter);
					valueLayout.addView(infoGroup);
					return;
				}
			} else if("campaign.recentActivityRecordTime".equalsIgnoreCase(item.getEntryPropertyName())) {
				if(!TextUtils.isEmpty(item.getItemValue())) {
					((TextView) infoGroup.findViewById(R.id.info_value)).setText(DateFormatUtils.formatTimeWithKey(Long.parseLong(item.getItemValue()),"hhmm"));
				}
			}

		// The row is added and then removed if its value is empty, neither the must-enter nor the
		// quick-create flag is 1, and its type is not TYPE_EIGHT.
		valueLayout.addView(infoGroup);
		if (infoGroup != null && ( TextUtils.isEmpty(item.getItemValue()) && (item.getMustEnterFlg()!=1&&item.getQuickCreateFlg()!=1))&& item.getItemTypeEntry()!=EntityHelper.TYPE_EIGHT) {
			valueLayout.removeView(infoGroup);

		} 
		
	}


}
