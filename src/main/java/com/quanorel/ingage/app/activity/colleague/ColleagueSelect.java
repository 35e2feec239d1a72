/*
 * Runs a colleague picker screen: a sectioned, searchable list of colleagues whose header rows and
 * options are chosen by intent extras, a row of chosen avatars with a confirm button, and handling
 * for results from the screens it opens. onCreate reads the extras, builds the list adapter and
 * the avatar grid, then calls loadColleagues, which either uses the local colleague store or, when
 * select_sub_user or select_sub_sale is set, builds a server request. allTitles holds the list the
 * adapter shows whenever the search is empty, and resetSelection and refreshMembersGrid keep the
 * adapter, selectedUsers and the confirm buttons in step with it. Search text either restores
 * allTitles or starts a background filter task. onActivityResult turns child results into this
 * screen's own result and closes it.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.RoundedImageBinder;
import com.quanorel.ingage.app.Application.PreloadRequests;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonAgentDetail;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminalDetail;
import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.JsonElement.JsonAccountDetail;
import com.quanorel.ingage.app.JsonElement.JsonColleague;
import com.quanorel.ingage.app.JsonElement.JsonColleagues;
import com.quanorel.ingage.app.JsonElement.JsonCollection;
import com.quanorel.ingage.app.JsonElement.JsonCustomizeDetail;
import com.quanorel.ingage.app.JsonElement.JsonDepart;
import com.quanorel.ingage.app.JsonElement.JsonDetail;
import com.quanorel.ingage.app.JsonElement.JsonIdNames;
import com.quanorel.ingage.app.JsonElement.JsonOrderDetail;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.Jsonhanlder.SortResultForCursorList;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.performance.Screen;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.DetectViewChange1;
import com.quanorel.ingage.app.widget.TouchUtils;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.activity.task.ScrollActivity;
import com.quanorel.ingage.core.adapter.ImageListAdapter;
import com.quanorel.ingage.core.adapter.ImageRequest;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.widget.CursorList;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Selection state lives in the list fields below and is read by the adapters and by the many
 * listener and task classes that receive this activity. onCreate must create cursorList, adapter,
 * memberAdapter and membersGrid before those helpers call back, because refreshMembersGrid,
 * updateNoResultView and onSearchTextChanged use them without null checks.
 */
public class ColleagueSelect extends ScrollActivity implements View.OnClickListener {
	/**
	 * Set from the profileHomePage extra; onCreate reads it only when building the
	 * performance_department header.
	 */
	public boolean isProfileHomePage;
	/** 最近操作选人 at / copy */
	String recentAction;
	/**
	 * Created only by loadColleagues when ColleagueDbHelper.initLoaded is set, to post ReloadTask
	 * one second later. onDestroy drops its pending messages so that a reload cannot run after the
	 * screen is gone.
	 */
	Handler delayHandler;

	private TelephonyManager telephonyManager;

	/** 将人员列表显示在其中 */
	CursorList cursorList;
	/** 联系人列表的Adapter */
	com.quanorel.ingage.app.Adapter.ColleagueAdapter adapter;
	/**
	 * Set only on the server path of loadColleagues: dim-ids.action for select_sub_user,
	 * dim-sales-ids.action for select_sub_sale, with the latter taking effect when both are set.
	 */
	Url url;
	/**
	 * Parses the server reply as JsonIdNames; rebuilt on each server load that has no all_users
	 * extra.
	 */
	com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler dataLoader;
	/**
	 * Built with the current user's credential and the loadType given to loadColleagues, then run
	 * through IpcResultTask.
	 */
	com.quanorel.ingage.core.ipc.elements.Request request;
	EditText searchText;
	View header;
	ImageView coverImage;
	/**
	 * Loaded in onCreate; its credential goes into every avatar ImageRequest made by
	 * MemberAdapter.
	 */
	User currentUser;

	/**
	 * Shows selectedUsers plus one trailing add-member cell; created in onCreate only after
	 * selectedUsers has taken its value from the intent.
	 */
	MemberAdapter memberAdapter;
	GridView membersGrid;
	/**
	 * Pixel size of 40dp, the per-column width refreshMembersGrid uses when sizing the grid.
	 */
	int avatarSize;
	/** 部门视图 */
	View departView;
	/** 公司部门 */
	View companyDepartView;

	/** 未搜索到结果的View */
	protected View noResultView;
	/**
	 * Passed to ColleagueAdapter; it changes from 0 only when the appId extra is nonzero.
	 */
	public int appId;
	int pendingLoads = 0;
	/** 联系人信息的数据 */
	ArrayList<JsonElementTitle> allTitles = new ArrayList<JsonElementTitle>();
	/** 群成员列表 */
	ArrayList<JsonUser> members = new ArrayList<JsonUser>();
	/** 不能作选择的人员列表 */
	ArrayList<JsonUser> shouldNotSelectUsers = new ArrayList<JsonUser>();

	/** 已选中联系人 */
	ArrayList<JsonUser> selectedUsers = new ArrayList<JsonUser>();
	/** 传递过来的联系人 */
	ArrayList<JsonUser> users = new ArrayList<JsonUser>();
	/** 可以被选中而且已被选中的 */
	ArrayList<JsonUser> selectableSelected = new ArrayList<JsonUser>();
	/** 选择列表类型 */
	int listType = 0;
	/**
	 * Copied into adapter.toSchedule. It starts as true, but onCreate replaces it with the type
	 * extra, which defaults to false, whenever an intent exists.
	 */
	boolean typeFlag = true;
	/**
	 * When this is true and the search text is empty, onSearchTextChanged shows the cover image
	 * over the list.
	 */
	boolean searchVisible = false;

	/**
	 * Replaced by the customizemain_title extra, so it is null when that extra is absent; passed
	 * to the adapter constructor.
	 */
	private String title = "";
	/** PushMail 转发 */
	boolean pmForward = false;
	/** 转发邮件id号 */
	long pmDetailId = 0;

