/*
 * Shows the detail screen of one terminal record on top of the shared ObjectMain screen. onCreate
 * builds a two-page top pager (summary page, then member page), and the base class fetches the
 * record through getListUrl and getListCallback. onLoadingChanged, onHeaderReady and addInfoRow
 * then fill the pager, the count tabs and the info rows from the loaded detail, while refreshData
 * rebuilds the action popup from permission flags on every call. Server actions go through
 * startAsync with an IpcResultTask and a callback object, and child screens report back through
 * onActivityResult by request code. bindExpireClick reads the times and status that
 * onLoadingChanged parses from the detail items, so until that parse has run it sees their zero
 * defaults.
 */
package com.quanorel.ingage.app.FMCG.activity.terminal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanorel.ingage.app.Application.PreloadRequests;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonSingleImageResult;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminalDetail;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonCustomizesEntityTypesItem;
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
import com.quanorel.ingage.app.activity.customize.CustomizeCreate;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.widget.IosUperLayout;
import com.quanorel.ingage.app.widget.LayoutUsers;
import com.quanorel.ingage.app.widget.ObjectCounts;
import com.quanorel.ingage.app.widget.ItemPopupWindow;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ImageRequest;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.Response;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.mime.MultipartEntity;

/**
 * Terminal detail screen; it relies on state inherited from ObjectMain such as detail,
 * objectTitle, the menu and tab lists, valueLayout and detailAdapter.
 */
public class TerMinalMain extends ObjectMain {
	/**
	 * Pages handed to the top ViewPager; list order is page order.
	 */
	private List<View> pageViews;

	View topView;
	View memberView;
	LayoutUsers memberList;

	ViewPagerAdapter pagerAdapter;

	TextView targetText, hadVisitText, noVisitDayText;
	ImageView callButton, patrolButton, topIcon;
	LinearLayout textHolder;
	View extraView;

	/**
	 * Title and belong id remembered by showCustomizeTypes so the type picker and
	 * startCustomizeCreate use the same values.
	 */
	String customizeTitle = "";
	long customizeBelongId = 0;

	/**
	 * Permission flags recomputed from detail at the start of each refreshData call.
	 */
	boolean followed = false;
	boolean transferable = false;
	boolean deletable = false;
	boolean releasable = false;
	boolean closable = false;
	long pendingCount;

	/**
	 * Each listener is built once per activity and receives this activity so it can call back into
	 * it.
	 */
	View.OnClickListener followListener = new MoreCareClickListener(this);
	View.OnClickListener unfollowListener = new MoreCareClickListener(this);
	View.OnClickListener applyDelayListener = new ApplyDelayClickListener(this);
	View.OnClickListener transferListener = new TransferClickListener(this);
	View.OnClickListener moreMenuBuildListener = new MoreMenuBuildClickListener(this);
	View.OnClickListener closeListener = new CloseAccountClickListener(this);
	View.OnClickListener releaseListener = new ReleaseReasonMoreListener(this);
	View.OnClickListener deleteListener = new DeleteClickListener(this);
	final View.OnClickListener editListener = new EditClickListener(this);
	final View.OnClickListener addCustomizeListener = new CustomizeTypeClickListener(this);

	/**
	 * Filled by onLoadingChanged from detail items with matching property names; each stays 0
	 * until a non-empty value is seen. expireTime is compared with System.currentTimeMillis(), so
	 * these are handled as epoch milliseconds.
	 */
	int highSeaStatus = 0;
	long claimTime = 0;
	long recentActivityTime = 0;
	long createdAt = 0;
	long expireTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The list has to be filled before ViewPagerAdapter is built from it below.
		pageViews = new ArrayList<View>();

