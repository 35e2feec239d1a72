/*
 * Drives the password login screen: it collects an account and password, sends them to the global
 * login action, and routes the parsed JsonLogin reply. onCreate clears Url.TRY_KEY from the app
 * preferences and, if a user is already stored, opens the main screen at once; otherwise it binds
 * the fields and the button. A result for request code 9887 supplies credentials, which are
 * checked and sent through createLoginRequest and LoginCallback. handleLoginResult picks
 * ResetPassword (code 31), RegisterRepeat (code 32) or the static handleLoginResponse, which
 * LoginExist also calls to save the user, apply the language and leave for the feed publish or
 * main screen.
 */
package com.quanorel.ingage.app.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.Fragment.AsyncFragmentActivity;
import com.quanorel.ingage.app.JsonElement.JsonLogin;
import com.quanorel.ingage.app.JsonElement.JsonTenants;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.Feed.FeedPublish;
import com.quanorel.ingage.app.activity.Home.MessageCountStore;
import com.quanorel.ingage.app.activity.others.FeedBack;
import com.quanorel.ingage.app.activity.quickSeting.Language;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.TouchUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.HeaderLogin;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.StringUtils;

import java.util.ArrayList;

public class Login extends AsyncBaseActivity {
	/**
	 * Replaced by each createLoginRequest call; onActivityResult adds passport and password to
	 * this object after building the request and before starting the task.
	 */
	Url loginUrl;
	EditText inputField;
	EditText accountField;
	EditText passwordField;
	private View loginButton;
	private TextView forgotPasswordLink;
	/**
	 * Key in the AppContext preferences for the device time of the last login;
	 * LOGIN_TIME_SERVER_KEY holds the server-reported time.
	 */
	public final static String LOGIN_TIME_KEY = "login_time";
	public final static String LOGIN_TIME_SERVER_KEY = "login_time_server";

	public static long SHORT_DELAY = 10;
	public static String WX_CUSTOMIZE_CODE = "wxCustomizeCode";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, so this runs ahead of
		// everything else.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		AppContext.getInstance().getPreferences().edit()
				.remove(Url.TRY_KEY).commit();
		// A launch count of 1 is what handleLoginResponse later checks on a log004 reply to choose
		// the company-version download dialog.
		if (AppContext.fastLoginEnabled) {
			IngageApplication.setLaunchCount(Login.this, 1);
		}
		setContentView(R.layout.login_login);
		ImageView configImageView = (ImageView) findViewById(R.id.button);
		configImageView.setImageResource(R.drawable.header_set);
		configImageView.setVisibility(View.VISIBLE);
		configImageView.setOnClickListener(new PrivateCloudClickListener(
				Login.this));
		forgotPasswordLink = (TextView) findViewById(R.id.forget_pass);
		if (AppContext.fastLoginEnabled) {
			forgotPasswordLink.setText(R.string.fast_sign_in);
		}
		TouchUtils.setTouchHoldListener(forgotPasswordLink,
				new LoginFlowListener(Login.this));

