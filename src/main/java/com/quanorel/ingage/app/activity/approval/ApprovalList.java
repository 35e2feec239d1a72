/*
 * Shows three paged approval lists, one per tab, backed by the applications, approvals and
 * subordinates endpoints. Each tab has its own list view, adapter, item list and page counter, and
 * only the current tab's view is visible. onCreate picks the tab from the intent, loads its first
 * page through loadList and sends a separate index request. The seek and add buttons act only once
 * approvalInfo is set. loadList builds the query from the tab and its status index, or uses a
 * search or entity Url passed in, and hands the response to ApprovalPageCallback. Returning from
 * the create or detail screens schedules a delayed reload, and onDestroy stores the last tab for
 * each user.
 */
package com.quanorel.ingage.app.activity.approval;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.ApprovalAdapter;
import com.quanorel.ingage.app.JsonElement.JsonApprovalInfo;
import com.quanorel.ingage.app.JsonElement.JsonApprovals;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.TouchUtils;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.activity.task.ScrollActivity;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

public class ApprovalList extends ScrollActivity implements View.OnClickListener {

	/**
	 * These index mineStatusNames and are the values of mineStatusIndex. They are not the
	 * applyStatus numbers sent: STOPPED (1) is sent as 2 and PASSED (2) as 3.
	 */
	private static final long LEFT_STATUS_DEALING = 0;
	private static final long LEFT_STATUS_STOPPED = 1;
	private static final long LEFT_STATUS_PASSED = 2;
	/**
	 * These index othersStatusNames. loadList sends each one as applyStatus one higher, so WAITING
	 * (0) becomes 1.
	 */
	private static final long CENTER_STATUS_WAITING = 0;
	private static final long CENTER_STATUS_DONE = 1;
	private static final long CENTER_STATUS_COPY = 2;
	public static final int TAB_MINE = 0;
	public static final int TAB_OTHERS = 1;

	public static final int TAB_SUBORDINATES = 2;
	public static final int TAB_COUNT = 3;
	public static final int REQUEST_DETAIL = 1;
	public static final int REQUEST_CREATE = 2;
	private User currentUser;
	ApprovalAdapter mineAdapter;
	ApprovalAdapter othersAdapter;
	ApprovalAdapter subordinatesAdapter;
	int tab;
	TextView leftButton, centerButton, rightButton;
	JsonApprovalInfo approvalInfo;
	Url searchUrl, entityUrl;
	ManualListView leftListView, centerListView, rightListView;

	ArrayList<JsonElement> mineItems = new ArrayList<JsonElement>();
	ArrayList<JsonElement> othersItems = new ArrayList<JsonElement>();
	ArrayList<JsonElement> subordinatesItems = new ArrayList<JsonElement>();

	/**
	 * Stored as long and cast to int to index the name arrays, so the value must stay between 0
	 * and 2.
	 */
	long mineStatusIndex = 0;
	long othersStatusIndex = 0;

