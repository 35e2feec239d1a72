/*
 * Drives the settings screen. onCreate fills rows from one shared row layout (label, arrow,
 * divider lines), and every row click goes to the single onClick switch. Notification switches are
 * saved in the app-wide preferences. Saved accounts are read from the "PERSONAL" preference file
 * for account switching. Cache clearing and logout also wipe per-user tenant preference files.
 * Version checks go to one of two servers, chosen by AppPreferences.getPcCode(), and run through
 * startAsync with callbacks that get this activity; showDownloadDialog runs the package download
 * on its own thread. The static helpers (notification flags, compareVersion, logoutAndExit,
 * restartApp) need no Setting instance.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.JsonElement.JsonFenzhongUpdate;
import com.quanorel.ingage.app.JsonElement.JsonLogin;
import com.quanorel.ingage.app.JsonElement.JsonMenuItemCount;
import com.quanorel.ingage.app.JsonElement.JsonTenant;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.Feed.FeedList;
import com.quanorel.ingage.app.activity.Home.Menu;
import com.quanorel.ingage.app.activity.Home.MessageCountStore;
import com.quanorel.ingage.app.activity.lock.GestureSwitchActivity;
import com.quanorel.ingage.app.activity.login.Login;
import com.quanorel.ingage.app.activity.login.LoginHome;
import com.quanorel.ingage.app.activity.others.FeedBack;
import com.quanorel.ingage.app.activity.others.UpdateInfo;
import com.quanorel.ingage.app.activity.quickSeting.Language;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.socket.StartSocketService;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.IosBottomDialog;
import com.quanorel.ingage.app.widget.SlideSwitch;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.activity.task.ScrollActivity;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.cache.CacheDbHelper2;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.StringBodyFactory;
import com.quanorel.ingage.core.util.SystemInfo;
import com.quanorel.ingage.core.util.Digests.Md5;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.http.entity.mime.MultipartEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class Setting extends ScrollActivity implements View.OnClickListener {
	/**
	 * Key for the notification switch in the app-wide preferences; an absent key reads as true, so
	 * notifications start enabled.
	 */
	public static final String NOTIFICATION_KEY = "notification";
	/** The update server's host. */
	public static String updateHost = "patrol.updates.example";

	/**
	 * Key for the notification-sound switch; like NOTIFICATION_KEY it reads as true when never
	 * written.
	 */
	public static final String NOTIFICATION_SOUND_KEY = "notification_sound";

	View clearCacheView;// 清除缓存
	
	/**
	 * Keys in the "PERSONAL" file are "token,name" strings and values are tenant ids; initViews
	 * only tests whether it is empty, and the change_account click reads it fully.
	 */
	public SharedPreferences personalPrefs;

	View versionCheckView;// 版本检查

	View aboutView;// 关于我们

	View feedbackView;// 意见反馈

	View contactMineView; // 联系我们

	private TextView versionText;

	View gestureLockView;// 手势密码

	private LinearLayout languageLayout;// 语言选项

	View notificationView;// 通知开关

	View notificationSoundView;// 通知声音

	View changeLanguageView;// 语言切换

	View changeAccountView;// 账户切换

	View logoutView;// 退出登录

	View headerView;

	View spareView;
	
	public ArrayList<JsonTenant> tenants=new ArrayList<JsonTenant>();

	/**
	 * Set only by buildLoginRequest and overwritten on each call.
	 */
	Url loginUrl;

	ImageView menuIcon;

	ImageView arrowIcon;

	ImageView backButton;// 返回键
	
	/**
	 * Inflated from the layout; the contact_mine click gives it buttons and makes it visible.
	 */
	public IosBottomDialog bottomDialog;
	
	/**
	 * Passed with the ChangeCompany launch and matched in onActivityResult.
	 */
	public static final int REQUEST_CHANGE_ACCOUNT = 1;
	boolean partnerFlag = false;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		long time = System.currentTimeMillis();
		setContentView(R.layout.settings_info);
		long time2 = System.currentTimeMillis();
		DebugLog.logError("createTime", "" + (time2 - time));
		onSpecialError();
		initViews();
		showAppVersion();
		
		// With pc code 100 the change-password row is shown and wired to the password screen. The
		// long bottom divider moves from contact_mine to change_pass, so the last visible row in
		// the group keeps the full-width line.
		if (AppPreferences.getPcCode() == 100) {
			((TextView) findViewById(R.id.change_pass)
					.findViewById(R.id.text_name)).setText(LabelUtils
					.getLabelFromApp(R.string.edit_pass));
			findViewById(R.id.change_pass).setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					startActivity(new Intent(Setting.this, com.quanorel.ingage.app.activity.login.FengzhongChangePass.class));
				}
				
			});
			findViewById(R.id.change_pass).findViewById(R.id.bottom_line_long)
					.setVisibility(View.VISIBLE);
			findViewById(R.id.change_pass).findViewById(R.id.bottom_line)
					.setVisibility(View.VISIBLE);
			findViewById(R.id.contact_mine).findViewById(R.id.bottom_line_long)
					.setVisibility(View.GONE);
			findViewById(R.id.contact_mine).findViewById(R.id.bottom_line)
					.setVisibility(View.VISIBLE);
			findViewById(R.id.change_pass).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.change_pass).setVisibility(View.GONE);
		}

	}

	/**
	 * Looks up this package's own PackageInfo and shows its versionName in apply_version; the
	 * returned string is ignored by onCreate.
	 */
	private String showAppVersion() {
		PackageManager manager = this.getPackageManager();
		PackageInfo info = null;
		try {
			info = manager.getPackageInfo(this.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			Log.i("MyTest", "--获取当前版本号时出现异常" + e);
		}
		String version = info.versionName;
		versionText = (TextView) findViewById(R.id.apply_version);
		versionText.setText(version);
		return version;
	}

	/**
	 * Reads the same key the switch in initViews writes; defaults to true.
	 */
	public static boolean isNotificationEnabled() {
		return AppContext.getInstance().getPreferences()
				.getBoolean(NOTIFICATION_KEY, true);
	}

	public static boolean isNotificationSoundEnabled() {
		return AppContext.getInstance().getPreferences()
				.getBoolean(NOTIFICATION_SOUND_KEY, true);
	}
	/**
	 * The flag is stored per user: the key is the uid with "isPartnerTenant" appended, so uid 42
	 * reads "42isPartnerTenant"; absent means false. Requires a loaded user.
	 */
	public static boolean isPartnerTenant(){
		return AppContext.getInstance().getPreferences().getBoolean(UserPrefs.loadUser().getUid()+"isPartnerTenant", false);
	}
	/**
	 * Each row is the same included layout, so every block repeats the pattern: set text_name,
	 * choose which top and bottom lines show, then attach this activity as the click listener.
	 */
	private void initViews() {
		bottomDialog = (IosBottomDialog) findViewById(R.id.ios_bottom_dialog);
		
		String currentVersion = "";

		versionCheckView = findViewById(R.id.version_check);
		((TextView) versionCheckView.findViewById(R.id.text_name))
				.setText(LabelUtils.getTemplateString(this, R.string.version_check));
		// text is the same view as text_already_new, which the next statement makes visible.
		TextView text=(TextView) versionCheckView.findViewById(R.id.text_already_new);
		((TextView) versionCheckView.findViewById(R.id.text_already_new))
		.setVisibility(View.VISIBLE);
		
		((ImageView) versionCheckView.findViewById(R.id.arrow)).setVisibility(View.GONE);
		versionCheckView.findViewById(R.id.top_line_long).setVisibility(View.VISIBLE);
		versionCheckView.findViewById(R.id.bottom_line_long).setVisibility(
				View.VISIBLE);
		versionCheckView.findViewById(R.id.bottom_line).setVisibility(View.GONE);
		versionCheckView.setOnClickListener(this);
		// Only for pc codes other than 100, the installed version is compared with the cached
		// UpdateInfo. For example, installed "1.2" against cached "1.10" gives compareVersion -1,
		// so the "new" marker shows and the already-latest text is blanked. With pc code 100
		// neither branch runs, and the text keeps its layout default.
		if (AppPreferences.getPcCode() != 100) {
			currentVersion = SystemInfo.getVersionNameOrEmpty(this);
			UpdateInfo info = UpdateInfo.load();
			if (info != null && info.version != null
					&& compareVersion(currentVersion, info.version) < 0) {
				text.setText("");
				
				((TextView) versionCheckView.findViewById(R.id.text_logout_new))
						.setVisibility(View.VISIBLE);
			} else {
				text.setText(LabelUtils.getLabelFromApp(R.string.is_latest));
				((TextView) versionCheckView.findViewById(R.id.text_logout_new))
						.setVisibility(View.GONE);
			}
		}

		aboutView = findViewById(R.id.about);
		((TextView) aboutView.findViewById(R.id.text_name))
				.setText(LabelUtils.getTemplateString(this, R.string.about));
		aboutView.findViewById(R.id.top_line_long).setVisibility(View.VISIBLE);
		aboutView.setOnClickListener(this);
		clearCacheView = findViewById(R.id.clear_cache);
		((TextView) clearCacheView.findViewById(R.id.text_name))
				.setText(LabelUtils.getTemplateString(this, R.string.clear_cache));
		clearCacheView.setOnClickListener(this);
		feedbackView = findViewById(R.id.feedback);
		((TextView) feedbackView.findViewById(R.id.text_name))
				.setText(LabelUtils.getTemplateString(this, R.string.feedback));
		feedbackView.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
		feedbackView.findViewById(R.id.bottom_line_long).setVisibility(View.GONE);
		feedbackView.setOnClickListener(this);
		
		contactMineView =  findViewById(R.id.contact_mine);
		((TextView) contactMineView.findViewById(R.id.text_name))
		.setText(LabelUtils.getTemplateString(this, R.string.contact_mine));
		contactMineView.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
		contactMineView.findViewById(R.id.bottom_line_long).setVisibility(View.GONE);
		contactMineView.setOnClickListener(this);
		
		gestureLockView = findViewById(R.id.gesture_lock);
		((TextView) gestureLockView.findViewById(R.id.text_name))
				.setText(LabelUtils.getTemplateString(this, R.string.gesture_lock));
		gestureLockView.findViewById(R.id.bottom_line).setVisibility(View.GONE);
		gestureLockView.findViewById(R.id.bottom_line_long).setVisibility(View.VISIBLE);
		gestureLockView.setOnClickListener(this);

		notificationView = findViewById(R.id.notification);
		notificationView.findViewById(R.id.top_line_long).setVisibility(View.VISIBLE);
		((TextView) notificationView.findViewById(R.id.text_name))
				.setText(LabelUtils.getTemplateString(this, R.string.notification));
		SlideSwitch notificationSwitch = (SlideSwitch) notificationView
				.findViewById(R.id.slideSwitch);
		notificationSwitch.setVisibility(View.VISIBLE);
		// Made final so both switch listeners below can write to it.
		final SharedPreferences sp = AppContext.getInstance().getPreferences();
		// 第二个参数表示默认状态
		boolean notificationStatus = sp.getBoolean(NOTIFICATION_KEY, true);
		// The switch listener is attached only afterwards, so setting the stored state here does
		// not go through the preference write below.
		notificationSwitch.setCheckedAndNotify(notificationStatus);
		notificationSwitch.setOnSwitchListener(new SlideSwitch.OnSwitchListener() {
			public void onSwitchOn() { onSwitchChanged(true); }
			public void onSwitchOff() { onSwitchChanged(false); }
			public void onSwitchChanged(boolean state) {
				// apply() updates the in-memory preferences at once and writes to disk later, so
				// isNotificationEnabled sees the new value immediately.
				sp.edit().putBoolean(NOTIFICATION_KEY, state).apply();
			}
		});

		notificationSoundView = findViewById(R.id.notification_sound);
		((TextView) notificationSoundView.findViewById(R.id.text_name))
				.setText(LabelUtils.getTemplateString(this, R.string.notification_sound));
		notificationSoundView.findViewById(R.id.bottom_line).setVisibility(View.GONE);
		notificationSoundView.findViewById(R.id.bottom_line_long).setVisibility(View.VISIBLE);
		SlideSwitch notificationSoundSwitch = (SlideSwitch) notificationSoundView
				.findViewById(R.id.slideSwitch);
		notificationSoundSwitch.setVisibility(View.VISIBLE);
		boolean notificationSoundStatus = sp.getBoolean(NOTIFICATION_SOUND_KEY, true);
		notificationSoundSwitch.setCheckedAndNotify(notificationSoundStatus);
		notificationSoundSwitch.setOnSwitchListener(new SlideSwitch.OnSwitchListener() {
			public void onSwitchOn() { onSwitchChanged(true); }
			public void onSwitchOff() { onSwitchChanged(false); }
			public void onSwitchChanged(boolean state) {
				sp.edit().putBoolean(NOTIFICATION_SOUND_KEY, state).apply();
			}
		});

		languageLayout=(LinearLayout) findViewById(R.id.change_language_layout);
		changeLanguageView = findViewById(R.id.change_language);
		((TextView) changeLanguageView.findViewById(R.id.text_name))
				.setText(LabelUtils.getTemplateString(this, R.string.language));
		changeLanguageView.setOnClickListener(this);
		changeLanguageView.findViewById(R.id.top_line_long).setVisibility(View.VISIBLE);
		changeLanguageView.findViewById(R.id.bottom_line).setVisibility(View.GONE);
		changeLanguageView.findViewById(R.id.bottom_line_long).setVisibility(View.VISIBLE);
		// The language row shows only when the launch count is 0. The pc code 200 check runs after
		// it, so it hides the row whatever the launch count.
		if(IngageApplication.getLaunchCount(this)==0){
			languageLayout.setVisibility(View.VISIBLE);
		}else{
			languageLayout.setVisibility(View.GONE);
		}
		if (AppPreferences.getPcCode() == 200) {
			languageLayout.setVisibility(View.GONE);
		}
		changeAccountView = findViewById(R.id.change_account);
		personalPrefs = getSharedPreferences("PERSONAL",
				Context.MODE_PRIVATE);
		
		// If "PERSONAL" has no keys, the whole account-switch group is hidden and no listener is
		// attached, so the change_account case can only fire when saved accounts exist.
		Set<String> datas = personalPrefs.getAll().keySet();
		if (!datas.iterator().hasNext()) {
			findViewById(R.id.change_account_layout).setVisibility(View.GONE);
		} else {
			((TextView) changeAccountView.findViewById(R.id.text_name))
					.setText(LabelUtils.getTemplateString(this, R.string.change_account));
			changeAccountView.findViewById(R.id.bottom_line).setVisibility(View.GONE);
			changeAccountView.findViewById(R.id.bottom_line_long).setVisibility(View.VISIBLE);
			changeAccountView.findViewById(R.id.top_line_long).setVisibility(View.VISIBLE);
			changeAccountView.setOnClickListener(this);
		}
		logoutView = findViewById(R.id.log_out);
		
		((ImageView) logoutView.findViewById(R.id.arrow)).setVisibility(View.GONE);
		((TextView) logoutView.findViewById(R.id.text_name)).setVisibility(View.GONE);
		((TextView) logoutView.findViewById(R.id.text_logout))
		.setVisibility(View.VISIBLE);
		((TextView) logoutView.findViewById(R.id.text_logout))
				.setText(LabelUtils.getTemplateString(this, R.string.log_out));
		((TextView) logoutView.findViewById(R.id.text_logout)).setTextColor(Color.parseColor("#f84040"));
		logoutView.findViewById(R.id.top_line_long).setVisibility(View.VISIBLE);
		logoutView.findViewById(R.id.bottom_line_long).setVisibility(View.VISIBLE);
		logoutView.setOnClickListener(this);

		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(this);
	}

	/**
	 * Compares dotted versions number by number and returns 1, -1 or 0. "2.10" vs "2.9" gives 1,
	 * because 10 > 9 numerically. When the shared parts are equal, the longer version wins, so
	 * "1.2.0" vs "1.2" gives 1. Any exception, such as a null argument or a non-numeric part like
	 * "2b", is swallowed and the result is 0, meaning equal.
	 */
	public static int compareVersion(String one, String other) {
		try {
			String[] oneItems = one.split("\\.");
			String[] otherItems = other.split("\\.");
			// Only the common prefix is compared part by part; the length checks below settle the
			// rest.
			int minSize = oneItems.length > otherItems.length ? otherItems.length
					: oneItems.length;
			for (int i = 0; i < minSize; i++) {
				if (Integer.parseInt(oneItems[i]) > Integer
						.parseInt(otherItems[i])) {
					return 1;
				} else if (Integer.parseInt(oneItems[i]) < Integer
						.parseInt(otherItems[i])) {
					return -1;
				}
			}
			if (oneItems.length > minSize) {
				return 1;
			} else if (otherItems.length > minSize) {
				return -1;
			}
		} catch (Exception e) {
		}
		return 0;
	}

	@Override
	public void onClick(View v) {
		// Reports the click to the tracing library before the id switch handles it.
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		// Pc code 100 asks the external update server; other codes ask the count endpoint, which
		// also receives the app version.
		case R.id.version_check:
			// 检查版本更新
			if (AppPreferences.getPcCode() == 100) {
				checkAppUpdate();
			} else {
				checkMenuCount();
				
			}
			break;

		case R.id.about:
			// The about text holds the literal placeholder "version_name", which is replaced with
			// the installed version name (empty if unavailable).
			String currentVersion = SystemInfo.getVersionNameOrEmpty(this);
			UiHelper.showAlertDialog(this,
					LabelUtils.getLabelFromApp(R.string.about_us), LabelUtils
							.getLabelFromApp(R.string.about_message).replace(
									"version_name", currentVersion),
					LabelUtils.getLabelFromApp(R.string.confirm), null);
			break;

		case R.id.clear_cache:
			UiHelper.showTwoButtonDialog(Setting.this,
					LabelUtils.getLabelFromApp(R.string.dialog_hint),
					LabelUtils.getLabelFromApp(R.string.clear_cache_confirm),
					LabelUtils.getLabelFromApp(R.string.confirm),
					LabelUtils.getLabelFromApp(R.string.cancel),
					new UiHelper.OnDialogButtonListener() {
						@Override
						public void onDialogButtonClick(boolean leftButton) {
							// The confirm label is passed as the left button, so leftButton means
							// confirmed. The cache database is cleared, then the three tenant
							// preference sets for the current uid.
							if (leftButton) {
								new CacheDbHelper2(Setting.this).clearAll();
								clearTenantData20002();
								clearTenantData20003();
								clearTenantData20004();
							}
						}
					});
			break;

		case R.id.feedback:
			Intent intent = new Intent(Setting.this, FeedBack.class);
			startActivity(intent);

			break;
		case R.id.contact_mine:
			// The three lists run in parallel: entry i of each gives button i its label, color and
			// action. Both buttons here open FeedBack.
			ArrayList<View.OnClickListener> onListeners = new ArrayList<View.OnClickListener>();
			ArrayList<String> list = new ArrayList<String>();
			ArrayList<Integer> colors = new ArrayList<Integer>();
			
			
			View.OnClickListener listener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(Setting.this,FeedBack.class));
				}

			};
			View.OnClickListener listener2 = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(Setting.this,FeedBack.class));
				}
				
			};
				
			
			
			list.add(LabelUtils.getLabelFromApp(R.string.contact_mine_consult));
			colors.add(getResources().getColor(R.color.dialog_text_blue));
			onListeners.add(listener);
			
			list.add(LabelUtils.getLabelFromApp(R.string.contact_mine_support));
			colors.add(getResources().getColor(R.color.dialog_text_blue));
			onListeners.add(listener2);
			
					
			bottomDialog.setButtons(list, colors, onListeners);
			// The dialog is part of this layout, so showing it is just a visibility change.
			bottomDialog.setVisibility(View.VISIBLE);
			break;
		case R.id.gesture_lock:
			startActivity(new Intent(this, GestureSwitchActivity.class));
			break;
		case R.id.change_language:
			startActivity(new Intent(Setting.this, Language.class));

			break;
		// Rebuilds JsonTenant objects from "PERSONAL". Each value is turned into a string and
		// parsed as a long id, so a non-numeric value throws NumberFormatException. The key
		// "abc,Acme" yields token "abc" and name "Acme". A key with any other number of commas
		// keeps only the id, with token and name left unset.
		case R.id.change_account: {
			ArrayList<JsonTenant> datas=new ArrayList<JsonTenant>();
			 personalPrefs = getSharedPreferences("PERSONAL",
					Context.MODE_PRIVATE);
			Map<String, ?> keys = personalPrefs.getAll();
			Collection<String> values = (Collection<String>) keys.keySet();
			Iterator<String> iterator = values.iterator();
			JsonTenant tenant;
			while(iterator.hasNext()){
				tenant=new JsonTenant();
				String key=iterator.next();
				tenant.id=Long.valueOf(String.valueOf(keys.get(key)));
				String[] infos=key.split(",");
				if(infos.length==2){// key 格式: token,name
					tenant.token=infos[0];
					tenant.name=infos[1];
				}
				datas.add(tenant);
			}
			
			Intent intentTenants=new Intent(Setting.this, ChangeCompany.class);
			intentTenants.putExtra("tenants", datas);
			// If ChangeCompany returns RESULT_OK, onActivityResult finishes this screen as well.
			startActivityForResult(intentTenants, REQUEST_CHANGE_ACCOUNT);
			break;
		}
		// Logout order matters. The tenant data is cleared while the user is still loaded. Counts
		// and the user are cleared next. The socket task and service are stopped, all
		// notifications are cancelled, and LoginHome is opened.
		case R.id.log_out: {
			UiHelper.showTwoButtonDialog(Setting.this,
					LabelUtils.getLabelFromApp(R.string.dialog_hint),
					LabelUtils.getLabelFromApp(R.string.quit_confirm),
					LabelUtils.getLabelFromApp(R.string.confirm),
					LabelUtils.getLabelFromApp(R.string.cancel),
					new UiHelper.OnDialogButtonListener() {
						@Override
						public void onDialogButtonClick(boolean leftButton) {
							if (leftButton) {
								// 退出程序
								// The tenant data is found by uid, which saveAndClearCounts and
								// clearUser both remove, so it is cleared first.
								clearTenantData20002();
								clearTenantData20003();
								clearTenantData20004();
								AppPreferences.resetCountSnapshot();
								MessageCountStore.saveAndClearCounts();
								UserPrefs.clearUser();
								setResult(RESULT_OK);
								finish();
								// getInstance can return null when the socket service has no live
								// instance, so the task is only stopped if one exists.
								if (StartSocketService.getInstance() != null) {
									StartSocketService.getInstance().stopSocketTask();
								}
								Setting.this.stopService(new Intent(Setting.this
										.getApplicationContext(),
										StartSocketService.class));
								NotificationManager manager = (NotificationManager) Setting.this
										.getSystemService(Context.NOTIFICATION_SERVICE);
								manager.cancelAll();
								startActivity(new Intent(Setting.this,
										LoginHome.class));
								finish();
							}
						}
					});
			break;
		}
		// Reached through the listener that initViews sets on R.id.back. Opens LoginHome and
		// reports RESULT_OK to any caller.
		case R.id.back:
			startActivity(new Intent(Setting.this, LoginHome.class));
			setResult(RESULT_OK);
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * For the current uid, empties three preference files named prefix + uid +
	 * "users"/"user"/"department", then removes eight prefix_uid keys from the app-wide
	 * preferences. For uid 7 that means files like "200027users" and keys like "20002_7nameUser".
	 * Each edit is committed synchronously.
	 */
	final void clearTenantData20002() {
		SharedPreferences users = getSharedPreferences("20002"
				+ UserPrefs.loadUser().getUid() + "users", Context.MODE_PRIVATE);
		SharedPreferences user = getSharedPreferences("20002"
				+ UserPrefs.loadUser().getUid() + "user", Context.MODE_PRIVATE);
		SharedPreferences department = getSharedPreferences("20002"
				+ UserPrefs.loadUser().getUid() + "department",
				Context.MODE_PRIVATE);
		users.edit().clear().commit();
		user.edit().clear().commit();
		department.edit().clear().commit();
		AppContext.getInstance().getPreferences().edit()
				.remove("20002_" + UserPrefs.loadUser().getUid() + "nameUser")
				.commit();
		AppContext.getInstance().getPreferences().edit()
				.remove("20002_" + UserPrefs.loadUser().getUid() + "value")
				.commit();
		AppContext.getInstance().getPreferences().edit()
				.remove("20002_" + UserPrefs.loadUser().getUid() + "start_time")
				.commit();
		AppContext.getInstance().getPreferences().edit()
				.remove("20002_" + UserPrefs.loadUser().getUid() + "end_time")
				.commit();
		AppContext.getInstance().getPreferences().edit()
				.remove("20002_" + UserPrefs.loadUser().getUid() + "entityTypeIds")
				.commit();
		AppContext.getInstance().getPreferences().edit()
				.remove("20002_"+ UserPrefs.loadUser().getUid()+ "entityTypeIdsname").commit();
		AppContext.getInstance().getPreferences().edit()
				.remove("20002_" + UserPrefs.loadUser().getUid() + "nametiem")
				.commit();
		AppContext.getInstance().getPreferences().edit()
				.remove("20002_" + UserPrefs.loadUser().getUid() + "hasSubUser")
				.commit();
	}

	/**
	 * Same steps as clearTenantData20002 with the "20003" prefix; the three methods differ only in
	 * that prefix, so a key added to one likely belongs in all three.
	 */
	final void clearTenantData20003() {
		SharedPreferences users = getSharedPreferences("20003"
				+ UserPrefs.loadUser().getUid() + "users", Context.MODE_PRIVATE);
		SharedPreferences user = getSharedPreferences("20003"
				+ UserPrefs.loadUser().getUid() + "user", Context.MODE_PRIVATE);
		SharedPreferences department = getSharedPreferences("20003"
				+ UserPrefs.loadUser().getUid() + "department",
				Context.MODE_PRIVATE);
		users.edit().clear().commit();
		user.edit().clear().commit();
		department.edit().clear().commit();
		AppContext.getInstance().getPreferences().edit()
				.remove("20003_" + UserPrefs.loadUser().getUid() + "nameUser")
				.commit();
		AppContext.getInstance().getPreferences().edit()
				.remove("20003_" + UserPrefs.loadUser().getUid() + "value")
				.commit();
		AppContext.getInstance().getPreferences().edit()
				.remove("20003_" + UserPrefs.loadUser().getUid() + "start_time")
				.commit();
		AppContext.getInstance().getPreferences().edit()
				.remove("20003_" + UserPrefs.loadUser().getUid() + "end_time")
				.commit();
		AppContext.getInstance().getPreferences().edit()
				.remove("20003_" + UserPrefs.loadUser().getUid() + "entityTypeIds")
				.commit();
		AppContext.getInstance().getPreferences().edit()
				.remove("20003_"+ UserPrefs.loadUser().getUid()+"entityTypeIdsname").commit();
		AppContext.getInstance().getPreferences().edit()
				.remove("20003_" + UserPrefs.loadUser().getUid() + "nametiem")
				.commit();
		AppContext.getInstance().getPreferences().edit()
				.remove("20003_" + UserPrefs.loadUser().getUid() + "hasSubUser")
				.commit();
	}

	/**
	 * Same steps again with the "20004" prefix.
	 */
	final void clearTenantData20004() {
		SharedPreferences users = getSharedPreferences("20004"
				+ UserPrefs.loadUser().getUid() + "users", Context.MODE_PRIVATE);
		SharedPreferences user = getSharedPreferences("20004"
				+ UserPrefs.loadUser().getUid() + "user", Context.MODE_PRIVATE);
		SharedPreferences department = getSharedPreferences("20004"
				+ UserPrefs.loadUser().getUid() + "department",
				Context.MODE_PRIVATE);
		users.edit().clear().commit();
		user.edit().clear().commit();
		department.edit().clear().commit();
		AppContext.getInstance().getPreferences().edit()
				.remove("20004_" + UserPrefs.loadUser().getUid() + "nameUser")
				.commit();
		AppContext.getInstance().getPreferences().edit()
				.remove("20004_" + UserPrefs.loadUser().getUid() + "value")
				.commit();
		AppContext.getInstance().getPreferences().edit()
				.remove("20004_" + UserPrefs.loadUser().getUid() + "start_time")
				.commit();
		AppContext.getInstance().getPreferences().edit()
				.remove("20004_" + UserPrefs.loadUser().getUid() + "end_time")
				.commit();
		AppContext.getInstance().getPreferences().edit()
				.remove("20004_" + UserPrefs.loadUser().getUid() + "entityTypeIds")
				.commit();
		AppContext.getInstance().getPreferences().edit()
				.remove("20004_"+ UserPrefs.loadUser().getUid()+"entityTypeIdsname").commit();
		AppContext.getInstance().getPreferences().edit()
				.remove("20004_" + UserPrefs.loadUser().getUid() + "nametiem")
				.commit();
		AppContext.getInstance().getPreferences().edit()
				.remove("20004_" + UserPrefs.loadUser().getUid() + "hasSubUser")
				.commit();
	}

	/**
	 * Builds a request without a token: the login action URL with device info under "os", parsed
	 * into JsonLogin.
	 */
	public Request buildLoginRequest() {
		loginUrl = new Url("/mobile/global/login.action");
		loginUrl.put("os", FeedBack.buildDeviceInfo(this));
		ResponseHandler<JsonLogin> parser = new ResponseHandler<JsonLogin>(
				JsonLogin.class);
		return new Request(loginUrl, parser, 0);
	}

	@Override
	protected void onSpecialError() {
		((ImageView) findViewById(R.id.back)).setImageResource(R.drawable.setting_menu);
		((ImageView) findViewById(R.id.back))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						startActivity(new Intent(Setting.this,
								LoginHome.class));
						finish();
						setResult(RESULT_OK);
					}
				});
		((TextView) findViewById(R.id.title)).setText(LabelUtils
				.getTemplateString(this, R.string.menu_settings));
		((ImageView) findViewById(R.id.button)).setVisibility(View.INVISIBLE);
	}

	/**
	 * Sends the newest feed id and the installed version with the user's token. The cached
	 * UpdateInfo is loaded before the request and passed to UpdateCheckCallback together with this
	 * activity.
	 */
	public void checkMenuCount() {
		Url menuCountUrl = new Url("/mobile/count/new.action");
		menuCountUrl.put("currentFirstFeedId",
				FeedList.getLatestFeedId(Setting.this));
		DebugLog.logError("menucount", menuCountUrl.toString());
		UpdateInfo updateInfo = UpdateInfo.load();
		menuCountUrl.put("version", SystemInfo.getVersionNameOrEmpty(this));
		ResponseHandler<JsonMenuItemCount> parser = new ResponseHandler<JsonMenuItemCount>(
				JsonMenuItemCount.class);
		Request countRequest = new Request(menuCountUrl, parser, UserPrefs
				.loadUser().getToken(), 0);
		IpcResultTask asyncTask = new IpcResultTask(countRequest);
		startAsync(R.string.waiting, asyncTask,
				new UpdateCheckCallback(Setting.this, Setting.this, updateInfo));
	}

	/**
	 * Builds a JSON body with the app key, an MD5 of the app secret, project, platform, version
	 * code and action. The same JSON is sent both as the multipart part "submit" and as the URL
	 * parameter "submit". If a put throws, the JSON is sent with only the fields added so far.
	 */
	public void checkAppUpdate() {
		Url url = Url.fromUrl("https://" + updateHost + "/app/has_update");
		ResponseHandler<JsonFenzhongUpdate> parser = new ResponseHandler<JsonFenzhongUpdate>(
				JsonFenzhongUpdate.class);
		Request storeRequest = new Request(url, parser, UserPrefs
				.loadUser().getToken(), 0);
		storeRequest.multipartEntity = new MultipartEntity();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("app_key", "YOUR_APP_KEY");
			jsonObject.put("app_token", Md5.md5("YOUR_APP_SECRET"));
			jsonObject.put("project", "salesapp");
			jsonObject.put("system", "android");
			jsonObject.put("version_code", SystemInfo.getVersionCode(this));
			jsonObject.put("action", "has_update");

		} catch (JSONException e1) {
			e1.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			storeRequest.multipartEntity.addPart("submit",
					StringBodyFactory.createStringBody(jsonObject.toString()));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		url.put("submit", jsonObject.toString());
		DebugLog.logError("submit", jsonObject.toString());
		IpcResultTask asyncTask = new IpcResultTask(storeRequest);
		startAsync(R.string.waiting, asyncTask, new VersionCheckCallback(
				Setting.this, Setting.this));
	}

	/**
	 * Uses the same rule as initViews: only a cached version strictly newer than the installed one
	 * triggers the download. Both outcomes are posted with runOnUiThread, so this may be called
	 * from a worker thread.
	 */
	public void handleUpdateResult(final UpdateInfo updateInfo) {
		String currentVersion = SystemInfo.getVersionNameOrEmpty(this);
		if (updateInfo != null && updateInfo.version != null
				&& compareVersion(currentVersion, updateInfo.version) < 0) {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// The download URL comes from AppPreferences, and no MD5 URL is supplied.
					showDownloadDialog(Setting.this, AppPreferences.getNewDownLoadUrl(),
							null);
				}
			});
		} else {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					UiHelper
							.showToast(
									Setting.this,
									LabelUtils
											.getLabelFromApp(R.string.no_new_version));
				}
			});
		}
	}

	/**
	 * Shows a progress dialog that the back key cannot close and runs UpdateManager.downloadPkg on
	 * a new thread. The Cancel button only sets a flag that is passed to downloadPkg. Progress and
	 * errors are posted back to the UI thread, and finally dismisses the dialog whether the
	 * download succeeded or threw.
	 */
	public static void showDownloadDialog(final Activity from,
			final String downloadUrl, final String md5Url) {
		// A one-element array lets the final local be changed by the button listener and read by
		// the download thread.
		final boolean[] cancelDownload = new boolean[] { false };
		final ProgressDialog diag = new ProgressDialog(from);
		diag.setCancelable(false);
		diag.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		diag.setTitle(LabelUtils.getTemplateString(from,
				R.string.new_version_downloading));
		diag.setButton(LabelUtils.getTemplateString(from, R.string.cancel),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						cancelDownload[0] = true;
					}
				});
		diag.show();

		Thread t = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					final UpdateManager man = new UpdateManager();
					man.downloadPkg(from, downloadUrl, md5Url,
							new OnUpdateProgressUpdate() {

								@Override
								public void onProgressUpdate(final float where,
										final float allContentLength) {
									from.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											// The float byte counts are cast to int for the
											// dialog, so fractions are dropped.
											int max = (int) allContentLength;
											int pro = (int) where;
											diag.setMax(max);
											diag.setProgress(pro);
										}
									});
								}
							}, cancelDownload);
				} catch (final Exception e) {
					from.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							UiHelper.showAlertDialog(from,
									LabelUtils.getTemplateString(from,
											R.string.new_version_exception),
									e.toString(),
									LabelUtils.getTemplateString(from,
											R.string.ok), null);
						}
					});
				} finally {
					diag.dismiss();
				}
			}
		});
		t.start();
	}

	/**
	 * Static so other screens can log out. Does nothing when caller is null. Unlike the Settings
	 * logout, it clears the cache database but not the tenant preference sets. It finishes menu
	 * when one is given, then opens LoginHome and finishes caller.
	 */
	public static void logoutAndExit(Activity caller, Menu menu) {
		if (caller != null) {
			new CacheDbHelper2(caller).clearAll();
			AppPreferences.resetCountSnapshot();
			MessageCountStore.saveAndClearCounts();
			UserPrefs.clearUser();
			if (menu != null) {
				menu.finish();
			}
			
			if (StartSocketService.getInstance() != null) {
				StartSocketService.getInstance().stopSocketTask();
			}
			caller.stopService(new Intent(caller.getApplicationContext(),
					StartSocketService.class));
			NotificationManager manager = (NotificationManager) caller
					.getSystemService(Context.NOTIFICATION_SERVICE);
			manager.cancelAll();
			caller.setResult(RESULT_OK);
			caller.startActivity(new Intent(caller, LoginHome.class));
			caller.finish();

		}
	}

	/**
	 * Like logoutAndExit, but it does not reset the count snapshot or cancel notifications. It
	 * starts the app's launch intent with FLAG_ACTIVITY_CLEAR_TOP and then starts Login on top of
	 * it.
	 */
	public static void restartApp(Activity caller, Menu menu) {
		if (caller != null) {
			new CacheDbHelper2(caller).clearAll();
			MessageCountStore.saveAndClearCounts();

			UserPrefs.clearUser();
			if (menu != null) {
				menu.finish();
			}
			if (StartSocketService.getInstance() != null) {
				StartSocketService.getInstance().stopSocketTask();
			}
			caller.stopService(new Intent(caller.getApplicationContext(),
					StartSocketService.class));
			caller.setResult(RESULT_OK);
			Intent i = caller.getPackageManager().getLaunchIntentForPackage(caller.getPackageName());
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			caller.startActivity(i);
			caller.startActivity(new Intent(caller, Login.class));
			caller.finish();

		}
	}
	
	/**
	 * Only REQUEST_CHANGE_ACCOUNT with RESULT_OK closes this screen; every result still reaches
	 * the base class afterwards.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUEST_CHANGE_ACCOUNT:
			if(resultCode==RESULT_OK){
				finish();
			}
			break;

		default:
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}
}
