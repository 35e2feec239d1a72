/*
 * Trial-experience sign-up screen built on the shared login layout, where the user enters a mobile
 * number and a six-digit check code. onCreate repurposes the login views: the name field becomes a
 * numeric phone field, the password field a numeric code field, and the login button a submit
 * button, and two underlined links are set up. Tapping submit runs validateInput, and only when
 * that passes does requestExperience send both values to the experience endpoint, with
 * SimulationExpCallback handling the reply. The register link opens NewLogin and closes this
 * screen.
 */
package com.quanorel.ingage.app.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseParseTask;
import com.quanorel.ingage.core.ipc.tools.Url;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SimulationExp extends AsyncBaseActivity {
	TextView titleView, freeRegisterButton, loginButton, submitTextView;
	LinearLayout submitButton;
	EditText phoneInput;
	EditText codeInput;
	/**
	 * The pattern needs a leading 1, then one character from the bracket class, then nine digits,
	 * eleven characters in all.
	 */
	public static final String PHONE_PATTERN = "^1[1|2|3|4|5|6|7|8|9|10][\\d]{9}$";
	/**
	 * The code must be exactly six digits: 123456 passes, while 12345 and 1234567 fail.
	 */
	public static final String CODE_PATTERN = "^[0-9]{6}$";
	int selectedIndex = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only meet_problem is hidden here; the simulated and register views stay visible and are
		// used as links.
		setContentView(R.layout.login_new_login);
		findViewById(R.id.meet_problem).setVisibility(View.GONE);
		freeRegisterButton = (TextView) findViewById(R.id.simulated_btn);
		loginButton = (TextView) findViewById(R.id.register_btn);
		freeRegisterButton.setText(LabelUtils.getLabelFromApp(R.string.free_register));
		// setFlags replaces all of the paint's flags with UNDERLINE_TEXT_FLAG, which clears
		// anti-aliasing, so the next line turns it back on; the same is done for loginButton.
		freeRegisterButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		freeRegisterButton.getPaint().setAntiAlias(true);
		loginButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		loginButton.getPaint().setAntiAlias(true);

		freeRegisterButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);

		titleView = (TextView) findViewById(R.id.login_title);
		titleView.setText(LabelUtils.getLabelFromApp(R.string.simulation_exp_title));
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dp_8));
		titleView.setTextColor(Color.parseColor("#a0ffffff"));
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleView
				.getLayoutParams();
		layoutParams.bottomMargin = 0;
		layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_50);
		layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_15);
		layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.dp_15);

		phoneInput = (EditText) findViewById(R.id.login_name);
		codeInput = (EditText) findViewById(R.id.login_password);

		// Both fields show a numeric keyboard to match the digit patterns checked in
		// validateInput.
		phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		submitButton = (LinearLayout) findViewById(R.id.btn_login);
		submitTextView = (TextView) submitButton.findViewById(R.id.text);
		submitTextView.setText(LabelUtils.getLabelFromApp(R.string.submit));
		submitButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) throws NullPointerException {
		NBSEventTrace.onClickEvent(v);
		// super.onClick runs before the id switch; ids other than btn_login and register_btn get
		// nothing more here.
		super.onClick(v);
		switch (v.getId()) {
			case R.id.btn_login:
				// Nothing is sent unless both fields pass; validateInput shows its own toast when
				// a check fails.
				if (validateInput()) {
					requestExperience();
				}
				break;
			case R.id.register_btn:
				// register_btn acts as the link back to NewLogin, and finish closes this screen so
				// that Back does not return to it.
				Intent intent = new Intent(this, NewLogin.class);
				startActivity(intent);
				finish();
				break;
		}
	}


	/**
	 * The raw, untrimmed field text is sent as loginName and captcha, together with the token of
	 * the user loaded from UserPrefs.
	 */
	public void requestExperience() {
		Url url = new Url("/mobile/captcha/experience.action");
		url.put("loginName", phoneInput.getText().toString());
		url.put("captcha", codeInput.getText().toString());

		ResponseParseTask task = new ResponseParseTask<JsonActionResult>(JsonActionResult.class);
		Request request = new Request(url, task, UserPrefs.loadUser().getToken(), 0);
		startAsync(-1, new IpcResultTask(request),
				new SimulationExpCallback(this, this));
	}

	/**
	 * The checks run in a fixed order and stop at the first failure with a single toast: blank
	 * phone, phone pattern, blank code, code pattern. For example, a valid phone with code 12345
	 * passes the first three checks and fails at the last one.
	 */
	public boolean validateInput() {
		boolean match = true;
		if (TextUtils.isEmpty(phoneInput.getText())) {
			UiHelper.showToast(this, LabelUtils.getTemplateString(this, R.string.mobile_number)
					+ LabelUtils.getTemplateString(this, R.string.not_empty));
			return false;
		}
		// 以号段开始的校验
		Pattern p = Pattern.compile(PHONE_PATTERN);
		// matches requires the whole text to fit the pattern, not just a prefix, so extra
		// characters after eleven make it fail.
		Matcher matcher = p.matcher(phoneInput.getText().toString());
		match = matcher.matches();
		if (!match) {
			UiHelper.showToast(this, LabelUtils.getTemplateString(this, R.string.mobile_error));
			return false;
		}

		// 验证码
		if (TextUtils.isEmpty(codeInput.getText())) {
			UiHelper.showToast(this, LabelUtils.getTemplateString(this, R.string.check_code)
					+ LabelUtils.getTemplateString(this, R.string.not_empty));
			return false;
		}
		// 六位数字
		p = Pattern.compile(CODE_PATTERN);
		// A code of the wrong length or one containing non-digits fails here even though it is not
		// blank.
		matcher = p.matcher(codeInput.getText().toString());
		match = matcher.matches();
		if (!match) {
			UiHelper.showToast(this, LabelUtils.getTemplateString(this, R.string.check_code)
					+ LabelUtils.getTemplateString(this, R.string.not_empty));
			return false;
		}
		return true;
	}
}
