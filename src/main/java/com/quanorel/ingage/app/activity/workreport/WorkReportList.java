/*
 * List screen for work reports that overrides WorkToolList hooks to choose the list URL by
 * listType, the item class, the sort fields and the adapter. On create it fetches report info. The
 * header button then opens a popup of write actions, plus mark-all-read when the list shows
 * reports submitted to the user. Opening a report or a create form first fetches follow-up items
 * and hands them to a callback. The detail and create screens both use request code 41, and an OK
 * result from either reloads page 1.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.WorkReportAdapter;
import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonBusinessTypes;
import com.quanorel.ingage.app.JsonElement.JsonDraft;
import com.quanorel.ingage.app.JsonElement.JsonFollowUpItems;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.JsonElement.JsonWorkReport;
import com.quanorel.ingage.app.JsonElement.JsonWorkReportInfo;
import com.quanorel.ingage.app.JsonElement.JsonWorkReports;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectList;
import com.quanorel.ingage.app.activity.entity.WorkToolList;
import com.quanorel.ingage.app.session.DraftDatabase;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosBottomDialog;
import com.quanorel.ingage.app.widget.IosFilterLayout;
import com.quanorel.ingage.app.widget.ItemPopupWindow;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

import java.util.ArrayList;

/**
 * List screen for work reports. listType picks which server list is loaded and which actions the
 * header button offers.
 */
public class WorkReportList extends WorkToolList {
	public static final int TYPE_NONE = 0;
	public static final int TYPE_DAILY = 1;
	public static final int TYPE_WEEKLY = 2;

	/**
	 * These are the values of listType, and getListUrl picks a URL from them; any value other than
	 * the first two falls through to the group list.
	 */
	public static final int MODE_MY_SUBMITTED = 100;// 我提交的
	public static final int MODE_SUBMITTED_TO_ME = 101;// 提交给我的
	public static final int MODE_GROUP_SUBMITTED = 102;// 群组内的
	// 日报
	public static final int BELONG_DAILY = 1;