	/** 是否从选择团队成员调用 */
	boolean fromTeamMember = false;
	/** 是否是空列表 */
	boolean emptyFlag = false;

	/** 屏幕UI更新 */
	Handler uiHandler = new ColleagueSelectHandler(this);

	int pageIndex = 0;

	/** 排除的人员 */
	ArrayList<JsonColleague> excludedColleagues = new ArrayList<JsonColleague>();
	/** 计算显示联系人总数 */
	TextView sumFooter = null;
	/** 全部选择 */
	boolean selectAll = false;
	/** 部门多选时返回的人员 */
	ArrayList<JsonColleague> departColleagues = new ArrayList<JsonColleague>();

	/**
	 * Order matters here. Extras that pick the list type and the incoming lists are read before
	 * the adapter is built. Header and footer views are added before cursorList.setAdapter, which
	 * older Android versions require. memberAdapter is created only after selectedUsers holds its
	 * final value.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Runs before loadColleagues, whose path depends on ColleagueDbHelper.initLoaded.
		ColleagueDbHelper.initColleagues(this);
		ColleagueDbHelper.refreshColleagues(this);

		telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
		telephonyManager.getDeviceSoftwareVersion();
		avatarSize = getResources().getDimensionPixelSize(R.dimen.dp_40);
		setContentView(R.layout.list_colleague);

		header = findViewById(R.id.new_header);
		// Overlay above the list; onSearchTextChanged hides it while text is entered.
		coverImage = (ImageView) findViewById(R.id.cover_img);
		isProfileHomePage = getIntent().getBooleanExtra("profileHomePage", false);
		fromTeamMember = getIntent().getBooleanExtra("from_team_member", false);
		((DetectViewChange1) findViewById(R.id.detect_input)).setListener(new ScrollChangeHandler(this));

		// With pm_forward set, setDepartVisibility keeps the department rows hidden whatever
		// visibility it is asked for.
		pmForward = getIntent().getBooleanExtra("pm_forward", false);
		pmDetailId = getIntent().getLongExtra("pm_detail_id", 0);
		cursorList = (CursorList) findViewById(R.id.cursor_list);
		cursorList.bindViews(R.id.list_view, R.id.text_view, R.id.side_bar);
		findViewById(R.id.tab_header).setVisibility(View.GONE);

		searchText = (EditText) findViewById(R.id.search_text);

		// The grid and the confirm state are built from this list. When the selectingList extra is
		// absent it becomes a new empty list, so later size calls see zero.
		selectedUsers = getIntent().getParcelableArrayListExtra("selectingList");
		if (selectedUsers == null) {
			selectedUsers = new ArrayList<JsonUser>();
		}

		// Footer under the list; updateNoResultView toggles its hint and text parts, and a tap on
		// it goes to ColleagueSelectEmptyClickListener.
		noResultView = View.inflate(this, R.layout.local_no_result, null);
		noResultView.setOnClickListener(new ColleagueSelectEmptyClickListener(this));

		// The set_care extra adds the header button wired to CaredSubuserClickListener.
		if (getIntent().getBooleanExtra("set_care", false)) {
			ImageView buttonRight = (ImageView) findViewById(R.id.button);
			buttonRight.setVisibility(View.VISIBLE);
			buttonRight.setImageResource(R.drawable.header_set);
			buttonRight.setOnClickListener(new CaredSubuserClickListener(this));
		}

		// The input hint starts hidden; updateNoResultView shows it only for a non-empty search
		// that has no matches.
		noResultView.findViewById(R.id.show_when_input).setVisibility(View.GONE);

		cursorList = (CursorList) findViewById(R.id.cursor_list);
		cursorList.bindViews(R.id.list_view, R.id.text_view, R.id.side_bar);

		cursorList.getListView().addFooterView(noResultView);
		findViewById(R.id.clear).setOnClickListener(this);

		Button confirmButton = (Button) findViewById(R.id.members_confirm);
		// Confirm is registered through TouchUtils.setTouchHoldListener with SaveActionCallback,
		// not with a plain click listener.
		TouchUtils.setTouchHoldListener(confirmButton, new SaveActionCallback(this, confirmButton));
		currentUser = UserPrefs.loadUser();
		// Each of these lists keeps its empty default unless its extra key is present.
		if (getIntent().hasExtra("users")) {
			users = getIntent().getParcelableArrayListExtra("users");
		}
		if (getIntent().hasExtra("selectable_selected")) {
			selectableSelected = getIntent().getParcelableArrayListExtra("selectable_selected");
		}
		if (getIntent().hasExtra("shouldNotSelectUsers")) {
			shouldNotSelectUsers = getIntent().getParcelableArrayListExtra("shouldNotSelectUsers");
		}
		if (getIntent() != null) {
			Intent intent = getIntent();
			listType = intent.getIntExtra("list_type", 0);
			// List type 2 shows the member editor. When a from extra is also present, it builds
			// two department header rows: a department row and a local-group row.
			if (listType == 2) {
				if (intent.hasExtra("members")) {
					members = intent.getParcelableArrayListExtra("members");
				}
				findViewById(R.id.member_editor).setVisibility(View.VISIBLE);

				if (intent.hasExtra("from")) {
					// The same layout is inflated twice, and the second inflate reassigns depart.
					// The bottom-line and label calls that follow therefore apply to the
					// local-group row.
					View depart = View.inflate(this, R.layout.choose_depart, null);
					departView = depart.findViewById(R.id.choose_depart);
					depart.findViewById(R.id.bottom_line).setVisibility(View.GONE);
					departView.setOnClickListener(new DepartmentPickClickListener(this));
					depart = View.inflate(this, R.layout.choose_depart, null);
					companyDepartView = depart.findViewById(R.id.choose_depart);
					((ImageView) companyDepartView.findViewById(R.id.colleague_icon)).setImageResource(R.drawable.local_group);
					depart.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
					companyDepartView.setOnClickListener(new ColleagueSelectPMGroupClickListener(this));

					((TextView) depart.findViewById(R.id.info_key)).setText(LabelUtils.getTemplateString(this, R.string.choose_local_group));

					// The row's parent, the inflated root, is what goes into the list; headers
					// display in insertion order, so the local-group row sits above the department
					// row.
					if (companyDepartView != null) {
						cursorList.getListView().addHeaderView((View) companyDepartView.getParent());
					}
					if (departView != null) {
						cursorList.getListView().addHeaderView((View) departView.getParent());
					}

					// Both rows start hidden; setDepartVisibility is what shows them later.
					setDepartVisibility(View.GONE);
				}
			} else if (listType == 4) {
				// For list type 4, a pc code of 200 also hides the selected area; any other code
				// hides only the member editor.
				if (AppPreferences.getPcCode() == 200) {
					findViewById(R.id.member_editor).setVisibility(View.GONE);
					findViewById(R.id.selected).setVisibility(View.GONE);
				} else {
					findViewById(R.id.member_editor).setVisibility(View.GONE);
				}
			} else {
				findViewById(R.id.member_editor).setVisibility(View.GONE);
			}
			typeFlag = intent.getBooleanExtra("type", false);
		}
		// 通讯录部门下钻
		if (getIntent().getBooleanExtra("company_department", false)) {
			// This reassigns companyDepartView, so any later setDepartVisibility call acts on this
			// row rather than on one built for list type 2.
			View depart = View.inflate(this, R.layout.choose_depart, null);
			companyDepartView = depart.findViewById(R.id.choose_depart);
			depart.findViewById(R.id.bottom_line).setVisibility(View.GONE);
			((TextView) depart.findViewById(R.id.info_key)).setText(LabelUtils.getTemplateString(this, R.string.company_department));
			cursorList.getListView().addHeaderView((View) companyDepartView.getParent());
			companyDepartView.setOnClickListener(new MemberGroupClickListener(this));
		}

		recentAction = getIntent().getStringExtra("recent_action");
		emptyFlag = getIntent().getBooleanExtra("empty", false);
		if (emptyFlag) {
		} else {
			// Unless the empty extra is set, team-member selection and the action_at and
			// action_copy recent actions get a collection header row. The request 118 branch of
			// onActivityResult checks these same values.
			if (fromTeamMember || TextUtils.equals(recentAction, "action_at") || TextUtils.equals(recentAction, "action_copy")) {
				View depart = View.inflate(this, R.layout.choose_depart, null);
				((TextView) depart.findViewById(R.id.info_key)).setText(LabelUtils.getTemplateString(this, R.string.colleague_collection));
				((ImageView) depart.findViewById(R.id.colleague_icon)).setImageResource(R.drawable.colleague_collect_icon);
				depart.findViewById(R.id.bottom_line).setVisibility(View.GONE);
				depart.findViewById(R.id.top_line).setVisibility(View.VISIBLE);
				depart.findViewById(R.id.choose_depart).setOnClickListener(new CollectListClickListener(this));
				cursorList.getListView().addHeaderView(depart);
			}
		}
		// 业绩仪表盘下钻
		if (getIntent().getBooleanExtra("performance_department", false)) {
			// belongId and saleFlg default to 0 when they are absent and are handed to the
			// header's click listener.
			long belongId = getIntent().getLongExtra("belongId", 0);
			int saleFlg = getIntent().getIntExtra("saleFlg", 0);

			findViewById(R.id.selected).setVisibility(View.GONE);
			View depart = View.inflate(this, R.layout.choose_depart, null);
			companyDepartView = depart.findViewById(R.id.choose_depart);
			@SuppressWarnings("unused")
			ImageView ic = (ImageView) companyDepartView.findViewById(R.id.colleague_icon);
			depart.findViewById(R.id.bottom_line).setVisibility(View.GONE);
			((TextView) depart.findViewById(R.id.info_key)).setText(LabelUtils.getTemplateString(this, R.string.choose_department_title));
			// On the profile home page the row is hidden and never added as a header, so it does
			// not appear; its click listener is still set.
			if (isProfileHomePage) {
				depart.setVisibility(View.GONE);
			} else {
				depart.setVisibility(View.VISIBLE);
				cursorList.getListView().addHeaderView((View) companyDepartView.getParent());
			}

			companyDepartView.setOnClickListener(new OpenPerformanceDepartmentClickListener(this, belongId, saleFlg));
		}
		// TOP N 下钻
		if (getIntent().getBooleanExtra("performance_department_more", false)) {
			long belongId = getIntent().getLongExtra("belongId", 0);
			int saleFlg = getIntent().getIntExtra("saleFlg", 0);

			View depart = View.inflate(this, R.layout.choose_depart, null);
			View tmp = depart.findViewById(R.id.choose_depart);
			@SuppressWarnings("unused")
			ImageView ic = (ImageView) tmp.findViewById(R.id.colleague_icon);
			depart.findViewById(R.id.bottom_line).setVisibility(View.GONE);
			((TextView) depart.findViewById(R.id.info_key)).setText(LabelUtils.getTemplateString(this, R.string.choose_department_title));
			cursorList.getListView().addHeaderView((View) tmp.getParent());
			// dashBoardType 20004 or 20005 routes the header to
			// ColleagueSelectDepartmentSeeClickListener with saleFlg. Any other value, including
			// the default 0, uses the PK listener with belongId only.
			int tmptype = getIntent().getIntExtra("dashBoardType", 0);
			if (tmptype == 20004 || tmptype == 20005) {
				tmp.setOnClickListener(new ColleagueSelectDepartmentSeeClickListener(this, belongId, saleFlg));
			} else {
				tmp.setOnClickListener(new OpenPerformanceDepartmentPkClickListener(this, belongId));
			}
		}

		if (getIntent() != null) {
			title = getIntent().getStringExtra("customizemain_title");
		}

		if (getIntent().getIntExtra("appId", 0) != 0) {
			appId = getIntent().getIntExtra("appId", 0);
		}

		// Adapter mode is 2 for list type 4 and 3 otherwise. The adapter starts with allTitles,
		// the list that resetSelection and the search code later hand back through setItems.
		adapter = new com.quanorel.ingage.app.Adapter.ColleagueAdapter(this, R.layout.list_colleague_inner, allTitles, listType == 4 ? 2 : 3,
				title, appId);
		adapter.toSchedule = typeFlag;
		// 负责人转移用到
		adapter.transferContact = getIntent().getBooleanExtra("transferContact", false);
		// 条件选人扩展字段用到
		if (getIntent().hasExtra("from_condition")) {
			// multiSelect is changed only when from_condition is present; otherwise the adapter
			// keeps its own default.
			adapter.multiSelect = getIntent().getBooleanExtra("from_condition", false);
		}
		if (getIntent() != null) {
			// The name extra is the entry to preselect, and nothing below is attached when it is
			// missing. At most one of agent, terminal or customize detail applies, checked in that
			// order. Separately, detail attaches an order detail as returnOrderDetail; otherwise
			// account_detail is cast and attached as accountDetail, even when that extra is absent
			// and the value is null.
			JsonElementTitle title = getIntent().getParcelableExtra("name");
			if (getIntent().getParcelableExtra("agent_detail") != null) {
				JsonDetail detail = getIntent().getParcelableExtra("agent_detail");
				if (title != null) {
					adapter.setSelectedItem(title);
					adapter.agentDetail = (JsonAgentDetail) detail;
				}
			} else if (getIntent().getParcelableExtra("terminal_detail") != null) {
				JsonDetail detail = getIntent().getParcelableExtra("terminal_detail");
				if (title != null) {
					adapter.setSelectedItem(title);
					adapter.terminalDetail = (JsonTerminalDetail) detail;
				}
			} else if (getIntent().getParcelableExtra("customize_detail") != null) {
				JsonDetail detail = getIntent().getParcelableExtra("customize_detail");
				if (title != null) {
					adapter.setSelectedItem(title);
					adapter.customizeDetail = (JsonCustomizeDetail) detail;
				}
			}

			if (getIntent().getParcelableExtra("detail") != null) {
				JsonDetail detail = getIntent().getParcelableExtra("detail");
				if (title != null) {
					adapter.setSelectedItem(title);
					adapter.returnOrderDetail = (JsonOrderDetail) detail;
				}
			} else {
				JsonDetail detail = getIntent().getParcelableExtra("account_detail");
				if (title != null) {
					adapter.setSelectedItem(title);
					adapter.accountDetail = (JsonAccountDetail) detail;
				}
			}
		}
		// 传递详情过来
		if (getIntent() != null && getIntent().hasExtra("detail")) {
			JsonOrderDetail orderDetail = getIntent().getParcelableExtra("detail");
			if (orderDetail != null) {
				adapter.orderDetail = orderDetail;
			}
		}
		cursorList.setAdapter(adapter);
		((ManualListView) cursorList.getListView()).setOnRefreshListener(new ColleagueSelectRefreshListener(this));

		// Confirm starts disabled and gray until refreshMembersGrid enables it with a count. The
		// grid starts with one column per preselected user, while refreshMembersGrid later uses
		// that count plus one for the add cell.
		memberAdapter = new ColleagueSelect.MemberAdapter(selectedUsers);
		Button confirm = (Button) findViewById(R.id.members_confirm);
		confirm.setText(LabelUtils.getTemplateString(this, R.string.confirm));
		confirm.setEnabled(false);
		confirm.setTextColor(Color.parseColor("#FF999999"));
		confirm.setTextColor(getResources().getColor(R.color.common_gray));
		membersGrid = (GridView) findViewById(R.id.members_added);
		membersGrid.setAdapter(memberAdapter);
		membersGrid.setNumColumns(selectedUsers.size());

		searchText.setOnFocusChangeListener(new ColleagueSelectSearchFocusListener(this));

		searchText.addTextChangedListener(new SearchTextWatcher(this));
		// Load type 2 also makes the server path preload its URL before the request is sent.
		loadColleagues(2);
		// The back button is hidden and cancel is shown in its place.
		findViewById(R.id.back).setVisibility(View.GONE);
		findViewById(R.id.cancel).setOnClickListener(new CancelSelectClickListener(this));
		findViewById(R.id.cancel).setVisibility(View.VISIBLE);

		// setting_care mode caps selection at 4 through adapter.maxSelect, hides the avatar row,
		// and shows a Save button that starts enabled only if users arrived already selected.
		if (getIntent().getBooleanExtra("setting_care", false)) {
			adapter.maxSelect = 4;
			findViewById(R.id.care_description).setVisibility(View.VISIBLE);
			TextView confirmBtn = (TextView) findViewById(R.id.confirm);
			findViewById(R.id.member_editor).setVisibility(View.GONE);

			confirmBtn.setText(LabelUtils.getLabelFromApp(R.string.save));
			confirmBtn.setVisibility(View.VISIBLE);
			if (selectedUsers.size() > 0) {
				confirmBtn.setEnabled(true);
			} else {
				confirmBtn.setEnabled(false);
			}

			confirmBtn.setOnClickListener(new ColleagueSelectConfirmClickListener(this));
		}
	}

	/**
	 * Each resume, including the first one after onCreate, posts ReloadRunnable 300 ms later.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		new Handler().postDelayed(new ReloadRunnable(this), 300);
	}

	@Override
	public void onDestroy() {
		if (delayHandler != null) {
			delayHandler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

	/**
	 * Starts ContactsExportThread with this activity, so its work runs off the main thread.
	 */
	public void loadDataAsync() {
		new ContactsExportThread(this).start();
	}

