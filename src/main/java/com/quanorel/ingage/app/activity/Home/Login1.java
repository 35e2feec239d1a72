/*
 * Login screen. onCreate skips straight to the main activity when UserPrefs already holds a login;
 * otherwise it wires the username, password, login, register, private cloud and free trial
 * controls. LoginClickListener builds the request through buildLoginRequest, adds the credentials
 * to the url field and runs it. LoginCallback passes the response back through deliverLoginResult
 * to handleLoginResult, which on success saves the user and login time and opens either
 * FeedPublish or the main activity. onResume prefills a remembered username and moves focus to the
 * password.
 */
package com.quanorel.ingage.app.activity.Home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.quanorel.ingage.app.Fragment.AsyncFragmentActivity;
import com.quanorel.ingage.app.JsonElement.JsonLogin;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.Feed.FeedPublish;
import com.quanorel.ingage.app.activity.others.FeedBack;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.app.widget.TouchUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.HeaderLogin;
import com.quanorel.ingage.core.jsonElement.JsonElement;

public class Login1 extends AsyncBaseActivity {

    /**
     * Same key that handleLoginResult writes the login timestamp under.
     */
    public static final String LOGIN_TIME_KEY = "login_time";
    public static long loginTimeout = 10L;
    /**
     * Url of the latest login request. buildLoginRequest replaces it, and LoginClickListener adds
     * the credentials to it afterwards.
     */
    Url url;
    EditText usernameField;
    EditText passwordField;
    Button freeTrialButton;

    public Login1() {
    }

    // Lets the login callback reach the private result handler.
    static void deliverLoginResult(Login1 login, JsonElement jsonelement) {
        login.handleLoginResult(jsonelement);
    }

    /**
     * Each call creates a fresh Url carrying the device description under "os", plus a request
     * whose response is parsed as JsonLogin. The credentials are not added here.
     */
    public Request buildLoginRequest() {
        url = new Url("/mobile/global/login.action");
        url.put("os", FeedBack.buildDeviceInfo(this));
        ResponseHandler responsehandler = new ResponseHandler(JsonLogin.class);
        Request request = new Request(url, responsehandler, 0);
        return request;
    }

    private void handleLoginResult(JsonElement jsonelement) {
        JsonLogin jsonlogin = (JsonLogin)jsonelement;
        // A status code of "0" means success. Any other code is shown as a toast using the string
        // resource named by that code.
        if(jsonlogin.scode.equals("0")) {
            android.content.SharedPreferences sharedpreferences = AppContext.getInstance().getPreferences();
            android.content.SharedPreferences.Editor editor = sharedpreferences.edit();
            // Stores the current time in milliseconds under the same key as LOGIN_TIME_KEY.
            editor.putLong("login_time", System.currentTimeMillis()).commit();
            // Builds the session user from the response body and its header. The header is cast to
            // HeaderLogin for the loginToken and company fields.
            User user = new User();
            user.setUid(jsonlogin.header.userId);
            user.setName(jsonlogin.name);
            user.setToken(jsonlogin.passport);
            user.setIcon(jsonlogin.icon);
            user.setSession(jsonlogin.header.tenantId);
            user.setPassport(((HeaderLogin)jsonlogin.header).loginToken);
            user.setSessionKey(((HeaderLogin)jsonlogin.header).company);
            UserPrefs.saveUser(user);
            // A non-empty "for_share" extra sends the user to FeedPublish with that value instead
            // of to the main screen.
            String s = getIntent().getStringExtra("for_share");
            if(!TextUtils.isEmpty(s)) {
                Intent intent = new Intent(this, FeedPublish.class);
                intent.putExtra("for_share", s);
                startActivity(intent);
                finish();
            } else {
                // Launches the main activity with the LAUNCHER category and MAIN action, passing
                // the user reloaded from UserPrefs rather than the local object.
                Intent intent2 = new Intent(this, AsyncFragmentActivity.class);
                intent2.addCategory("android.intent.category.LAUNCHER");
                intent2.setAction("android.intent.action.MAIN");
                intent2.putExtra("user", UserPrefs.loadUser());
                startActivity(intent2);
                finish();
            }
        } else {
            LabelUtils.makeLabelToast(this, StringResources.getStringByName(this, jsonlogin.scode), 0).show();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Feature 1 is Window.FEATURE_NO_TITLE, which has to be requested before setContentView.
        requestWindowFeature(1);
        setContentView(R.layout.main);
        findViewById(R.id.register).setOnClickListener(new RegisterClickListener(this));
        findViewById(R.id.set_private_cloud).setOnClickListener(new PrivateCloudClickListener(this));
        // The private cloud entry is hidden (8 is View.GONE) unless AppContext.showPrivateCloud is
        // set.
        if(!AppContext.showPrivateCloud)
            findViewById(R.id.set_private_cloud).setVisibility(8);
        boolean flag = UserPrefs.isLoggedIn();
        // The form fields are looked up and wired only when no user is logged in.
        if(!flag) {
            usernameField = (EditText)findViewById(R.id.login_username);
            passwordField = (EditText)findViewById(R.id.login_password);
            Button button = (Button)findViewById(R.id.login_btn);
            button.setOnClickListener(new LoginClickListener(this));
            freeTrialButton = (Button)findViewById(R.id.free_trail);
            TouchUtils.setTouchHoldListener(freeTrialButton, new FreeTrialListener(this));
        } else {
            // An existing login bypasses the form. The main activity opens with the stored user,
            // and this screen finishes so Back does not return to it.
            Intent intent = new Intent(this, AsyncFragmentActivity.class);
            intent.putExtra("user", UserPrefs.loadUser());
            intent.addCategory("android.intent.category.LAUNCHER");
            intent.setAction("android.intent.action.MAIN");
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The focus change is posted to run 100 ms later rather than made at once.
        if(!TextUtils.isEmpty(MessageCountStore.getUserLogin())) {
            usernameField.setText(MessageCountStore.getUserLogin());
            (new Handler()).postDelayed(new FocusPasswordRunnable(this), 100L);
        }
    }
}
