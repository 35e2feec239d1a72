/*
 * Hosts the five bottom tabs as fragments in one container, tagged by tabTags and created lazily
 * on first visit. After that they are only shown or hidden. onCreate selects the start tab and
 * then fires the permission, business card and socket start-up work. Every resume asks the server
 * for unread counts, and the badges are redrawn from the counts in AppPreferences. The static
 * instance lets other screens reach the live activity. A launch count of 1 swaps in a different
 * fragment for each tab.
 */
package com.quanorel.ingage.app.Fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.Application.PreloadRequests;
import com.quanorel.ingage.app.FMCG.Fragment.AccountFragment;
import com.quanorel.ingage.app.FMCG.Fragment.FmcgChartHomeFragment;
import com.quanorel.ingage.app.FMCG.Fragment.FmcgWorkFragment;
import com.quanorel.ingage.app.FMCG.Fragment.PersonProfileFragment;
import com.quanorel.ingage.app.JsonElement.JsonBusinessCards;
import com.quanorel.ingage.app.JsonElement.JsonFenzhongUpdate;
import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.app.JsonElement.JsonMenuCRM;
import com.quanorel.ingage.app.JsonElement.JsonMenuItemCount;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.Feed.FeedList;
import com.quanorel.ingage.app.activity.account_all.Setting;
import com.quanorel.ingage.app.activity.cardCase.BusinessCardDbHelper;
import com.quanorel.ingage.app.activity.colleague.ColleagueList;
import com.quanorel.ingage.app.activity.login.Login;
import com.quanorel.ingage.app.activity.others.UpdateInfo;
import com.quanorel.ingage.app.constants.ApiConstants;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.app.widget.TaskFinishDialog;
import com.quanorel.ingage.core.Fragment.BaseFragment;
import com.quanorel.ingage.core.Fragment.BaseFragmentActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.activity.task.ResultCallback;
import com.quanorel.ingage.core.activity.task.ResultTask;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.Digests.Md5;
import com.quanorel.ingage.core.util.StringBodyFactory;
import com.quanorel.ingage.core.util.SystemInfo;

import org.apache.http.entity.mime.MultipartEntity;
import org.json.JSONObject;

import java.util.Locale;

/**
 * 登录后的首页：底部五个页签（首页、消息、业务、工作、我）各是一个Fragment，标题栏由当前页签设置。
 * 启动后取菜单权限、各类未读数和版本信息，未读数显示在页签角标上。快消版（launch count为1）换用快消的页签。
 */
public class AsyncFragmentActivity extends BaseFragmentActivity {

	/** 当前的首页，切换语言或快捷设置后先关掉它再重新打开 */
	public static AsyncFragmentActivity instance;

	/** 页签Fragment的tag，下标即页签序号 */
	public static String[] tabTags = new String[] { "home", "message", "entities", "work_tools", "mine" };

	/**
	 * Tab indexes; TAB_IDS, TAB_ICONS, TAB_ICONS_SELECTED and tabTags are parallel arrays indexed
	 * by these values.
	 */
	public static final int TAB_HOME = 0;
	public static final int TAB_MESSAGE = 1;
	public static final int TAB_ENTITIES = 2;
	public static final int TAB_WORK = 3;
	public static final int TAB_MINE = 4;

	static final int[] TAB_IDS = new int[] { R.id.tab_home, R.id.tab_message, R.id.tab_entities, R.id.tab_work_tools,
			R.id.tab_mine };
	static final int[] TAB_ICONS = new int[] { R.drawable.tab_home, R.drawable.tab_message, R.drawable.tab_entities,
			R.drawable.tab_work_tools, R.drawable.tab_mine };
	static final int[] TAB_ICONS_SELECTED = new int[] { R.drawable.tab_home_select, R.drawable.tab_message_select,
			R.drawable.tab_entities_select, R.drawable.tab_work_tools_select, R.drawable.tab_mine_select };

