/*
 * Signs a user in. The screen collects a login name and password, builds a request to
 * /mobile/global/login.action tagged with device info, and routes the parsed JsonLogin reply. A
 * reply with a "pem" code shows a cannot-use dialog. If UserPrefs.isPasswordSet() is true, the
 * user goes to ResetPassword under request 31. A reply with several tenants goes to RegisterRepeat
 * under request 32. Otherwise handleLogin stores the user, the login times and the language
 * choice, applies that language, and opens either the feed share page or the main activity. The
 * static helpers take the Activity as a parameter, and a bottom dialog offers private-cloud and
 * forgotten-password actions.
 */
package com.quanorel.ingage.app.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.Fragment.AsyncFragmentActivity;
import com.quanorel.ingage.app.JsonElement.JsonLogin;
import com.quanorel.ingage.app.JsonElement.JsonTenants;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.Feed.FeedPublish;
import com.quanorel.ingage.app.activity.Home.MessageCountStore;
import com.quanorel.ingage.app.activity.others.FeedBack;
import com.quanorel.ingage.app.activity.quickSeting.Language;
import com.quanorel.ingage.app.activity.quickSeting.Language.LanguageOption;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.IosBottomDialog;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.HeaderLogin;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;

public class NewLogin extends AsyncBaseActivity {

    /**
     * Preference key for the device clock at a successful login. loginTimeServerKey holds the
     * server's time when the reply carries one.
     */
    public static final String loginTimeKey = "login_time";
    
    public static final String loginTimeServerKey = "login_time_server";
    public static long timeout = 10;
    IosBottomDialog bottomDialog;
    EditText loginName, loginPassword;
    private TextView registerBtn;
    private TextView loginBtnText;
    Url url;
    private TextView simulatedBtn;
    private LinearLayout loginBtnLayout;
    private TextView meetProblemBtn;
    private View placeholderView;
    private TextView hintText;
    
