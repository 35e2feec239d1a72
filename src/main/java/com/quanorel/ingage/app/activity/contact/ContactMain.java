/*
 * Shows one contact's detail screen on top of the shared ObjectMain screen. onCreate builds a top
 * pager with a name-and-actions page and a members page. The overridden hooks supply the detail
 * URL and the JsonContactDetail response type, then fill the pager, the count strip and the info
 * rows from the loaded detail. Detail items are matched by entry property names such as
 * "contact.phone", not by position. Menu actions and server requests hand off to the ContactMain*
 * listener and callback classes, and finish reports a role change to the caller.
 */
package com.quanorel.ingage.app.activity.contact;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.Application.PreloadRequests;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.JsonElement.JsonContactDetail;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonItemValue;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonMulBusinessType;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosBottomDialog;
import com.quanorel.ingage.app.widget.ItemPopupWindow;
import com.quanorel.ingage.app.widget.LayoutUsers;
import com.quanorel.ingage.app.widget.ObjectCounts;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.cache.ImageCache;
import com.quanorel.ingage.core.adapter.ImageLoadTask;
import com.quanorel.ingage.core.adapter.ImageLoader;
import com.quanorel.ingage.core.adapter.ImageRequest;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.Response;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.DateFormatUtils;
import com.quanorel.ingage.core.util.DebugLog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.entity.mime.MultipartEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactMain extends ObjectMain {


	ViewPagerAdapter    pagerAdapter ;
	TextView            nameView;
	ImageView           callButton;
	TextView            accountNameView;
	ImageView           emailButton;
	ImageView           signButton;
	IosBottomDialog		bottomDialog2;
	EditText            editText;
	View                firstPageView;
	View                memberPageView;
	LayoutUsers         membersLayout;
	/**
	 * Pager pages in order: index 0 is the name page and index 1 the member page; clearInfoViews
	 * may append a business-card page as index 2.
	 */
	private List<View> pageViews;


	/**
	 * Overwritten in onHeaderReady only when the detail carries a non-null isShowApproval;
	 * otherwise the last value stays.
	 */
	private String approvalFlag = "1";//审批数量是否显示 1为显示
	/**
	 * Listeners are created once per activity and reused each time refreshData rebuilds the popup
	 * menu.
	 */
	View.OnClickListener moreClickListener2 = new ContactMainMenuClick(this);
	View.OnClickListener addClickListener2 = new ContactMainDeleteClick(this);
	View.OnClickListener opportunityClickListener2 = new ContactMainCreateOpportunityClick(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The pages must be added before the adapter is built, because the adapter is given this
		// list.
		pageViews = new ArrayList<View>();
		firstPageView = View.inflate(this,R.layout.top_pager_main, null) ;
		nameView = (TextView) firstPageView.findViewById(R.id.top_page_name) ;
		accountNameView = (TextView) firstPageView.findViewById(R.id.top_page_name_other) ;
		callButton = (ImageView) firstPageView.findViewById(R.id.top_page_image_1);
		emailButton = (ImageView) firstPageView.findViewById(R.id.top_page_image_2);
		signButton = (ImageView) firstPageView.findViewById(R.id.top_page_image_3);
		memberPageView = View.inflate(this, R.layout.top_pager_member, null);
		membersLayout = (LayoutUsers) memberPageView.findViewById(R.id.top_pager_users);
		pageViews.add(firstPageView);
		pageViews.add(memberPageView);
		pagerAdapter = new ViewPagerAdapter(pageViews);
		topViewPager.setAdapter(pagerAdapter);
		topViewPager.setOnPageChangeListener(new PageChangeListener());

		topImage.setVisibility(View.GONE);
		((TextView)header.findViewById(R.id.title)).setText(LabelUtils.getLabelFromApp(R.string.contact));
		// Shows the name from objectTitle until onLoadingChanged replaces it with a non-empty
		// contactName from the loaded detail.
		nameView.setText(objectTitle.name) ;
		// The cast requires objectTitle to be a JsonContact.
		accountNameView.setText(((JsonContact) objectTitle).accountName) ;

		// Analytics ids and hint keys consumed by the ObjectMain base.
		feedsHint = "event_contact_more_task";
		teamHint = "event_contact_more_schedule";
		feedsTrackId = "event_contact_feed";
		infoTrackId = "event_contact_information";
		ownerTrackId = "event_contact_edit_member";
		infoHint = "event_contact_more_transfer";
	}

	@Override
	public int getTabCount() {
		return 3;
	}
	@Override
	public void refreshData() {
		AnalyticsEvents.trackEvent(ContactMain.this,"event_contact_main_more");

		menuNames.clear();
		menuListeners.clear();
		menuColors.clear();

		menuNames.add(LabelUtils.getTemplateString(this, R.string.entity_add_tasks));
		menuColors.add(R.drawable.entity_add_task);
		menuListeners.add(createTaskListener);

		menuNames.add(LabelUtils.getTemplateString(this, R.string.entity_add_schulde));
		menuColors.add(R.drawable.entity_add_schedule);
		menuListeners.add(createScheduleListener);


		if(JsonMenuItem.canCreate("opportunity"))
		{
			menuNames.add(LabelUtils.getTemplateString(this, R.string.entity_add_opportunity));
			menuColors.add(R.drawable.entity_add_opportunity);
			menuListeners.add(opportunityClickListener2);
		}
		if (JsonMenuItem.canTransfer("contact", detail) || JsonMenuItem.canDelete("contact", detail)) {
			menuNames.add(LabelUtils.getTemplateString(this, R.string.entity_more_item));
			menuColors.add(R.drawable.detail_action_more);
			menuListeners.add(moreClickListener2);
		}

		loadingDialog = new ItemPopupWindow(this);
		loadingDialog.setupWithIcons(ContactMain.this, menuNames, menuListeners, menuColors,1);
		loadingDialog.setOutsideTouchable(true);
		// Horizontal offset of the popup from the header button, taken from the dp_10 dimension.
		int marginRight = getResources().getDimensionPixelSize(R.dimen.dp_10);
		loadingDialog.showAsDropDown(header.findViewById(R.id.button), marginRight, 0);
	}

	/**
	 * Sends contactId as the contactIds URL parameter with an empty multipart body, shows the
	 * "dealing" progress text, and passes the outcome to ContactMainActionResultCallback.
	 */
	public void deleteContact(long contactId, String key, String value) {

		Url url = new Url("/mobile/contact/delete.action");
		url.putLong("contactIds", contactId);

		Request request = new Request(url, new ResponseHandler(JsonActionResult.class),
				UserPrefs.loadUser().getToken(), 0);

		MultipartEntity params= new MultipartEntity();
		request.entity=params;
		startAsync(R.string.dealing, new IpcResultTask(request),
				new ContactMainActionResultCallback(this,this));
	}

	@Override
	public void onLoadingChanged(boolean loading) {

		// One pass over the detail items fills these locals. When several items share a property
		// name, the last match wins; address is taken even when empty.
		String contactName = "";
		String phone = "";
		String mobile = "";
		String address = "";
		ArrayList<JsonUser> members = new ArrayList<JsonUser>();
		for (int i = 0; i < detail.getItems().size(); i++) {
			JsonItem itemTemp = detail.getItems().get(i);

			if (itemTemp.getEntryPropertyName().equals("contact.accountId")) {

				// The account item's value is a JSON object string. For {"id":12,"name":"Shop A"}
				// this gives accountId 12, accountName "Shop A" and selectedId 0, since optLong
				// defaults to 0. If "id" is missing, getLong throws, name and groupType are left
				// unchanged, and the loop goes on.
				String jsonString = itemTemp.getItemValue();

				try {
					JSONObject jsonObject = new JSONObject(jsonString);
					JSONObject genJsonObject = new JSONObject(itemTemp.getItemValue());
					accountId = genJsonObject.getLong("id");
					accountName = jsonObject.getString("name");
					selectedId = jsonObject.optLong("groupType");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			if (itemTemp.getEntryPropertyName().equals("contact.contactName") && !TextUtils.isEmpty(itemTemp.getItemValue())) {
				contactName = itemTemp.getItemValue();
			}

			if (itemTemp.getEntryPropertyName().equals("contact.phone") && !TextUtils.isEmpty(itemTemp.getItemValue())) {
				phone = itemTemp.getItemValue();
			}

			if (itemTemp.getEntryPropertyName().equals("contact.mobile") && !TextUtils.isEmpty(itemTemp.getItemValue())) {
				mobile = itemTemp.getItemValue();
			}

			if (itemTemp.getEntryPropertyName().equals("contact.address")) {
				address = itemTemp.getItemValue();
			}

			// The empty branch only swaps to the disabled icon and leaves any listener attached on
			// an earlier load.
			if (itemTemp.getEntryPropertyName().equals("contact.email")) {
				if (!TextUtils.isEmpty(itemTemp.getItemValue())) {
					emailButton.setImageResource(R.drawable.top_page_email);
					String email = itemTemp.getItemValue();
					emailButton.setOnClickListener(new ContactMainEmailClick(this,email));
				} else {
					emailButton.setImageResource(R.drawable.entity_top_email_disable);
				}
			}

			// The owner is flagged isOwner and added first, so the member list runs owner,
			// ownerMembers, then members.
			if (((JsonItemValue) itemTemp).getOwner() != null
					&& itemTemp.getEntryPropertyName().equals("contact.ownerId")) {
				detail.owner = ((JsonItemValue) itemTemp).getOwner();
				detail.owner.isOwner = true;
				members.add(detail.owner);
			}
		}

		showEditor = JsonMenuItem.canModify("contact", detail);

		members.addAll(detail.ownerMembers);
		members.addAll(detail.members);

		membersLayout.populateIfChanged(members, detailAdapter);

		// Member editing needs both modify permission on the contact and the detail's
		// canUpdateMember flag; otherwise the arrow is hidden.
		if (showEditor && detail.canUpdateMember) {
			memberPageView.findViewById(R.id.arrow_right).setVisibility(View.VISIBLE);
			memberPageView.findViewById(R.id.member_click).setOnClickListener(new ContactMainEditMemberClick(this));
			membersLayout.setOnClickListener(new ContactMainMembersLayoutClick(this));
		} else {
			memberPageView.findViewById(R.id.arrow_right).setVisibility(View.GONE);
		}

		// With an empty contactName, nameView keeps the name set from objectTitle in onCreate.
		if (contactName != null && !TextUtils.isEmpty(contactName)) {

			nameView.setText(contactName);
			nameView.setVisibility(View.VISIBLE);

		}
		//电话按钮
		if (!TextUtils.isEmpty(mobile) || !TextUtils.isEmpty(phone)) {
			callButton.setImageResource(R.drawable.top_page_call);
		} else {
			callButton.setImageResource(R.drawable.entity_top_cell_disable);
		}
		setupCallButton(mobile, phone, callButton);

		/*地址判断*/
		if (!TextUtils.isEmpty(address)) {
			signButton.setImageResource(R.drawable.top_page_sign);
			signButton.setOnClickListener(new ContactMainMapSearchClick(this,address));

		} else {
			signButton.setImageResource(R.drawable.entity_top_sign_disable);
		}

		// accountName keeps its previous value when no account item was found in this pass, and
		// the label is hidden when that value is empty.
		accountNameView.setText(accountName);
		if (TextUtils.isEmpty(accountName)) {
			accountNameView.setVisibility(View.GONE);
		} else {
			final String accountNameTemp = accountName;
			accountNameView.setVisibility(View.VISIBLE);
			accountNameView.setOnClickListener(new ContactMainDetailClick(this,accountNameTemp));
		}
		// Syncs the detail's roleId with the screen's, so finish sets a result only if
		// detail.roleId is changed after this point.
		detail.roleId = roleId;

	}



	/**
	 * The listener is attached in both cases; a disabled ImageView does not fire clicks, so with
	 * no phone or mobile the button stays inert.
	 */
	private void setupCallButton(String mobile, String phone,ImageView callButton){

		if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(mobile)) {
			callButton.setEnabled(false);
		} else {
			callButton.setEnabled(true);
		}

		callButton.setOnClickListener(new ContactMainCallClick(this,phone,mobile));

	}

	/**
	 * Builds the count strip from three parallel lists: opportunities when they may be shown,
	 * tasks always, and approvals only when approvalFlag is "1" and approvals may be shown. For
	 * example, with opportunities visible and isShowApproval "0" the strip has two tabs. Both the
	 * info view's counts (when it exists) and countsViewBack get the same lists.
	 */
	@Override
	public void onHeaderReady() {
		tabNames.clear();
		tabListeners.clear();
		tabValues.clear();

		if (JsonMenuItem.canShow("opportunity")){
			tabNames.add(LabelUtils.getTemplateString(this, R.string.opportunity));
			tabValues.add(((JsonContactDetail) detail).sum_opportunity);
			tabListeners.add(openOpportunitiesListener);
		}
		tabNames.add(LabelUtils.getTemplateString(this, R.string.object_count_task));
		tabValues.add(((JsonContactDetail) detail).sum_task);
		tabListeners.add(openSchedulesListener);
		if (((JsonContactDetail) detail).isShowApproval != null) {
			approvalFlag = ((JsonContactDetail) detail).isShowApproval;
		}
		if (("1").equals(approvalFlag)) {
			if (JsonMenuItem.canShow("approval")) {
				tabNames.add(LabelUtils.getTemplateString(this, R.string.menu_approval));
				tabValues.add(((JsonContactDetail) detail).sum_approval);
				tabListeners.add(openApprovalsListener);
			}
		}

		if (infoView != null) {
			ObjectCounts counts = (ObjectCounts)infoView.findViewById(R.id.counts);
			counts.addItems(null,tabValues, tabNames, tabListeners);
		}
		ObjectCounts counts2 = (ObjectCounts)countsViewBack.findViewById(R.id.count_view);
		counts2.addItems(null,tabValues,tabNames,tabListeners);

	}

	@Override
	public Url getListUrl() {
		Url url = new Url("/mobile/contact/detail.action");
		url.putLong("contactId", objectTitle.id);
		// Passes the linked opportunity only for a positive id, so 0 or a negative value leaves it
		// out.
		if (opportunityId > 0) {//有关联商机时一并传入
			url.putLong("opportunityId",opportunityId);
		}
		return url;
	}

	@Override
	public Response getListCallback() {
		return new ResponseHandler(JsonContactDetail.class);
	}

	@Override
	public Url getObjectUrl() {
		// Activity records for this contact, keyed by its id as itemId.
		Url url = new Url("/mobile/activity-record/contact.action");
		url.putLong("itemId", objectTitle.id);
		return url;
	}

	@Override
	public String getObjectTypeId() {
		return EntityHelper.EntityKeys.idTwo + "";
	}

	@Override
	public int getObjectType() {
		return 518;
	}

	/**
	 * Checks the memory cache first and downloads only when the URL contains "http". Otherwise, or
	 * if the download throws IOException, it returns null.
	 */
	public class BitmapLoader extends ImageLoadTask {

		@Override
		protected Object loadBitmap(ImageRequest request) {

			Bitmap bitmap = ImageCache.getInstance().getBitmapFromMemory(request.getUrl());
			//缓存中没有且是网络地址时去下载图片
			if (bitmap == null) {

				if(request.getUrl().contains("http")) {
					try {
						DebugLog.logError("我加载图片了来","我要去下载了");
						bitmap = (Bitmap) ImageCache.getInstance().getBitmap(request.getUrl(), request.getKey(), -1, -1);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			return bitmap;
		}
	}

	/**
	 * Each row first gets its label and formatted value, and special property names then override
	 * that. An account row builds a clickable reference: a terminal when the launch count is
	 * exactly 1, otherwise an account, each holding {"id":…,"name":…} as jsonString. The account
	 * row is inserted at index 1 when rows already exist, so it sits second. On a JSONException it
	 * is never added.
	 */
	@Override
	public void addInfoRow(LinearLayout rowView, JsonItemValue itemTemp) {
		((TextView) rowView.findViewById(R.id.info_key)).setText(itemTemp.getItemName());
		((TextView) rowView.findViewById(R.id.info_value)).setText(ItemValueFormatter.formatItemValue(itemTemp));

		if ("contact.accountId".equals(itemTemp.getEntryPropertyName())) {
			try {
				JsonContact accountName = new JsonContact();
				JSONObject jsonObject = new JSONObject(itemTemp.getItemValue());
				accountName.accountName = jsonObject.optString("name");
				Long id = jsonObject.optLong("id");
				if (IngageApplication.getLaunchCount(this) == 1) {
					JsonTerminal terminal = new JsonTerminal();
					terminal.name = accountName.accountName;
					terminal.id = id;
					JSONObject item = new JSONObject();
					item.put("id", terminal.id);
					item.put("name", terminal.name);
					terminal.jsonString = item.toString();
					rowView.findViewById(R.id.info_arrow).setVisibility(View.VISIBLE);
					rowView.setOnClickListener(new ContactMainTerminalClick(this, terminal));
				} else {
					JsonAccount account = new JsonAccount();
					account.name = accountName.accountName;
					account.id = id;
					JSONObject item = new JSONObject();
					item.put("id", account.id);
					item.put("name", account.name);
					account.jsonString = item.toString();
					rowView.findViewById(R.id.info_arrow).setVisibility(View.VISIBLE);
					rowView.setOnClickListener(new ContactMainAccountClick(this, account));
				}
				((TextView) rowView.findViewById(R.id.info_value)).setText(accountName.accountName);
				if (valueLayout.getChildCount() > 0) {
					valueLayout.addView(rowView, 1);
				} else {
					valueLayout.addView(rowView, 0);

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {

			//详情添加最近联系时间为空和时分秒的特殊处理
			if ("contact.recentActivityRecordTime".equalsIgnoreCase(itemTemp.getEntryPropertyName())) {
				if (!TextUtils.isEmpty(itemTemp.getItemValue())) {

					((TextView) rowView.findViewById(R.id.info_value)).setText(DateFormatUtils.formatTimeWithKey(Long.parseLong(itemTemp.getItemValue()),"hhmm"));
				}
			}



			// The birthday arrives as epoch milliseconds and is shown as yyyy-MM-dd in the
			// device's default time zone.
			if ("contact.birthday".equalsIgnoreCase(itemTemp.getEntryPropertyName())) {
				Calendar instance = Calendar.getInstance();
				if (!TextUtils.isEmpty(itemTemp.getItemValue())) {
					instance.setTimeInMillis(Long.parseLong(itemTemp.getItemValue()));
					SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
					((TextView) rowView.findViewById(R.id.info_value)).setText(formatter.format(instance.getTime()));
				}


			} else if (itemTemp.getOwner() != null) {

				//负责人特殊处理
				LayoutUsers users = (LayoutUsers) rowView.findViewById(R.id.users);
				users.setVisibility(View.GONE);
				rowView.findViewById(R.id.info_value).setVisibility(View.GONE);
				ArrayList<JsonUser> owerList = new ArrayList<JsonUser>();
				owerList.add(itemTemp.getOwner());
				users.setVisibility(View.VISIBLE);
				users.populateGrid(owerList, detailAdapter);
				valueLayout.addView(rowView);
				return;
			}
			// Rows are added first and then removed again when the value is empty and not
			// mandatory. Quick-create fields and items of type TYPE_EIGHT are kept even when
			// empty.
			valueLayout.addView(rowView);
			if (rowView != null && TextUtils.isEmpty(itemTemp.getItemValue())&&itemTemp.getMustEnterFlg() !=1 ) {
				if (itemTemp.getQuickCreateFlg() == 1) {
					return;
				} else if (itemTemp.getItemTypeEntry() == EntityHelper.TYPE_EIGHT.shortValue()) {
					return;
				} else {
					valueLayout.removeView(rowView);
				}
			}
		}
	}
	@Override
	protected void onEditorClick() {
		// Opens the edit screen with this contact's id.
		openModifyAccount(objectTitle.id);
	}

	/**
	 * Queues the opportunity entity-types URL with PreloadRequests and also sends the same request
	 * under a progress dialog. The parsed result goes to ContactMainBusinessTypeCallback.
	 */
	final void requestOpportunityTypes() {
		Url url = new Url("/mobile/opportunity/entity-types.action");
		JsonResponseHandler handler = new JsonResponseHandler(JsonMulBusinessType.class);
		Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 2);
		PreloadRequests prs = new PreloadRequests();
		prs.addUrl(url);
		prs.preload();
		startAsync(R.string.waiting, new IpcResultTask(request), new ContactMainBusinessTypeCallback(this, this));
	}

	@Override
	public void finish() {
		// Returns RESULT_OK with roleId=true only when a detail was loaded and its roleId differs
		// from the screen's; otherwise no result is set here.
		if (detail != null && roleId != detail.roleId) {
			Intent intent = new Intent();
			intent.putExtra("roleId", true);
			setResult(RESULT_OK, intent);
		}
		super.finish();
	}

	/**
	 * Stays null until the first business card is shown, so the card page is appended to the pager
	 * only once however often clearInfoViews runs.
	 */
	ImageView cardImageView = null;
	@Override
	public void clearInfoViews() {
		// With a non-null businessCardUrl, shows the top image area and loads the card into its
		// own pager page; with null it does nothing.
		if(detail.businessCardUrl != null) {

			topImage.setVisibility(View.VISIBLE);
			int width = (int) (this.getWindowManager().getDefaultDisplay().getWidth() - getResources().getDimension(R.dimen.dp_30));
			int height =getResources().getDimensionPixelSize(R.dimen.dp_175);

			UriImageLoader mBitmapLoader = new UriImageLoader();
			ImageLoader mImageLoader = new ImageLoader();

			mImageLoader.setTask(mBitmapLoader);
			ImageRequest request = new ImageRequest(0,detail.businessCardUrl, UserPrefs.loadUser().getToken());
			if (cardImageView==null) {
				View firstPageView = View.inflate(this,R.layout.top_pager_card_image, null) ;
				cardImageView = (ImageView) firstPageView.findViewById(R.id.image);
				pageViews.add(firstPageView);
			}
			pagerAdapter.notifyDataSetChanged();
			// submitLoad is handed only the view, so the ImageRequest is attached as the view's
			// tag beforehand.
			cardImageView.setTag(request);
			DebugLog.logError("我加载图片了来", "我来了");
			mImageLoader.addPendingView(cardImageView);
			mImageLoader.submitLoad(cardImageView);

			cardImageView.setOnClickListener(new ContactMainBusinessCardClick(this));
		}
	}
}
