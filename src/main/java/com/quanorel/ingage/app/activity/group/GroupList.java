/*
 * Activity that lists groups or departments in a sectioned cursor list, with a search box and
 * pull-to-refresh. onCreate reads the intent extras, builds the adapter and a Request whose URL
 * and JSON handler depend on type, then starts the first load. loadData runs that request with
 * GroupsLoadCallback. Search text reaches search, which restores the full list for blank text or
 * filters on a KeywordSearchTask thread. With performance_department_pk_see set, a confirm button
 * returns the selected departments.
 */
package com.quanorel.ingage.app.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.DepartmentListAdapter;
import com.quanorel.ingage.app.JsonElement.JsonDeparts;
import com.quanorel.ingage.app.JsonElement.JsonGroups;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.Jsonhanlder.SortResultForCursorList;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.activity.task.ScrollActivity;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.widget.CursorList;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

public class GroupList extends ScrollActivity implements View.OnClickListener {

	CursorList cursorList;
	DepartmentListAdapter adapter;

	User currentUser;
	int mode;
	int type;
	Request request;
	/**
	 * Preselected group id from the user_id extra; 0 means none.
	 */
	long userId = 0l;
	boolean loading = false;
	JsonResponseHandler jsonHandler;
	EditText searchText;
	View clearButton;
	/**
	 * The list handed to the adapter at creation; search puts it back whenever the text is blank.
	 */
	ArrayList<JsonElementTitle> listItems;

	boolean hasAction = false;
	Url url;


