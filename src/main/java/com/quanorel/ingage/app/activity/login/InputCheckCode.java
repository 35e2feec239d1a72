/*
 * Checks a six-digit code sent to the address or number in the "value" extra. The "action" extra
 * picks one of three flows: 0 for registration, 1 for fast try, and anything else for password
 * reset. onCreate builds the views and sets the resend button from the "time" extra.
 * requestCaptcha asks the server for a new code, and verifyCaptcha checks the typed one.
 * onCheckPassed opens the next screen for the flow, and that screen's result under code 32 or 31
 * decides whether this one closes.
 */
package com.quanorel.ingage.app.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonTenants;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.StepIndex;
import com.quanorel.ingage.app.widget.TouchUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

import java.util.regex.Pattern;

/**
 * 利用邮箱或者手机号接受验证码
 */
public class InputCheckCode extends AsyncBaseActivity {
	protected EditText captchaInput;
	protected Button submitButton;
	protected TextView description;
	protected TextView titleView;
	String captchaValue;
	/**
	 * Counts seconds since the code was sent: onCreate shows 60 minus this value as the wait. It
	 * stays -1 until onCreate reads "time", and returnResult hands it back to the caller.
	 */
	int remainingSeconds = -1;
	/**
	 * Chooses the flow: it drives the title, the endpoints used, and which screen follows a
	 * correct code.
	 */
	int action = 0;
	int type = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout comes from getLayoutResId, so a subclass can supply another layout that has
		// the same view ids.
		setContentView(getLayoutResId());

		((StepIndex) findViewById(R.id.step_index)).setStep(2, 0);

		// action is read before setupViews, which picks the title from it.
		action = getIntent().getIntExtra("action", 0);
		type = getIntent().getIntExtra("type", 0);
		description = ((TextView) findViewById(R.id.description));
		captchaInput = ((EditText) findViewById(R.id.value));
		captchaInput.setHint(LabelUtils.getText(this,
				R.string.input_check_code));
		submitButton = (Button) findViewById(R.id.input_button);
		submitButton.setVisibility(View.VISIBLE);

		findViewById(R.id.back).setOnClickListener(new CheckCodeSubmitClick(this));
		titleView = (TextView) findViewById(R.id.title);
		setupViews();

		loseCheckCodeView = (TextView) findViewById(R.id.check_code_lose);
		// TouchUtils attaches a hold-touch listener here rather than a plain click listener.
		TouchUtils.setTouchHoldListener(loseCheckCodeView, new CheckCodeHelpListener(this));
		submitButton
				.setOnClickListener(new CheckCodeResendClick(this));

		// Must be assigned before updateSubmitState, which enables this view.
		sendCheckCodeView = findViewById(R.id.send_check_code);
		updateSubmitState(true, false);

		sendCheckCodeView.setOnClickListener(new CheckCodeVerifyClick(this));

		// A missing extra gives 0, and negative values are clamped to 0.
		remainingSeconds = getIntent().getIntExtra("time", 0);
		if (remainingSeconds < 0) {
			remainingSeconds = 0;
		}

