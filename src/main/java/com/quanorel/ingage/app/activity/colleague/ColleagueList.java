/*
 * Address-book screen with a colleagues list and a departments list, each a CursorList with its
 * own adapter and no-result footer. onCreate adds shortcut header rows to the colleague list,
 * selects the colleagues tab, loads colleagues, then switches to departments when the "department"
 * extra is true. The tab header is hidden, so the tab change in onCreate is the only visible
 * switch. Colleagues load either through a one-second delayed repost while
 * ColleagueDbHelper.initLoaded is set, or through a ColleagueListLoader thread. Departments come
 * from a child-departments request built once. updateEmptyView reads adapter state and search text
 * to decide which footer parts show. A result for request code 86 is forwarded with its
 * "depart_name" and the screen closes.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.ColleagueAdapter;
import com.quanorel.ingage.app.Adapter.DepartmentListAdapter;
import com.quanorel.ingage.app.JsonElement.JsonDeparts;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.Jsonhanlder.SortResultForCursorList;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.activity.task.ScrollActivity;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.widget.CursorList;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;
import java.util.HashMap;

public class ColleagueList extends ScrollActivity implements View.OnClickListener {
	EditText searchText;
	CursorList colleaguesList;
	ColleagueAdapter colleagueAdapter;

	View clearButton;

	/**
	 * Shared with colleagueAdapter, created in onCreate, and counted by updateSumFooter.
	 */
	ArrayList<JsonElementTitle> colleagues = new ArrayList<JsonElementTitle>();
	HashMap<String, Integer> nameIndex = new HashMap<String, Integer>();
	User currentUser;

	/**
	 * Read from the "list_type" extra; only 2 shows the member editor and may add a
	 * choose-department header.
	 */
	private int listType = 0;

	private TextView confirmButton;
	LinearLayout colleaguesTab;
	LinearLayout departmentsTab;
	CursorList departmentsList;

	final static int TAB_COLLEAGUES = 0;
	final static int TAB_DEPARTMENTS = 1;

	/**
	 * Both onClick and updateEmptyView branch on this value.
	 */
	int currentTab = TAB_COLLEAGUES;
	ArrayList<JsonElementTitle> departments = new ArrayList<JsonElementTitle>();
	DepartmentListAdapter departmentAdapter;

	/**
	 * Child-departments request built once in onCreate; loadDepartments overwrites its retryCount
	 * before each send.
	 */
	Request colleagueRequest;
	Url departmentUrl;
	JsonResponseHandler departmentHandler;

	protected View colleagueEmptyView;
	protected View departmentEmptyView;

	/**
	 * Created on first use in updateSumFooter and reused so it can be removed and re-added.
	 */
	TextView sumFooter = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.list_colleague);

		// The helper is initialised before any list or loader reads it.
		ColleagueDbHelper.initColleagues(this);
		ColleagueDbHelper.refreshColleagues(this);

		findViewById(R.id.selected).setVisibility(View.GONE);
		confirmButton = (TextView) findViewById(R.id.confirm);
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setText(LabelUtils.getLabelFromApp(R.string.export));
		confirmButton.setOnClickListener(new AddressSelectClickListener(this));
		colleaguesTab = (LinearLayout) findViewById(R.id.tab_colleagues);
		colleaguesTab.setOnClickListener(this);
		departmentsTab = (LinearLayout) findViewById(R.id.tab_departments);
		departmentsTab.setOnClickListener(this);
		clearButton = findViewById(R.id.clear);
		clearButton.setOnClickListener(this);

		colleaguesList = (CursorList) findViewById(R.id.cursor_list);
		colleaguesList.bindViews(R.id.list_view, R.id.text_view, R.id.side_bar);
		// Kept hidden until the colleagues tab is selected near the end of onCreate.
		colleaguesList.setVisibility(View.GONE);

		departmentsList = (CursorList) findViewById(R.id.departments_list);
		departmentsList.setVisibility(View.VISIBLE);
		departmentsList.bindViews(R.id.d_list_view, R.id.d_text_view,
				R.id.d_side_bar);

		searchText = (EditText) findViewById(R.id.search_text);
		initSearchBox();
		colleagueEmptyView = View.inflate(this, R.layout.local_no_result, null);
		colleagueEmptyView.setOnClickListener(new ColleagueListNoOpClickListener(this));
		colleagueEmptyView.findViewById(R.id.show_when_input).setVisibility(View.GONE);

		colleaguesList = (CursorList) findViewById(R.id.cursor_list);
		colleaguesList.bindViews(R.id.list_view, R.id.text_view, R.id.side_bar);
		// The no-result view sits as a footer so it scrolls with the list; its input hint starts
		// hidden.
		colleaguesList.getListView().addFooterView(colleagueEmptyView);
		currentUser = UserPrefs.loadUser();

		if (getIntent() != null) {
			Intent intent = getIntent();
			listType = intent.getIntExtra("list_type", 0);
			// Only 2 shows the member editor; 4 and every other value hide it.
			if (listType == 2) {
				findViewById(R.id.member_editor).setVisibility(View.VISIBLE);
				findViewById(R.id.normal_header).setVisibility(View.VISIBLE);
				// With "from" set, a choose-department header is added first, above the others.
				if (intent.hasExtra("from")) {
					View departView = View.inflate(this,
							R.layout.choose_depart, null);
					((TextView) departView.findViewById(R.id.info_key))
							.setText(LabelUtils.getTemplateString(this,
									R.string.choose_a_depart));
					View optButton = departView
							.findViewById(R.id.choose_depart);
					optButton
							.setOnClickListener(new OpenDepartsClickListener(this));
					colleaguesList.getListView().addHeaderView(departView);
				}
			} else if (listType == 4) {
				findViewById(R.id.member_editor).setVisibility(View.GONE);
			} else {
				findViewById(R.id.member_editor).setVisibility(View.GONE);
			}
		}

		// Wraps the same colleagues list object, so loaders that fill that list feed this adapter.
		colleagueAdapter = new ColleagueAdapter(this,
				R.layout.list_colleague_inner, colleagues, 1);

		// Without the "department" flag a company-department shortcut header is added; with it the
		// export button is hidden instead.
		if (!(getIntent().getBooleanExtra("department", false))) {
			View departView = View.inflate(this, R.layout.choose_depart, null);
			View optButton = departView.findViewById(R.id.choose_depart);
			departView.findViewById(R.id.bottom_line).setVisibility(View.GONE);
			optButton.setOnClickListener(new OpenDepartmentClickListener(this));
			((TextView) departView.findViewById(R.id.info_key))
					.setText(LabelUtils.getTemplateString(this,
							R.string.company_department));
			colleaguesList.getListView().addHeaderView(departView);
		} else {
			findViewById(R.id.confirm).setVisibility(View.GONE);
		}

		// Group shortcut row, always added after any department headers.
		View groupView = View.inflate(this, R.layout.choose_depart, null);
		((TextView) groupView.findViewById(R.id.info_key))
				.setText(LabelUtils.getTemplateString(this, R.string.menu_group));
		((ImageView) groupView.findViewById(R.id.colleague_icon))
				.setImageResource(R.drawable.group_talk_colleague);
		groupView.findViewById(R.id.bottom_line).setVisibility(View.GONE);
		groupView.findViewById(R.id.top_line).setVisibility(View.VISIBLE);
		View optButton = groupView.findViewById(R.id.choose_depart);
		optButton.setOnClickListener(new OpenGroupListClickListener(this));
		colleaguesList.getListView().addHeaderView(groupView);

		View joinView = View.inflate(this, R.layout.choose_depart, null);
		((TextView) joinView.findViewById(R.id.info_key))
				.setText(LabelUtils.getTemplateString(this,
						R.string.colleague_collection));
		((ImageView) joinView.findViewById(R.id.colleague_icon))
				.setImageResource(R.drawable.colleague_collect_icon);
		joinView.findViewById(R.id.bottom_line).setVisibility(View.GONE);
		joinView.findViewById(R.id.top_line).setVisibility(View.VISIBLE);
		View jButton = joinView.findViewById(R.id.choose_depart);
		jButton.setOnClickListener(new OpenCollectListClickListener(this));
		// Collection shortcut row, always the last header.
		colleaguesList.getListView().addHeaderView(joinView);

		// All headers are added before setAdapter, which ListView requires on older platform
		// versions.
		colleaguesList.setAdapter(colleagueAdapter);
		initSearchWatcher();

		departments = new ArrayList<JsonElementTitle>();
		departmentAdapter = new DepartmentListAdapter(this,
				R.layout.list_group_inner, departments, currentUser, 1);
		departmentsList.setAdapter(departmentAdapter);
		departmentUrl = new Url("/mobile/group/childDepartments.action");
		departmentUrl.putInt("belongId", 50);
		departmentHandler = new JsonResponseHandler<JsonDeparts>(
				JsonDeparts.class, new SortResultForCursorList());
		// The departments tab uses this request, through loadDepartments.
		colleagueRequest = new Request(departmentUrl, departmentHandler,
				currentUser.getCredential(), 2);

		((ManualListView) colleaguesList.getListView())
				.setOnRefreshListener(new ColleagueListLoadMoreListener(this));

		ManualListView manualListView = (ManualListView) departmentsList
				.getListView();
		departmentEmptyView = View.inflate(this, R.layout.local_no_result, null);
		departmentEmptyView
				.setOnClickListener(new ColleagueListEmptyClickListener(this));
		departmentEmptyView.findViewById(R.id.show_when_input).setVisibility(
				View.GONE);
		manualListView.setOnRefreshListener(new ColleagueListRefreshListener(this));
		// The department list gets its own no-result footer and refresh listener.
		manualListView.addFooterView(departmentEmptyView);

		if (currentTab != TAB_COLLEAGUES) {
			searchText.setText("");
		}
		// Styles the colleagues tab as selected and the departments tab as unselected.
		currentTab = TAB_COLLEAGUES;
		colleaguesList.setVisibility(View.VISIBLE);
		departmentsList.setVisibility(View.INVISIBLE);
		((TextView) (colleaguesTab.findViewById(R.id.colleague_text)))
				.setTextColor(Color.WHITE);
		colleaguesTab.setBackgroundResource(R.drawable.ios_tab_left_selsected);
		((TextView) (departmentsTab.findViewById(R.id.department_text)))
				.setTextColor(Color.parseColor("#FF2898e0"));
		departmentsTab.setBackgroundResource(R.drawable.ios_tab_right);
		// The list starts empty, so onCreate always begins a colleague load with retry 2.
		if (colleagues == null || colleagues.isEmpty()) {
			loadColleagues(2);
		}

		// Reuses the tab click path, which hides the colleague list and loads departments if none
		// are held.
		if (this.getIntent().getBooleanExtra("department", false)) {
			this.onClick(departmentsTab);
		}
		// Hidden regardless of tab, so users never switch tabs by hand.
		findViewById(R.id.tab_header).setVisibility(View.GONE);
	}

	private void initSearchBox() {
		findViewById(R.id.imageview2).setVisibility(View.GONE);
		findViewById(R.id.text).setVisibility(View.VISIBLE);
		findViewById(R.id.imageView).setVisibility(View.VISIBLE);
		searchText.setHint(null);
		searchText.setOnFocusChangeListener(new SearchFocusChangeListener(this));
	}

	private void initSearchWatcher() {

		searchText.addTextChangedListener(new ColleagueSearchWatcher(this));

	}

	/**
	 * Concatenates from index i to the end with no separator: ["a","b","c"] with i=1 gives "bc",
	 * and i >= length gives an empty string.
	 */
	String joinStrings(String[] strings, int i) {
		int length = strings.length;
		String resultString = new String();
		for (; i < length; i++) {
			resultString += strings[i];
		}
		return resultString;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// Drops a pending ColleagueLoader so it cannot run after the activity is gone.
		if (delayHandler != null) {
			delayHandler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

	/**
	 * Sets adapter state 1 only when the list is not in pull-to-refresh;
	 * ColleagueListDepartmentsCallback receives the response.
	 */
	void loadDepartments(int retry) {
		colleagueRequest.retryCount = retry;
		if (!((ManualListView) departmentsList.getListView()).isRefreshing())
			departmentAdapter.setState(1);
		startAsync(-1, new IpcResultTask(colleagueRequest),
				new ColleagueListDepartmentsCallback(this, this));
	}

	/**
	 * Counts only JsonUser entries: three users among five items show "3" in place of {replace1}.
	 */
	public void updateSumFooter(int count) {
		if (sumFooter == null) {
			sumFooter = new TextView(this);
			sumFooter.setBackgroundColor(Color.parseColor("#ffe2e2e2"));
			sumFooter.setTextColor(Color.parseColor("#ff929292"));
			sumFooter.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			int i = ColleagueList.this.getResources().getDimensionPixelSize(
					R.dimen.dp_15);
			sumFooter.setPadding(i, i, i, i);
		}
		try {
			int percentages = 0;
			if (colleagues != null)
				for (JsonElementTitle jsonElementTitle : colleagues) {
					if (jsonElementTitle instanceof JsonUser) {
						percentages++;
					}
				}
			sumFooter.setText(LabelUtils.getLabelFromApp(R.string.colleague_sum).replace("{replace1}",
					percentages + ""));
			ListView lView = colleaguesList.getListView();
			// Removing before adding keeps a single copy and moves it to the bottom of the
			// footers.
			lView.removeFooterView(sumFooter);
			lView.addFooterView(sumFooter);
		} catch (Exception e) {
			// Failures are only logged, leaving the list without an updated count.
			DebugLog.logErrorWithThrowable("e", "e", e);
		}
	}

	/**
	 * Exceptions from removal are swallowed.
	 */
	public void removeSumFooter() {
		try {
			ListView lView = colleaguesList.getListView();
			lView.removeFooterView(sumFooter);
		} catch (Exception e) {
		}
	}

	Handler delayHandler;

	/**
	 * Pull-to-refresh is disabled first. While initLoaded is set, each call posts a
	 * ColleagueLoader that calls here again after one second, so the load repeats until the flag
	 * clears. Otherwise a ColleagueListLoader thread is started.
	 */
	void loadColleagues(int retryCount) {

		((ManualListView) colleaguesList.getListView()).setRefreshEnabled(false);

		if (ColleagueDbHelper.initLoaded) {

			colleagueAdapter.setState(1);

			delayHandler = new Handler();
			// A new Handler replaces the old reference; only the latest one is cleared in
			// onDestroy.
			delayHandler.postDelayed(new ColleagueLoader(), 1000);
		} else {
			colleagueAdapter.setState(1);
			(new Thread(new ColleagueListLoader(this))).start();

		}

	}

	/**
	 * Shows the title, using the same fallback as the intent extra, and enables the back button.
	 */
	@Override
	protected void onSpecialError() {
		String title = getIntent().getStringExtra("title");
		if (TextUtils.isEmpty(title)) {
			title = LabelUtils.getTemplateString(this,
					R.string.menu_address_book_college);
		}
		TextView t = (TextView) findViewById(R.id.title);
		t.setText(title);
		findViewById(R.id.back).setVisibility(View.VISIBLE);
		findViewById(R.id.back).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		switch (view.getId()) {
		case R.id.clear:
			searchText.setText("");
			break;

		case R.id.back:
			finish();
			break;

		// Switching tabs clears the search, and a load starts only when the tab's list is empty.
		case R.id.tab_colleagues:
			if (currentTab != TAB_COLLEAGUES) {
				searchText.setText("");
			}
			currentTab = TAB_COLLEAGUES;
			colleaguesList.setVisibility(View.VISIBLE);
			departmentsList.setVisibility(View.INVISIBLE);

			if (colleagues == null || colleagues.isEmpty()) {
				loadColleagues(2);
			}
			break;

		case R.id.tab_departments:
			if (currentTab != TAB_DEPARTMENTS) {
				searchText.setText("");
			}
			currentTab = TAB_DEPARTMENTS;
			// The departments tab always clears the search, even when it is already selected.
			searchText.setText("");
			colleaguesList.setVisibility(View.INVISIBLE);
			departmentsList.setVisibility(View.VISIBLE);

			if (departments == null || departments.isEmpty()) {
				loadDepartments(2);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Requires data to be present on RESULT_OK; only "depart_name" is passed back to the
		// caller.
		if (resultCode == Activity.RESULT_OK
				&& requestCode == 86) {

			Intent intent = new Intent();
			intent.putExtra("depart_name",
					data.getStringExtra("depart_name"));
			setResult(Activity.RESULT_OK, intent);
			finish();

		}
	}

	/**
	 * Works only on the visible tab's adapter. States 1 and 4 hide the input hint. In any other
	 * state, zero items show the no-result views. Then empty search text calls updateState(false),
	 * and non-empty text sets state 2.
	 */
	final void updateEmptyView() {
		if (currentTab == TAB_COLLEAGUES) {
			if (colleagueAdapter.getState() != 1
					&& colleagueAdapter.getState() != 4) {
				if (colleagueAdapter.getItems().size() == 0) {
					colleagueEmptyView
						.findViewById(R.id.show_when_input).setVisibility(View.VISIBLE);
					colleagueEmptyView.findViewById(R.id.no_result_text)
							.setVisibility(View.VISIBLE);
				} else {
					colleagueEmptyView
							.findViewById(R.id.show_when_input).setVisibility(View.GONE);
					colleagueEmptyView
							.findViewById(R.id.no_result_text).setVisibility(
									View.GONE);
				}
				if (TextUtils.isEmpty(searchText.getText())) {
					colleagueEmptyView.findViewById(R.id.show_when_input).setVisibility(View.GONE);
					colleagueEmptyView.findViewById(R.id.show_when_input).setVisibility(View.GONE);
					colleagueAdapter.updateState(false);
				} else {
					colleagueAdapter.setState(2);
				}
			} else {
				colleagueEmptyView.findViewById(R.id.show_when_input).setVisibility(View.GONE);
			}
		} else {
			if (departmentAdapter.getState() != 1
					&& departmentAdapter.getState() != 4) {
				if (departmentAdapter.getItems().size() == 0) {
					departmentEmptyView
						.findViewById(R.id.show_when_input).setVisibility(View.VISIBLE);
					departmentEmptyView.findViewById(R.id.no_result_text)
							.setVisibility(View.VISIBLE);
				} else {
					departmentEmptyView
							.findViewById(R.id.show_when_input).setVisibility(View.GONE);
					departmentEmptyView
							.findViewById(R.id.no_result_text).setVisibility(
									View.GONE);
				}
				if (TextUtils.isEmpty(searchText.getText())) {
					departmentEmptyView.findViewById(R.id.show_when_input).setVisibility(View.GONE);
					departmentEmptyView.findViewById(R.id.show_when_input).setVisibility(View.GONE);
					departmentAdapter.updateState(false);
				} else {
					departmentAdapter.setState(2);
				}
			} else {
				departmentEmptyView.findViewById(R.id.show_when_input).setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Runs on the main thread through delayHandler and starts the next colleague load.
	 */
	class ColleagueLoader implements Runnable {

		@Override
		public void run() {
			loadColleagues(2);
		}

	}

}