	// 和服务器端排除重复的联系人
	ArrayList<JsonColleague> removeLocalContacts(ArrayList<JsonColleague> contacts) {

		// Reads every device contact into a JsonColleague. The first phone number goes to mobile,
		// the second to tel, and any later number to mobile again, so a contact with three numbers
		// ends with mobile equal to the third and tel equal to the second. It then removes, from
		// the passed list itself, every entry whose name, mobile and tel all equal those of one
		// local contact, and returns that same list. If the contacts query returns no cursor, the
		// list comes back unchanged.
		Uri uri = ContactsContract.Contacts.CONTENT_URI;
		ContentResolver resolver = getContentResolver();
		Cursor cursor = resolver.query(uri, null, null, null, null);
		ArrayList<JsonColleague> localContacts = new ArrayList<JsonColleague>();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// 实例化联系人(用户)对象
				JsonColleague contact = new JsonColleague();
				// 获取联系人id
				String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

				// 获取联系人姓名
				contact.name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

				// 获取联系人电话
				Cursor cursor1 = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
						ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
				int i = 0;
				// 同一人可能会存在多个电话号码
				while (cursor1.moveToNext()) {
					String phone = cursor1.getString(cursor1.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
					if (i == 0) {
						contact.mobile = phone;
					} else if (i == 1) {
						contact.tel = phone;
					} else {
						// 多余的电话号码暂时放在mobile中
						contact.mobile = phone;
					}
					i++;
				}
				localContacts.add(contact);
				cursor1.close();
			}
			cursor.close();

			// 以下步骤根据电话号码来排除重复
			for (JsonColleague contact : localContacts) {
				Iterator<JsonColleague> it = contacts.iterator();
				while (it.hasNext()) {
					// 姓名、两种电话均相同才排除
					JsonColleague center = it.next();
					// TextUtils.equals treats two nulls as equal, so a local contact with no
					// phones matches a server entry with the same name and neither mobile nor tel.
					if (TextUtils.equals(center.mobile, contact.mobile) && TextUtils.equals(center.tel, contact.tel)
							&& TextUtils.equals(center.name, contact.name)) {
						it.remove();
					}
				}
			}
		}
		return contacts;
	}

	/**
	 * Returns the field itself, so any changes a caller makes land in selectedUsers.
	 */
	public ArrayList<JsonUser> getSelectedUsers() {
		return selectedUsers;
	}

	/** A tap on the cover over the list closes the keyboard, which brings the list back. */
	void onCoverClick(ColleagueSelect select) {
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchText.getWindowToken(), 0);
	}

	/**
	 * Empty text hides the clear button and shows the cover only while searchVisible is set; any
	 * text hides the cover. Whitespace-only text such as a single space still shows the clear
	 * button.
	 */
	public void onSearchTextChanged(String text) {
		if (TextUtils.isEmpty(text)) {
			findViewById(R.id.clear).setVisibility(View.GONE);
			if (searchVisible) {
				coverImage.setVisibility(View.VISIBLE);
			}
		} else {
			findViewById(R.id.clear).setVisibility(View.VISIBLE);
			coverImage.setVisibility(View.GONE);
		}
		// Blank or whitespace-only text restores allTitles on the main adapter, reattaching it if
		// another adapter was placed on the list, and updates the footer. Other text, such as
		// "li", is filtered on a new background thread by ColleagueFilterTask.
		if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
			adapter.setItems(allTitles);
			adapter.notifyDataSetChanged();
			if (cursorList.getAdapter() != adapter) {
				cursorList.setAdapter(adapter);
			}
			updateNoResultView();

		} else {
			new Thread(new ColleagueFilterTask(this, text)).start();
		}
	}

	/**
	 * Takes the title from the title extra and falls back to the address-book label. The back view
	 * becomes a menu icon with this activity as its listener, and from_more_app swaps it for a
	 * back arrow handled by ConfirmClickListener. The action extra turns on select-all mode and
	 * shows the right-hand button wired to ColleagueSelectAllClickListener.
	 */
	@Override
	protected void onSpecialError() {
		String titleString = getIntent().getStringExtra("title");
		if (TextUtils.isEmpty(titleString)) {
			titleString = LabelUtils.getTemplateString(this, R.string.menu_address_book_college);
		}
		((TextView) findViewById(R.id.title)).setText(titleString);
		ImageView backButton = (ImageView) findViewById(R.id.back);
		backButton.setImageResource(R.drawable.setting_menu);
		backButton.setOnClickListener(this);

		if (getIntent().getBooleanExtra("from_more_app", false)) {
			backButton.setImageResource(R.drawable.login_back_xml);
			backButton.setOnClickListener(new ConfirmClickListener(this));
		}

		selectAll = getIntent().getBooleanExtra("action", false);
		if (selectAll) {
			TextView button = (TextView) findViewById(R.id.confirm);
			button.setText(LabelUtils.getLabelFromApp(R.string.select_all));
			button.setVisibility(View.VISIBLE);
			button.setOnClickListener(new ColleagueSelectAllClickListener(this));
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Only the clear button has a case; setting empty text fires the registered text watcher
		// like any other edit.
		switch (v.getId()) {
		case R.id.clear:
			searchText.setText("");
			break;
		}
	}

	/**
	 * A pm_forward_success flag in any child result is passed up as RESULT_OK and closes this
	 * screen before any request code is checked. Otherwise only RESULT_OK results are handled, and
	 * each request code maps to its own result.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// PushMail转发
		if (data != null && data.getBooleanExtra("pm_forward_success", false)) {
			Intent intent = new Intent();
			intent.putExtra("pm_forward_success", true);
			setResult(RESULT_OK, intent);

			finish();

			finish();

		} else {

			if (resultCode == RESULT_OK) {
				// Request 7 closes the screen without setting a result.
				if (requestCode == 7) {
					finish();
				}

				// Requests 86 and 87 pass back either the child's message or its members list.
				// With depart_name set, each returned user is copied into a JsonColleague with
				// uid, name, and passport set to the name, and appended to departColleagues. A
				// non-empty string under members then replaces the list extra, because putExtra
				// with the same key overwrites it.
				if ((requestCode == 86 || requestCode == 87)) {
					if (data.getParcelableExtra("message") != null) {
						Intent intent = new Intent();
						intent.putExtra("message", (Parcelable) data.getParcelableExtra("message"));
						setResult(RESULT_OK, intent);
						finish();
					} else {
						Intent intent = new Intent();

						selectedUsers = data.getParcelableArrayListExtra("members");
						// add colleague depart_name多选人员
						if (data.getBooleanExtra("depart_name", false)) {
							for (int i = 0; i < selectedUsers.size(); i++) {
								JsonColleague sel = new JsonColleague();
								sel.uid = selectedUsers.get(i).uid;
								sel.name = selectedUsers.get(i).name;
								sel.passport = selectedUsers.get(i).name;
								departColleagues.add(sel);
							}
							intent.putExtra("members", departColleagues);
						} else {
							intent.putExtra("members", selectedUsers);
						}
						if (!TextUtils.isEmpty(data.getStringExtra("members"))) {
							intent.putExtra("members", data.getStringExtra("members"));
						}
						intent.putExtra("name", data.getStringExtra("name"));
						setResult(RESULT_OK, intent);
						finish();
					}

				}
				// Request 1 passes the chosen department back, but only when the child returned
				// one.
				if (requestCode == 1 && data != null) {
					JsonDepart depart = data.getParcelableExtra("department");
					if (depart != null) {
						Intent intent = new Intent(this, Screen.class);
						intent.putExtra("department", depart);
						setResult(RESULT_OK, intent);
						finish();
					}
				}

				// Request 41 passes the department list back as received, even if it is null.
				if (requestCode == 41 && data != null) {
					ArrayList<JsonDepart> list2 = data.getParcelableArrayListExtra("name_department");
					Intent intent = new Intent(this, Screen.class);
					intent.putExtra("name_department", list2);
					setResult(RESULT_OK, intent);
					finish();
				}
				// Request 118 expands the chosen collection's memberIds through the local
				// database, sorted, passing the current user's uid parsed as a long. Team-member
				// and action_copy modes return JsonUser entries, action_at returns JsonColleague
				// entries, and any other mode does nothing.
				if (requestCode == 118) {
					JsonCollection collection = data.getParcelableExtra("object");
					if (collection != null) {
						ColleagueDbHelper dbHelper = new ColleagueDbHelper(this);
						if (!fromTeamMember && !"action_copy".equals(recentAction)) {
							if ("action_at".equals(recentAction)) {
								ArrayList<JsonColleague> contacts = dbHelper.queryColleaguesByIdsSorted(collection.memberIds, Long.valueOf(
										UserPrefs.loadUser().getUid()).longValue());
								dbHelper.close();
								Intent intent = new Intent();
								intent.putExtra("members", contacts);
								setResult(RESULT_OK, intent);
								finish();
							}
						} else {
							ArrayList<JsonUser> users = dbHelper.queryUsersByIdsSorted(collection.memberIds, Long.valueOf(UserPrefs.loadUser()
									.getUid()).longValue());
							dbHelper.close();
							Intent intent = new Intent();
							intent.putExtra("members", users);
							setResult(RESULT_OK, intent);
							finish();
						}
					}
				}
			}
		}
	}

	/**
	 * 更新未搜索到结果的View和搜索模式
	 */
	final void updateNoResultView() {
		// States 1 and 4 only hide the input hint. In any other state, the hint and the no-result
		// text show when the adapter has zero items. Empty search text then hides the hint again
		// and calls updateState(false), while non-empty text puts the adapter in state 2.
		if (adapter.getState() != 1 && adapter.getState() != 4) {
			if (adapter.getItems().size() == 0) {
				noResultView.findViewById(R.id.show_when_input).setVisibility(View.VISIBLE);
				noResultView.findViewById(R.id.no_result_text).setVisibility(View.VISIBLE);
			} else {
				noResultView.findViewById(R.id.show_when_input).setVisibility(View.GONE);
				noResultView.findViewById(R.id.no_result_text).setVisibility(View.GONE);
			}
			if (TextUtils.isEmpty(searchText.getText())) {
				noResultView.findViewById(R.id.show_when_input).setVisibility(View.GONE);
				noResultView.findViewById(R.id.show_when_input).setVisibility(View.GONE);
				adapter.updateState(false);
			} else {
				adapter.setState(2);
			}
		} else {
			noResultView.findViewById(R.id.show_when_input).setVisibility(View.GONE);
		}
	}

	/** 刷新成员列表和“添加成员”布局 */
	public void refreshMembersGrid() {
		// Sizes the grid to fit each selected avatar plus the add cell. With 3 users, 40dp avatars
		// and 10dp spacing, the width is the horizontal padding plus 4 × 40dp plus 3 × 10dp, that
		// is padding plus 190dp, in pixels. When a window is attached it also hides the keyboard
		// and clears the search.
		int size = avatarSize;

		membersGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);

		membersGrid.setHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.dp_10));
		memberAdapter.notifyDataSetChanged();

		View view = getWindow().peekDecorView();
		if (view != null && view.getWindowToken() != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			searchText.setText("");
		}

		membersGrid.setNumColumns(selectedUsers.size() + 1);
		final int w = membersGrid.getPaddingLeft() + membersGrid.getPaddingRight() + size * (selectedUsers.size() + 1)
				+ selectedUsers.size() * getResources().getDimensionPixelSize(R.dimen.dp_10);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, LinearLayout.LayoutParams.WRAP_CONTENT);

		membersGrid.setLayoutParams(lp);

		Button confirm = (Button) findViewById(R.id.members_confirm);
		TextView rightConfirm = (TextView) findViewById(R.id.confirm);

		if (selectedUsers.size() > 0) {
			// The label carries the count: for two users it is the confirm label followed by
			// "(2)".
			String confirmText = LabelUtils.getTemplateString(this, R.string.confirm) + "(N)".replace("N", String.valueOf(selectedUsers.size()));
			confirm.setText(confirmText);
			confirm.setTextColor(-1);
			confirm.setEnabled(true);
			confirm.setTextColor(Color.parseColor("#FF2898E0"));
			rightConfirm.setEnabled(true);

		} else {
			confirm.setText(LabelUtils.getTemplateString(this, R.string.confirm));
			confirm.setEnabled(false);
			confirm.setTextColor(Color.parseColor("#FF999999"));
			confirm.setTextColor(getResources().getColor(R.color.common_gray));
			rightConfirm.setEnabled(false);
		}
		// Select-all mode keeps the right-hand button enabled even when nothing is selected.
		if (selectAll) {
			rightConfirm.setEnabled(true);
		}
	}

	/**
	 * 重置选择状态,将穿过来的状态反应出来，包括选择的状态
	 */
	public void resetSelection() {
		// Puts the adapter in state 2, and in setting_care mode replaces the contents of
		// selectedUsers with the saved cared users found in allTitles. Clearing and refilling it
		// keeps the same list object memberAdapter was created with. The grid is refreshed before
		// allTitles is handed to the adapter.
		adapter.setState(2);
		final ArrayList<JsonElementTitle> colleagues = new ArrayList<JsonElementTitle>();
		if (getIntent().getBooleanExtra("setting_care", false)) {
			// 回显已经设置的关心人员
			ArrayList<JsonUser> careUsers = findCareUsers(allTitles);
			selectedUsers.clear();
			selectedUsers.addAll(careUsers);

		}

		refreshMembersGrid();
		adapter.setItems(allTitles);
	}

	public void updateSumFooter(int sum) {

		if (sumFooter == null) {
			sumFooter = new TextView(this);
			sumFooter.setBackgroundColor(Color.parseColor("#ffe2e2e2"));
			sumFooter.setTextColor(Color.parseColor("#ff929292"));
			sumFooter.setGravity(Gravity.CENTER);
			int padding = getResources().getDimensionPixelSize(R.dimen.dp_15);
			sumFooter.setPadding(padding, padding, padding, padding);
		}

		try {
			// The count comes from allTitles: it counts the JsonUser entries and subtracts
			// excludedColleagues.size(), so 50 users with 3 excluded shows 47.
			int total = 0;
			if (allTitles != null) {
				for (JsonElementTitle title : allTitles) {
					if (title instanceof JsonUser) {
						total++;
					}
				}
			}

			total = total - excludedColleagues.size();
			sumFooter.setText(LabelUtils.getLabelFromApp(R.string.colleague_sum).replace("{replace1}", total + ""));
			ListView listView = cursorList.getListView();
			// The footer view is created once and removed before it is added again, so it appears
			// at most once, at the bottom. Any exception simply ends the method.
			listView.removeFooterView(sumFooter);
			listView.addFooterView(sumFooter);
		} catch (Exception e) {
			return;
		}

	}

	public void removeSumFooter() {
		// Any exception from removing the footer is swallowed.
		try {
			cursorList.getListView().removeFooterView(sumFooter);
		} catch (Exception e) {
		}
	}

	/**
	 * Posted by loadColleagues through delayHandler, it calls loadColleagues(2) again. While
	 * ColleagueDbHelper.initLoaded stays true, the load repeats every second until onDestroy
	 * clears the handler.
	 */
	class ReloadTask implements Runnable {
		@Override
		public void run() {
			ColleagueSelect.this.loadColleagues(2);
		}

	}

	/**
	 * Without select_sub_user or select_sub_sale, it turns off pull-to-refresh and uses local
	 * data. If ColleagueDbHelper.initLoaded is set it schedules ReloadTask a second later, and
	 * otherwise it runs ColleagueLoadTask on a new thread; both paths set adapter state 1 first.
	 * With either flag it builds the server URL. An all_users extra is then sectioned straight
	 * into allTitles without any request; otherwise the URL is requested with the user's
	 * credential.
	 */
	void loadColleagues(int loadType) {
		boolean dim = getIntent().getBooleanExtra("select_sub_user", false);
		boolean dim_sales = getIntent().getBooleanExtra("select_sub_sale", false);
		if (!dim && !dim_sales) {
			((ManualListView) cursorList.getListView()).setRefreshEnabled(false);
			if (ColleagueDbHelper.initLoaded) {
				adapter.setState(1);
				delayHandler = new Handler();
				delayHandler.postDelayed(new ReloadTask(), 1000); // 延时1秒

			} else {
				adapter.setState(1);
				new Thread(new ColleagueLoadTask(this, dim, dim_sales)).start();
			}
		} else {
			// State 1 is set only when no pull-to-refresh is running.
			if (!((ManualListView) cursorList.getListView()).isRefreshing()) {
				adapter.setState(1);
			}
			if (dim) {
				url = new Url("/mobile/colleague/dim-ids.action");
			}
			if (dim_sales) {
				url = new Url("/mobile/colleague/dim-sales-ids.action");
			}
			long belongId = getIntent().getLongExtra("belongId", 0);
			// A missing belongId reads as 0 and is not sent.
			if (belongId > 0) {
				url.putLong("belongId", belongId);
			}

			ArrayList users = getIntent().getParcelableArrayListExtra("all_users");
			if (users != null && !users.isEmpty()) {
				JsonColleagues colleags = new JsonColleagues();
				colleags.colleages = users;

				SortResultForCursorList sortResult = new SortResultForCursorList();
				// allTitles is replaced by a new list here; the adapter gets it only when
				// resetSelection calls setItems.
				allTitles = sortResult.buildSectionedList(colleags);
				resetSelection();
				updateSumFooter(users.size());
			} else {
				dataLoader = new com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler<JsonIdNames>(JsonIdNames.class);

				// Load type 2, the value onCreate and ReloadTask pass, also preloads the URL
				// through PreloadRequests before the request is made.
				if (loadType == 2) {
					PreloadRequests requests = new PreloadRequests();
					requests.addUrl(url);
					requests.preload();
				}

				request = new com.quanorel.ingage.core.ipc.elements.Request(url, dataLoader, UserPrefs.loadUser().getCredential(), loadType);
				// Department rows stay hidden while the request runs. ColleagueSelectLoadCallback
				// receives the result together with both flags.
				setDepartVisibility(View.GONE);
				startAsync(-1, new IpcResultTask(request), new ColleagueSelectLoadCallback(this, this, dim, dim_sales));
			}
		}
	}

	/**
	 * Reads a comma-separated uid list stored under set_care_ plus the current uid, for example
	 * "12,34". For each uid, in stored order, it collects every JsonColleague in allTitles with
	 * that uid and marks it is_selected. Empty pieces, as in "12,,34" or a missing value, are
	 * skipped. A null allTitles gives an empty list, and a uid stored twice adds its colleague
	 * twice.
	 */
	public static ArrayList<JsonUser> findCareUsers(ArrayList<JsonElementTitle> allTitles) {
		ArrayList<JsonUser> careUsers = new ArrayList<JsonUser>();
		if (allTitles != null) {
			String uids = AppContext.getInstance().getPreferences().getString("set_care_" + UserPrefs.loadUser().getUid(), "");
			for (String uid : uids.split(",")) {
				if (!TextUtils.isEmpty(uid)) {
					for (JsonElementTitle title : allTitles) {
						if (title instanceof JsonColleague) {
							JsonColleague jcolleague = (JsonColleague) title;
							if (uid.equals(jcolleague.uid)) {
								jcolleague.is_selected = true;
								careUsers.add(jcolleague);
							}
						}
					}
				}
			}
		}
		return careUsers;
	}

	/**
	 * pmForward overrides the requested visibility with GONE, so forward mode never shows
	 * department rows. Rows that were never built stay null and are skipped.
	 */
	public void setDepartVisibility(int visibility) {
		if (pmForward) {
			visibility = View.GONE;
		}

		if (departView != null) {
			departView.setVisibility(visibility);
		}

		if (companyDepartView != null) {
			companyDepartView.setVisibility(visibility);
		}
	}

	/**
	 * Adds one cell after the selected users: positions below the base count show avatars, and the
	 * extra position shows the add-member icon.
	 */
	private class MemberAdapter extends ImageListAdapter {

		public MemberAdapter(ArrayList<JsonUser> items) {
			super(ColleagueSelect.this, R.layout.image_layout, items);
			imageLoader = new RoundedImageBinder();
			imageLoader.setThreadCount(2);
			imageLoader.setTask(new com.quanorel.ingage.core.adapter.UriImageLoader());
		}

		@Override
		protected View obtainView(int position, Object item, View convertView, ViewGroup container, boolean isFling) {
			return getItemView(position, (JsonUser) item, convertView, container, isFling);
		}

		@Override
		protected View newView(int position, Object item, ViewGroup container, boolean isFling) {
			return createItemView(position, (JsonUser) item, container, isFling);
		}

		@Override
		protected void bindView(int position, Object item, View view, boolean isFling) {
			bindItemView(position, (JsonUser) item, view, isFling);
		}

		// 多出的一项用于“添加成员”
		@Override
		public int getCount() {
			return super.getCount() + 1;
		}

		protected View getItemView(int position, JsonUser item, View convertView, ViewGroup container, boolean isFling) {
			// A recycled view is returned as is, without rebinding here.
			return convertView != null ? convertView : createItemView(position, item, container, isFling);
		}

		protected View createItemView(int position, JsonUser item, ViewGroup container, boolean isFling) {
			View view = inflateLayout(container);
			AvatarHolder holder = new AvatarHolder(view);
			view.setTag(holder);
			return view;
		}

		protected void bindItemView(int position, JsonUser item, View view, boolean isFling) {
			AvatarHolder holder = (AvatarHolder) view.getTag();

			// At the extra last position only the add icon is set, and item is not read.
			if (position >= super.getCount()) {
				holder.avatar.setImageResource(R.drawable.member_select);
			} else {
				if (!TextUtils.isEmpty(item.icon)) {
					// A new avatar request is made only when the view's tag is not already an
					// ImageRequest for this icon URL, so binding the same user again does not
					// reload it. The default face is set before bindImageTag attaches the request.
					Object oldTag = holder.avatar.getTag();
					if (oldTag == null || oldTag == null
							|| !(oldTag instanceof ImageRequest && TextUtils.equals(((ImageRequest) oldTag).getUrl(), item.icon))) {
						holder.avatar.setImageResource(R.drawable.default_face);
						ImageRequest imageRequest = new ImageRequest(position, item.icon, currentUser.getCredential());
						bindImageTag(holder.avatar, imageRequest);
					}
				} else {
					// Clearing the tag means a later bind that has an icon always starts a new
					// request.
					holder.avatar.setTag(null);
					holder.avatar.setImageResource(R.drawable.default_face);
				}

			}
		}

		/**
		 * Stored as the cell's tag by createItemView, so bindItemView can reach the picture view
		 * without looking it up again.
		 */
		private class AvatarHolder {
			public ImageView avatar;

			public AvatarHolder(View view) {
				this.avatar = (ImageView) view.findViewById(R.id.picture);
			}
		}

	}
}