	protected IosFilterLayout filterLayout;
	// 周报
	public static final int BELONG_WEEKLY = 2;
	/**
	 * While this is null, the header button ignores clicks.
	 */
	JsonWorkReportInfo reportInfo;
	/**
	 * Passed to the create screen only when it is non-null.
	 */
	JsonUser recipient;
	/**
	 * Cache of the drafts most recently read by loadDrafts; each call clears and refills it.
	 */
	ArrayList<JsonDraft> drafts = new ArrayList<JsonDraft>();
	/**
	 * Forwarded to the create screen only when the list is non-empty.
	 */
	ArrayList<JsonUser> copyUsers = new ArrayList<JsonUser>();
	/**
	 * Passed to both the detail screen and the create screen as an extra.
	 */
	public ArrayList<JsonBusinessTypes> businessTypes = new ArrayList<JsonBusinessTypes>();;

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadWorkReports();
		((TextView) findViewById(R.id.title)).setText(LabelUtils.getLabelFromApp(R.string.my_reports));
	}

	@Override
	protected void prepareTitle() {
		// A positive stored report count switches the initial list to reports submitted to the
		// user, and this happens before the adapter view is set up.
		if (AppPreferences.getWorkReportCount() > 0)
			listType = MODE_SUBMITTED_TO_ME;
		setupAdapterView();
	}

	private void loadWorkReports() {
		Url url = new Url("/mobile/workreport/index_n.action");
		Request workReportRequest = new Request(url, new ResponseHandler(JsonWorkReportInfo.class),
				currentUser.getToken(), 1);
		// The reply goes to WorkReportInfoCallback, with this activity passed as both the screen
		// and the context.
		startAsync(-1, new IpcResultTask(workReportRequest), new WorkReportInfoCallback(this, this));
	}

	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.button:
			// Until reportInfo is set, the button opens nothing.
			if (reportInfo == null)
				return;
			hideFilterPanel();
			IosBottomDialog iosdialog = (IosBottomDialog) findViewById(R.id.ios_bottom_dialog);
			WriteDailyClickListener dailyClickListener = new WriteDailyClickListener(this);
			WriteWeeklyClickListener weeklyClickListener = new WriteWeeklyClickListener(this);
			WriteMonthlyClickListener monthlyClickListener = new WriteMonthlyClickListener(this);
			MarkAllReadClickListener readClickListener = new MarkAllReadClickListener(this);
			CreateDailyClickListener createDailyListener = new CreateDailyClickListener(this);
			CreateWeeklyClickListener createWeeklyListener = new CreateWeeklyClickListener(this);
			CreateMonthlyClickListener createMonthlyListener = new CreateMonthlyClickListener(this);
			ArrayList<String> col = new ArrayList<String>();
			ArrayList<View.OnClickListener> listener = new ArrayList<View.OnClickListener>();
			// Both branches add labels and listeners in the same order, so item i of col runs
			// listener i. Reports submitted to the user get mark-all-read as an extra first item.
			if (listType == MODE_SUBMITTED_TO_ME) {
				col.add(LabelUtils.getTemplateString(this, R.string.report_all_read_));
				col.add(LabelUtils.getTemplateString(this, R.string.write_daily));
				col.add(LabelUtils.getTemplateString(this, R.string.write_weekly));
				col.add(LabelUtils.getTemplateString(this, R.string.write_monthly));
				listener.add(readClickListener);
				listener.add(dailyClickListener);
				listener.add(weeklyClickListener);
				listener.add(monthlyClickListener);
			} else {
				col.add(LabelUtils.getTemplateString(this, R.string.write_daily));
				col.add(LabelUtils.getTemplateString(this, R.string.write_weekly));
				col.add(LabelUtils.getTemplateString(this, R.string.write_monthly));
				listener.add(dailyClickListener);
				listener.add(weeklyClickListener);
				listener.add(monthlyClickListener);
			}

			// The popup is anchored below the header view.
			ItemPopupWindow.showItemsBelow(this, col, listener, findViewById(R.id.header), null,
					0, true);
			break;
		default:
			break;
		}
		// Every click, including a handled button click, is still passed on to the base class.
		super.onClick(v);
	}

	public void openDetail(JsonWorkReport object) {
		Url url = new Url("/mobile/workreport/detail.action");
		// The detail request carries the viewing user's uid and the report id.
		url.put("pageUserId", currentUser.getUid());
		url.putLong("reportId", object.id);
		Request objectRequest = new Request(url, new ResponseHandler(JsonFollowUpItems.class), currentUser.getToken(),
				1);
		// R.string.waiting is passed to startAsync while the request runs, and the report object
		// is handed to the callback along with this activity.
		startAsync(R.string.waiting, new IpcResultTask(objectRequest), new FollowUpItemsLoadCallback(this, this,
				object));
	}

	protected void startDetailActivity(JsonFollowUpItems value, final JsonWorkReport object) {
		Intent intent = new Intent(this, WorkReportDetail.class);
		intent.putExtra("work_report", object);
		intent.putExtra("businessTypes", businessTypes);
		String type = "";
		// Report type 1 maps to the daily label, 2 to the weekly label, and any other value to the
		// monthly label.
		if (object.type == WorkReportList.BELONG_DAILY) {
			type = LabelUtils.getTemplateString(WorkReportList.this, R.string.daily_report);
		} else if (object.type == WorkReportList.BELONG_WEEKLY) {
			type = LabelUtils.getTemplateString(WorkReportList.this, R.string.weekly_report);
		} else {
			type = LabelUtils.getTemplateString(WorkReportList.this, R.string.monthly_report);
		}
		String userName;
		// When currentUser is null, the home_mine label is used as the name.
		if (currentUser == null) {
			userName = LabelUtils.getTemplateString(WorkReportList.this, R.string.home_mine);
		} else {
			userName = currentUser.getName();
		}

		// Example: with user name N and a daily report, {replace1} becomes N and {replace2}
		// becomes the daily label in the whose_object template.
		intent.putExtra(
				"title",
				LabelUtils.getTemplateString(WorkReportList.this, R.string.whose_object)
						.replace("{replace1}", userName).replace("{replace2}", type));
		intent.putExtra("value", value);
		// Request code 41 is shared with the create screen, and onActivityResult reloads the list
		// when this code returns OK.
		startActivityForResult(intent, 41);
	}

	public void openCreate(long type, String title, int position, boolean isDraft, JsonWorkReport cdata) {

		Url url = new Url("/mobile/workreport/open-create.action");
		// belongTypeId tells the server which report type the create form is for.
		url.putLong("belongTypeId", type);
		Request objectRequest = new Request(url, new ResponseHandler(JsonFollowUpItems.class), currentUser.getToken(),
				1);
		startAsync(R.string.waiting, new IpcResultTask(objectRequest), new FollowUpItemsWithFilterCallback(this, this,
				type, title, isDraft, cdata));

	}

	protected void startCreateActivity(JsonFollowUpItems value, long type, String title, boolean isDraft,
			JsonWorkReport data) {
		Intent intent = new Intent(this, WorkReportCreate.class);
		intent.putExtra("type", type);
		intent.putExtra("title", title);
		intent.putExtra("value", value);
		// Optional extras are added only when present, so when a value is missing its key is
		// absent from the intent rather than holding null.
		if (data != null) {
			intent.putExtra("object", data);
		}
		intent.putExtra("businessTypes", businessTypes);
		intent.putExtra("draft", isDraft);
		if (recipient != null) {
			intent.putExtra("recipient", recipient);
		}
		if (!copyUsers.isEmpty()) {
			intent.putParcelableArrayListExtra("copyUsers", copyUsers);
		}
		startActivityForResult(intent, 41);
	}

	public void requestReviewAll() {
		Url url = new Url("/mobile/workreport/review-all.action");
		Request request = new Request(url, new ResponseHandler(JsonActionResult.class), currentUser.getToken(), 1);
		// The reply to the mark-all-read request goes to MarkAllReadCallback.
		startAsync(R.string.waiting, new IpcResultTask(request), new MarkAllReadCallback(this, this));
	}
	
	/**
	 * Maps a business type id to a list position. Ids 1, 2 and 3 map directly to positions 0, 1
	 * and 2 without looking at the list. Other ids are searched for, and the last matching index
	 * wins. Example: id 7 in a list whose items have ids 1, 7 and 9 returns 1. An id with no
	 * match, or a null or empty list, returns 0.
	 */
	public static int findBusinessTypeIndex(long businessTypeId, ArrayList<JsonBusinessTypes> businessTypes) {
		int position = 0;
		if (businessTypeId == 1) {
			position = 0;
		} else if (businessTypeId == 2) {
			position = 1;
		} else if (businessTypeId == 3) {
			position = 2;
		} else {
			if (businessTypes != null && !businessTypes.isEmpty()) {
				for (int i = 0; i < businessTypes.size(); i++) {
					if (businessTypeId == businessTypes.get(i).id) {
						position = i;
					}
				}
			}
		}
		return position;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only OK results reload, so a cancel from the detail or create screen leaves the list
		// unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 41:
				onPrepareData();
				break;
			}
		}
		// The base class sees every result, reloaded or not.
		super.onActivityResult(requestCode, resultCode, data);
	}

	public ArrayList<JsonDraft> loadDrafts() {
		// Drafts are read for app id 601 and the current user, and the database is closed before
		// the cache is refilled.
		DraftDatabase draftDatabase = new DraftDatabase(this);
		ArrayList<JsonDraft> drafts = draftDatabase.loadDrafts("601", currentUser.getUid());
		draftDatabase.close();
		this.drafts.clear();
		this.drafts.addAll(drafts);
		// Returns the freshly loaded list rather than the field, although both now hold the same
		// elements.
		return drafts;
	}

	@Override
	protected String getListKey() {
		return LabelUtils.getTemplateString(this, R.string.work_report);
	}

	@Override
	public long getBelongId() {
		// 601 is the same id that loadDrafts uses for its draft lookup.
		return 601;
	}

	@Override
	public int getAppId() {
		return 601;
	}

	@Override
	public void onPrepareData() {
		// Reloads starting from page 1; onActivityResult calls this after an OK result with
		// request code 41.
		loadList(1, -1L, true);
	}

	@Override
	public Class getItemClass() {
		return JsonWorkReports.class;
	}

	@Override
	public String getSortOrder() {
		return "desc";
	}

	@Override
	public Url getListUrl() {
		// MODE_MY_SUBMITTED and MODE_SUBMITTED_TO_ME each pick their own endpoint. Every other
		// listType, including MODE_GROUP_SUBMITTED, uses the group list.
		return listType == MODE_MY_SUBMITTED ? new Url("/mobile/workreport/list-my-submitted.action") : listType == MODE_SUBMITTED_TO_ME ? new Url( "/mobile/workreport/list-submitted-to-myself.action" ) : new Url("/mobile/workreport/list-group-submitted.action");
	}

	@Override
	public ListStateAdapter createListAdapter() {
		// Both adapters bind to the items of the first entry, so that entry must exist and search
		// and list share one backing list.
		return new WorkReportAdapter(this, R.layout.list_workreport_inner_mine, entries.get(0).items, currentUser);
	}

	@Override
	public ListStateAdapter createSearchAdapter() {
		return new WorkReportAdapter(this, R.layout.list_workreport_inner_mine, entries.get(0).items, currentUser);
	}

	@Override
	public String getScreenName() {
		return LabelUtils.getTemplateString(this, R.string.my_reports);
	}

	@Override
	public ArrayList<String> getSortOptions() {
		ArrayList<String> col = new ArrayList<String>();
		col.add(LabelUtils.getTemplateString(this, R.string.new_create));
		col.add(LabelUtils.getTemplateString(this, R.string.new_modification));
		return col;
	}

	@Override
	public String getSortField() {
		// Index 0 sorts by creation time and index 1 by modification time, matching the order of
		// getSortOptions; any other index falls back to created_at.
		switch (sortIndex) {
		case 0:
			return "created_at";
		case 1:
			return "updated_at";
		}
		return "created_at";
	}

	@Override
	public void updateSortLayoutVisibility() {
		// The add button is set up again before the base class updates the sort layout.
		setupAdapterView();
		super.updateSortLayoutVisibility();
	}

	@Override
	public void onListReady(ObjectList.ListEntry entry) {
		super.onListReady(entry);
		// local drafts are shown on top of the first page of my submitted reports
		if (listType == WorkReportList.MODE_MY_SUBMITTED && entry.page == 1) {
			loadDrafts();
			for (JsonDraft item : drafts) {
				JsonWorkReport object = new JsonWorkReport();
				object.setDraft(item.content);
				object.draftId = item.draftId;
				object.createAt = item.createdAt;
				entry.items.add(0, object);
			}
		}
	}

	@Override
	public void setupAdapterView() {
		// Reports submitted to the user get the more-actions icon, matching the extra
		// mark-all-read item in onClick; the other lists get the add icon.
		if(listType == MODE_SUBMITTED_TO_ME)
			addButton.setImageResource(R.drawable.detail_action_more);
		else
			addButton.setImageResource(R.drawable.object_add_xml);
		addButton.setVisibility(View.VISIBLE);
		// The activity itself is the listener, so the click arrives in onClick above.
		addButton.setOnClickListener(this);
		selectedView.setVisibility(View.GONE);
	}

	@Override
    protected Url buildUrl() {
	    // Returns a fixed smart-views URL that does not depend on listType.
	    return new Url("/mobile/workreport/smart-views.action");
    }
	
}