	/**
	 * Pages are 1-based. Page 1 is the value that lets loadList clear the list before fetching.
	 */
	int minePage = 1;
	int othersPage = 1;
	int subordinatesPage = 1;
	/**
	 * Each array has three slots, filled in onCreate at the positions given by the status
	 * constants.
	 */
	String[] mineStatusNames = new String[3];
	String[] othersStatusNames = new String[3];
	int mineLoaded = 0;
	int othersLoaded = 0;
	int subordinatesLoaded = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_approval);

		currentUser = UserPrefs.loadUser();
		leftButton = (TextView) findViewById(R.id.button_left);
		centerButton = (TextView) findViewById(R.id.button_center);
		rightButton = (TextView) findViewById(R.id.button_right);
		leftListView = (ManualListView) findViewById(R.id.list_view_left);
		leftListView.setOnRefreshListener(new ApprovalListMineRefreshListener(this));
		centerListView = (ManualListView) findViewById(R.id.list_view_center);
		centerListView.setOnRefreshListener(new ApprovalListOthersRefreshListener(this));
		rightListView = (ManualListView) findViewById(R.id.list_view_right);
		rightListView.setOnRefreshListener(new ApprovalListSubordinatesRefreshListener(this));
		mineAdapter = new ApprovalListMineAdapter(this, this, R.layout.list_approval_mine_inner, mineItems,
				currentUser);
		mineAdapter.setState(1);
		leftListView.setAdapter(mineAdapter);
		leftListView.setOnItemClickListener(new ApprovalListMineItemClickListener(this));
		leftListView.setOnScrollListener(new ApprovalListMineScrollListener(this));
		othersAdapter = new ApprovalListOthersAdapter(this, this, R.layout.list_approval_others_inner, othersItems,
				currentUser);
		othersAdapter.setState(1);
		centerListView.setAdapter(othersAdapter);
		centerListView.setOnItemClickListener(new ApprovalListOthersItemClickListener(this));
		centerListView.setOnScrollListener(new ApprovalListOthersScrollListener(this));

		subordinatesAdapter = new ApprovalListSubordinatesAdapter(this, this, R.layout.list_approval_others_inner,
				subordinatesItems, currentUser);
		subordinatesAdapter.setState(1);
		rightListView.setAdapter(subordinatesAdapter);
		rightListView.setOnItemClickListener(new ApprovalListSubordinatesItemClickListener(this));
		rightListView.setOnScrollListener(new ApprovalListSubordinatesScrollListener(this));
		// The default is the others tab. A search or entity Url forces the mine tab and hides the
		// tab bar, search and add buttons. An explicit tab extra then overrides both.
		tab = TAB_OTHERS;
		searchUrl = getIntent().getParcelableExtra("search_url");
		entityUrl = getIntent().getParcelableExtra("entity_url");
		if (searchUrl != null || entityUrl != null) {
			tab = TAB_MINE;
			findViewById(R.id.buttons).setVisibility(View.GONE);
			findViewById(R.id.seek).setVisibility(View.GONE);
			findViewById(R.id.button).setVisibility(View.GONE);
		}
		if (getIntent().hasExtra("tab"))
			tab = getIntent().getIntExtra("tab", tab);
		ApprovalListTabClickListener listener = new ApprovalListTabClickListener(this);
		leftButton.setOnClickListener(listener);
		centerButton.setOnClickListener(listener);
		rightButton.setOnClickListener(listener);

		mineStatusNames[(int) LEFT_STATUS_DEALING] = LabelUtils.getLabelFromApp(R.string.approval_dealing);
		mineStatusNames[(int) LEFT_STATUS_STOPPED] = LabelUtils.getLabelFromApp(R.string.approval_stopped);
		mineStatusNames[(int) LEFT_STATUS_PASSED] = LabelUtils.getLabelFromApp(R.string.approval_passed);
		othersStatusNames[(int) CENTER_STATUS_WAITING] = LabelUtils.getLabelFromApp(R.string.approval_waitting);
		othersStatusNames[(int) CENTER_STATUS_DONE] = LabelUtils.getLabelFromApp(R.string.approval_done);
		othersStatusNames[(int) CENTER_STATUS_COPY] = LabelUtils.getLabelFromApp(R.string.approval_copy);
		// Must come after the name arrays are filled, because it reads them for the title.
		updateTitle();
		// All three lists are hidden first, then only the current tab's list is shown and its
		// button highlighted. Any tab value other than 0 or 1 is treated as subordinates.
		leftListView.setVisibility(View.GONE);
		centerListView.setVisibility(View.GONE);
		rightListView.setVisibility(View.GONE);
		if (tab == TAB_MINE) {
			leftButton.setTextColor(getResources().getColor(R.color.dialog_text_blue));
			leftListView.setVisibility(View.VISIBLE);
		} else if (tab == TAB_OTHERS) {
			centerButton.setTextColor(getResources().getColor(R.color.dialog_text_blue));
			centerListView.setVisibility(View.VISIBLE);
		} else {
			rightButton.setTextColor(getResources().getColor(R.color.dialog_text_blue));
			rightListView.setVisibility(View.VISIBLE);
		}

		// Only the current tab's list is requested here.
		loadList(tab);
		loadApprovalInfo();
		ImageView add = (ImageView) findViewById(R.id.button);
		add.setImageResource(R.drawable.object_add_xml);
		add.setVisibility(View.VISIBLE);
		add.setOnClickListener(this);

		ImageView seek = (ImageView) findViewById(R.id.seek);
		seek.setOnClickListener(this);
		seek.setVisibility(View.VISIBLE);
		// Hides both buttons again, because the lines just above made them visible after the
		// earlier hide.
		if (searchUrl != null || entityUrl != null) {
			seek.setVisibility(View.GONE);
			add.setVisibility(View.GONE);
		}
	}

	private void loadApprovalInfo() {
		Url url = new Url("/mobile/approval-new/index.action");
		ResponseHandler<JsonElement> handler = new ResponseHandler<JsonElement>(JsonApprovalInfo.class);
		Request request = new Request(url, handler, currentUser.getCredential(), 1);
		startAsync(-1, new IpcResultTask(request), new ApprovalInfoCallback(this, this));
	}

	void loadList(int tab) {
		// Every branch replaces this default. The subordinates branch sends no applyStatus and
		// does not change the title.
		Url url = new Url("/mobile/approval-new/applications.action");
		int index = 0;
		ArrayList<JsonElement> items = null;
		ManualListView listView = null;
		ApprovalAdapter adapter = null;
		TextView title = (TextView) findViewById(R.id.title);
		if (tab == TAB_MINE) {
			index = minePage;
			listView = leftListView;
			items = mineItems;
			adapter = mineAdapter;
			title.setText(mineStatusNames[(int) mineStatusIndex]);
			url = new Url("/mobile/approval-new/applications.action");
			// Maps the status index to applyStatus: dealing 0 gives 1, stopped 1 gives 2, passed 2
			// gives 3.
			if (mineStatusIndex == LEFT_STATUS_DEALING) {
				url.putInt("applyStatus", 1);
			} else if (mineStatusIndex == LEFT_STATUS_PASSED) {
				url.putInt("applyStatus", 3);
			} else if (mineStatusIndex == LEFT_STATUS_STOPPED) {
				url.putInt("applyStatus", 2);
			}
		} else if (tab == TAB_OTHERS) {
			index = othersPage;
			listView = centerListView;
			items = othersItems;
			adapter = othersAdapter;
			title.setText(othersStatusNames[(int) othersStatusIndex]);
			url = new Url("/mobile/approval-new/approvals.action");
			if (othersStatusIndex == CENTER_STATUS_WAITING) {
				url.putInt("applyStatus", 1);
			} else if (othersStatusIndex == CENTER_STATUS_DONE) {
				url.putInt("applyStatus", 2);
			} else if (othersStatusIndex == CENTER_STATUS_COPY) {
				url.putInt("applyStatus", 3);
			}
		} else {
			index = subordinatesPage;
			listView = rightListView;
			items = subordinatesItems;
			adapter = subordinatesAdapter;
			url = new Url("/mobile/approval-new/subordinates.action");
		}
		// A search Url replaces the tab's endpoint and status but still gets page and size below.
		// An entity Url is applied afterwards, so it wins when both are present, and it gets the
		// mine status mapping whatever the tab is.
		if (searchUrl != null) {
			url = searchUrl;
			title.setText(LabelUtils.getLabelFromApp(R.string.search_result));
		}
		if (entityUrl != null) {
			url = entityUrl;
			if (mineStatusIndex == LEFT_STATUS_DEALING) {
				url.putInt("applyStatus", 1);
			} else if (mineStatusIndex == LEFT_STATUS_PASSED) {
				url.putInt("applyStatus", 3);
			} else if (mineStatusIndex == LEFT_STATUS_STOPPED) {
				url.putInt("applyStatus", 2);
			}
		}
		// These calls modify the Url object itself. For search or entity lists this is the same
		// object kept from the intent, reused on every load.
		url.putInt("page", index);
		url.putInt("size", 15);
		// During pull-to-refresh the adapter state is left alone and the list is not cleared, so
		// the current rows stay on screen while the request runs.
		if (!listView.isRefreshing())
			adapter.setState(1);
		ResponseHandler<JsonElement> handler = new ResponseHandler<JsonElement>(JsonApprovals.class);
		Request request = new Request(url, handler, currentUser.getCredential(), 1);
		// 第一页且不是下拉刷新时先清空列表
		if (index == 1 && !listView.isRefreshing()) {
			items.clear();
			adapter.notifyDataSetChanged();
		}
		// The callback receives the page number, list view, items, adapter and tab captured for
		// this request, not the tab field as it may later become.
		startAsync(-1, new IpcResultTask(request), new ApprovalPageCallback(this, this, listView, index, items,
				adapter, tab));
	}

	/**
	 * 根据数量更新角标的背景、宽度和可见性
	 * 
	 * @param num
	 *            数量，不大于0时隐藏
	 * @param image
	 *            角标视图
	 */
	protected void updateBadge(final int num, View image) {
		final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image.getLayoutParams();
		// A count above 9, such as 12, uses the wider background at 27dp, while 1 to 9 use 17dp.
		// Zero or less still gets the narrow size but is made invisible, so it keeps its space.
		if (num > 9) {
			image.setBackgroundResource(R.drawable.message_new_wider);
			layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_27);
		} else {
			image.setBackgroundResource(R.drawable.message_new);
			layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_17);
		}
		image.setLayoutParams(layoutParams);

		if (num <= 0) {
			image.setVisibility(View.INVISIBLE);
		} else {
			image.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onSpecialError() {
	}

	@Override
	public void onClick(View v) {
		// Reports the click to the tracing agent before handling it.
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.seek:
			// Both buttons do nothing until approvalInfo is set. The filter screen is started
			// without a request code, so its choices never come back through onActivityResult
			// here.
			if (approvalInfo != null) {
				Intent intent = new Intent(this, ApprovalFilter.class);
				intent.putExtra("index", approvalInfo);
				intent.putExtra("tab", tab);
				startActivity(intent);
			}
			break;
		case R.id.button:
			if (approvalInfo != null) {
				Intent intent = new Intent(this, ApprovalCreate.class);
				intent.putExtra("index", approvalInfo);
				startActivityForResult(intent, REQUEST_CREATE);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Resets only the current tab's page to 1. This makes loadList clear that list first, unless a
	 * pull-refresh is running.
	 */
	public void refreshCurrentTab() {
		if (tab == TAB_MINE)
			minePage = 1;
		else if (tab == TAB_OTHERS)
			othersPage = 1;
		else if (tab == TAB_SUBORDINATES)
			subordinatesPage = 1;
		loadList(tab);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only OK results are handled. A detail result must carry data, because getBooleanExtra is
		// called on it directly. Both reloads are posted 2000 ms later on a Handler tied to the
		// main thread's looper.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_DETAIL:
				if (data.getBooleanExtra("isUpdated", false)) {
					new Handler().postDelayed(new ApprovalListRefreshTask(this), 2000);
				}
				break;

			case REQUEST_CREATE:
				new Handler().postDelayed(new ApprovalListReloadTask(this), 2000);
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void updateTitle() {
		// In search mode the title is fixed and the head's touch-hold listener is left unchanged.
		if (searchUrl != null) {
			((TextView) findViewById(R.id.title)).setText(LabelUtils.getLabelFromApp(R.string.search_result));
		} else {
			View head = findViewById(R.id.head);
			TextView title = (TextView) findViewById(R.id.title);
			if (tab == TAB_MINE) {
				title.setText(mineStatusNames[(int) mineStatusIndex]);
			} else if (tab == TAB_OTHERS) {
				title.setText(othersStatusNames[(int) othersStatusIndex]);
			} else {
				title.setText(LabelUtils.getLabelFromApp(R.string.my_sub_applications));
			}
			// The subordinates tab has no status index, so its title icon is hidden and its
			// touch-hold listener removed. The other tabs attach ApprovalFilterShowCallback to the
			// head.
			if (tab == TAB_SUBORDINATES) {
				findViewById(R.id.title_image).setVisibility(View.GONE);
				TouchUtils.setTouchHoldListener(head, null);
			} else {
				findViewById(R.id.title_image).setVisibility(View.VISIBLE);
				TouchUtils.setTouchHoldListener(head, new ApprovalFilterShowCallback(this, head));
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Saves the last tab under a key built from the user id, this class name and
		// _approval_tab, and commit writes it synchronously. The user is loaded again here rather
		// than taken from currentUser.
		AppContext.getInstance()
				.getPreferences()
				.edit()
				.putInt(UserPrefs.loadUser().getUid() + "_" + getClass().getName() + "_approval_tab", tab).commit();
	}
}