		// With 0 to 59 seconds elapsed the resend button starts disabled; at 60 or more it stays
		// enabled.
		if (remainingSeconds >= 0 && remainingSeconds < 60) {
			submitButton.setEnabled(false);
		}
		// For example, time 15 gives 45, and the "N" in regain_check_code_after becomes "45". Time
		// 60 or more gives 0 or less, so the plain regain_check label is used instead.
		int leftSeconds = 60 - remainingSeconds;
		if (leftSeconds > 0) {
			String temp = LabelUtils.getText(this, R.string.regain_check_code_after);
			temp = temp.replace("N", String.valueOf(leftSeconds));
			submitButton.setText(temp);

		} else {
			submitButton
					.setText(LabelUtils.getText(this, R.string.regain_check));
		}
		startCountdown();
	}
	/**
	 * Returns the elapsed seconds under "time" together with RESULT_CANCELED, so the caller can
	 * pass the count back when it reopens this screen.
	 */
	public void returnResult(){
		Intent intent = new Intent();
		intent.putExtra("time", remainingSeconds);
		setResult(RESULT_CANCELED,intent);
		finish();
	}
	
    @Override
    public void onBackPressed() {
        // The result and intent are set by returnResult before the default back handling runs.
        returnResult();
        super.onBackPressed();
    }

	View sendCheckCodeView;

	/**
	 * Empty input shows a "check code" plus "not empty" alert and returns false. Otherwise the
	 * text must be exactly six ASCII digits. "12345", "1234567" and "12a456" all fail, show the
	 * input-error alert and return false.
	 */
	public boolean validateInput() {
		if (TextUtils.isEmpty(captchaInput.getText())) {
			UiHelper.showAlertDialog(
					this,
					LabelUtils.getText(this, R.string.error_alert),
					LabelUtils.getText(this, R.string.check_code)
							+ LabelUtils.getText(this, R.string.not_empty),
					LabelUtils.getText(this, R.string.confirm), null);

			return false;
		} else {
			boolean ret = Pattern.compile("^[0-9]{6}$")
					.matcher(captchaInput.getText().toString()).matches();
			if (ret == false) {
				UiHelper.showAlertDialog(
						this,
						LabelUtils.getText(this, R.string.error_alert),
						LabelUtils.getText(this,
								R.string.check_code_input_error),
						LabelUtils.getText(this, R.string.confirm), null);
			}
			return ret;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 自动调虚拟键盘
		Handler handler = new Handler();
		// Each resume posts a new CheckCodeShowKeyboardRunnable to run 300 ms later on a Handler
		// tied to the main thread's looper.
		handler.postDelayed(new CheckCodeShowKeyboardRunnable(this),
				300);
	}
	TextView loseCheckCodeView;
	public void requestCaptcha(){
		Url url;
		// Action 2 uses forget-password and 1 uses experience; any other value, including 0, uses
		// register.
		if(this.action == 2){
			url = new Url("/mobile/captcha/forget-password.action");
		}else if(this.action == 1){
			url = new Url("/mobile/captcha/experience.action");
		}
		else{
			url = new Url("/mobile/captcha/register.action");
		}
		
		url.put("loginName", this.getIntent().getStringExtra("value"));
		ResponseHandler<JsonActionResult> handler = new ResponseHandler<JsonActionResult>(
				JsonActionResult.class);
		Request<JsonActionResult> request = new Request<JsonActionResult>(url,
				handler, UserPrefs.loadUser().getCredential(), 0);
		// The resend button is disabled before the request starts, so it cannot be pressed again
		// while the request is running.
		submitButton.setEnabled(false);
				
		this.startAsync(-1, new IpcResultTask<JsonActionResult>(request),
				new CheckCodeResultCallback(this,this));	
	}
	/**
	 * Works like ChooseRole's version: enable affects only sendCheckCodeView, while the label and
	 * spinner follow isYesno alone.
	 */
	void updateSubmitState(boolean enable, boolean isYesno) {
		sendCheckCodeView.setEnabled(enable);

		if (enable) {
			if (isYesno) {
				((TextView) findViewById(R.id.text)).setText(LabelUtils.getText(this,R.string.submiting));
				findViewById(R.id.loading).setVisibility(View.VISIBLE);
			} else {
				((TextView) findViewById(R.id.text)).setText(LabelUtils.getText(this,R.string.submit));
				findViewById(R.id.loading).setVisibility(View.GONE);
			}

		} else {
			if (isYesno) {
				((TextView) findViewById(R.id.text)).setText(LabelUtils.getText(this,R.string.submiting));
				findViewById(R.id.loading).setVisibility(View.VISIBLE);
			} else {
				((TextView) findViewById(R.id.text)).setText(LabelUtils.getText(this,R.string.submit));
				findViewById(R.id.loading).setVisibility(View.GONE);
			}
		}
	}
	/**
	 * Server code 2 shows the expired alert and code 1 the wrong-code alert, and both return true.
	 * Any other code shows nothing and returns false, leaving that case to the caller.
	 */
	boolean handleCaptchaError(int code) {
		boolean ret = true;
		if (code == 2) {
			UiHelper.showAlertDialog(
					this,
					LabelUtils.getText(this, R.string.error_alert),
					LabelUtils.getText(this,
							R.string.check_code_expire),
							LabelUtils.getText(this,
							R.string.confirm), null);

		} else if (code == 1) {
			UiHelper.showAlertDialog(
					this,
					LabelUtils.getText(this, R.string.error_alert),
					LabelUtils.getText(this,
							R.string.check_code_error),
					LabelUtils.getText(this,
							R.string.confirm), null);
		} else {
			ret = false;
		}

		return ret;
	}

	/**
	 * 检查验证码是否正确
	 */
	public void verifyCaptcha() {
		Url url;
		// Registration checks the code through submit-loginName.action, and the other flows use
		// check-common.action. Both replies are parsed as JsonTenants.
		if(this.action == 0){
			url = new Url("/mobile/global/submit-loginName.action");
		}
		else{
			url = new Url("/mobile/captcha/check-common.action");
		}
		
		url.put("loginName", this.getIntent().getStringExtra("value"));
		// The code as submitted goes to the callback as well, so the callback has the exact value
		// that was sent.
		String captchaValue = captchaInput.getText().toString();
		url.put("captcha", captchaValue);
		ResponseHandler<JsonTenants> handler = new ResponseHandler<JsonTenants>(
				JsonTenants.class);
		Request<JsonTenants> request = new Request<JsonTenants>(url, handler,
				UserPrefs.loadUser().getCredential(), 0);

		// The view is disabled and the spinner shown before the task starts, so the code cannot be
		// submitted twice.
		updateSubmitState(false, true);
		this.startAsync(-1, new IpcResultTask<JsonTenants>(request),
				new CheckCodeTenantCallback(this,this,captchaValue));
	}

	public int getLayoutResId() {
		return R.layout.register_check_code;
	}

	Handler handler = new Handler();
	/**
	 * Created when the field is initialised and holds this activity; startCountdown schedules it.
	 */
	Runnable countdownTask = new CheckCodeCountdownRunnable(this);

	/**
	 * Clamps a negative count to 0 and then posts the first tick one second later.
	 */
	public void startCountdown() {
		if (remainingSeconds < 0) {
			remainingSeconds = 0;

		}

		handler.postDelayed(countdownTask, 1000);
	}

	public void setupViews() {
		// Shows a numeric keyboard and masks the digits as they are typed.
		captchaInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		// The "VALUE" placeholder in check_code_hint is replaced with the login name from the
		// intent.
		description.setText(LabelUtils.getText(this, R.string.check_code_hint)
				.replace("VALUE", getIntent().getStringExtra("value")));

		if (action == 0) {
			titleView.setText(LabelUtils.getText(this, R.string.register));
		}else if(action == 1){
			titleView.setText(LabelUtils.getText(this, R.string.fast_try));
		}  else {
			titleView.setText(LabelUtils.getText(this, R.string.reset_pass_title));
		}
	}
	
	/**
	 * RESULT_OK is set before the next screen opens. Action 1 opens ChooseRole with code 32.
	 * Action 0 opens RegisterRepeat, passing the tenants, when obj.tenants is non-empty, and
	 * RegisterTenant otherwise, both with code 32. Any other action opens ResetPassword with
	 * first_time_login false and code 31. Action 0 needs obj.tenants to be non-null.
	 */
	public void onCheckPassed(JsonTenants obj){
		this.setResult(RESULT_OK);
		if (action == 1) {
			Intent intent = new Intent(InputCheckCode.this,
					ChooseRole.class);
			intent.putExtra("value", getIntent().getStringExtra("value"));
			intent.putExtra("captcha", captchaInput.getText().toString());
			this.startActivityForResult(intent, 32);
		} else if (action == 0) {//注册的跳转租户
			if(!obj.tenants.isEmpty()){//租户大于0
				Intent intent = new Intent(InputCheckCode.this,
						RegisterRepeat.class);
				intent.putExtra("tenants", obj);
				intent.putExtra("value",
						getIntent().getStringExtra("value"));
				intent.putExtra("captcha",
						captchaInput.getText().toString());
				this.startActivityForResult(intent, 32);
			}else{
				Intent intent = new Intent(InputCheckCode.this,
						RegisterTenant.class);
				intent.putExtra("value",
						getIntent().getStringExtra("value"));
				intent.putExtra("captcha", captchaInput.getText().toString());
				this.startActivityForResult(intent, 32);
			}
		} else {//忘记密码的跳转
			Intent intent = new Intent(InputCheckCode.this,
					ResetPassword.class);
			intent.putExtra("value", getIntent().getStringExtra("value"));
			intent.putExtra("captcha", captchaInput.getText().toString());
			intent.putExtra("first_time_login", false);
			this.startActivityForResult(intent, 31);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For code 32, OK closes this screen with OK; otherwise the OK set in onCheckPassed is
		// replaced with CANCELED and the screen stays open. For code 31, OK finishes and keeps the
		// OK that onCheckPassed already set.
		if(requestCode ==32){
			if(resultCode==RESULT_OK){
				setResult(RESULT_OK);
				finish();
			}else{
				setResult(RESULT_CANCELED);
			}
		}else if(requestCode == 31){
			if(resultCode==RESULT_OK){
				finish();
			}else{
				setResult(RESULT_CANCELED);
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		//已登入，跳过该界面
		if(UserPrefs.isLoggedIn()){
			finish();
		}
	}

}