		TextView topLabel = (TextView) findViewById(R.id.title);
		topLabel.setText(LabelUtils.getTemplateString(this, R.string.login_btn));
		TextView bottomLabel = (TextView) findViewById(R.id.text);
		bottomLabel.setText(LabelUtils.getTemplateString(this,
				R.string.login_btn));
		// accountField, passwordField and loginButton are bound only on this branch; the else
		// branch finishes the activity through openMainScreen.
		if (!UserPrefs.isLoggedIn()) {
			accountField = (EditText) findViewById(R.id.mail_mobile);
			accountField.addTextChangedListener(new AccountTextWatcher(
					Login.this));
			// Prefills the account with the last login stored by MessageCountStore, if there is
			// one.
			if (!TextUtils.isEmpty(MessageCountStore.getUserLogin())) {
				accountField.setText(MessageCountStore.getUserLogin());
			}
			passwordField = (EditText) findViewById(R.id.password);
			loginButton = findViewById(R.id.login_btn);
			loginButton.setOnClickListener(new LoginSubmitListener(Login.this));
			// Starting state: button enabled, plain login label, spinner hidden.
			setLoadingState(true, false);
		} else {
			openMainScreen(Login.this);
		}
	}

	/**
	 * Only enable controls whether the button can be pressed; isLogining alone picks the label and
	 * spinner. For example (false, true) disables the button and shows the logining label with the
	 * spinner, and (true, false) enables it with the login label and the spinner gone.
	 */
	void setLoadingState(boolean enable, boolean isLogining) {
		loginButton.setEnabled(enable);
		if (enable) {
			if (isLogining) {
				((TextView) findViewById(R.id.text))
						.setText(LabelUtils.getTemplateString(this,
								R.string.logining));
				findViewById(R.id.loading).setVisibility(View.VISIBLE);
			} else {
				((TextView) findViewById(R.id.text))
						.setText(LabelUtils.getTemplateString(this,
								R.string.login_btn));
				findViewById(R.id.loading).setVisibility(View.GONE);
			}
		} else {
			if (isLogining) {
				((TextView) findViewById(R.id.text))
						.setText(LabelUtils.getTemplateString(this,
								R.string.logining));
				findViewById(R.id.loading).setVisibility(View.VISIBLE);
			} else {
				((TextView) findViewById(R.id.text))
						.setText(LabelUtils.getTemplateString(this,
								R.string.login_btn));
				findViewById(R.id.loading).setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Sends device info as "os" but no credentials; callers must add passport and password to
	 * loginUrl afterwards, and the reply is parsed as JsonLogin.
	 */
	public Request createLoginRequest() {
		loginUrl = new Url("/mobile/global/login.action");
		loginUrl.put("os", FeedBack.buildDeviceInfo(this));
		ResponseHandler handler = new ResponseHandler(JsonLogin.class);
		return new Request(loginUrl, handler, 0);
	}

	public static void showCannotUseDialog(final Activity context) {
		UiHelper.showTwoButtonCallbackDialog(context,
				LabelUtils.getTemplateString(context, R.string.can_not_use),
				LabelUtils.getTemplateString(context, R.string.can_not_use_text),
				LabelUtils.getTemplateString(context, R.string.call_serve),
				LabelUtils.getTemplateString(context, R.string.close),
				new NoOpClickListener2(), new ContactServiceListener(context));
	}

	/**
	 * The checks run in a fixed order: a scode starting with "pem" is caught first, so blocked
	 * accounts never reach password reset or tenant choice. The cast assumes the reply was parsed
	 * as JsonLogin.
	 */
	void handleLoginResult(JsonElement object) {
		JsonLogin loginObj = (JsonLogin) object;
		if (loginObj.scode != null && loginObj.scode.startsWith("pem")) {
			showCannotUseDialog(Login.this);
		} else if (UserPrefs.isPasswordSet()) {
			// The whole reply travels under "object" so ResetPassword can hand it back;
			// onActivityResult for code 31 then feeds it into this method again.
			Intent intent = new Intent(this, ResetPassword.class);
			intent.putExtra("value", accountField.getText().toString());
			intent.putExtra("first_time_login", true);
			intent.putExtra("object", object);
			startActivityForResult(intent, 31);
		} else if (loginObj.tenants != null && loginObj.tenants.isEmpty() == false) {
			Intent intent = new Intent(this, RegisterRepeat.class);
			JsonTenants tenants = new JsonTenants();
			tenants.tenants = loginObj.tenants;
			intent.putExtra("tenants", tenants);
			intent.putExtra("value", accountField.getText().toString());

			intent.putExtra("password", passwordField.getText().toString());
			startActivityForResult(intent, 32);
		} else {
			// The "for_share" extra of the intent that launched this screen decides whether
			// handleLoginResponse opens FeedPublish instead of the main screen.
			handleLoginResponse(Login.this, loginObj,
					getIntent().getStringExtra("for_share"));
		}
	}

	/**
	 * Starts AsyncFragmentActivity as a MAIN/LAUNCHER intent carrying the stored user, then
	 * reports RESULT_OK and finishes the given activity.
	 */
	public static void openMainScreen(Activity activity) {
		Intent mainIntent = new Intent(activity, AsyncFragmentActivity.class);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		mainIntent.setAction(Intent.ACTION_MAIN);
		mainIntent.putExtra("user", UserPrefs.loadUser());
		activity.startActivity(mainIntent);
		activity.setResult(RESULT_OK);
		activity.finish();
	}

	/**
	 * Uses the same field mapping as the success branch of handleLoginResponse, but stores no
	 * server time or language: passport becomes the token, the header's loginToken becomes the
	 * passport, tenantId the session and company the session key. The header must be a HeaderLogin
	 * or the cast throws.
	 */
	public static void saveLoginUser(Activity activity, JsonLogin loginObj) {
		SharedPreferences loginPrefs = AppContext.getInstance()
				.getPreferences();
		loginPrefs.edit().putLong(LOGIN_TIME_KEY, System.currentTimeMillis())
				.commit();
		User user = new User();

		user.setUid(loginObj.header.userId);
		user.setName(loginObj.name);
		user.setToken(loginObj.passport);
		user.setIcon(loginObj.icon);
		user.setSession(loginObj.header.tenantId);
		user.setPassport(((HeaderLogin) loginObj.header).loginToken);
		user.setSessionKey(((HeaderLogin) loginObj.header).company);

		UserPrefs.saveUser(user);
	}

	/**
	 * Runs only for a logged-in user. It reads a 1-based language index from a preferences file
	 * whose name and key are both the uid plus LANGUAGE_MODE_KEY, defaulting to 1.
	 */
	public static void applyLanguageSetting(Context activity) {
		// 判断当前是否已登录
		if (UserPrefs.isLoggedIn()) {
			long start = System.currentTimeMillis();
			Resources resources = activity.getResources();
			Configuration config = resources.getConfiguration();
			SharedPreferences sp = activity.getSharedPreferences(
					UserPrefs.loadUser().getUid()
							+ Language.LANGUAGE_MODE_KEY, Context.MODE_PRIVATE);
			int languageType = sp.getInt(
					(UserPrefs.loadUser().getUid() + Language.LANGUAGE_MODE_KEY),
					1);
			ArrayList<Language.LanguageOption> languages = Language.buildLanguages();

			// Accepts only 1 <= languageType <= size; with three options, 2 selects index 1, while
			// 0 or 4 skips the change entirely.
			if (languages.size() > languageType - 1 && languageType > 0) {
				Language.LanguageOption languageOption = languages.get(languageType - 1);
				if (config.locale.getLanguage().equals(
						languages.get(languageType - 1).locale.getLanguage())
						&& config.locale.getCountry().equals(
								languages.get(languageType - 1).locale
										.getCountry())) {
					// If both language and country already match, it returns here, skipping the
					// update and the timing log.
					DebugLog.logError("language", "当前设置语言已是选中的语言，无需改变");
					return;
				} else {
					DebugLog.logError(
							"language",
							"当前设置语言不是选中的语言，变更为"
									+ languageOption.name);
				}
				config.locale = languageOption.locale;
				resources.updateConfiguration(config, resources.getDisplayMetrics());
				// Language caches are cleared after the locale changes so later lookups use the
				// new locale.
				Language.clearCaches();
			}
			DebugLog.logError("language",
					System.currentTimeMillis() - start+"毫秒");
		}
	}

	/**
	 * process for login response
	 */
	public static void handleLoginResponse(final Activity activity,
			JsonLogin loginObj, String forShare) {
		// Only scode "0" counts as success. log002, log004 and a "pem" prefix get their own
		// dialogs, and any other code falls through to a generic alert.
		if ("0".equals(loginObj.scode)) {
			SharedPreferences loginPrefs = AppContext.getInstance()
					.getPreferences();
			loginPrefs.edit()
					.putLong(LOGIN_TIME_KEY, System.currentTimeMillis())
					.commit();
			// Server time is written only when positive, so a missing or zero value keeps the
			// previous entry.
			if (loginObj.serverTime > 0) {
				loginPrefs.edit()
						.putLong(LOGIN_TIME_SERVER_KEY, loginObj.serverTime)
						.commit();
			}

			User user = new User();

			user.setUid(loginObj.header.userId);
			user.setName(loginObj.name);
			user.setToken(loginObj.passport);
			user.setIcon(loginObj.icon);
			user.setSession(loginObj.header.tenantId);
			user.setPassport(((HeaderLogin) loginObj.header).loginToken);
			user.setSessionKey(((HeaderLogin) loginObj.header).company);
			// The user must be saved before the next lines, because loadUser supplies the uid that
			// names the language preferences.
			UserPrefs.saveUser(user);
			SharedPreferences sp = activity.getSharedPreferences(
					UserPrefs.loadUser().getUid()
							+ Language.LANGUAGE_MODE_KEY, Context.MODE_PRIVATE);
			// The language returned by the server is stored where applyLanguageSetting reads it,
			// so the call just after picks it up.
			sp.edit()
					.putInt(UserPrefs.loadUser().getUid()
							+ Language.LANGUAGE_MODE_KEY, loginObj.language)
					.commit();
			applyLanguageSetting(activity);

			// A non-empty share payload goes to FeedPublish, and no result is set on that path;
			// otherwise this repeats openMainScreen.
			if (!TextUtils.isEmpty(forShare)) {
				Intent intent = new Intent(activity, FeedPublish.class);
				intent.putExtra("for_share", forShare);
				activity.startActivity(intent);
				activity.finish();
			} else {
				Intent mainIntent = new Intent(activity,
						AsyncFragmentActivity.class);
				mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
				mainIntent.setAction(Intent.ACTION_MAIN);
				mainIntent.putExtra("user", UserPrefs.loadUser());
				activity.startActivity(mainIntent);
				activity.setResult(RESULT_OK);
				activity.finish();
			}

		} else if ("log002".equals(loginObj.scode)) {
			UiHelper.showAlertDialog(activity,
					LabelUtils.getTemplateString(activity,
							R.string.error_alert),
					LabelUtils.getTemplateString(activity, R.string.log002_pass),
					LabelUtils.getTemplateString(activity, R.string.confirm),
					null);
		} else if ("log004".equals(loginObj.scode)) {
			// A count of 1 is set in onCreate when fast login is enabled; it chooses the
			// company-version download page, and any other count chooses the fast-sales one.
			if (IngageApplication.getLaunchCount(activity) == 1) {
				UiHelper.showTwoButtonDialog(activity,
						LabelUtils.getLabelFromApp(R.string.error_alert),
						LabelUtils.getLabelFromApp(R.string.go_download_company_version),
						LabelUtils.getLabelFromApp(R.string.download),
						LabelUtils.getLabelFromApp(R.string.cancel),
						new OpenDownloadPageListener(activity));
			} else {
				UiHelper.showTwoButtonDialog(activity,
						LabelUtils.getLabelFromApp(R.string.error_alert),
						LabelUtils.getLabelFromApp(R.string.go_download_fast_sales_version),
						LabelUtils.getLabelFromApp(R.string.download),
						LabelUtils.getLabelFromApp(R.string.cancel),
						new OpenKxDownloadPageListener(activity));
			}

		} else if (loginObj.scode != null && loginObj.scode.startsWith("pem")) {
			showCannotUseDialog(activity);
		} else {
			// The message comes from a string resource whose name equals the scode itself.
			UiHelper.showAlertDialog(activity,
					LabelUtils.getTemplateString(activity,R.string.error_alert), LabelUtils.getTemplateString(activity,
							StringResources.getStringByName(activity,
									loginObj.scode)),LabelUtils
									.getTemplateString(activity,R.string.confirm),null);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Input focus is requested 300 ms later. If a user is already stored, the screen finishes.
		new Handler().postDelayed(new FocusLoginInputRunnable(Login.this), 300);
		if (UserPrefs.isLoggedIn()) {
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 32 (tenant choice) finishes with OK. Code 31 (password reset) re-runs
		// handleLoginResult on the returned reply. Code 9887 delivers an account in "key" and a
		// password in "value" and logs in with them.
		if (requestCode == 32) {
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK);
				finish();
			}
		} else if (requestCode == 31) {
			if (resultCode == RESULT_OK && data != null) {
				JsonElement object = (JsonElement) data.getParcelableExtra("object");
				if (object != null) {
					handleLoginResult(object);
				}
			}
		} else if (requestCode == 9887) {
			if (data != null && resultCode == RESULT_OK) {
				String account = data.getStringExtra("key");
				accountField.setText(account);
				String password = data.getStringExtra("value");
				passwordField.setText(password);
				// Each blank check shows one alert and returns before any request is built.
				if (StringUtils.isEmpty(account)) {
					UiHelper.showAlertDialog(Login.this,
							LabelUtils.getTemplateString(Login.this,
									R.string.error_alert),
							LabelUtils.getTemplateString(Login.this,
									R.string.login_err_blank_username),
							LabelUtils.getTemplateString(Login.this,
									R.string.confirm), null);
					return;
				}

				if (StringUtils.isEmpty(password)) {
					UiHelper.showAlertDialog(Login.this,
							LabelUtils.getTemplateString(Login.this,
									R.string.error_alert),
							LabelUtils.getTemplateString(Login.this,
									R.string.login_err_blank_password),
							LabelUtils.getTemplateString(Login.this,
									R.string.confirm), null);
					return;
				}

				// This must come before the put calls, because it replaces loginUrl with a fresh
				// Url.
				Request loginRequest = createLoginRequest();
				loginUrl.put("passport", account);
				loginUrl.put("password", password);
				DebugLog.logInfo(Login.class.getSimpleName(), "login for name="
						+ account);
				// Disables the button and shows the spinner until the callback reports back.
				setLoadingState(false, true);
				startAsync(-1, new IpcResultTask(
						loginRequest), new LoginCallback(Login.this, Login.this));
			}
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle state) {
		super.onRestoreInstanceState(state);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The back listener is attached on every start and leads to goToLoginHome, as the back key
		// does.
		findViewById(R.id.back).setOnClickListener(
				new LoginBackClickListener(Login.this));
	}

	/**
	 * Back always goes to LoginHome and finishes this screen, instead of returning to whatever
	 * launched it.
	 */
	final void goToLoginHome() {
		Intent data = new Intent(this, LoginHome.class);
		startActivity(data);
		finish();
	}

	@Override
	public void onBackPressed() {
		goToLoginHome();
	}
}
