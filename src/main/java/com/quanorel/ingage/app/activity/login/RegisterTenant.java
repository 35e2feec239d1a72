/*
 * Registers a new tenant account after the login step: the activity builds a form of labelled
 * input rows, checks them locally, then sends one initialize request carrying the login name and
 * captcha from the launching intent. The account extra decides the contact row: a phone-number
 * login asks for an e-mail and any other login asks for a mobile number. The request runs through
 * startAsync with RegisterTenantCallback, while the submit button shows a waiting state. The code
 * that follows registration goes through proceedToLogin, which either opens ResetPassword with
 * request code 31 and resumes in onActivityResult, or passes the login result straight to Login.
 */
package com.quanorel.ingage.app.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonLogin;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.others.FeedBack;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.StepIndex;
import com.quanorel.ingage.app.widget.TouchUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.http.HttpClientHolder;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.client.HttpRequestRetryHandler;

public class RegisterTenant extends AsyncBaseActivity implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Set to true in submit just before the request starts.
     */
    boolean requesting = false;
    protected EditText nameInput;
    protected EditText companyNameInput;
    protected EditText inviteCodeInput;
    protected EditText postNameInput;
    protected EditText contactInput;
    protected EditText passwordInput;
    EditText extraInput;
    View submitView;
    /**
     * Login name from the "value" extra; it is sent as loginName, inserted into the success
     * message and used to choose between the e-mail and mobile-number contact rules.
     */
    String account;
    /**
     * When this extra is non-empty the password row is hidden, the password is neither validated
     * nor sent.
     */
    String presetPassword;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.register_tenant);

        account = getIntent().getStringExtra("value");
        presetPassword=getIntent().getStringExtra("password");
        findViewById(R.id.back).setOnClickListener(this);
        // Must be assigned before setSubmitState is called further down, since that method enables
        // this view.
        submitView = findViewById(R.id.submit);
        submitView.setOnClickListener(this);
        TextView titleView = (TextView) findViewById(R.id.title);
        titleView.setText(LabelUtils.getString(this, R.string.register_title));

        TextView read = (TextView)findViewById(R.id.privacy_read);
        StepIndex step_index = (StepIndex) findViewById(R.id.step_index);
        step_index.setStep(2, 1);
        SpannableString spanableInfo = new SpannableString(read.getText());
        PrivacySpan span = new PrivacySpan(RegisterTenant.this);
        try {
            // Makes the last 7 characters of the privacy text clickable; if the text is shorter
            // than 7 characters the start index is negative, setSpan throws, and the text is shown
            // without the link.
            spanableInfo.setSpan(span, spanableInfo.length() - 7, spanableInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//部分变色
        } catch (Exception e) {
           DebugLog.logErrorWithThrowable("span", "span error", e);
        }
        read.setText(spanableInfo);
        // LinkMovementMethod is needed for the span's click to be delivered.
        read.setMovementMethod(LinkMovementMethod.getInstance());
        final ImageView checker = (ImageView) findViewById(R.id.checker);
        checker.setOnClickListener(new AgreeToggleListener(this,checker));
        checker.setImageResource(R.drawable.login_agree);

        View name = findViewById(R.id.name);
        // Each row layout reuses the ids item_type_value and item_type_key, so the lookups are
        // done inside the row view rather than on the activity.
        nameInput = (EditText) name.findViewById(R.id.item_type_value);
        nameInput.setHint(R.string.must_input);
        TouchUtils.setMaxLength(nameInput, 24);
        name.setOnClickListener(new RegisterTenantKeyboardListener(this));
        ((TextView) name.findViewById(R.id.item_type_key)).setText(LabelUtils.getString(this, R.string.your_name));

        View companyName = findViewById(R.id.company_name);
        companyNameInput = (EditText) companyName.findViewById(R.id.item_type_value);
        companyNameInput.setHint(R.string.must_input);
        companyName.setOnClickListener(new RegisterTenantFocusListener(this));
        ((TextView) companyName.findViewById(R.id.item_type_key)).setText(LabelUtils.getString(this, R.string.company_name));
        TouchUtils.setMaxLength(companyNameInput, 100);

        View postName = findViewById(R.id.post_name);
        postNameInput = (EditText) postName.findViewById(R.id.item_type_value);
        postNameInput.setHint(R.string.must_input);
        postName.setOnClickListener(new RegisterTenantTapListener(this));
        ((TextView) postName.findViewById(R.id.item_type_key)).setText(LabelUtils.getString(this, R.string.post_name));
        TouchUtils.setMaxLength(postNameInput, 50);

        View email = findViewById(R.id.tel_or_email);
        contactInput = (EditText) email.findViewById(R.id.item_type_value);
        contactInput.setHint(R.string.must_input);
        // A phone login asks for an e-mail contact, otherwise for a mobile number
        if (isPhoneNumber(account)) {
            contactInput.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
            ((TextView) email.findViewById(R.id.item_type_key)).setText(LabelUtils.getString(this, R.string.profile_email));
            TouchUtils.setMaxLength(contactInput, 100);
        } else {
            contactInput.setInputType(InputType.TYPE_CLASS_PHONE);
            ((TextView) email.findViewById(R.id.item_type_key)).setText(LabelUtils.getString(this, R.string.mobile_number));
            TouchUtils.setMaxLength(contactInput, 100);
        }
        email.setOnClickListener(new RegisterTenantInputListener(this));

        View password = findViewById(R.id.password);
        passwordInput = (EditText) password.findViewById(R.id.item_type_value);
        passwordInput.setHint(R.string.register_password_hint);
        passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        ((TextView) password.findViewById(R.id.item_type_key)).setText(LabelUtils.getString(this, R.string.login_password_hint));
        password.setOnClickListener(new RegisterTenantEditListener(this));
        TouchUtils.setMaxLength(passwordInput, 16);

        // Hiding only the password row leaves passwordInput in place; validateInput and submit
        // skip it by checking presetPassword, not visibility.
        if (!TextUtils.isEmpty(presetPassword)) {
            findViewById(R.id.password_layout).setVisibility(View.GONE);
        }else {
            findViewById(R.id.password_layout).setVisibility(View.VISIBLE);
        }

        setSubmitState(true, false);

        View inviteCode = findViewById(R.id.invite_code);
        inviteCodeInput = (EditText) inviteCode.findViewById(R.id.item_type_value);
        inviteCodeInput.setHint(R.string.invite_code_hint);
        inviteCodeInput.setInputType(InputType.TYPE_CLASS_TEXT);
        ((TextView) inviteCode.findViewById(R.id.item_type_key)).setText(LabelUtils.getString(this, R.string.invite_code));
        inviteCode.setOnClickListener(new RegisterTenantClickListener(this));
        TouchUtils.setMaxLength(inviteCodeInput, 8);
    }

    /**
     * Second gate on submission checked in onClick; not the local of the same name inside
     * validateInput.
     */
    boolean canSubmit = true;

    @Override
    protected void onResume() {
        super.onResume();
        // The Handler is created on the UI thread here, so RegisterTenantKeyboardRunnable runs on
        // that thread 300 ms later.
        new Handler().postDelayed(new RegisterTenantKeyboardRunnable(this), 300);

    }


    /**
     * True only for 11 digits beginning with 1, e.g. "13800000000" matches while "23800000000" or
     * a 10-digit string does not; arg is expected to be non-null.
     */
    private boolean isPhoneNumber(String arg) {

        Pattern pattern = Pattern.compile("^1[0-9][\\d]{9}$");
        Matcher matcher = pattern.matcher(arg);
        return matcher.matches();

    }

    private boolean isEmailAddress(String arg) {
        String pattern = "^[\\w-]+(\\.[\\w-]+)*@[\\w-]+(\\.[\\w-]+)+$";
        Matcher matcher = Pattern.compile(pattern).matcher(arg);
        return matcher.matches();

    }

    /**
     * Both branches set the same label and spinner; canPress only decides whether the button is
     * enabled, and isWaiting chooses the "initializing" label with the spinner shown or the submit
     * label with it hidden.
     */
    void setSubmitState(boolean canPress, boolean isWaiting) {
        submitView.setEnabled(canPress);
        if (canPress) {
            if (isWaiting) {
                ((TextView) findViewById(R.id.text)).setText(LabelUtils.getString(this, R.string.initializing));
                findViewById(R.id.loading).setVisibility(View.VISIBLE);
            } else {
                ((TextView) findViewById(R.id.text)).setText(LabelUtils.getString(this, R.string.submit_info));
                findViewById(R.id.loading).setVisibility(View.GONE);
            }
        } else {
            if (isWaiting) {
                ((TextView) findViewById(R.id.text)).setText(LabelUtils.getString(this, R.string.initializing));
                findViewById(R.id.loading).setVisibility(View.VISIBLE);
            } else {
                ((TextView) findViewById(R.id.text)).setText(LabelUtils.getString(this, R.string.submit_info));
                findViewById(R.id.loading).setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onClick(View v) {

        // Reports the click to the NBS event tracer before handling it.
        NBSEventTrace.onClickEvent(v);

        int viewId = v.getId();
        switch (viewId) {
            case R.id.back:
                goBack();
                break;
            case R.id.submit:
                // validateInput runs first, so its alert still appears even when the canSubmit
                // field is false.
                if (validateInput() && canSubmit) {
                    submit();
                }
                break;
        }
    }

    /**
     * Builds the request parameters from the trimmed inputs; call only after validateInput has
     * passed.
     */
    public void submit() {
        Url url = new Url("/mobile/global/initialize.action");
        url.put("loginName", account);
        url.put("captcha",getIntent().getStringExtra("captcha"));
        url.put("os", FeedBack.buildDeviceInfo(this));
      // With a preset password no password parameter is sent at all.
      if (TextUtils.isEmpty(presetPassword)){
          url.put("password", passwordInput.getText().toString().trim());

      }
        url.put("application['title']", postNameInput.getText().toString().trim());
        url.put("application['contact']", contactInput.getText().toString().trim());
        url.put("application['userName']", nameInput.getText().toString().trim());
        url.put("application['company']", companyNameInput.getText().toString().trim());
        // The emptiness test uses the untrimmed text, so spaces alone still send a trimmed, empty
        // pn value.
        if (!TextUtils.isEmpty(inviteCodeInput.getText()))
            url.put("application['pn']", inviteCodeInput.getText().toString().trim());
        ResponseHandler retParser = new ResponseHandler(JsonLogin.class);
        // The request is tagged with the uid of the user currently stored in UserPrefs.
        Request task = new Request(url, retParser, UserPrefs.loadUser().getUid(), 0);

        // Disables the button and shows the spinner so a second tap cannot start another request
        // while this one runs.
        setSubmitState(false, true);

        // Keep the current retry handler and install another one for this request
        HttpClientHolder.setTimeout(30 * 1000);
        HttpRequestRetryHandler retryReq = HttpClientHolder.getRetryHandler();
        HttpClientHolder.setRetryHandler(new NoRetryHandler(this));

        requesting = true;
        // The callback receives the retry handler that was active before, alongside this activity.
        startAsync(-1, new IpcResultTask(task), new RegisterTenantCallback(this,this,retryReq ));
    }


    protected void goBack() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * Fills the TENANT and ACCOUNT placeholders of the template, e.g. company "Acme" and account
     * "13800000000" replace those two words in the text; the dialog cannot be cancelled, so its
     * button, which hands the login result to RetryLoginListener, is the only way out.
     */
    void showRegisterSuccess(JsonLogin login) {
        String message = LabelUtils.getString(this, R.string.register_success_message);
        message = message.replace("TENANT", companyNameInput.getText().toString());
        message = message.replace("ACCOUNT", account);
        com.quanorel.ingage.app.util.UiHelper.showAlertDialog(this, LabelUtils.getString(this, R.string.register_success), message, LabelUtils.getString(this, R.string.start_use), new RetryLoginListener(this,login)).setCancelable(false);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 31 is the request code proceedToLogin uses for ResetPassword, so this resumes login
        // after the password screen returns a parsed object.
        if (requestCode == 31 && resultCode == Activity.RESULT_OK && data != null) {
            JsonElement object = data.getParcelableExtra("object");
            if (object != null)
                proceedToLogin(object);
        }
    }

    void proceedToLogin(JsonElement object) {
        // RESULT_OK is set before branching so the caller sees success on either path.
        setResult(RESULT_OK);
        // When UserPrefs reports a password is set, the user goes through ResetPassword in
        // first-time mode first; otherwise the login response is handled directly.
        if (UserPrefs.isPasswordSet()) {
            Intent intent = new Intent(this, ResetPassword.class);
            intent.putExtra("value", account);
            intent.putExtra("first_time_login", true);
            intent.putExtra("object", object);
            startActivityForResult(intent, 31);
        } else {
            Login.handleLoginResponse(this, (JsonLogin) object, null);
        }
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows one alert (or a toast
     * for an empty password) and returns false; true is returned only when every check passes.
     */
    private boolean validateInput() {
        boolean canSubmit = false;
        if (TextUtils.isEmpty(nameInput.getText().toString().trim())) {
            UiHelper.showAlertDialog(RegisterTenant.this, LabelUtils.getString(this, R.string.error_alert), LabelUtils.getString(this, R.string.name) + LabelUtils.getString(this, R.string.not_empty), LabelUtils.getString(this, R.string.confirm), null);
        }else if (!Pattern.compile("^[0-9a-zA-Z\\u4e00-\\u9fa5_-]+$").matcher(nameInput.getText().toString().trim()).matches()){
            UiHelper.showAlertDialog(RegisterTenant.this, LabelUtils.getString(this, R.string.error_alert), LabelUtils.getString(this, R.string.user_name_error), LabelUtils.getString(this, R.string.confirm), null);
        } else if (TextUtils.isEmpty(companyNameInput.getText().toString().trim())) {
            UiHelper.showAlertDialog(RegisterTenant.this, LabelUtils.getString(this, R.string.error_alert), LabelUtils.getString(this, R.string.company_name) + LabelUtils.getString(this, R.string.not_empty), LabelUtils.getString(this, R.string.confirm), null);
        } else if (!TextUtils.isEmpty(inviteCodeInput.getText().toString().trim()) &&
                inviteCodeInput.getText().length() != 6 && inviteCodeInput.getText().length() != 8) {
            UiHelper.showAlertDialog(RegisterTenant.this, LabelUtils.getString(this, R.string.error_alert), LabelUtils.getString(this, R.string.invite_code_error), LabelUtils.getString(this, R.string.confirm), null);
        } else if (TextUtils.isEmpty(postNameInput.getText().toString().trim())) {
            UiHelper.showAlertDialog(RegisterTenant.this, LabelUtils.getString(this, R.string.error_alert), LabelUtils.getString(this, R.string.post_name) + LabelUtils.getString(this, R.string.not_empty), LabelUtils.getString(this, R.string.confirm), null);
        } else if (TextUtils.isEmpty(contactInput.getText().toString().trim())) {
            if (isPhoneNumber(account)) {
                UiHelper.showAlertDialog(RegisterTenant.this, LabelUtils.getString(this, R.string.error_alert), LabelUtils.getString(this, R.string.profile_email) + LabelUtils.getString(this, R.string.not_empty), LabelUtils.getString(this, R.string.confirm), null);
            } else {
                UiHelper.showAlertDialog(RegisterTenant.this, LabelUtils.getString(this, R.string.error_alert), LabelUtils.getString(this, R.string.mobile_number) + LabelUtils.getString(this, R.string.not_empty), LabelUtils.getString(this, R.string.confirm), null);
            }
        } else if (isPhoneNumber(account) && !(isEmailAddress(contactInput.getText().toString().trim()))) {
            UiHelper.showAlertDialog(RegisterTenant.this, LabelUtils.getString(this, R.string.error_alert), LabelUtils.getString(this, R.string.email_error), LabelUtils.getString(this, R.string.confirm), null);
        } else if (isEmailAddress(account) && !(isPhoneNumber(contactInput.getText().toString().trim()))) {
            UiHelper.showAlertDialog(RegisterTenant.this, LabelUtils.getString(this, R.string.error_alert), LabelUtils.getString(this, R.string.mobile_error), LabelUtils.getString(this, R.string.confirm), null);
        } else {
            if (TextUtils.isEmpty(presetPassword)){
                if (TextUtils.isEmpty(passwordInput.getText().toString().trim())) {
                    LabelUtils.makeToast(this, LabelUtils.getString(this, R.string.login_password_hint) + LabelUtils.getString(this, R.string.not_empty), Toast.LENGTH_SHORT).show();
                    return canSubmit;
                } else if (passwordInput.getText().toString().trim().length() < 6) {
                    UiHelper.showAlertDialog(RegisterTenant.this, LabelUtils.getString(this, R.string.error_alert), LabelUtils.getString(this, R.string.pass_error), LabelUtils.getString(this, R.string.confirm), null);
                    return canSubmit;
                } else if (!Pattern.compile("^[a-zA-Z0-9\\u3002\\uff1b\\uff0c\\uff1a\\u201c\\u201d\\uff08\\uff09\\u3001\\uff1f\\u300a\\u300b\\uFF01\\u201c\\u201d\\u2018\\u2019\\u300e\\u300f\\u300c\\u300d\\uFF09\\uFF08\\.\\_\\-\\?\\~\\!\\@\\#\\$\\%\\^\\&\\*\\\\\\+\\`\\=\\[\\]\\(\\)\\{\\}\\|\\;\\'\\:\\\"\\,\\/\\<\\>]+$").matcher(passwordInput.getText()).matches()) {
                    UiHelper.showAlertDialog(RegisterTenant.this, LabelUtils.getString(this, R.string.error_alert), LabelUtils.getString(this, R.string.pass_error), LabelUtils.getString(this, R.string.confirm), null);
                    return canSubmit;
                }
            }

            canSubmit = true;
        }
        return canSubmit;
    }

}