    /**
     * These listeners are built once with this activity and reused, while the three lists below
     * are refilled on every meet_problem click.
     */
    View.OnClickListener loginClickListener = new LoginClickListener(this);
    ArrayList<String> dialogTitles = new ArrayList<String>();
    ArrayList<View.OnClickListener> dialogListeners = new ArrayList<View.OnClickListener>();
    ArrayList<Integer> dialogColors = new ArrayList<Integer>();
    View.OnClickListener privateCloudListener = new SetPrivateCloudListener(this);
    View.OnClickListener forgetPasswordListener = new ResetPasswordListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_new_login);

        loginName = (EditText) findViewById(R.id.login_name);
        loginPassword = (EditText) findViewById(R.id.login_password);

        loginBtnLayout = (LinearLayout) findViewById( R.id.btn_login);
        loginBtnText = (TextView) loginBtnLayout.findViewById( R.id.text);
        // The button starts half transparent (alpha 128 of 255) with faint text (0x40 alpha). It
        // brightens only when a stored name is prefilled.
        loginBtnLayout.getBackground().setAlpha(128);
        loginBtnText.setTextColor(Color.parseColor("#40000000"));

        registerBtn = (TextView) findViewById(R.id.register_btn);
        simulatedBtn = (TextView) findViewById(R.id.simulated_btn);
        // setFlags replaces all paint flags, so anti-aliasing is switched back on by the next
        // line.
        registerBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        registerBtn.getPaint().setAntiAlias(true);// 抗锯齿
        simulatedBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        simulatedBtn.getPaint().setAntiAlias(true);// 抗锯齿
        meetProblemBtn = (TextView) findViewById( R.id.meet_problem);
        meetProblemBtn.setOnClickListener(this);

        registerBtn.setOnClickListener(this);
        simulatedBtn.setOnClickListener(this);
        // With no logged-in user, a stored user login prefills the name field and raises the
        // button to alpha 255 with #a0000000 text. The login listener is attached whether or not a
        // name was found. A logged-in user skips straight to the main activity.
        if (!UserPrefs.isLoggedIn()) {
            if (!TextUtils.isEmpty(MessageCountStore
                    .getUserLogin())) {
                loginName.setText(MessageCountStore.getUserLogin());
                loginBtnLayout.getBackground().setAlpha(255);

                loginBtnText.setTextColor(Color.parseColor("#a0000000"));

            }

            loginBtnLayout.setOnClickListener(loginClickListener);
        } else {
            startMainActivity(this);
        }
        
    }
    @Override
    public void onClick( View view) throws NullPointerException {
        // Records the click for instrumentation before the base class handles it.
        NBSEventTrace.onClickEvent(view);
        super.onClick(view);
        switch (view.getId()) {
        case R.id.meet_problem:
            // Clearing before refilling stops repeated taps from stacking duplicate buttons.
            // Titles, colours and listeners line up by index: entry 0 is private cloud and entry 1
            // is forgotten password, both shown in black.
            bottomDialog = (IosBottomDialog) findViewById( R.id.ios_bottom_dialog);
            dialogTitles.clear();
            dialogListeners.clear();
            dialogColors.clear();

            dialogTitles.add(LabelUtils.getLabelFromApp(R.string.private_cloud_title));
            dialogListeners.add(privateCloudListener);
            dialogColors.add(Color.BLACK);
            dialogTitles.add(LabelUtils.getLabelFromApp(R.string.forget_pass));
            dialogListeners.add(forgetPasswordListener);
            dialogColors.add(Color.BLACK);

            bottomDialog.setButtons(dialogTitles, dialogColors, dialogListeners);
            bottomDialog.setVisibility(View.VISIBLE);
            break;

        default:
            break;
        }
    }
    public Request buildLoginRequest() {
        // Reassigns the url field on each build. The handler parses the reply into a JsonLogin.
        url = new Url("/mobile/global/login.action");
        url.put("os", FeedBack.buildDeviceInfo(this));
        ResponseHandler loginHandler = new ResponseHandler<JsonLogin>(JsonLogin.class);
        Request request = new Request(url, loginHandler, 0);
        return request;
    }
    void handleLoginResponse(JsonElement element) {
        // The order of checks matters. A "pem" code beats the password flag, and the password flag
        // beats the tenant list. Only when none of these applies does handleLogin inspect scode.
        // The cast expects the JsonLogin produced by buildLoginRequest's handler.
        JsonLogin jsonLogin = (JsonLogin) element;
        if (jsonLogin.scode != null && jsonLogin.scode.startsWith("pem")) {
            showCannotUseDialog(this);
            return;
        }
        if (UserPrefs.isPasswordSet()) {
            // Passes the login name, a first_time_login flag and the whole reply to ResetPassword,
            // which is started under request code 31.
            Intent intent = new Intent(NewLogin.this, ResetPassword.class);
            intent.putExtra("value", loginName.getText().toString());
            intent.putExtra("first_time_login", true);
            intent.putExtra("object", element);
            startActivityForResult(intent, 31);
            return;
        }
        // 多租户
        if (jsonLogin.tenants != null && !jsonLogin.tenants.isEmpty()) {
            Intent registerRepeatIntent = new Intent(NewLogin.this, RegisterRepeat.class);
            // Wraps the tenant list in JsonTenants so it travels as a single extra, alongside the
            // typed name and password.
            JsonTenants t = new JsonTenants();
            t.tenants = jsonLogin.tenants;
            registerRepeatIntent.putExtra("tenants", t);
            registerRepeatIntent.putExtra("value", loginName.getText().toString());
            registerRepeatIntent.putExtra("password", loginPassword.getText().toString());

            startActivityForResult(registerRepeatIntent, 32);
            return;
        }
        handleLogin(this, jsonLogin, getIntent().getStringExtra("for_share"));
    }

    /**
     * Opens the main activity with a MAIN/LAUNCHER intent carrying the saved user, reports
     * RESULT_OK to any caller, and finishes the given activity.
     */
    public static void startMainActivity(Activity activity) {
        Intent intent = new Intent(activity, AsyncFragmentActivity.class);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setAction(Intent.ACTION_MAIN);
        intent.putExtra("user", UserPrefs.loadUser());

        activity.startActivity(intent);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();

    }

    public static void handleLogin(final Activity activity, JsonLogin jsonLogin, String shareText) {
        // Only scode "0" counts as success. Writing "0".equals keeps a null scode out of this
        // branch, so null falls through to the final generic error branch.
        if ("0".equals(jsonLogin.scode)) {
            SharedPreferences feedPreference = AppContext.getInstance().getPreferences();
             // The device time is stored on every success. The server time is stored only when it
             // is positive, so a reply with serverTime 0 leaves the previously stored server time
             // in place.
             feedPreference.edit().putLong(loginTimeKey, System.currentTimeMillis()).commit();
             if (jsonLogin.serverTime > 0)
            	 feedPreference.edit().putLong(loginTimeServerKey, jsonLogin.serverTime).commit();
            // Maps fields as follows: the header ids become uid and session, passport becomes
            // token, loginToken becomes passport, and company becomes session key. A header that
            // is not a HeaderLogin makes the casts throw ClassCastException.
            User user = new User();
            user.setUid(jsonLogin.header.userId);
            user.setName(jsonLogin.name);
            user.setToken(jsonLogin.passport);
            user.setIcon(jsonLogin.icon);
            user.setSession(jsonLogin.header.tenantId);
            user.setPassport(((HeaderLogin) jsonLogin.header).loginToken);
            user.setSessionKey(((HeaderLogin) jsonLogin.header).company);
            UserPrefs.saveUser(user);
            // Writes the language choice to a preference file and key both named uid +
            // LANGUAGE_MODE_KEY. This runs after saveUser so that loadUser returns the new uid,
            // and syncLanguage reads this same entry next.
            activity.getSharedPreferences(UserPrefs.loadUser().getUid() + Language.LANGUAGE_MODE_KEY, Context.MODE_PRIVATE)
                    .edit().putInt(UserPrefs.loadUser().getUid() + Language.LANGUAGE_MODE_KEY, jsonLogin.language).commit();
            syncLanguage(activity);
            // A non-empty share text opens FeedPublish instead of the main activity. This branch
            // does not set RESULT_OK.
            if (!TextUtils.isEmpty(shareText)) {// 跳入feed 分享页面
                Intent intent = new Intent(activity, FeedPublish.class);
                intent.putExtra("for_share", shareText);
                activity.startActivity(intent);
                activity.finish();
            } else {
                Intent intent = new Intent(activity, AsyncFragmentActivity.class);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setAction(Intent.ACTION_MAIN);
                intent.putExtra("user", UserPrefs.loadUser());
                activity.startActivity(intent);
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        } else if ("log002".equals(jsonLogin.scode)) {
            UiHelper.showAlertDialog(activity, LabelUtils.getTemplateString(activity, R.string.error_alert),
                    LabelUtils.getTemplateString(activity, R.string.log002_pass),
                    LabelUtils.getTemplateString(activity, R.string.confirm), null);
        } else if ("log004".equals(jsonLogin.scode)) {
            if (IngageApplication.getLaunchCount(activity) == 1) {
                UiHelper.showTwoButtonDialog(activity, LabelUtils.getLabelFromApp(R.string.error_alert),
                        LabelUtils.getLabelFromApp(R.string.go_download_company_version),
                        LabelUtils.getLabelFromApp(R.string.download), LabelUtils.getLabelFromApp(R.string.cancel),
                         new OpenDownloadPageListener2(activity));
            } else {
                UiHelper.showTwoButtonDialog(activity, LabelUtils.getLabelFromApp(R.string.error_alert),
                        LabelUtils.getLabelFromApp(R.string.go_download_fast_sales_version),
                        LabelUtils.getLabelFromApp(R.string.download), LabelUtils.getLabelFromApp(R.string.cancel),
                         new OpenKxDownloadPageListener2(activity));
            }
        } else if (jsonLogin.scode != null && jsonLogin.scode.startsWith("pem")) {
            Login.showCannotUseDialog(activity);
        } else {
            // Every other code looks up its message through a string resource whose name equals
            // scode.
            UiHelper.showAlertDialog(activity, LabelUtils.getTemplateString(activity, R.string.error_alert),
                    LabelUtils.getTemplateString(activity, StringResources.getStringByName(activity, jsonLogin.scode)),
                    LabelUtils.getTemplateString(activity, R.string.confirm), null);
        }
    }
    public static void showCannotUseDialog(final Activity activity) {
        UiHelper.showTwoButtonCallbackDialog(activity, LabelUtils.getTemplateString(activity, R.string.can_not_use),
                LabelUtils.getTemplateString(activity, R.string.can_not_use_text),
                LabelUtils.getTemplateString(activity, R.string.call_serve),
                LabelUtils.getTemplateString(activity, R.string.close), new NoOpClickListener(),
                new ContactSettingListener(activity));
    }
     public static void syncLanguage(Context activity) {
     // Does nothing unless a user is logged in. The stored setting is a 1-based index into
     // Language.buildLanguages() and defaults to 1. For example, a setting of 3 picks
     // languages.get(2), but only if the list has at least 3 entries. A setting of 0 or one out of
     // range leaves the locale unchanged.
     if (UserPrefs.isLoggedIn()) {
     long startTime=System.currentTimeMillis();
     Resources resources = activity.getResources();
     Configuration config = resources.getConfiguration();
     int languageSettingInt = activity.getSharedPreferences(UserPrefs.loadUser().getUid()
     + Language.LANGUAGE_MODE_KEY, Context.MODE_PRIVATE).getInt(
     UserPrefs.loadUser().getUid() + Language.LANGUAGE_MODE_KEY, 1);
     ArrayList<LanguageOption>languages=Language.buildLanguages();
     if (languages.size()> languageSettingInt-1 &&languageSettingInt> 0) {
     LanguageOption language=languages.get(languageSettingInt-1);
     // If both the language and the country already match, there is nothing to change, so it
     // returns early and skips the timing log.
     if (config.locale.getLanguage().equals(languages.get(languageSettingInt-1).locale.getLanguage()) && config.locale
     .getCountry().equals(languages.get(languageSettingInt-1).locale.getCountry())) {
         return;
     }
     DebugLog.logError("language","当前设置语言不是选中的语言，变更为"+language.name);
     config.locale = language.locale;
     // Applies the new locale to this Resources object, then clears Language's caches.
     resources.updateConfiguration(config, resources.getDisplayMetrics());
     Language.clearCaches();

     }
     // Logs the elapsed milliseconds through the error log channel.
     DebugLog.logError("language",""+(System.currentTimeMillis()-startTime)+"毫秒");
     }
     }
}
