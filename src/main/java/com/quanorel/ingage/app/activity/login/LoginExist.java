/*
 * Asks for the password of a known account, taken from the "value" extra, then logs in either to
 * one tenant (the "tenant" extra) or globally to create a new company. submitLogin picks the
 * tenant-login or global login action, stores the tenant token under "TOKEN" in the "TENANT"
 * preferences, and sends the request with the stored user's credential to
 * LoginExistResponseHandler. handleLoginResult stops the socket service and goes on to
 * RegisterTenant, ResetPassword or Login.handleLoginResponse. A code 32 result finishes with OK,
 * and a code 31 result re-runs handleLoginResult.
 */
package com.quanorel.ingage.app.activity.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonLogin;
import com.quanorel.ingage.app.JsonElement.JsonTenant;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.others.FeedBack;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.socket.StartSocketService;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.StepIndex;
import com.quanorel.ingage.app.widget.TouchUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonBase;
import com.quanorel.ingage.core.jsonElement.JsonElement;

public class LoginExist extends AsyncBaseActivity {

	/**
	 * When null, the screen works in create-company mode; onCreate, submitLogin and
	 * handleLoginResult all branch on it.
	 */
	JsonTenant tenant;

	String passport, password;

	EditText passwordInput;
	SharedPreferences tenantPrefs;
	View loginButton;
	private TextView forgotPasswordLink;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_login_first_time);
		passwordInput = (EditText) findViewById(R.id.value);
		passwordInput.setHint(R.string.input_pass);
		// Input type text with password variation masks what is typed.
		passwordInput.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		findViewById(R.id.back).setOnClickListener(
				new CancelLoginExistListener(LoginExist.this));
		tenant = getIntent().getParcelableExtra("tenant");
		passport = getIntent().getStringExtra("value");
		if(tenant != null){
			TextView tv = (TextView) findViewById(R.id.description);
			// The literal "TENANT" in the hint template is replaced with the tenant's name.
			tv.setText(LabelUtils.getTemplateString(this,R.string.login_tenant_hint).replace("TENANT",
					tenant.name));
			TextView topLabel = (TextView) findViewById(R.id.title);
			topLabel.setText(LabelUtils.getTemplateString(this,R.string.login_btn));
			findViewById(R.id.step_index).setVisibility(View.GONE);
		}
		else{
			TextView tv = (TextView) findViewById(R.id.description);
			tv.setText(LabelUtils.getTemplateString(this,R.string.login_create_hint));
			TextView topLabel = (TextView) findViewById(R.id.title);
			topLabel.setText(LabelUtils.getTemplateString(this,R.string.create_new_company_title));
			StepIndex stepIndex = (StepIndex) findViewById(R.id.step_index);
			// Create-company mode keeps the step indicator visible; tenant mode hides it.
			stepIndex.setStep(2, 0);
		}
		loginButton = findViewById(R.id.login_first_time);
		setLoadingState(true, false);
		loginButton
				.setOnClickListener(new ValidateLoginExistListener(LoginExist.this));
		forgotPasswordLink = (TextView) findViewById(R.id.forget_pass);
		TouchUtils.setTouchHoldListener(forgotPasswordLink,
				new InputNameNavigator(LoginExist.this));
	}

	/**
	 * Shows at most one alert per call: an empty field gives the not-empty message, and fewer than
	 * 6 characters gives pass_error. For example "abc12" (5) fails and "abc123" (6) passes.
	 */
	public boolean validatePassword() {
		boolean isPass = false;
		if (TextUtils.isEmpty(passwordInput.getText())) {
			UiHelper.showAlertDialog(LoginExist.this,
					LabelUtils.getTemplateString(LoginExist.this,
							R.string.error_alert),
					LabelUtils.getTemplateString(LoginExist.this,
							R.string.login_password_hint)
							+ LabelUtils.getTemplateString(LoginExist.this,R.string.not_empty),
					LabelUtils.getTemplateString(LoginExist.this, R.string.confirm),
					null);
		} else if (passwordInput.getText().length() < 6) {
			UiHelper.showAlertDialog(LoginExist.this,
					LabelUtils.getTemplateString(LoginExist.this,
							R.string.error_alert),
					LabelUtils.getTemplateString(LoginExist.this, R.string.pass_error),
					LabelUtils.getTemplateString(LoginExist.this, R.string.confirm),
					null);
		} else {
			isPass = true;
		}
		return isPass;
	}

	/**
	 * Same rule as in Login: enable only sets the button, and isLogining alone picks the label and
	 * spinner.
	 */
	void setLoadingState(boolean enable, boolean isLogining) {
		loginButton.setEnabled(enable);
		if (enable) {
			if (isLogining) {
				((TextView) findViewById(R.id.text))
						.setText(LabelUtils.getTemplateString(this, R.string.logining));
				findViewById(R.id.loading).setVisibility(View.VISIBLE);
			} else {
				((TextView) findViewById(R.id.text))
						.setText(LabelUtils.getTemplateString(this, R.string.login_btn));
				findViewById(R.id.loading).setVisibility(View.GONE);
			}
		} else {
			if (isLogining) {
				((TextView) findViewById(R.id.text))
						.setText(LabelUtils.getTemplateString(this, R.string.logining));
				findViewById(R.id.loading).setVisibility(View.VISIBLE);
			} else {
				((TextView) findViewById(R.id.text))
						.setText(LabelUtils.getTemplateString(this, R.string.login_btn));
				findViewById(R.id.loading).setVisibility(View.GONE);
			}
		}
	}

	final void submitLogin() {
		setLoadingState(false, true);
		tenantPrefs = getSharedPreferences("TENANT", Context.MODE_APPEND);
		// The TENANT preferences are cleared on every submit, so a token from an earlier tenant
		// never survives a global login.
		tenantPrefs.edit().clear().commit();
		if(tenant != null){
			tenantPrefs.edit().putString("TOKEN", tenant.token).commit();
		}
		// A null tenant selects the global login action; otherwise the tenant-login action is used
		// and tenantId is added below.
		Url url = new Url(
				tenant == null? "/mobile/global/login.action" : "/mobile/global/tenant-login.action");
		url.put("os", FeedBack.buildDeviceInfo(this));
		url.put("passport", passport);
		String passwordText = passwordInput.getText().toString();
		url.put("password", passwordText);
		if(tenant != null){
			url.putInt("tenantId", tenant.id);
		}
		ResponseHandler handler = new ResponseHandler(JsonLogin.class);
		Request request = new Request(url,
				handler, UserPrefs.loadUser().getCredential(), 0);
		setLoadingState(false, true);
		startAsync(-1, new IpcResultTask(
				request), new LoginExistResponseHandler(
				LoginExist.this, LoginExist.this, passwordText));
	}

	void handleLoginResult(JsonBase object) {
		// Any running socket task is stopped before the service itself, then RESULT_OK is set
		// ahead of the branch so the caller sees success on every path.
		if(StartSocketService.getInstance() != null){
		 	StartSocketService.getInstance().stopSocketTask();
		 }
		stopService(new Intent(getApplicationContext(),StartSocketService.class));
		setResult(RESULT_OK);
		// Create-company mode goes to RegisterTenant; tenant mode goes to ResetPassword with the
		// reply for code 31, or straight to the shared success handling.
		if (tenant == null) {
			openRegisterTenant();
		} else if (UserPrefs.isPasswordSet()) {
			Intent intent = new Intent(this, ResetPassword.class);
			intent.putExtra("value", passport);
			intent.putExtra("first_time_login", true);
			intent.putExtra("object", object);
			startActivityForResult(intent, 31);
		} else {
			Login.handleLoginResponse(LoginExist.this,
					(JsonLogin) object, null);
		}


	}

	private void openRegisterTenant() {
		Intent intent = new Intent(this, RegisterTenant.class);
		intent.putExtra("value", passport);
		intent.putExtra("password", password);
		// The captcha is forwarded from the intent that opened this screen; the code 32 result is
		// handled in onActivityResult.
		intent.putExtra("captcha", getIntent().getStringExtra("captcha"));
		startActivityForResult(intent, 32);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The keyboard is shown 300 ms after resume.
		new Handler().postDelayed(new ShowKeyboardPostRunnable(LoginExist.this),
				300);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 32) {
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK);
				finish();
			}
		} else if (requestCode == 31) {
			if (resultCode == RESULT_OK && data != null) {
				// The reply comes back from ResetPassword and is cast to JsonBase to re-enter
				// handleLoginResult.
				JsonElement object = (JsonElement) data
						.getParcelableExtra("object");
				if (object != null) {
					handleLoginResult((JsonBase) object);
				}

			}
		}
	}
}
