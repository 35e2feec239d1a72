/*
 * Shows the detail screen for one customized record on top of ObjectMain, which supplies the
 * pager, header, menu and tab lists and the loaded detail. onCreate puts a single member page into
 * the top pager. getListUrl and getListCallback then load the record and parse it as a
 * JsonCustomizeDetail, which every cast of detail in this class depends on. onLoadingChanged fills
 * in the name, owner and members and sets canTransfer and canDelete. refreshData reads those two
 * flags to build the more menu, so until onLoadingChanged has run both are false and the menu has
 * neither entry. onHeaderReady builds the count tabs, and addInfoRow renders each field row into
 * valueLayout.
 */
package com.quanorel.ingage.app.activity.customize;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonCustomizeDetail;
import com.quanorel.ingage.app.JsonElement.JsonCustomizesItem;
import com.quanorel.ingage.app.JsonElement.JsonIdName;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonItemValue;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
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

import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.mime.MultipartEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomizeMain extends ObjectMain {
	public static final String TITLE_KEY = "customizemain_title";
	private TextView nameView;
	LayoutUsers usersView;
	ObjectMain.ViewPagerAdapter pagerAdapter;
	private List<View> bizCards;
	private int pagePosition;
	View topHeader;
	View memberPage;
	TextView titleView;
	TextView subtitleView;
	ImageView arrowImage;
	ImageView iconImage;
	ImageView actionImage;
	View memberDivider;
	public LinearLayout campusCollegeLayout;
	public TextView campusText;
	public TextView collegeText;
	public ImageView lineImage;
	int counter = 0;
	long firstTime = 0l;
	long secondTime = 0l;
	long createdTime = 0l;
	long thirdTime = 0l;
	/**
	 * Both flags start false and are set only in onLoadingChanged from JsonMenuItem permission
	 * checks. The more-button visibility and the entries refreshData adds depend on them.
	 */
	boolean canTransfer = false;
	boolean canDelete = false;
	private String extraText = "";

	/**
	 * addInfoRow rebuilds these for each non-empty dbcRelation row when pc code is 200. They hold
	 * comma-joined ids and names only when that JSON array has more than one element, and keep
	 * whatever the last such row wrote.
	 */
	public StringBuffer idBuffer = null;
	public StringBuffer nameBuffer = null;

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);

		// The pager pages list. Only memberPage is ever added, so the top pager has exactly one
		// page.
		this.bizCards = new ArrayList<View>();
		// Inflated with no parent so the pager adapter can attach it later. The campus and college
		// views and the users strip are looked up inside it before it is added.
		this.memberPage = View.inflate(this, R.layout.top_pager_member, null);
		campusCollegeLayout = (LinearLayout) memberPage
				.findViewById(R.id.layout_campus_college);
		campusText = (TextView) campusCollegeLayout
				.findViewById(R.id.tv_campus);
		collegeText = (TextView) campusCollegeLayout
				.findViewById(R.id.tv_college);
		lineImage = (ImageView) campusCollegeLayout
				.findViewById(R.id.imageView_line);
		this.usersView = ((LayoutUsers) this.memberPage
				.findViewById(R.id.top_pager_users));
		this.nameView = ((TextView) this.memberPage
				.findViewById(R.id.tv_name));
		// Shows the name passed in with the title straight away. onLoadingChanged replaces it with
		// the loaded "name" field when that field is non-empty.
		if (!TextUtils.isEmpty(this.objectTitle.name))
			this.nameView.setText(this.objectTitle.name);
		this.bizCards.add(this.memberPage);
		// The page index is hidden because the pager only ever holds the single member page.
		this.indexLayout.setVisibility(View.GONE);
		this.pagerAdapter = new ObjectMain.ViewPagerAdapter(this.bizCards);
		this.topViewPager.setAdapter(this.pagerAdapter);
		this.topViewPager
				.setOnPageChangeListener(new ObjectMain.PageChangeListener());
		this.topImage.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(this.customizeTitle))
			((TextView) this.header.findViewById(R.id.title))
					.setText(this.customizeTitle);

		// Analytics and hint ids that ObjectMain reads; this screen reuses the account event names
		// for them.
		this.feedsHint = "event_account_more_task";
		this.teamHint = "event_account_more_schedule";
		this.ownerTrackId = "event_account_edit_member";
		this.feedsTrackId = "event_account_feed";
		this.infoTrackId = "event_account_information";
		this.infoHint = "event_account_more_transfer";
	}

	/**
	 * A fixed count reported to ObjectMain, independent of how many tabs onHeaderReady builds.
	 */
	@Override
	public int getTabCount() {
		return 7;
	}

	@Override
	public void refreshData() {
		AnalyticsEvents.trackEvent(this, "event_account_main_more");
		// The lists are cleared on every call so entries from an earlier build are not repeated.
		// Names and listeners are always appended in pairs, so position i in menuNames matches
		// position i in menuListeners.
		this.menuNames.clear();
		this.menuListeners.clear();
		this.menuColors.clear();
		// An empty entity key, or any key other than target or business, can get both a transfer
		// and a delete entry. Target and business can only get delete, and for them the more
		// button is hidden unless delete is allowed.
		if ((TextUtils.isEmpty(this.detail.entityKey))
				|| ((!this.detail.entityKey.equals("target"))
						&& (!this.detail.entityKey.equals("business")))) {
			if (this.canTransfer) {
				menuNames
						.add(LabelUtils.getTemplateString(this,
								R.string.transfer_to_other));
				menuListeners.add(colleagueSelectListener);
			}
			if (this.canDelete) {
				// The {customize} placeholder in the template is replaced by customizeTitle, so
				// the label names the record kind shown in the header.
				menuNames.add(LabelUtils.getTemplateString(this,
						R.string.delete_the_customize).replace("{customize}",
						customizeTitle));
				menuListeners.add(deleteListener);
			}
		} else {
			moreButton.setVisibility(View.GONE);
			if (this.canDelete) {
				moreButton.setVisibility(View.VISIBLE);
				menuNames.add(LabelUtils.getTemplateString(this,
						R.string.delete_the_customize).replace("{customize}",
						customizeTitle));
				menuListeners.add(deleteListener);
			}
		}
		// drop the relations the user is not allowed to create
		ArrayList relationBelongs = ((JsonCustomizeDetail) this.detail).relationBelongs;
		// Removes items in place, so i steps back after each removal to revisit the element that
		// slid into slot i. For ids [1,3,7] with only 3 creatable: index 0 is removed and i
		// returns to 0, then 3 is kept, then 7 is checked. The list belongs to detail, so the
		// filtering persists into onHeaderReady's non-200 branch.
		for (int i = 0;; i++) {
			if (i >= relationBelongs.size())
				break;
			// Ids 1, 3 and 35 are checked against the account, opportunity and order create
			// permissions. Any other id is checked by its own number as a string.
			if (((JsonIdName) relationBelongs.get(i)).id == 1L) {
				if (com.quanorel.ingage.app.JsonElement.JsonMenuItem
						.canCreate("account"))
					continue;
				relationBelongs.remove(i);
				i--;
				continue;
			}
			if (((JsonIdName) relationBelongs.get(i)).id == 3L) {
				if (com.quanorel.ingage.app.JsonElement.JsonMenuItem
						.canCreate("opportunity"))
					continue;
				relationBelongs.remove(i);
				i--;
				continue;
			}
			if (((JsonIdName) relationBelongs.get(i)).id == 35L) {
				if (com.quanorel.ingage.app.JsonElement.JsonMenuItem
						.canCreate("order"))
					continue;
				relationBelongs.remove(i);
				i--;
				continue;
			}
			// The id is turned into a string before the check, so id 42 becomes canCreate("42").
			if (com.quanorel.ingage.app.JsonElement.JsonMenuItem
					.canCreate(""
							+ ((JsonIdName) relationBelongs.get(i)).id))
				continue;
			relationBelongs.remove(i);
			i--;
		}
		// The add-relation entry appears only when at least one relation survived the filter
		// above.
		if (relationBelongs.size() > 0) {
			this.menuNames.add(LabelUtils.getTemplateString(this,
					R.string.entity_more_item));
			this.menuListeners.add(this.addRelationListener);
		}
		// A new popup is built on each call from the parallel name, listener and color lists. It
		// is then shown below the header button, shifted right by dp_10.
		this.loadingDialog = new ItemPopupWindow(this);
		this.loadingDialog.setupWithIcons(this, this.menuNames,
				this.menuListeners, this.menuColors, 1);
		this.loadingDialog.setOutsideTouchable(true);
		this.loadingDialog.showAsDropDown(
				this.header.findViewById(R.id.button),
				getResources().getDimensionPixelSize(R.dimen.dp_10), 0);
	}

	/**
	 * Does nothing unless detail is a JsonCustomizeDetail. The request sends the id as
	 * customizeIds to delete.action, with the user's token and an empty multipart entity, while
	 * the dealing text shows. DeleteResultCallback receives the result together with the same id.
	 */
	public void deleteWithReason(long paramLong, String paramString1,
			String paramString2, long paramLong1) {
		if ((this.detail instanceof JsonCustomizeDetail)) {
			Url localUrl = new Url("/mobile/customize/delete.action");
			localUrl.putLong("customizeIds", paramLong);
			Request localRequest = new Request(localUrl,
					new ResponseHandler<JsonActionResult>(
							JsonActionResult.class), UserPrefs
							.loadUser().getToken(), 0);
			localRequest.multipartEntity = new MultipartEntity();
			startAsync(R.string.dealing, new IpcResultTask(
					localRequest), new DeleteResultCallback(this, this,
					paramLong));
		}
	}

	@Override
	public void onLoadingChanged(boolean paramBoolean) {
		if (this.detail != null) {
			ArrayList<JsonUser> localArrayList = new ArrayList<JsonUser>();
			for (int j = 0;; j++) {
				if (j >= this.detail.getItems().size())
					break;
				JsonItem localJsonItem = this.detail.getItems().get(
						j);
				JsonItem tempJsonItem1 = this.detail.getItems().get(
						j);
				JsonItem tempJsonItem2 = this.detail.getItems().get(
						j);
				if ((localJsonItem.getEntryPropertyName().equals("createdAt"))
						&& (!TextUtils.isEmpty(localJsonItem.getItemValue())))
					this.createdTime = Long.valueOf(
							localJsonItem.getItemValue()).longValue();
				if ((localJsonItem.getEntryPropertyName().equals("name"))
						&& (!TextUtils.isEmpty(localJsonItem.getItemValue())))
					this.nameView.setText(localJsonItem.getItemValue());
				if ((((JsonItemValue) tempJsonItem2).getOwner() != null)
						&& (localJsonItem.getEntryPropertyName()
								.equals("ownerId"))) {
					// clear() means a later ownerId item replaces an earlier one, so the list
					// holds at most one owner before the members are appended.
					localArrayList.clear();
					((JsonItemValue) tempJsonItem2).getOwner().isOwner = true;
					localArrayList
							.add(((JsonItemValue) tempJsonItem2).getOwner());
				}
				// Only when pc code is 200, the entity key is target and the value is non-empty.
				// dbcRelation1 and dbcRelation2 hold JSON arrays of objects, and only the last
				// element's name is kept. For example, [{"name":"A"},{"name":"B"}] shows B. A
				// parse failure is printed and leaves the text empty.
				if (AppPreferences.getPcCode() == 200
						&& ("target".equals(this.detail.entityKey))
						&& (!TextUtils.isEmpty(tempJsonItem1.getItemValue()))) {
					if ("dbcRelation1".equals(tempJsonItem1
							.getEntryPropertyName())) {
						this.campusCollegeLayout.setVisibility(View.VISIBLE);
						JSONArray tempJsonArray;
						String campusText = "";
						try {
							tempJsonArray = NBSJSONArrayInstrumentation
									.init(tempJsonItem1.itemValue);
							for (int k = 0; k < tempJsonArray.length(); k++) {
								JSONObject jsonObject = tempJsonArray
										.getJSONObject(k);
								campusText = jsonObject.optString("name");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						this.campusText.setText(campusText);
					} else if ("dbcRelation2".equals(tempJsonItem1
							.getEntryPropertyName())) {
						this.campusCollegeLayout.setVisibility(View.VISIBLE);
						JSONArray tempJsonArray;
						String collegeText = "";
						try {
							tempJsonArray = NBSJSONArrayInstrumentation
									.init(tempJsonItem1.itemValue);
							for (int k = 0; k < tempJsonArray.length(); k++) {
								JSONObject jsonObject = tempJsonArray
										.getJSONObject(k);
								collegeText = jsonObject.optString("name");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						this.collegeText.setText(collegeText);
					}
				}
			}
			// Permission checks take the object type as a decimal string together with the loaded
			// detail.
			this.showEditor = JsonMenuItem.canModify(this.customizeObjectType + "",
					this.detail);
			// The order is the owner first, then the owner members, then the members.
			// populateIfChanged receives that combined list.
			localArrayList.addAll(this.detail.ownerMembers);
			localArrayList.addAll(this.detail.members);
			this.usersView.populateIfChanged(localArrayList, this.detailAdapter);
			// With edit permission, both the member row and the users strip open the team screen.
			// Without it, the arrow and the editor are hidden.
			if (this.showEditor) {
				this.memberPage.findViewById(R.id.member_click)
						.setOnClickListener(openTeamListener);
				this.usersView.setOnClickListener(openTeamListener);
			} else {
				this.memberPage.findViewById(R.id.arrow_right).setVisibility(View.GONE);
				this.editorLayout.setVisibility(View.GONE);
			}
			this.canTransfer = JsonMenuItem.canTransfer(this.customizeObjectType + "",
					this.detail);
			this.canDelete = JsonMenuItem.canDelete(this.customizeObjectType + "",
					this.detail);
			// With neither flag set, the button becomes INVISIBLE, so it keeps its space in the
			// layout. With pc code 200 and a target or business key, it is shown only when delete
			// is allowed, matching the single entry refreshData adds.
			if ((this.canTransfer) || (this.canDelete)) {
				if (AppPreferences.getPcCode() == 200
						&& (!TextUtils.isEmpty(this.detail.entityKey))
						&& (this.detail.entityKey.equals("target") || this.detail.entityKey
								.equals("business"))) {
					this.moreButton.setVisibility(View.GONE);
					if (this.canDelete)
						this.moreButton.setVisibility(View.VISIBLE);
				} else {
					this.moreButton.setVisibility(View.VISIBLE);
				}

			} else {
				this.moreButton.setVisibility(View.INVISIBLE);
			}
			// For target or business keys, the member row is hidden whatever the edit permission.
			if ((!TextUtils.isEmpty(this.detail.entityKey))
					&& ((this.detail.entityKey.equals("target")) || (this.detail.entityKey
							.equals("business"))))
				this.memberPage.findViewById(R.id.member_click).setVisibility(
						View.GONE);
		}
	}

	@Override
	public void setupInfoViews() {
		// The base call comes first so the views below already exist. The counts views hidden here
		// are still filled by onHeaderReady.
		super.setupInfoViews();
		this.infoView.findViewById(R.id.tab_quick).setVisibility(View.GONE);
		this.header.setBackgroundResource(R.color.entity_header_color);
		this.countsViewBack.setVisibility(View.GONE);
		this.countsView.setVisibility(View.GONE);
		this.feedsTab.setVisibility(View.GONE);
		this.informationTab.setVisibility(View.GONE);
		this.countView.setVisibility(View.GONE);
		this.countsAnchor.setVisibility(View.GONE);
	}

	@Override
	public void onHeaderReady() {
		// Rebuilds four collections. tabNames, tabValues and tabListeners line up by tab position.
		// labelMap is keyed by the index in the source list, written as a string.
		this.tabNames.clear();
		this.tabListeners.clear();
		this.tabValues.clear();
		this.labelMap.clear();
		// With pc code 200, tabs come from customizesItems and are mapped to belongId. Otherwise
		// they come from relationBelongs and are mapped to id. In both branches, ids 1, 3 and 35
		// appear only with show permission for account, opportunity and order; other ids always
		// appear.
		if (AppPreferences.getPcCode() == 200) {
			ArrayList<JsonCustomizesItem> customizesItemList = ((JsonCustomizeDetail) this.detail).customizesItems;
			for (int i = 0; i < customizesItemList.size(); i++) {
				if (((JsonCustomizeDetail) this.detail).customizesItems.get(i)
						.id == 1) {
					if (JsonMenuItem.canShow("account")) {
						this.tabNames
								.add(((JsonCustomizeDetail) this.detail).customizesItems
										.get(i).name);
						this.tabValues
								.add(((JsonCustomizeDetail) this.detail).customizesItems
										.get(i).count + "");
						this.tabListeners.add(this.createCustomizeListener);
						// The key is the source index, not the tab position, so the two differ
						// once an item is skipped. With items [1,3,9] and no account permission,
						// tab 0 is item 3 but is stored under key "1".
						this.labelMap.put("" + i,
								((JsonCustomizeDetail) this.detail).customizesItems
										.get(i).belongId + "");
					}
				} else if (((JsonCustomizeDetail) this.detail).customizesItems
						.get(i).id == 3) {
					if (JsonMenuItem.canShow("opportunity")) {
						this.tabNames
								.add(((JsonCustomizeDetail) this.detail).customizesItems
										.get(i).name);
						this.tabValues
								.add(((JsonCustomizeDetail) this.detail).customizesItems
										.get(i).count + "");
						this.tabListeners.add(this.createCustomizeListener);
						this.labelMap.put("" + i,
								((JsonCustomizeDetail) this.detail).customizesItems
										.get(i).belongId + "");
					}
				} else if (((JsonCustomizeDetail) this.detail).customizesItems
						.get(i).id == 35) {
					if (JsonMenuItem.canShow("order")) {
						this.tabNames
								.add(((JsonCustomizeDetail) this.detail).customizesItems
										.get(i).name);
						this.tabValues
								.add(((JsonCustomizeDetail) this.detail).customizesItems
										.get(i).count + "");
						this.tabListeners.add(this.createCustomizeListener);
						this.labelMap.put("" + i,
								((JsonCustomizeDetail) this.detail).customizesItems
										.get(i).belongId + "");
					}
				} else {
					this.tabNames
							.add(((JsonCustomizeDetail) this.detail).customizesItems
									.get(i).name);
					this.tabValues
							.add(((JsonCustomizeDetail) this.detail).customizesItems
									.get(i).count + "");
					this.tabListeners.add(this.createCustomizeListener);
					this.labelMap.put(
							"" + i,
							((JsonCustomizeDetail) this.detail).customizesItems
									.get(i).belongId + "");
				}
			}

		} else {
			// This reads relationBelongs, which refreshData may already have filtered in place, so
			// the indices used as labelMap keys are positions in the list as it is now.
			for (int i = 0; i < ((JsonCustomizeDetail) this.detail).relationBelongs
					.size(); i++) {
				if (((JsonCustomizeDetail) this.detail).relationBelongs.get(i).id == 1) {
					if (JsonMenuItem.canShow("account")) {
						this.tabNames
								.add(((JsonCustomizeDetail) this.detail).relationBelongs
										.get(i).name);
						this.tabValues
								.add(((JsonCustomizeDetail) this.detail).relationBelongs
										.get(i).count);
						this.tabListeners.add(this.createCustomizeListener);
						this.labelMap.put("" + i,
								((JsonCustomizeDetail) this.detail).relationBelongs
										.get(i).id + "");
					}
				} else if (((JsonCustomizeDetail) this.detail).relationBelongs
						.get(i).id == 3) {
					if (JsonMenuItem.canShow("opportunity")) {
						this.tabNames
								.add(((JsonCustomizeDetail) this.detail).relationBelongs
										.get(i).name);
						this.tabValues
								.add(((JsonCustomizeDetail) this.detail).relationBelongs
										.get(i).count);
						this.tabListeners.add(this.createCustomizeListener);
						this.labelMap.put("" + i,
								((JsonCustomizeDetail) this.detail).relationBelongs
										.get(i).id + "");
					}
				} else if (((JsonCustomizeDetail) this.detail).relationBelongs
						.get(i).id == 35) {
					if (JsonMenuItem.canShow("order")) {
						this.tabNames
								.add(((JsonCustomizeDetail) this.detail).relationBelongs
										.get(i).name);
						this.tabValues
								.add(((JsonCustomizeDetail) this.detail).relationBelongs
										.get(i).count);
						this.tabListeners.add(this.createCustomizeListener);
						this.labelMap.put("" + i,
								((JsonCustomizeDetail) this.detail).relationBelongs
										.get(i).id + "");
					}
				} else {
					this.tabNames
							.add(((JsonCustomizeDetail) this.detail).relationBelongs
									.get(i).name);
					this.tabValues
							.add(((JsonCustomizeDetail) this.detail).relationBelongs
									.get(i).count);
					this.tabListeners.add(this.createCustomizeListener);
					this.labelMap.put("" + i,
							((JsonCustomizeDetail) this.detail).relationBelongs
									.get(i).id + "");
				}
			}
		}
		// A documents tab is always appended last, showing sum_file and opening the resources
		// listener.
		this.tabNames.add(LabelUtils.getTemplateString(this,
				R.string.document));
		this.tabValues.add(((JsonCustomizeDetail) this.detail).sum_file);
		this.tabListeners.add(this.openResourcesListener);
		// Both counts widgets get the same three lists with a null first argument. The info view
		// is checked for null, but countsViewBack is not.
		if (this.infoView != null)
			((ObjectCounts) this.infoView.findViewById(R.id.counts)).addItems(
					null, this.tabValues, this.tabNames, this.tabListeners);
		((ObjectCounts) this.countsViewBack.findViewById(R.id.count_view))
				.addItems(null, this.tabValues, this.tabNames,
						this.tabListeners);
	}

	/**
	 * The listeners are built once, when the field is initialized, and each is handed this
	 * activity.
	 */
	final View.OnClickListener deleteListener = new DeleteClickListener(this);

	View.OnClickListener addRelationListener = new AddRelationClickListener(this);

	View.OnClickListener approveListener = new ApproveClickListener(this);

	/**
	 * Unlike the fields above, these two factories return a new listener on each call.
	 */
	private View.OnClickListener createAccountClickListener() {
		return new CreateAccountClickListener(this);
	}

	private View.OnClickListener wxAccountClickListener() {
		return new WxAccountClickListener(this);
	}

	View.OnClickListener relationAction = new CreateRelatedClickListener(this);

	@Override
	public Url getListUrl() {
		// Loads the record by objectTitle.id. getListCallback parses the reply into
		// JsonCustomizeDetail.
		Url localUrl = new Url("/mobile/customize/detail.action");
		localUrl.putLong("id", this.objectTitle.id);
		return localUrl;
	}

	@Override
	public Response getListCallback() {
		return new ResponseHandler<JsonCustomizeDetail>(
				JsonCustomizeDetail.class);
	}

	@Override
	public Url getObjectUrl() {
		return new Url("/mobile/feed/customize.action");
	}

	@Override
	public String getObjectTypeId() {
		// Returns customizeObjectType in decimal form. getObjectType parses it back into an int.
		return "" + this.customizeObjectType;
	}

	@Override
	public int getObjectType() {
		return Integer.parseInt(getObjectTypeId());
	}

	@Override
	@SuppressLint({ "NewApi" })
	public void addInfoRow(LinearLayout paramLinearLayout,
			JsonItemValue paramJsonItemValue) {
		((TextView) paramLinearLayout.findViewById(R.id.info_key))
				.setText(paramJsonItemValue.getItemName());
		// The users strip starts hidden for every row and is shown only by the user-field branches
		// below.
		LayoutUsers localLayoutUsers = (LayoutUsers) paramLinearLayout
				.findViewById(R.id.users);
		localLayoutUsers.setVisibility(View.GONE);
		// entityType rows are placed at the top showing type_name. When type_name is null or
		// type_show is 1, the method returns before the row is added.
		if ("entityType".equals(paramJsonItemValue.getEntryPropertyName())) {
			if ((((JsonCustomizeDetail) this.detail).type_name == null)
					|| (this.detail.type_show == 1))
				return;
			((TextView) paramLinearLayout.findViewById(R.id.info_value))
					.setText(((JsonCustomizeDetail) this.detail).type_name);
			this.valueLayout.addView(paramLinearLayout, 0);
			return;
		}
		// Rows get text and placement only if they have a value, are quick-create, or are the
		// level or parent-account field. Every other row drops through to the pc-code-200 block
		// below.
		if (("account.level".equals(paramJsonItemValue.getEntryPropertyName()))
				|| (!TextUtils.isEmpty(paramJsonItemValue.getItemValue()))
				|| (paramJsonItemValue.getQuickCreateFlg() > 0)
				|| ("account.parentAccountId".equals(paramJsonItemValue
						.getEntryPropertyName()))) {

			// Plain formatting is used unless pc code is 200 and the field is a dbcRelation1-3
			// with a non-empty value. Those values are JSON arrays whose names are comma-joined
			// with the last comma cut off, so [{"name":"A"},{"name":"B"}] shows "A,B".
			if (AppPreferences.getPcCode() != 200
					|| (!(("dbcRelation1".equals(paramJsonItemValue
							.getEntryPropertyName()))
							|| ("dbcRelation2".equals(paramJsonItemValue
									.getEntryPropertyName())) || ("dbcRelation3"
								.equals(paramJsonItemValue.getEntryPropertyName()))) || (TextUtils
								.isEmpty(paramJsonItemValue.itemValue)))) {
				((TextView) paramLinearLayout.findViewById(R.id.info_value))
						.setText(ItemValueFormatter.formatItemValue(
								paramJsonItemValue));
			} else {
				try {
					StringBuffer stringBufferName = new StringBuffer();
					JSONArray ja = NBSJSONArrayInstrumentation
							.init(paramJsonItemValue.itemValue);
					for (int i = 0; i < ja.length(); i++) {
						stringBufferName.append(ja.optJSONObject(i).optString(
								"name") + ",");
					}
					((TextView) paramLinearLayout.findViewById(R.id.info_value))
							.setText(stringBufferName.length() > 0 ? stringBufferName
									.substring(0, stringBufferName.length() - 1) : "");
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
			// account.entityType goes at index 1 when valueLayout already has a child, otherwise
			// at index 0. When type_name is null, the row gets the no_set_type label but is not
			// added.
			if ("account.entityType".equals(paramJsonItemValue
					.getEntryPropertyName())) {
				if (((JsonCustomizeDetail) this.detail).type_name != null) {
					((TextView) paramLinearLayout.findViewById(R.id.info_value))
							.setSingleLine(false);
					((TextView) paramLinearLayout.findViewById(R.id.info_value))
							.setText(((JsonCustomizeDetail) this.detail).type_name);
					if (this.valueLayout.getChildCount() > 0) {
						this.valueLayout.addView(paramLinearLayout, 1);
					} else
						this.valueLayout.addView(paramLinearLayout, 0);
				} else {
					((TextView) paramLinearLayout.findViewById(R.id.info_value))
							.setSingleLine(false);
					((TextView) paramLinearLayout.findViewById(R.id.info_value))
							.setText(LabelUtils
									.getLabelFromApp(R.string.no_set_type));
				}
				return;
			}
			// For TYPE_NINETY_NINE items, the account name goes at index 1 (or 0 if empty). With
			// an owner, or with pc code 200, the text is hidden and a users grid is shown instead.
			// Under pc code 200 the grid lists every user, or the owner when there are no users;
			// otherwise it lists the owner.
			if (paramJsonItemValue.getItemTypeEntry() == EntityHelper.TYPE_NINETY_NINE
					.shortValue()) {
				if (paramJsonItemValue.getEntryPropertyName().equals(
						"account.accountName")) {
					String name = ItemValueFormatter.formatItemValue(
							paramJsonItemValue);
					((TextView) paramLinearLayout.findViewById(R.id.info_value))
							.setSingleLine(false);
					((TextView) paramLinearLayout.findViewById(R.id.info_value))
							.setText(name);
					if (this.valueLayout.getChildCount() > 0) {
						this.valueLayout.addView(paramLinearLayout, 1);
					} else
						this.valueLayout.addView(paramLinearLayout, 0);

					return;
				}

				if ((paramJsonItemValue.getOwner() != null)
						|| (AppPreferences.getPcCode() == 200)) {
					((TextView) paramLinearLayout.findViewById(R.id.info_value))
							.setVisibility(View.GONE);
					ArrayList localArrayList = new ArrayList();
					if (AppPreferences.getPcCode() == 200) {
						if (paramJsonItemValue.users.size() > 0)
							for (int i = 0; i < paramJsonItemValue.users.size(); i++) {
								localArrayList.add(paramJsonItemValue.users.get(i));
							}

						else
							localArrayList.add(paramJsonItemValue.getOwner());
					} else
						localArrayList.add(paramJsonItemValue.getOwner());
					localLayoutUsers.setVisibility(View.VISIBLE);
					localLayoutUsers.populateGrid(localArrayList,
							this.detailAdapter);
					this.valueLayout.addView(paramLinearLayout);
					return;
				}
			} else {
				// TYPE_FIVE rows with no value show "0" instead of an empty field.
				if ((paramJsonItemValue.getItemTypeEntry() == EntityHelper.TYPE_FIVE
						.shortValue())) {
					if (!TextUtils.isEmpty(paramJsonItemValue.getItemValue()))
						((TextView) paramLinearLayout.findViewById(R.id.info_value))
								.setText(paramJsonItemValue.getItemValue());
					else
						((TextView) paramLinearLayout.findViewById(R.id.info_value))
								.setText("0");
				}
			}
			// The row is added first, then removed again if its value is empty and it is not
			// level, must-enter, quick-create flag 1 or TYPE_EIGHT. For example, a quick-create
			// flag of 2 passes the outer check but is still removed here when empty.
			this.valueLayout.addView(paramLinearLayout);
			if ((paramLinearLayout != null)
					&& (!"account.level".equals(paramJsonItemValue
							.getEntryPropertyName()))
					&& (TextUtils.isEmpty(paramJsonItemValue.getItemValue()))
					&& (paramJsonItemValue.getMustEnterFlg() != 1)
					&& (paramJsonItemValue.getQuickCreateFlg() != 1)
					&& (paramJsonItemValue.getItemTypeEntry() != EntityHelper.TYPE_EIGHT
							.shortValue())) {
				this.valueLayout.removeView(paramLinearLayout);
			}
		}
		// Runs for every row when pc code is 200, whether or not the row was added above, and only
		// changes views inside the row.
		if (AppPreferences.getPcCode() == 200) {
			if (!("dbcRelation1"
					.equals(paramJsonItemValue.getEntryPropertyName())
					|| "dbcRelation2".equals(paramJsonItemValue
							.getEntryPropertyName()) || "dbcRelation3"
						.equals(paramJsonItemValue.getEntryPropertyName()))
					|| (TextUtils.isEmpty(paramJsonItemValue.itemValue))) {
				// These listed person fields replace the text with a users grid when the value is
				// non-empty: every user if any exist, otherwise the owner.
				if ("approvalTargetId".equals(paramJsonItemValue
						.getEntryPropertyName())
						|| "agentRecruitApproverId".equals(paramJsonItemValue
								.getEntryPropertyName())
						|| "agentRecruitTrainerId".equals(paramJsonItemValue
								.getEntryPropertyName())
						|| "agentTrainingApproverId".equals(paramJsonItemValue
								.getEntryPropertyName())
						|| "memberDevelopmentTrainerId"
								.equals(paramJsonItemValue
										.getEntryPropertyName())
						|| "memberDevelopmentApproverId"
								.equals(paramJsonItemValue
										.getEntryPropertyName())
						|| "lectureInvitedTrainerId".equals(paramJsonItemValue
								.getEntryPropertyName())
						|| "lectureInvitedApproverId"
								.equals(paramJsonItemValue
										.getEntryPropertyName())
						|| "publicCourseTrainerId".equals(paramJsonItemValue
								.getEntryPropertyName())
						|| "publicCourseApproverId".equals(paramJsonItemValue
								.getEntryPropertyName())
						|| "professionalCourseTrainerId"
								.equals(paramJsonItemValue
										.getEntryPropertyName())
						|| "professionalCourseApproverId"
								.equals(paramJsonItemValue
										.getEntryPropertyName())
						|| "diamondCardConsultingTrainerId"
								.equals(paramJsonItemValue
										.getEntryPropertyName())
						|| "diamondCardConsultingApproverId"
								.equals(paramJsonItemValue
										.getEntryPropertyName())
						|| "wanXueTangTrainerId".equals(paramJsonItemValue
								.getEntryPropertyName())
						|| "wanXueTangApproverId".equals(paramJsonItemValue
								.getEntryPropertyName())
						|| "professionalAbilityTrainerId"
								.equals(paramJsonItemValue
										.getEntryPropertyName())
						|| "professionalAbilityApproverId"
								.equals(paramJsonItemValue
										.getEntryPropertyName())
						|| "internetProductsTrainerId"
								.equals(paramJsonItemValue
										.getEntryPropertyName())
						|| "internetProductsApproverId"
								.equals(paramJsonItemValue
										.getEntryPropertyName())
						|| "targetUserId".equals(paramJsonItemValue
								.getEntryPropertyName())
						|| "agentTrainingTrainerId".equals(paramJsonItemValue
								.getEntryPropertyName())) {
					StringBuffer stringBufferName = new StringBuffer();
					ArrayList localArrayList = new ArrayList();
					if (!TextUtils.isEmpty(paramJsonItemValue.itemValue)) {
						if (paramJsonItemValue.users.size() > 0)
							for (int i = 0; i < paramJsonItemValue.users.size(); i++) {
								stringBufferName
										.append(paramJsonItemValue.users
												.get(i).name).append(",");
								localArrayList.add(paramJsonItemValue.users
										.get(i));
							}
						else
							localArrayList.add(paramJsonItemValue.getOwner());
						localLayoutUsers.setVisibility(View.VISIBLE);
						if (localArrayList.size() > 0)
							localLayoutUsers.populateGrid(localArrayList,
									this.detailAdapter);
						((TextView) paramLinearLayout
								.findViewById(R.id.info_value))
								.setVisibility(View.GONE);
					}
				}
			} else {
				// Reached only for dbcRelation1-3 with a non-empty value. With several elements,
				// the ids and names are collected comma-joined and the names shown without the
				// trailing comma. With one element, only its name is shown and the buffers stay
				// empty. The arrow is hidden in both cases.
				try {
					if (!TextUtils.isEmpty(paramJsonItemValue.itemValue)) {
						idBuffer = new StringBuffer();
						nameBuffer = new StringBuffer();
						JSONArray array = NBSJSONArrayInstrumentation
								.init(paramJsonItemValue.itemValue);
						String name = "";
						for (int i = 0; i < array.length(); i++) {
							JSONObject jsonObject = array.getJSONObject(i);
							long tempId = jsonObject.optLong("id");
							name = jsonObject.optString("name");
							if (array.length()>1) {
								idBuffer.append(tempId+",");
								nameBuffer.append(name+",");
							}
						}
						if (array.length()>1) {
							paramLinearLayout.findViewById(
	  								R.id.info_arrow).setVisibility(View.GONE);
							((TextView) paramLinearLayout.findViewById(R.id.info_value))
									.setText(nameBuffer.substring(0, nameBuffer.length()-1));
						} else {
							paramLinearLayout.findViewById(
	  								R.id.info_arrow).setVisibility(View.GONE);
							((TextView) paramLinearLayout.findViewById(R.id.info_value))
									.setText(name);
						}
						
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Calls open-update.action for the id and parses the reply with the same JsonCustomizeDetail
	 * handler as the detail load. ModifyAccountCallback receives the result while the waiting text
	 * shows.
	 */
	private void openUpdate(long paramLong) {
		Url localUrl = new Url("/mobile/customize/open-update.action");
		localUrl.putLong("id", paramLong);
		Response localResponse = getListCallback();
		Request localRequest = new Request(localUrl, localResponse,
				UserPrefs.loadUser().getToken(), 0);
		startAsync(R.string.waiting, new IpcResultTask(
				localRequest), new ModifyAccountCallback(this, this));
	}

	@Override
	protected void onEditorClick() {
		// Editing always targets the record currently shown, identified by objectTitle.id.
		openModifyAccount(this.objectTitle.id);
	}

	@Override
	protected void onActivityResult(int paramInt1, int paramInt2,
			Intent paramIntent) {
		// Request 33 with RESULT_OK (-1) posts ResetRunnable after 1000 ms. Request 17 with
		// RESULT_OK reads value, highSeaId and reason.id (default -1) and deletes the current
		// record. Any other code is passed to ObjectMain.
		switch (paramInt1) {
		case 33:
			if (paramInt2 == -1)
				new Handler().postDelayed(new ResetRunnable(this), 1000L);

			break;
		case 17:
			if (paramInt2 != -1)
				return;
			String str1 = paramIntent.getStringExtra("value");
			String str2 = paramIntent.getStringExtra("highSeaId");
			long l = paramIntent.getLongExtra("reason.id", -1L);
			deleteWithReason(this.objectTitle.id, str1,
					str2, l);
			break;
		default:
			super.onActivityResult(paramInt1, paramInt2, paramIntent);
			break;
		}
	}
}