		topView = View.inflate(this, R.layout.fmcg_top_pager_main, null);
		pendingCount = System.currentTimeMillis();
		textHolder = (LinearLayout) topView.findViewById(R.id.text_holder);
		topIcon = (ImageView) topView.findViewById(R.id.fmcg_top_icon);
		callButton = (ImageView) topView.findViewById(R.id.fmcg_top_cell);
		patrolButton = (ImageView) topView.findViewById(R.id.fmcg_top_sign);
		// The patrol button starts with the disabled image and no listener; onLoadingChanged swaps
		// the image and attaches StartVisitClickListener once detail exists.
		patrolButton.setImageResource(R.drawable.top_page_patrol_disable);
		topIcon.setOnClickListener(new TerminalImageZoomListener(this));
		targetText = (TextView) topView.findViewById(R.id.target_text);
		hadVisitText = (TextView) topView.findViewById(R.id.had_visit_text);
		noVisitDayText = (TextView) topView.findViewById(R.id.visit_no_day_text);
		memberView = View.inflate(TerMinalMain.this, R.layout.top_pager_member, null);
		memberList = (LayoutUsers) memberView.findViewById(R.id.top_pager_users);
		// Summary page first, member page second; PageChangeListener and the adapter see pages in
		// this order.
		pageViews.add(topView);
		pageViews.add(memberView);
		pagerAdapter = new ViewPagerAdapter(pageViews);
		topViewPager.setAdapter(pagerAdapter);
		topViewPager.setOnPageChangeListener(new PageChangeListener());
		// The inherited top image is hidden because the terminal icon sits on the summary page
		// instead.
		topImage.setVisibility(View.GONE);
		((TextView) header.findViewById(R.id.title)).setText(objectTitle.name);
		feedsTab.setText(LabelUtils.getLabelFromApp(R.string.fmcg_dynamic_record));

	}

	@Override
	public int getTabCount() {
		// Fixed at 7 whatever number of tabs onHeaderReady actually builds for this record.
		return 7;
	}

	@Override
	public void refreshData() {
		// Counts as followed only when following is allowed and the record is already followed.
		followed = detail.canFoolow && detail.isFollow;
		transferable = JsonMenuItem.canTransfer("agent", detail);
		// Release and close both need highSea() to return 1 and the matching flag on detail.
		releasable = JsonMenuPermission.highSea() == 1 && detail.canRelease;
		deletable = JsonMenuItem.canDelete("agent", detail);
		closable = JsonMenuPermission.highSea() == 1 && detail.canClose;


		// The three lists are parallel (index i of each describes one popup entry), so all three
		// are cleared together to avoid duplicate entries on repeated calls.
		menuNames.clear();
		menuListeners.clear();
		menuColors.clear();
		menuNames.add(LabelUtils.getTemplateString(this, R.string.entity_add_tasks));
		menuColors.add(R.drawable.entity_add_task);
		menuListeners.add(createTaskListener);
		menuNames.add(LabelUtils.getTemplateString(this, R.string.entity_add_schulde));
		menuColors.add(R.drawable.entity_add_schedule);
		menuListeners.add(createScheduleListener);

		/**
		 * 关注显示操作
		 */
		if (detail.canFoolow && !detail.isFollow) {
			// The follow entry appears only while not yet following; once followed, the followed
			// flag instead feeds the condition for the more entry below.
			menuNames.add(LabelUtils.getTemplateString(this, R.string.profile_add_follow));
			menuColors.add(R.drawable.entity_add_follow);
			menuListeners.add(followListener);
		}

		// Because && binds tighter than ||, canApplyDelay counts only together with modify
		// permission. Example: canApplyDelay is 1, there is no modify permission and every other
		// flag is false, so no more entry is added.
		if (followed || detail.canApplyDelay != 0 && JsonMenuItem.canModify("terminal", detail) || transferable
				|| (closable && JsonMenuItem.canModify("terminal", detail)) || (releasable && JsonMenuItem
				.canModify("terminal", detail)) || deletable) {
			menuNames.add(LabelUtils.getTemplateString(this, R.string.entity_more_item));
			menuColors.add(R.drawable.detail_action_more);
			menuListeners.add(moreMenuBuildListener);
		}

		// A new popup is built on every call, using the lists just filled.
		loadingDialog = new ItemPopupWindow(TerMinalMain.this);
		// With the entries added above the list holds two to four items.
		if (menuNames.size() > 6) {
			loadingDialog.setupSixHalf(TerMinalMain.this, menuNames, menuListeners, menuColors, 1);
		} else {
			loadingDialog.setupWithIcons(TerMinalMain.this, menuNames, menuListeners, menuColors, 1);
		}
		loadingDialog.setOutsideTouchable(true);
		// Anchored under the header button and shifted right by dp_10.
		loadingDialog.showAsDropDown(header.findViewById(R.id.button), getResources().getDimensionPixelSize(R.dimen.dp_10), 0);
	}

	/**
	 * null types means no type config, so creation starts with no type; an empty list only shows a
	 * toast; a single type opens creation directly; two or more show the picker.
	 */
	void showCustomizeTypes(String title, long belongId, ArrayList<JsonCustomizesEntityTypesItem> types) {
		customizeTitle = title;
		customizeBelongId = belongId;
		if (types != null) {
			if (types.isEmpty()) {
				LabelUtils.makeResToast(TerMinalMain.this, R.string.no_customize_type, Toast.LENGTH_SHORT).show();
			} else if (types.size() == 1) {
				// The type id arrives as a string and goes through Long.parseLong, so a
				// non-numeric id throws NumberFormatException.
				startCustomizeCreate(types.get(0).typeName, Long.parseLong(types.get(0).id), true, customizeTitle, customizeBelongId);
			} else {

				// Builds the picker, capped at dp_275 high; each row carries its parsed type id,
				// and UperTypeSelectListener handles the choice.
				upperLayout = (IosUperLayout) findViewById(R.id.ios_uper_layout);
				upperLayout.setMaxHeight((int) getResources().getDimension(R.dimen.dp_275));
				TextView upTitle = (TextView) upperLayout.findViewById(R.id.up_title);
				// {replace1} in the template is replaced by the customize title.
				String select = LabelUtils.getTemplateString(TerMinalMain.this, R.string.place_choose_customize_type)
						.replace("{replace1}", customizeTitle);
				upTitle.setText(select);

				upperLayout.clearItems();
				upperLayout.setItemListener(new UperTypeSelectListener(this));
				for (int i = 0; i < types.size(); i++) {
					upperLayout.addItem(types.get(i).typeName, Long.parseLong(types.get(i).id));
				}
				upperLayout.setOrderCancelVisible(true);
				upperLayout.setVisibility(View.VISIBLE);
			}
		} else {
			// no customize type config.
			startCustomizeCreate(null, 0, false, customizeTitle, customizeBelongId);
		}
	}

	/**
	 * Opens CustomizeCreate for this terminal. The type is attached only when typeId > 0, so the
	 * no-config path (typeId 0) sends no CUSTOMIZE_TYPE extra. The loadData argument is not read
	 * here.
	 */
	void startCustomizeCreate(String typeName, long typeId, boolean loadData, String customizeTitle, long belongId) {
		Intent intent = new Intent(this, CustomizeCreate.class);
		JsonMultyType type = new JsonMultyType();
		type.typeName = typeName;
		type.id = typeId;
		if (typeId != -1 && typeId > 0) {
			intent.putExtra("CUSTOMIZE_TYPE", type);
		}
		intent.putExtra("customize_from", getObjectType());
		// The cast requires detail to be a JsonTerminalDetail at this point.
		intent.putExtra("id", ((JsonTerminalDetail) detail).terminalId);
		intent.putExtra("customizemain_title", customizeTitle);
		intent.putExtra("belongId", belongId);
		// onActivityResult below has no case for 77, so only super.onActivityResult sees this
		// result.
		startActivityForResult(intent, 77);
	}

	/**
	 * highSeaId为空时删除终端
	 */
	public void releaseTerminal(long id, String value, String highSeaId, long reasonId) {
		// Does nothing unless detail is a JsonTerminalDetail. A null or empty highSeaId chooses
		// delete.action with terminalIds; otherwise release.action is sent with the reason type,
		// the target high sea and, when non-empty, the content text.
		Url url = null;
		if (detail instanceof JsonTerminalDetail) {
			if (TextUtils.isEmpty(highSeaId)) {
				url = new Url("/mobile/terminal/delete.action");
				url.putLong("terminalIds", id);
			} else {
				url = new Url("/mobile/terminal/release.action");
				url.putLong("terminalId", id);
				if (!TextUtils.isEmpty(value)) {
					url.put("content", value);
				}
				url.putLong("reasonType", reasonId);
				url.put("target", highSeaId);
			}
			Request req = new Request(url, new ResponseHandler<JsonActionResult>(JsonActionResult.class), UserPrefs.loadUser().getToken(), 0);
			req.multipartEntity = new MultipartEntity();
			// TerMinalRefreshCallback receives the terminal id so it can act on that record once
			// the request finishes.
			startAsync(R.string.dealing, new IpcResultTask(req), new TerMinalRefreshCallback(this, this, id));
		}
	}

	@Override
	public void onLoadingChanged(boolean loading) {
		// The loading flag is not read; everything runs whenever detail is non-null.
		if (detail != null) {
			ArrayList<JsonUser> users = new ArrayList<JsonUser>();
			String phoneNumber = "";
			// Each item is checked against every property name in turn; for repeated names the
			// last non-empty value wins.
			for (int i = 0; i < detail.getItems().size(); i++) {
				JsonItem item = detail.getItems().get(i);
				if (item.getEntryPropertyName().equals("account.recentActivityRecordTime") && !TextUtils.isEmpty(item.getItemValue())) {
					// Long.valueOf and Integer.valueOf throw NumberFormatException on non-numeric
					// values.
					recentActivityTime = Long.valueOf(item.getItemValue());
				}
				if (item.getEntryPropertyName().equals("account.claimTime") && !TextUtils.isEmpty(item.getItemValue())) {
					claimTime = Long.valueOf(item.getItemValue());
				}
				if (item.getEntryPropertyName().equals("account.createdAt") && !TextUtils.isEmpty(item.getItemValue())) {
					createdAt = Long.valueOf(item.getItemValue());
				}
				if (item.getEntryPropertyName().equals("account.highSeaStatus") && !TextUtils.isEmpty(item.getItemValue())) {
					highSeaStatus = Integer.valueOf(item.getItemValue());
				}
				if (item.getEntryPropertyName().equals("account.expireTime") && !TextUtils.isEmpty(item.getItemValue())) {
					expireTime = Long.valueOf(item.getItemValue());
				}
				if (item.getEntryPropertyName().equals("account.accountName") && !TextUtils.isEmpty(item.getItemValue())) {
					item.getItemValue();
				}
				if (item.getEntryPropertyName().equals("account.highSeaId") && !TextUtils.isEmpty(item.getItemValue())) {
					ItemValueFormatter.formatItemValue(item);
				}
				if (item.getEntryPropertyName().equals("account.phone") && !TextUtils.isEmpty(item.getItemValue())) {
					phoneNumber = item.getItemValue();
				}
				if (item.getEntryPropertyName().equals("account.address")) {
					item.getItemValue();
				}
				// Every item is cast to JsonItemValue. An owner item clears users first, so at
				// most one owner ends up at the head of the list.
				if ((((JsonItemValue) item).getOwner()) != null && item.getEntryPropertyName().equals("account.ownerId")) {
					users.clear();
					((JsonItemValue) item).getOwner().isOwner = true;
					users.add(((JsonItemValue) item).getOwner());
				}

			}

			// The image request is stored as the view tag, and detailAdapter.submitLoad takes it
			// from there.
			if (!TextUtils.isEmpty(((JsonTerminalDetail) detail).largeIconUrl)) {
				ImageRequest request = new ImageRequest(0, ((JsonTerminalDetail) detail).largeIconUrl, UserPrefs.loadUser().getToken());
				topIcon.setTag(request);
				detailAdapter.submitLoad(topIcon);
			}

			// Modify permission decides both the editor flag and whether member clicks are wired
			// below.
			showEditor = JsonMenuItem.canModify("terminal", detail);

			// Final member order: the owner item, then ownerMembers, then members;
			// populateIfChanged receives the combined list.
			users.addAll(detail.ownerMembers);
			users.addAll(detail.members);
			memberList.populateIfChanged(users, detailAdapter);
			textHolder.setVisibility(View.VISIBLE);
			// Each label template's {replace1} is replaced by the count or text from detail;
			// numbers are turned into text by appending an empty string.
			targetText.setText(LabelUtils.getLabelFromApp(R.string.visit_target_num).replace("{replace1}", detail.employeeNumber + ""));
			hadVisitText.setText(LabelUtils.getLabelFromApp(R.string.visit_had_num).replace("{replace1}", detail.visitNum + ""));
			noVisitDayText.setText(LabelUtils.getLabelFromApp(R.string.visit_no_num).replace("{replace1}", detail.noVisitTimeStr));
			// With edit rights both the member row and the list open member handling; without them
			// only the right arrow is hidden.
			if (showEditor) {
				memberView.findViewById(R.id.member_click).setOnClickListener(new TeamMembersClickListener(this));
				memberList.setOnClickListener(new MemberListClickListener(this));
			} else {
				memberView.findViewById(R.id.arrow_right).setVisibility(View.GONE);
			}

			// The call button is active only when an account.phone item had a non-empty value.
			if (!TextUtils.isEmpty(phoneNumber)) {
				callButton.setImageResource(R.drawable.top_page_call);
				callButton.setOnClickListener(new CallClickListener(this, phoneNumber));
			} else {
				callButton.setImageResource(R.drawable.entity_top_cell_disable);
			}

			// Visits are enabled once detail has loaded, with no further check.
			patrolButton.setImageResource(R.drawable.top_page_patrol_press);
			patrolButton.setOnClickListener(new StartVisitClickListener(this));

		}
	}

	/**
	 * 填充情报
	 */
	@Override
	public void onHeaderReady() {
		// tabNames, tabValues and tabListeners are parallel. Fixed order: patrol records,
		// inventory, orders (if shown), each visible customize, tasks, approvals (if shown),
		// documents.
		tabNames.clear();
		tabListeners.clear();
		tabValues.clear();

		tabNames.add(LabelUtils.getTemplateString(this, R.string.patrol_record));
		tabValues.add(((JsonTerminalDetail) detail).visitNum + "");
		tabListeners.add(openVisitRecordsListener);

		tabNames.add(LabelUtils.getTemplateString(this, R.string.inventory));
		tabValues.add(((JsonTerminalDetail) detail).productCategory);
		tabListeners.add(openInventoryListener);

		if (JsonMenuItem.canShow("order")) {
			tabNames.add(LabelUtils.getTemplateString(this, R.string.order));
			tabValues.add(((JsonTerminalDetail) detail).orderSum);
			tabListeners.add(openOrdersListener);
		}

		// The labelMap key is the customize's list index plus 2, not its tab position. Example:
		// the first customize gets key "2" even when the order tab is hidden, and a skipped
		// customize leaves its key unused.
		labelMap.clear();
		ArrayList<JsonCustomizesItem> jsonCustomizes = ((JsonTerminalDetail) detail).customizes;
		for (int i = 0; i < jsonCustomizes.size(); i++) {
			if (JsonMenuItem.canShow(jsonCustomizes.get(i).belongId + "")) {
				tabNames.add(LabelUtils.getTemplateString(this, R.string.customize).replace("{replace1}", jsonCustomizes.get(i).name));
				tabValues.add(jsonCustomizes.get(i).count + "");
				tabListeners.add(createCustomizeListener);
				labelMap.put(i + 2 + "", "" + jsonCustomizes.get(i).belongId);
			}
		}

		tabNames.add(LabelUtils.getTemplateString(this, R.string.object_count_task));
		tabValues.add(((JsonTerminalDetail) detail).taskCount);
		tabListeners.add(openSchedulesListener);

		if (JsonMenuItem.canShow("approval")) { // approvalCount
			tabNames.add(LabelUtils.getTemplateString(this, R.string.menu_approval));
			tabValues.add(((JsonTerminalDetail) detail).approvalCount);
			tabListeners.add(openApprovalsListener);
		}

		tabNames.add(LabelUtils.getTemplateString(this, R.string.document));
		tabValues.add(((JsonTerminalDetail) detail).fileCount);
		tabListeners.add(openResourcesListener);

		// infoView may be null, so it is filled only when present; countsViewBack is always
		// filled.
		if (infoView != null) {
			((ObjectCounts) infoView.findViewById(R.id.counts)).addItems(null, tabValues, tabNames, tabListeners);
		}
		((ObjectCounts) countsViewBack.findViewById(R.id.count_view)).addItems(null, tabValues, tabNames, tabListeners);
	}

	@Override
	public Url getListUrl() {
		// Detail request keyed by the id from objectTitle; getListCallback parses its reply as
		// JsonTerminalDetail.
		Url url = new Url("/mobile/terminal/detail.action");
		url.putLong("terminalId", objectTitle.id);
		return url;
	}

	@Override
	public Response getListCallback() {
		return new ResponseHandler<JsonTerminalDetail>(JsonTerminalDetail.class);
	}

	@Override
	public Url getObjectUrl() {
		return new Url("/mobile/feed/terminal.action");
	}

	@Override
	public String getObjectTypeId() {
		return "" + EntityHelper.EntityKeys.idSixtySeven;
	}

	@Override
	public int getObjectType() {
		// The same constant is sent as customize_from in startCustomizeCreate.
		return 615;
	}

	/**
	 * Each call decides whether the row is added to valueLayout and at which position; the users
	 * grid starts hidden and is shown only for owner rows.
	 */
	@Override
	public void addInfoRow(LinearLayout inflate, JsonItemValue item) {
		((TextView) inflate.findViewById(R.id.info_key)).setText(item.getItemName());
		LayoutUsers usersLayout = (LayoutUsers) inflate.findViewById(R.id.users);
		usersLayout.setVisibility(View.GONE);
		// The entity type row is shown only when the detail has a type name and type_show is not
		// 1, and it goes in at the top.
		if ("account.entityType".equals(item.getEntryPropertyName())) {
			if (((JsonTerminalDetail) detail).entityTypeName != null && detail.type_show != 1) {
				((TextView) inflate.findViewById(R.id.info_value)).setText(((JsonTerminalDetail) detail).entityTypeName);
				valueLayout.addView(inflate, 0);
			}
		} else if ("account.level".equals(item.getEntryPropertyName()) || !TextUtils.isEmpty(item.getItemValue()) || item.getQuickCreateFlg() > 0
				|| "account.parentAccountId".equals(item.getEntryPropertyName())) {
			((TextView) inflate.findViewById(R.id.info_value)).setText(ItemValueFormatter.formatItemValue(item));

			if ("account.entityType".equals(item.getEntryPropertyName())) {

				if (((JsonTerminalDetail) detail).entityTypeName != null) {
					((TextView) inflate.findViewById(R.id.info_value)).setSingleLine(false);
					((TextView) inflate.findViewById(R.id.info_value)).setText(((JsonTerminalDetail) detail).entityTypeName);
					if (valueLayout.getChildCount() > 0) {
						valueLayout.addView(inflate, 1);
					} else {
						valueLayout.addView(inflate, 0);
					}
				} else {
					((TextView) inflate.findViewById(R.id.info_value)).setSingleLine(false);
					((TextView) inflate.findViewById(R.id.info_value)).setText(LabelUtils.getLabelFromApp(R.string.no_set_type));
				}
			} else {
				// For type 99 items the account name row goes in at index 1 (or 0 when the layout
				// is empty) and the method returns early. An owner row shows a user grid in place
				// of text, is appended, and also returns early. Other type 99 items fall through.
				if (item.getItemTypeEntry() == EntityHelper.TYPE_NINETY_NINE.shortValue()) {

					if (item.getEntryPropertyName().equals("account.accountName")) {
						String lookupValue = ItemValueFormatter.formatItemValue(item);
						((TextView) inflate.findViewById(R.id.info_value)).setSingleLine(false);
						((TextView) inflate.findViewById(R.id.info_value)).setText(lookupValue);
						if (valueLayout.getChildCount() > 0) {
							valueLayout.addView(inflate, 1);
						} else {
							valueLayout.addView(inflate, 0);
						}
						return;
					} else if (item.getOwner() != null) {
						((TextView) inflate.findViewById(R.id.info_value)).setVisibility(View.GONE);
						ArrayList<JsonUser> users = new ArrayList<JsonUser>();
						users.add(item.getOwner());
						usersLayout.setVisibility(View.VISIBLE);
						usersLayout.populateGrid(users, detailAdapter);
						valueLayout.addView(inflate);
						return;
					}
				}
				// The parent account row shows detail.accountParent's name. It is added only if
				// parentChildTree is not "0" or the parent has a non-blank name. Example: tree "0"
				// with a null parent means no row.
				if ("account.parentAccountId".equals(item.getEntryPropertyName())) {
					JsonIdName accountParent = ((JsonTerminalDetail) detail).accountParent;
					if (accountParent != null) {
						((TextView) inflate.findViewById(R.id.info_value)).setText(accountParent.name);
					}
					LinearLayout accountTreeLayout = (LinearLayout) inflate.findViewById(R.id.show_account_tree);
					accountTreeLayout.setVisibility(View.GONE);
					inflate.findViewById(R.id.info_arrow).setVisibility(View.VISIBLE);
					accountTreeLayout.setVisibility(View.GONE);

					if (!"0".equals(((JsonTerminalDetail) detail).parentChildTree)
							|| (accountParent != null && !StringUtils.isBlank(accountParent.name))) {
						// The default click is AccountCloseListener; a selected parent replaces it
						// with ReleaseReasonMoreListener.
						inflate.setOnClickListener(new AccountCloseListener(this));
						if (accountParent != null && accountParent.selected) {
							inflate.setOnClickListener(new ReleaseReasonMoreListener(this));
						}
						valueLayout.addView(inflate);
					}

				} else {
					// Every other row gets the expire-time click check and is appended.
					bindExpireClick(inflate, item);
					valueLayout.addView(inflate);
					/**
					 * 为空的将其去掉
					 */
					if (inflate != null && !"account.level".equals(item.getEntryPropertyName())) {
						// An empty row is taken back out unless it is required, quick-create or of
						// type eight; account.level rows are always kept.
						if (TextUtils.isEmpty(item.getItemValue()) && item.getMustEnterFlg() != 1 && item.getQuickCreateFlg() != 1
								&& item.getItemTypeEntry() != EntityHelper.TYPE_EIGHT.shortValue()) {
							valueLayout.removeView(inflate);
						}
					}
				}

			}

		}
	}

	@Override
	protected void onEditorClick() {
		// Editing opens the modify screen for the current record id.
		long id = objectTitle.id;
		openModifyAccount(id);
	}

	/**
	 * Applies only to expire-time rows whose expireTime is still in the future. The arrow is
	 * hidden first and shown again, with ActivityHintClickListener, if either hint flag is true.
	 */
	private void bindExpireClick(View inflate, JsonItem item) {
		boolean hasActivity = true;
		boolean hasOpportuniy = true;
		if (("account.expireTime".equals(item.getEntryPropertyName()) || "lead.expireTime".equals(item.getEntryPropertyName()))
				&& expireTime > System.currentTimeMillis()) {
			inflate.findViewById(R.id.info_arrow).setVisibility(View.GONE);
			// Outside high-sea status 1 both flags stay true, so the arrow and listener always
			// come back. Under status 1 claimTime is reset to createdAt, and each flag is true
			// only when the matching detail text is non-empty. Example: noOpps and noActivities
			// both empty means no arrow and no listener.
			if (highSeaStatus == 1) {
				claimTime = createdAt;
				hasOpportuniy = !TextUtils.isEmpty(detail.noOpps);// 是否有商机
				hasActivity = !TextUtils.isEmpty(detail.noActivities);// 是否有互动记录
			}
			if (hasActivity || hasOpportuniy) {
				inflate.findViewById(R.id.info_arrow).setVisibility(View.VISIBLE);
				inflate.setOnClickListener(new ActivityHintClickListener(this, hasActivity, hasOpportuniy, item));
			}
		}
	}

	/**
	 * 获取商机类型
	 */
	final void loadEntityTypes() {
		// The type list URL is first queued in PreloadRequests, then requested directly;
		// TypeLoadCallback receives the parsed JsonMulBusinessType.
		Url url = new Url("/mobile/opportunity/entity-types.action");
		JsonResponseHandler jsonHandler = new JsonResponseHandler<JsonMulBusinessType>(JsonMulBusinessType.class);
		Request req = new Request(url, jsonHandler, UserPrefs.loadUser().getToken(), 2);
		PreloadRequests preloadDetails = new PreloadRequests();
		preloadDetails.addUrl(url);
		preloadDetails.preload();
		startAsync(R.string.waiting, new IpcResultTask(req), new TypeLoadCallback(this, this));
	}

	/**
	 * header信息中 第一排 关注按钮
	 * 
	 * @param detail
	 */
	public void toggleFollow(JsonDetail detail) {
		// Sends unfollow when the record is followed and follow otherwise. detail must be a
		// JsonTerminalDetail with a non-null group, whose gid keys the request. The new state is
		// left to FollowResultCallback.
		JsonTerminalDetail termianlDetail = (JsonTerminalDetail) detail;
		Url url;
		if (termianlDetail.isFollow) {
			url = new Url("/mobile/member/unfollow.action");
		} else {
			url = new Url("/mobile/member/follow.action");
		}
		url.put("gid", termianlDetail.group.gid);
		url.putLong("belongId", EntityHelper.EntityKeys.idOne.longValue());
		ResponseHandler<JsonActionResult> followCallback = new ResponseHandler<JsonActionResult>(JsonActionResult.class);
		Request req = new Request(url, followCallback, UserPrefs.loadUser().getToken(), 0);
		startAsync(R.string.dealing, new IpcResultTask(req), new FollowResultCallback(this, this, detail));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 17:
			if (resultCode == RESULT_OK) {
				// Return from the release screen. data must carry the extras; a missing reason id
				// becomes -1, and an empty highSeaId turns the release into a delete.
				String value = data.getStringExtra("value");
				String highSeaId = data.getStringExtra("highSeaId");
				long reasonId = data.getLongExtra("reason.id", -1);
				releaseTerminal(objectTitle.id, value, highSeaId, reasonId);
			}
			break;
		case 33:
			if (resultCode == RESULT_OK) {
				// Swaps in the updated detail but keeps the contact roles of the current one. A
				// non-zero roleId enables canLoadMore, then the info view is rebuilt and the
				// detail reloaded.
				JsonDetail result = data.getParcelableExtra("entity_update_result");
				result.jsonContactRoles = detail.jsonContactRoles;
				detail = result;
				detail.roleId = data.getLongExtra("roleId", 0);
				if (detail.roleId != 0) {
					canLoadMore = true;
				}
				informationHolder.removeAllViews();
				informationHolder.addView(buildInfoView(detail));
				loadDetail(false);
			}
			break;
		case 136:
			if (resultCode == RESULT_OK && data != null) {
				// The new image URL is stored on detail so later loads reuse it, and the top icon
				// reloads from it.
				JsonSingleImageResult idName = data.getParcelableExtra("image_preview_mode");
				DebugLog.logError("我进来了", idName.imageUrl);
				ImageRequest request = new ImageRequest(0, idName.imageUrl, UserPrefs.loadUser().getToken());
				((JsonTerminalDetail) detail).largeIconUrl = idName.imageUrl;
				topIcon.setTag(request);
				detailAdapter.submitLoad(topIcon);
			}
		default:
			break;
		}
	}
}