	public FragmentManager fragmentManager;
	/** 升级提示框，不为null时不再弹出 */
	public Dialog dialog;
	public TaskFinishDialog taskFinishDialog;
	public BottomDialogNew bottomDialog;
	/** 快消页签定位到的位置，拜访时带给下一页 */
	public JsonLocation location;
	/** 由其它页签切到业务页签时为true，业务页签处理后清除 */
	public boolean fragmentSwitched = false;

	/**
	 * -1 means no tab is shown yet, so the first switchTab call is never skipped.
	 * getCurrentFragment and refreshCounts need it to be 0..4.
	 */
	int currentTab = -1;
	Handler uiHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, so this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// Set before anything else so that callbacks started below can already find this activity.
		instance = this;
		// 登录后进入首页：记录手势锁所属用户并启动推送
		((IngageApplication) getApplication()).onAppReady();
		setContentView(R.layout.async_fragment_activity);
		fragmentManager = getSupportFragmentManager();
		taskFinishDialog = (TaskFinishDialog) findViewById(R.id.task_finish_dialog);
		bottomDialog = (BottomDialogNew) findViewById(R.id.bottom_dialog_new);
		for (int i = 0; i < TAB_IDS.length; i++) {
			findViewById(TAB_IDS[i]).setOnClickListener(this);
		}
		findViewById(R.id.back).setOnClickListener(this);
		// With this launch count the second tab holds MenuFragment (see createTabFragment), so its
		// label is changed to match.
		if (IngageApplication.getLaunchCount(this) == 1) {
			((TextView) findViewById(R.id.tab_message).findViewById(R.id.tab_text)).setText(LabelUtils.getTemplateString(this, R.string.new_profile_expertise));
		}
		// The first tab must be shown before the requests below, because refreshCounts reads
		// tabTags[currentTab].
		switchTab(getStartTab(getIntent()));
		loadMenuPermission();
		loadBusinessCards();
		// Posted, so the socket start runs on the main looper after onCreate has returned.
		uiHandler.post(new StartSocketTask(this));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so that a later getIntent sees this one, not the original
		// launch intent.
		setIntent(intent);
		switchTab(getStartTab(intent));
	}

	/** 从通知打开时进入消息页签，否则停在当前页签（首次为首页） */
	int getStartTab(Intent intent) {
		if (intent != null && intent.getBooleanExtra("from_notification", false)) {
			return TAB_MESSAGE;
		}
		// Without the notification flag the user stays where they were. For example, an intent
		// arriving while the work tab is open keeps TAB_WORK.
		return currentTab < 0 ? TAB_HOME : currentTab;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The request fills in fresh counts later; the call below shows the stored counts right
		// away.
		refreshCounts();
		refreshTabBadges();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// switchLanguage starts a new home activity before this one is destroyed, so the field is
		// cleared only if no newer instance has replaced it.
		if (instance == this) {
			instance = null;
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.back) {
			startActivity(new Intent(this, ColleagueList.class));
			return;
		}
		// The tab index is the position of the clicked view's id in TAB_IDS.
		for (int i = 0; i < TAB_IDS.length; i++) {
			if (v.getId() == TAB_IDS[i]) {
				switchTab(i);
				return;
			}
		}
	}

	BaseFragment createTabFragment(int index) {
		// Read each time a fragment is made, but each tab's fragment is created only once and is
		// then reused by tag.
		boolean fmcg = IngageApplication.getLaunchCount(this) == 1;
		switch (index) {
		case TAB_HOME:
			return fmcg ? new FmcgChartHomeFragment() : new HomeFragment();
		case TAB_MESSAGE:
			return fmcg ? new MenuFragment() : new MessageFragment();
		case TAB_ENTITIES:
			return fmcg ? new AccountFragment() : new MenuFragment();
		case TAB_WORK:
			return fmcg ? new FmcgWorkFragment() : new WorkToolFragment();
		default:
			return fmcg ? new PersonProfileFragment() : new ProfileFragment();
		}
	}

	/** 显示第index个页签，其它已创建的页签隐藏；页签显示时由Fragment设置标题栏 */
	public void switchTab(int index) {
		// Selecting the current tab again does nothing, and onFragmentShow is not called again
		// either.
		if (index == currentTab) {
			return;
		}
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		for (int i = 0; i < tabTags.length; i++) {
			BaseFragment fragment = (BaseFragment) fragmentManager.findFragmentByTag(tabTags[i]);
			if (i == index) {
				if (fragment == null) {
					// The first visit creates the fragment; every later visit only shows it.
					transaction.add(R.id.fragment_container, createTabFragment(i), tabTags[i]);
				} else {
					transaction.show(fragment);
				}
			} else if (fragment != null) {
				transaction.hide(fragment);
			}
		}
		// Updated before the commit so that getCurrentFragment below uses the new index.
		currentTab = index;
		transaction.commitAllowingStateLoss();
		// Runs the transaction now, so the fragment just added can be found by its tag on the last
		// line; with only a commit it might not be there yet.
		fragmentManager.executePendingTransactions();
		for (int i = 0; i < TAB_IDS.length; i++) {
			View tab = findViewById(TAB_IDS[i]);
			((ImageView) tab.findViewById(R.id.tab_image)).setImageResource(i == index ? TAB_ICONS_SELECTED[i]
					: TAB_ICONS[i]);
			tab.setSelected(i == index);
		}
		// The FAB is hidden when leaving home but is not shown again here when home is chosen.
		if (index != TAB_HOME) {
			setFabVisibility(View.GONE);
		}
		getCurrentFragment().onFragmentShow();
	}

	public BaseFragment getCurrentFragment() {
		return (BaseFragment) fragmentManager.findFragmentByTag(tabTags[currentTab]);
	}

	/** 切到业务页签，业务页签据fragmentSwitched重新加载 */
	public void showEntitiesTab() {
		// Set before switching so the business tab already sees the flag when it is shown.
		fragmentSwitched = true;
		switchTab(TAB_ENTITIES);
	}

	public void setFabVisibility(int visibility) {
		findViewById(R.id.fab).setVisibility(visibility);
	}

	public <T> void runTask(int msgId, ResultTask<T> task, ResultCallback<T> callback) {
		startAsync(msgId, task, callback);
	}

	/** 向服务器取各类未读数与最新版本，结果由MenuCountCallback保存并刷新角标 */
	public void refreshCounts() {
		Url url = new Url("/mobile/count/new.action");
		url.put("currentFirstFeedId", FeedList.getLatestFeedId(this));
		url.put("version", SystemInfo.getVersionNameOrEmpty(this));
		Request request = new Request(url, new ResponseHandler<JsonMenuItemCount>(JsonMenuItemCount.class),
				UserPrefs.loadUser().getToken(), 0);
		// The callback gets the tag of the tab that was current when the request was sent.
		startAsync(-1, new IpcResultTask(request), new MenuCountCallback(this, this, tabTags[currentTab]));
	}

	/** 页签角标：消息为私信、通知、@我、公告之和，业务为线索数，工作为审批、任务、日程、日报之和 */
	public void refreshTabBadges() {
		// Each badge is a sum of stored counts; for example, 3 private messages, 1 notice, 0
		// mentions and 2 announcements give a message badge of 6.
		setTabBadge(TAB_MESSAGE, AppPreferences.getPrivateMessageCount() + AppPreferences.getNoticeCount()
				+ AppPreferences.getAtCount() + AppPreferences.getAnnouncementCount());
		setTabBadge(TAB_ENTITIES, AppPreferences.getLeadCount());
		setTabBadge(TAB_WORK, AppPreferences.getApprovalCount() + AppPreferences.getTaskCount()
				+ AppPreferences.getScheduleCount() + AppPreferences.getWorkReportCount());
	}

	void setTabBadge(int tab, int count) {
		TextView badge = (TextView) findViewById(TAB_IDS[tab]).findViewById(R.id.count);
		if (count > 0) {
			// Counts above 99 are capped in the text: 150 shows "99+" and 5 shows "5". Zero or
			// below hides the badge.
			badge.setText(count > 99 ? "99+" : String.valueOf(count));
			badge.setVisibility(View.VISIBLE);
		} else {
			badge.setVisibility(View.GONE);
		}
	}

	/** 已保存的新版本比当前版本新，且未被取消（或强制升级）时弹出升级提示 */
	public void checkVersion(String tag) {
		UpdateInfo info = UpdateInfo.load();
		DebugLog.logError("checkVersion", tag + " " + info.version);
		// For example, with version 1.2 installed and 1.3 saved, the prompt appears unless it was
		// cancelled. A forced upgrade appears even after being cancelled.
		if (info.version != null && (!info.canceled || info.force)
				&& Setting.compareVersion(SystemInfo.getVersionNameOrEmpty(this), info.version) < 0) {
			// runOnUiThread makes this usable from any thread, because the dialog must be built on
			// the UI thread.
			runOnUiThread(new VersionUpgradeRunnable(this, info));
		}
	}

	/** 向升级服务器询问是否有新安装包（pcCode为100的租户） */
	public void checkAppUpdate() {
		Url url = Url.fromUrl("https://" + Setting.updateHost + "/app/has_update");
		Request request = new Request(url, new ResponseHandler<JsonFenzhongUpdate>(JsonFenzhongUpdate.class),
				UserPrefs.loadUser().getToken(), 0);
		// The same JSON is sent twice: as the multipart part "submit" and as the URL parameter
		// added after the try block.
		request.multipartEntity = new MultipartEntity();
		JSONObject submit = new JSONObject();
		try {
			submit.put("app_key", "YOUR_APP_KEY");
			submit.put("app_token", Md5.md5("YOUR_APP_SECRET"));
			submit.put("project", "salesapp");
			submit.put("system", "android");
			submit.put("version_code", SystemInfo.getVersionCode(this));
			submit.put("action", "has_update");
			request.multipartEntity.addPart("submit", StringBodyFactory.createStringBody(submit.toString()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		url.put("submit", submit.toString());
		startAsync(-1, new IpcResultTask(request), new UpdateCheckCallback(this, this));
	}

	/** 服务器设置的语言与当前不同时，按新语言重新打开首页 */
	public void switchLanguage(int language) {
		Locale before = getResources().getConfiguration().locale;
		Login.applyLanguageSetting(this);
		// The activity restarts only if applying the setting really changed the locale; the
		// language argument is used only in the log.
		if (!before.equals(getResources().getConfiguration().locale)) {
			DebugLog.logError("language", "switch to " + language);
			finish();
			startActivity(new Intent(this, AsyncFragmentActivity.class));
		}
	}

	void loadMenuPermission() {
		Request request = new Request(new Url(ApiConstants.COUNT_INIT_PATH), new ResponseHandler<JsonMenuPermission>(
				JsonMenuPermission.class), UserPrefs.loadUser().getToken(), 0);
		startAsync(-1, new IpcResultTask(request), new MenuPermissionCallback(this, this));
		// 业务菜单的权限（JsonMenuCRM存入）在首页就取回，业务页签未打开时canShow也已可用
		PreloadRequests preloadRequests = new PreloadRequests();
		// This request is independent of the permission request above, which it does not wait for.
		preloadRequests.addUrlWithClass(new Url(ApiConstants.MENU_CRM_PATH), JsonMenuCRM.class);
		preloadRequests.preload();
	}

	/** 名片夹只在第一次进入时从服务器取回并存入本地 */
	void loadBusinessCards() {
		// Fetched only while this preference flag is false. The callback is given the same
		// preferences.
		if (!AppContext.getInstance().getPreferences().getBoolean(BusinessCardDbHelper.hasGetBusinessCards, false)) {
			Request request = new Request(new Url(ApiConstants.BUSINESSCARD_HOLDER_LIST_PATH),
					new ResponseHandler<JsonBusinessCards>(JsonBusinessCards.class), UserPrefs.loadUser().getToken(), 0);
			startAsync(-1, new IpcResultTask(request), new BusinessCardsCallback(this, this, AppContext.getInstance()
					.getPreferences()));
		}
	}
}
