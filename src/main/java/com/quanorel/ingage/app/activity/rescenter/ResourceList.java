/*
 * Shows one level of a document repository as a paged list of folders and files, and lets the user
 * move into subfolders and back out. onFolderChanged builds every request from three things: the
 * intent extras, the folder on top of the adapter's folder stack, and the id of the last file
 * already shown. It then runs that request through startAsync. FolderResultHandler appends each
 * reply to resultItems and moves the adapter's footer state. The first load and back navigation
 * both go through onFolderChanged, and its isRefreshing checks make a pull-to-refresh restart from
 * the first page, so the loading, hasMore and resultItems fields are shared by all these paths.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.DocumentListAdapter;
import com.quanorel.ingage.app.JsonElement.JsonResource;
import com.quanorel.ingage.app.JsonElement.JsonResources;
import com.quanorel.ingage.app.Jsonhanlder.ContextJsonHandler;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.account.FilterMenuPopup;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosFilterLayout;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

/**
 * 文件夹列表，0是普通文件夹，1是我的文件夹
 * 
 * 部门和公司的文件夹从intent里传参数
 * 
 */
public class ResourceList extends AsyncBaseActivity implements View.OnClickListener,
		DocumentListAdapter.FolderChangeListener, FilterMenuPopup.OnFilterSelectListener {
	/**
	 * Sent as the request's size and also used as the hasMore threshold: a reply with at least
	 * this many files means another page may exist.
	 */
	public static final int pageSize = 20;
	static final int FROM_FOLDER = 0;
	static final int FROM_REPOSITORY = 1;
	ArrayList<JsonElementTitle> resultItems;
	public LinearLayout searchView;
	ManualListView listView;
	DocumentListAdapter adapter;
	Url resourceUrl;
	/**
	 * Set from the last successful reply for the current folder; it is true when that reply held
	 * pageSize files or more.
	 */
	boolean hasMore = true;
	User user;
	String title;
	View footerView;
	/**
	 * Set true when a request starts, and cleared only by a handler whose expected folder is still
	 * the current one.
	 */
	boolean loading = false;
	View allView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Base address; onFolderChanged works on a copy, so per-request parameters never build up
		// on this instance.
		resourceUrl = new Url("/mobile/twitter-file/n-search-file.action");
		setContentView(R.layout.list_resource);
		allView = findViewById(R.id.all);
		user = UserPrefs.loadUser();
		resultItems = new ArrayList<JsonElementTitle>();
		ResourceListReloadListener footerListener = new ResourceListReloadListener(this);
		adapter = new ResourceListAdapter(this, this, R.layout.list_res_inner,
				resultItems);
		// State 1 is set before each request, and the handler later moves it to 2, 0, 3 or 4.
		adapter.setState(1);
		adapter.setFooterClickListener(footerListener);
		titleView = (TextView) findViewById(R.id.title);
		Intent intent = getIntent();
		// A value of -1 means no override, because onFolderChanged applies only values of 0 or
		// above.
		fromPage = intent.getIntExtra("fromPage", -1);
		groupId = intent.getStringExtra("groupId");
		if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
			title = getIntent().getStringExtra("title");
		}
		titleView = (TextView) findViewById(R.id.title);

		searchView = (LinearLayout) findViewById(R.id.search);
		searchView.setOnClickListener(this);
		// When the caller passes a group, the search entry is hidden.
		if(!TextUtils.isEmpty(groupId) ){
			searchView.setVisibility(View.GONE);
		}
		findViewById(R.id.clear);
		listView = (ManualListView) findViewById(R.id.list_view);
		footerView = View.inflate(this, R.layout.local_no_result, null);
		footerView.findViewById(R.id.show_when_input).setVisibility(View.GONE);
		// Only the footer's online-search button reacts to clicks; the no-result text gets a null
		// listener.
		footerView.findViewById(R.id.search_on_line).setOnClickListener(this);
		footerView.findViewById(R.id.no_result_text).setOnClickListener(null);
		listView.addFooterView(footerView);
		listView.setOnScrollListener(new ResourceListScrollListener(this));
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new ResourceListLoadMoreListener(this));
		// First load of the root level; false keeps the freshly created empty list as it is.
		onFolderChanged(false,-1);
		FileOpener.register(this);
 	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (adapter != null) {
			adapter.execute();
		}
	}

	/**
	 * Runs the key filter on a plain background thread rather than through startAsync.
	 */
	private void loadAsync(String key) {
		new Thread(new ResourceListFilterTask(this,key)).start();
	}

	private void resetList() {
		adapter.getItems().clear();
		resultItems.clear();
		adapter.setState(1);
	}

	/**
	 * Clears only when asked, so a call with false keeps the pages already loaded.
	 */
	private void clearList(boolean clearChildren) {
		if (clearChildren) {
			resultItems.clear();
			adapter.getItems().clear();
			adapter.setState(1);
		}
	}

	private void showLoadedFooter() {
		adapter.setState(2);
	}

	private void showNetworkError() {
		adapter.setState(4);
	}

	/**
	 * Paging cursor for onFolderChanged. If the list ends in folders only, the result is 0, so the
	 * next request asks for page 1 with folders again.
	 */
	private long getLastResourceId() {
		// 列表最后一项是文件时取它的id，否则为0
		return resultItems.size() > 0
				&& resultItems.get(resultItems.size() - 1) instanceof JsonResource ? ((JsonResource) resultItems
				.get(resultItems.size() - 1)).id : 0;
	}

	private long getCurrentFolderId() {
		return adapter.currentFolderOrRoot().id;
	}

	/**
	 * Handles the reply for one folder request. It remembers the dirId it asked for, so a reply
	 * that arrives after the user has moved to another folder is dropped.
	 */
	class FolderResultHandler extends ResultHandler {

		String expectedFolderId;

		protected FolderResultHandler(Context context) {
			super(context);
		}

		public void setExpectedFolderId(String folderId) {
			this.expectedFolderId = folderId;
		}

		@Override
		protected void onSuccess(JsonElement result) {
			// 结果只在仍停留在请求的文件夹时使用
			if (Long.valueOf(getCurrentFolderId()).toString()
					.equals(expectedFolderId)) {
				// A pull-to-refresh replaces the list instead of appending to it.
				if (listView.isRefreshing()) {
					resultItems.clear();
					adapter.getItems().clear();
				}
				loading = false;// 取消loading的标记
				JsonResources rs = (JsonResources) result;
				showLoadedFooter();
				// Folders are appended before files, so getLastResourceId sees a file at the end
				// whenever the reply held files.
				resultItems.addAll(rs.folders);
				resultItems.addAll(rs.files);
				adapter.notifyDataSetChanged();
				if (rs.isResultOk()) {
					adapter.markExpanded(resourceUrl.toString());
					// For example, 20 files give hasMore true and footer state 0, while 7 files
					// give false and the footer stays at state 2.
					hasMore = rs.files.size() >= pageSize;
					if (hasMore) {
						adapter.setState(0);
					}
				}
				// An empty reply sets state 3. It can't clash with state 0, because zero files
				// already make hasMore false.
				if (rs.folders.size() == 0 && rs.files.size() == 0) {
					adapter.setState(3);
				}

				listView.onRefreshComplete();
			}
		}

		@Override
		protected void onErrorHandled() {
			// Same stale-folder check as onSuccess, so a late failure can't mark the current
			// folder as failed.
			if (Long.valueOf(getCurrentFolderId()).toString()
					.equals(expectedFolderId)) {
				loading = false;// 取消loading的标记
				showLoadedFooter();
				showNetworkError();
				listView.onRefreshComplete();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes an open filter panel, then climbs one folder level. Only at a folder
		// with an empty name does it fall through to the default handling.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (filterLayout != null
					&& filterLayout.getVisibility() == View.VISIBLE) {
				filterLayout.setVisibility(View.GONE);
				return true;
			}
			// 弹出父文件夹
			if (!TextUtils.isEmpty(adapter.peekFolder().name)) {
				adapter.popFolder();
				// Passing true clears the child folder's items before the parent is requested.
				onFolderChanged(true,-1);
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Builds and sends the request for the folder on top of the adapter's stack. A labelId other
	 * than -1 is passed straight through as the request's cache mode.
	 */
	@Override
	public void onFolderChanged(boolean clearChildren,int labelId) {
		loading = true;
		clearList(clearChildren);
		if (!listView.isRefreshing()) {
			adapter.setState(1);
		}

		Url url = resourceUrl.copy();
		
		// Read from the intent on each call and stored in the field; 0 means no department.
		departmentId = getIntent().getLongExtra("department_repository",0);
		
		String title = getIntent().getStringExtra("title");

		// Chooses groupId and fromPage in priority order. The company flag gives (-1001, 20). A
		// department id gives (that id, 2). A title extra, or neither, gives (the user's uid, 21).
		if (getIntent().getBooleanExtra("company_repository", false)) {
			String str = getIntent().getStringExtra("name");
			titleView.setText(str);
			url.putInt("groupId", -1001);
			url.putInt("fromPage", 20);
		}else if( departmentId != 0){
			String str = getIntent().getStringExtra("name");
			titleView.setText(str
					+ LabelUtils.getLabelFromApp(R.string.repository));
			url.putLong("groupId", departmentId);
			url.putInt("fromPage", 2);
		}else if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
			url.put("groupId", UserPrefs.loadUser().getUid());
			url.putInt("fromPage", 21);
		}
		
		else {
			titleView.setText(LabelUtils
					.getLabelFromApp(R.string.my_repository));
			url.put("groupId", UserPrefs.loadUser().getUid());
			url.putInt("fromPage", 21);//默认的展开个人内容库的请求
		}
		

		// Explicit intent values override the branch defaults above.
		if (fromPage >= 0) {
			url.putInt("fromPage", fromPage);
		}

		if (!TextUtils.isEmpty(groupId)) {
			url.put("groupId", groupId);
		}

		// Inside a subfolder, the folder's name replaces whatever heading the branches set.
		if (!TextUtils.isEmpty(adapter.peekFolder().name)) {
			titleView.setText(adapter.peekFolder().name);
		}

		// With a file cursor such as fid 587, the request uses page 0 and needDirFlg 0. With
		// cursor 0 it asks for page 1 and needDirFlg 1.
		url.putLong("dirId", getCurrentFolderId());
		url.putInt("size", pageSize);
		url.putLong("fid", getLastResourceId());
		url.putInt("searchFlg", 0);
		url.putInt("page",
				getLastResourceId() > 0 ? 0 : 1);
		url.putInt("needDirFlg",
				getLastResourceId() > 0 ? 0 : 1);
		// A pull-to-refresh always restarts from page 1 with folders, whatever the cursor.
		if (listView.isRefreshing()) {
			url.putInt("fid", 0);
			url.putInt("page", 1);
			url.putInt("needDirFlg", 1);
		}

		ContextJsonHandler handler = new ContextJsonHandler(
				JsonResources.class, this);
		// 未指定缓存方式(-1)时，已展开过的地址用2，否则用1
		Request request = new Request(url,
				handler, user.getCredential(),
				labelId != -1 ? labelId
						: adapter.isExpanded(url.toString()) ? 2 : 1);
		FolderResultHandler resultHandler = new FolderResultHandler(this);
		// dirId is read back from the url, so the handler compares against exactly the value that
		// was sent.
		resultHandler.setExpectedFolderId(url.get("dirId"));
		startAsync(-1, new IpcResultTask(request), resultHandler);
	}

	@Override
	public void onFilterSelected(long departmentId) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 12:
				JsonResource jr = data.getParcelableExtra("detail");
				// Copies save_status and favTag from the returned detail onto the item with the
				// same id.
				for (JsonElementTitle resultItem : resultItems) {
					if (resultItem instanceof JsonResource) {
						if (resultItem.id == jr.id) {
							((JsonResource) resultItem).save_status = jr.save_status;
							((JsonResource) resultItem).favTag = jr.favTag;
							if (jr.deleted) {
								// Returning right after the remove ends the for-each loop before
								// it touches the changed list, which could otherwise throw
								// ConcurrentModificationException.
								resultItems.remove(resultItem);
								adapter.notifyDataSetChanged();
								return;
							}
						}
					}
				}
				adapter.notifyDataSetChanged();

			}
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.search:
			intent.putExtra("repositorys", true);
			intent.setClass(this, TopFuzzySearch.class);
			// Opens the fuzzy search in repository mode under request code 35.
			ResourceList.this.startActivityForResult(intent, 35);
			break;
		case R.id.title_area:
			FilterMenuPopup popMenu = new FilterMenuPopup(this);
			popMenu.addFilterItem(
					LabelUtils.getTemplateString(this, R.string.documents), 0L);
			popMenu.addFilterItem(LabelUtils.getTemplateString(this,
					R.string.my_documents), 1L);
			popMenu.setListener(this);
			// Marks the entry whose value equals repositoryId; the two entries carry 0 and 1.
			popMenu.selectItem(repositoryId);
			popMenu.showAsDropDown(v,
					-getResources().getDimensionPixelSize(R.dimen.dp_10),
					-getResources().getDimensionPixelSize(R.dimen.dp_10));
			break;

		default:
			break;
		}
	}

	long repositoryId;
	protected IosFilterLayout filterLayout;
	String groupId;
	int fromPage;
	TextView titleView;
	long departmentId;
	
	@Override
	protected void onStart() {
		super.onStart();
		// The listener is set again on each start, replacing any earlier one.
		findViewById(R.id.back).setOnClickListener(new ResourceListBackClickListener(this));
	}
}
