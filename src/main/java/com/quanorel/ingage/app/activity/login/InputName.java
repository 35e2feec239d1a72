/*
 * Collects a mobile number or email address (or either one when resetting a password), checks its
 * format, requests a verification code from the server and then opens InputCheckCode. The intent
 * extras "action" and "type" choose the flow: onCreate reads them, and configureViews sets the
 * title, hint, keyboard and the stored try-key preference to match. requestCheckCode picks an
 * endpoint by action, puts the send button into its sending state and runs an async IPC task whose
 * callback receives the entered value. startCountdown opens the code screen and schedules
 * countdownRunnable on the shared handler; a RESULT_OK from that screen closes this one too.
 */
package com.quanorel.ingage.app.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.StepIndex;
import com.quanorel.ingage.app.widget.TouchUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputName extends AsyncBaseActivity {
	protected TextView description;
	protected EditText input;
	protected TextView mailSwitch;
	protected TextView title;
	View checkCodeButton;
	String savedName;
	/**
	 * Starts at -1; startCountdown sets it to 0 before it is sent as the "time" extra.
	 */
	int countdownSeconds = -1;
	/**
	 * Overwritten in onCreate from the "action" extra, which defaults to ACTION_REGISTER.
	 */
	int action = 0;
	/**
	 * Overwritten in onCreate from the "type" extra, which defaults to TYPE_MOBILE.
	 */
	int type = 0;
	// 0:mobile,1:email,2:other
	public static final int TYPE_MOBILE = 0;
	public static final int TYPE_EMAIL = 1;
	public static final int TYPE_OTHER = 2;
	// 0:register,1:experience,2:forget password
	public static final int ACTION_REGISTER = 0;
	public static final int ACTION_EXPERIENCE = 1;
	public static final int ACTION_FORGET_PASSWORD = 2;
	// 手机号码
	public static final String PHONE_PATTERN = "^1[0-9][\\d]{9}$";
	public static final String DIGITS_PATTERN = "[0-9]{7,}";
	public static final String EMAIL_PATTERN = "^[\\w-]+(\\.[\\w-]+)*@[\\w-]+(\\.[\\w-]+)+$";
	public static final String LOGIN_NAME_PATTERN = "^[a-zA-Z0-9\\u3002\\uff1b\\uff0c\\uff1a\\u201c\\u201d\\uff08\\uff09\\u3001\\uff1f\\u300a\\u300b\\uFF01\\u201c\\u201d\\u2018\\u2019\\u300e\\u300f\\u300c\\u300d\\uFF09\\uFF08\\.\\_\\-\\?\\~\\!\\@\\#\\$\\%\\^\\&\\*\\\\\\+\\`\\=\\[\\]\\(\\)\\{\\}\\|\\;\\'\\:\\\"\\,\\/\\<\\>]+$";
	/**
	 * Allows digits, Latin letters, the CJK ideograph range, underscore and hyphen.
	 */
	public static final String NICKNAME_PATTERN = "^[0-9a-zA-Z\\u4e00-\\u9fa5_-]+$";
	public static final String EMPTY = "";
	/**
	 * Exactly six digits, such as "012345".
	 */
	public static final String CHECK_CODE_PATTERN = "^[0-9]{6}$";
	public static final String COLOR_BLACK = "#FF000000";
	public static final String COLOR_BLUE = "#FF289CD5";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		((StepIndex) findViewById(R.id.step_index)).setStep(2, 0);
		this.action = getIntent().getIntExtra("action", ACTION_REGISTER);
		this.type = getIntent().getIntExtra("type", TYPE_MOBILE);
		description = (TextView) findViewById(R.id.description);
		input = (EditText) findViewById(R.id.value);
		mailSwitch = (TextView) findViewById(R.id.with_mail);
		title = (TextView) findViewById(R.id.title);
		// Must run after the four views above are looked up, because it writes to all of them.
		configureViews();
		checkCodeButton = findViewById(R.id.get_check_code);
		// checkCodeButton must be assigned first. Enabled and not sending shows the "get check
		// code" label and hides the spinner.
		updateSendState(true, false);
		checkCodeButton.setOnClickListener(new InputNameNextClick(this));
		findViewById(R.id.back).setOnClickListener(new InputNameCancelClick(this));
		input.addTextChangedListener(new InputNameTextWatcher(this));
	}
	
	/**
	 * Returns true only for non-empty text that matches the pattern for the current flow; every
	 * other case shows one error dialog and returns false. Any type other than TYPE_MOBILE is
	 * checked and reported as an email.
	 */
	public boolean validateInput()
	{
		boolean dataIsCorrect = false;

		if (TextUtils.isEmpty(input.getText())) {
			if (action == ACTION_FORGET_PASSWORD) {
				showErrorDialog(LabelUtils.getTemplateString(this, R.string.login_name) + LabelUtils.getTemplateString(this, R.string.not_empty));
			} else {
				// mobile
				if (type == TYPE_MOBILE) {
					showErrorDialog(LabelUtils.getTemplateString(this, R.string.mobile_number) + LabelUtils.getTemplateString(this, R.string.not_empty));
				} else {
					showErrorDialog(LabelUtils.getTemplateString(this, R.string.profile_email) + LabelUtils.getTemplateString(this, R.string.not_empty));
				}
			}
		} else if (action == ACTION_FORGET_PASSWORD) {
			Pattern phonePattern = Pattern.compile(PHONE_PATTERN);
			Pattern emailPattern = Pattern.compile(EMAIL_PATTERN);

			Matcher phoneMatcher = phonePattern.matcher(input.getText().toString());
			Matcher emailMatcher = emailPattern.matcher(input.getText().toString());
			if (phoneMatcher.matches() || emailMatcher.matches()) {
				dataIsCorrect = true;
			} else {
				showErrorDialog(LabelUtils.getTemplateString(this, R.string.login_name_error));
			}
		} else {
			Pattern pattern;
			if (type == TYPE_MOBILE) {
				pattern = Pattern.compile(PHONE_PATTERN);
			} else {
				pattern = Pattern.compile(EMAIL_PATTERN);
			}
			Matcher matcher = pattern.matcher(input.getText().toString());
			dataIsCorrect = matcher.matches();
			if (!dataIsCorrect) {
				if (type == TYPE_MOBILE) {
					showErrorDialog(LabelUtils.getTemplateString(this, R.string.mobile_error));
				} else {
					showErrorDialog(LabelUtils.getTemplateString(this, R.string.email_error));
				}
			}
		}
		return dataIsCorrect;
	}
	
	/**
	 * The label and spinner depend only on sending; enable only controls whether the button can be
	 * clicked.
	 */
	void updateSendState(boolean enable, boolean sending) {
		checkCodeButton.setEnabled(enable);
		if (enable) {
			if (sending) {
				((TextView) findViewById(R.id.text)).setText(LabelUtils.getTemplateString(this, R.string.sending_check_code));
				findViewById(R.id.loading).setVisibility(View.VISIBLE);
			} else {
				((TextView) findViewById(R.id.text)).setText(LabelUtils.getTemplateString(this, R.string.get_check_code));
				findViewById(R.id.loading).setVisibility(View.GONE);
			}
		} else {
			if (sending) {
				((TextView) findViewById(R.id.text)).setText(LabelUtils.getTemplateString(this, R.string.sending_check_code));
				findViewById(R.id.loading).setVisibility(View.VISIBLE);
			} else {
				((TextView) findViewById(R.id.text)).setText(LabelUtils.getTemplateString(this, R.string.get_check_code));
				findViewById(R.id.loading).setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Any action other than forget-password or experience uses the register endpoint.
	 */
	public void requestCheckCode() {
		Url url;
		if (action == ACTION_FORGET_PASSWORD) {
			url = new Url("/mobile/captcha/forget-password.action");
		} else {
			if (action == ACTION_EXPERIENCE)
				url = new Url("/mobile/captcha/experience.action");
			else {
				url = new Url("/mobile/captcha/register.action");
			}
		}

		url.put("loginName", input.getText().toString());
		// Captures the text at request time, so the callback gets the value that was sent even if
		// the field is edited while the request is in flight.
		final String _value = this.input.getText().toString();
		ResponseHandler responseHandler = new ResponseHandler<>(JsonActionResult.class);
		Request request = new Request(url, responseHandler, UserPrefs.loadUser().getToken(), 0);

		// A disabled button receives no clicks, so a second request cannot be started while this
		// one runs.
		updateSendState(false, true);
		startAsync(-1, new IpcResultTask(request), new SendCodeCallback(this,this,_value));
	}
	
	public int getLayoutId() {
		return R.layout.register_input_account;
	}

	protected void onResume() {
		super.onResume();
		// The keyboard task runs 300 ms after each resume rather than immediately.
		new Handler().postDelayed(new ShowKeyboardTask(this), 300L);
	}

	/**
	 * Created when the activity is constructed, so it is bound to that thread's looper.
	 * countdownRunnable is posted on it.
	 */
	Handler handler = new Handler();

	Runnable countdownRunnable = new CountdownTask(this);
	
	/**
	 * countdownSeconds is reset before goToCheckCode reads it, so the code screen receives time 0.
	 * The first tick is scheduled one second later.
	 */
	public void startCountdown() {
		this.countdownSeconds = 0;
		goToCheckCode();
		handler.postDelayed(countdownRunnable, 1000L);
	}
	
	public void configureViews() {
		if (action == ACTION_REGISTER) {
			// Registering clears the try-key preference; the experience flow below stores
			// LoginHome.defaultHost under it, and the reset flow leaves it unchanged. commit
			// writes synchronously.
			AppContext.getInstance().getPreferences().edit().remove(Url.TRY_KEY).commit();

            title.setText(LabelUtils.getTemplateString(this, R.string.register));
			// 0 is TYPE_MOBILE; any other type is set up for email.
			if (type == 0) {
				// Replaces the "ACCOUNT" placeholder in the hint template with the localized name
				// of the account kind.
				description.setText(LabelUtils.getTemplateString(this, R.string.register_hint).replace("ACCOUNT", LabelUtils.getTemplateString(this, R.string.mobile_number)));
				mailSwitch.setText(LabelUtils.getTemplateString(this, R.string.register_with_mail));
				input.setHint(LabelUtils.getTemplateString(this, R.string.input_mobile));
				input.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_SIGNED);
				// Only the mobile variant attaches a touch-hold listener to the switch; the email
				// variants hide it.
				TouchUtils.setTouchHoldListener(mailSwitch, new RegisterFlowListener(this));
			} else {
				description.setText(LabelUtils.getTemplateString(this, R.string.register_hint).replace("ACCOUNT", LabelUtils.getTemplateString(this, R.string.profile_email)));
				mailSwitch.setText(LabelUtils.getTemplateString(this, R.string.register_with_mail));
				mailSwitch.setVisibility(View.GONE);
				input.setHint(LabelUtils.getTemplateString(this, R.string.input_mail));
				input.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
			}
		} else if (action == ACTION_EXPERIENCE) {
			AppContext.getInstance().getPreferences().edit().putString(Url.TRY_KEY, LoginHome.defaultHost).commit();
            title.setText(LabelUtils.getTemplateString(this, R.string.fast_try));
			if (type == 0) {
				description.setText(LabelUtils.getTemplateString(this, R.string.fast_try_hint).replace("ACCOUNT",
						LabelUtils.getTemplateString(this, R.string.mobile_number)));
				mailSwitch.setText(LabelUtils.getTemplateString(this, R.string.try_with_mail));
				input.setHint(LabelUtils.getTemplateString(this, R.string.input_mobile));
				TouchUtils.setTouchHoldListener(mailSwitch, new ResetPasswordFlowListener(this));
				input.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_SIGNED);
			} else {
				description.setText(LabelUtils.getTemplateString(this, R.string.fast_try_hint).replace("ACCOUNT",
						LabelUtils.getTemplateString(this, R.string.profile_email)));
				mailSwitch.setText(LabelUtils.getTemplateString(this, R.string.try_with_mail));
				mailSwitch.setVisibility(View.GONE);
				input.setHint(LabelUtils.getTemplateString(this, R.string.input_mail));
				input.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
			}
		} else {
            title.setText(LabelUtils.getTemplateString(this, R.string.reset_pass_title));
			description.setText(LabelUtils.getTemplateString(this, R.string.reset_pass_description));
			mailSwitch.setText(LabelUtils.getTemplateString(this, R.string.try_with_mail));
			mailSwitch.setVisibility(View.GONE);
			input.setHint(LabelUtils.getTemplateString(this, R.string.hint_mobile_email));
			// The reset flow accepts a phone number or an email, so it uses a text keyboard for
			// email addresses instead of a numeric one.
			input.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		}
	}
	
	public final void goToCheckCode() {
		Intent checkCodePage = new Intent(this, InputCheckCode.class);
		checkCodePage.putExtra("value", input.getText().toString());
		checkCodePage.putExtra("time", countdownSeconds);
		checkCodePage.putExtra("action", action);
		checkCodePage.putExtra("type", type);
		// Request code 32 is matched in onActivityResult.
		startActivityForResult(checkCodePage, 32);
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is Activity.RESULT_OK. This screen passes the success on to its own caller and then
		// closes, so the user does not return to it.
		if ((requestCode == 32) && (resultCode == -1)) {
			setResult(-1);
			finish();
		}
	}

	private void showErrorDialog(String message) {
		UiHelper.showAlertDialog(this, LabelUtils.getTemplateString(this, R.string.error_alert), message, LabelUtils.getTemplateString(this, R.string.confirm), null);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs each time the activity becomes visible, including on return from another screen, so
		// a session that is logged in by then closes this screen.
		if (UserPrefs.isLoggedIn()) {
			finish();
		}
	}
	
}