	long pmDetailId = 0l;
	String title;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.list_group);

		currentUser = UserPrefs.loadUser();

		// Defaults when an extra is absent: mode 1, type 0, action false.
		mode = getIntent().getIntExtra("mode", 1);
		type = getIntent().getIntExtra("type", 0);
		userId = getIntent().getLongExtra("user_id", 0l);
		title = getIntent().getStringExtra("title");
		hasAction = getIntent().getBooleanExtra("action", false);

		cursorList = (CursorList) findViewById(R.id.cursor_list);
		cursorList.bindViews(R.id.list_view, R.id.text_view, R.id.side_bar);
		listItems = new ArrayList<JsonElementTitle>();

		adapter = new DepartmentListAdapter(this, R.layout.list_group_inner, listItems, currentUser, type, mode, getIntent().getIntExtra("identity", 0));
		ArrayList departmentList = getIntent()
				.getParcelableArrayListExtra("selected_department_list");
		// An absent or empty selection leaves the adapter's own selectedDeparts in place.
		if (departmentList!=null && !departmentList.isEmpty()) {
			adapter.selectedDeparts = departmentList;
		}

		cursorList.setAdapter(adapter);

		if (getIntent().getBooleanExtra("performance_department_pk_see", false)) {
			TextView rightButton = (TextView) findViewById(R.id.new_header).findViewById(R.id.confirm);
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setText(LabelUtils
					.getLabelFromApp(R.string.confirm));
			rightButton.setOnClickListener(this);
		}


		// Type 0 loads groups. Type 1 loads departments, switching to the dim-departments URL when
		// belongId is positive.
		if (type==0){
			jsonHandler = new JsonResponseHandler<JsonGroups>(JsonGroups.class, new SortResultForCursorList());

			url = new Url("/mobile/group/groups.action");
		}else{
			if (type==1){
				jsonHandler = new JsonResponseHandler<JsonDeparts>(JsonDeparts.class, new SortResultForCursorList());
				url = new Url("/mobile/group/departments.action");
			
				long belongId = getIntent().getLongExtra("belongId", 0);
				if (belongId > 0) {
					url = new Url("/mobile/group/dim-departments.action");
					url.putLong("belongId", belongId);
					int saleFlg = getIntent().getIntExtra("saleFlg", 0);
					// Any nonzero saleFlg is sent as 1.
					if (saleFlg != 0) {
						url.putInt("saleFlg", 1);
					}
				}
			}
		}
		// The request is built once here and reused by every later loadData call, including
		// refreshes.
		request = new Request(url, jsonHandler, this.currentUser.getCredential(), 2);

		if (userId!=0l){
			adapter.selectedGroupId = userId;
		}

		adapter.multiSelect = hasAction;

		initSearch();

		loadData();

		((ManualListView) cursorList.getListView()).setOnRefreshListener(new GroupListRefreshListener(this));

		if (mode == 2) {

		}

		boolean pmForward = getIntent().getBooleanExtra("pm_forward", false);
		// The pm_detail_id extra is stored both in pmDetailId and on the adapter as forwardId.
		adapter.forwardId = pmDetailId = getIntent().getLongExtra("pm_detail_id", 0);

		adapter.pmForward = pmForward;
	}

	private void initSearch() {

		searchText = (EditText) findViewById(R.id.search_text);

		clearButton = findViewById(R.id.clear);
		clearButton.setOnClickListener(this);

		searchText.setOnFocusChangeListener(new GroupListFocusListener(this));
		searchText.addTextChangedListener(new SearchWatcher(this));
	}

	public void search(String s) {
		// The clear button shows for any text, even spaces alone.
		if (TextUtils.isEmpty(s)) {
			clearButton.setVisibility(View.GONE);
		} else {
			clearButton.setVisibility(View.VISIBLE);
		}

		// Blank or whitespace-only text shows listItems directly. Any other text is filtered on a
		// new thread, and SearchResultRunnable searches again if the text changed in the meantime.
		if (TextUtils.isEmpty(s) || TextUtils.isEmpty(s.toString().trim())) {
			adapter.setItems(listItems);
			adapter.notifyDataSetChanged();// 显示全部

		} else {

			new Thread(new KeywordSearchTask(this, s)).start();

		}

	}

	final void loadData() {

		loading = true;
		// State 1 is not set during a pull-to-refresh, so that gesture keeps the list's current
		// state.
		if (!((ManualListView) cursorList.getListView()).isRefreshing()) {
			adapter.setState(1);
		}
		startAsync(-1, new IpcResultTask(request), new GroupsLoadCallback(this, this));
	}

	@Override
	protected void onSpecialError() {
		// The header shows the group menu label, or the title extra when one was given.
		TextView title = (TextView) findViewById(R.id.title);
		title.setText(LabelUtils.getTemplateString(this, R.string.menu_group));
		if (!TextUtils.isEmpty(this.title)) {
			title.setText(this.title);
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.clear:
			searchText.setText("");
			break;
		}



		// Applies only when the confirm button is enabled. An empty selection shows a toast and
		// keeps the screen open; otherwise the selected departments go back as name_department
		// with RESULT_OK.
		if (getIntent().getBooleanExtra("performance_department_pk_see", false) && v.getId() == R.id.confirm) {
			if (adapter.selectedDeparts.size() == 0) {
				LabelUtils.makeLabelToast(this, LabelUtils
						.getLabelFromApp(R.string.department_alter),
						Toast.LENGTH_SHORT).show();
				return;
			}
			Intent intent = new Intent();
			intent.putExtra("name_department", adapter.selectedDeparts);
			intent.setClass(this, ColleagueSelect.class);
			setResult(RESULT_OK, intent);
			finish();

		
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A successful forward reported by a child screen is passed on as pm_forward_success, and
		// this screen closes.
		if (data!=null && data.getBooleanExtra("pm_forward_success", false)) {
			Intent intent = new Intent();
			intent.putExtra("pm_forward_success", true);
			setResult(RESULT_OK, intent);
			finish();
			finish();
		} else if (requestCode==RESULT_OK && resultCode==35 && data!=null){
			mode = getIntent().getIntExtra("mode", 1);
			type = getIntent().getIntExtra("type", 0);
			title = getIntent().getStringExtra("title");
		}
	}
}
