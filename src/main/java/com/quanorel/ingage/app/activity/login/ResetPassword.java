/*
 * Sets a new password for an account, either for a first login after registration or for a
 * captcha-verified change, depending on the first_time_login extra. The passport value, captcha
 * and an optional parsed JSON object come from the launching intent. Input is checked locally,
 * then one request is started through startAsync, and ResetPasswordCallback receives the
 * first_time_login flag along with the response. The submit button shows a saving state while the
 * request runs.
 */
package com.quanorel.ingage.app.activity.login;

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
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonBase;

import java.util.regex.Pattern;

public class ResetPassword extends AsyncBaseActivity {
    protected EditText newPasswordInput;
    protected EditText newPasswordAgainInput;
    protected TextView titleView;
    View submitView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Overridable layout; any replacement layout must still contain every view id looked up
        // below.
        setContentView(getLayoutId());

        StepIndex step_index = (StepIndex) findViewById(R.id.step_index);
        step_index.setStep(2, 1);
        newPasswordInput = (EditText) findViewById(R.id.new_pass);
        newPasswordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        newPasswordAgainInput = (EditText) findViewById(R.id.new_pass_again);
        newPasswordAgainInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        findViewById(R.id.back).setOnClickListener(new ResetPasswordCloseListener(this));

        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(LabelUtils.getString(this, R.string.reset_pass_title));
        submitView = findViewById(R.id.submit);
        submitView.setOnClickListener(new ResetPasswordSubmitListener(this));
        setSubmitState(true, false);
        // Reads the same "object" extra that submitNewPassword reads again later.
        tenantInfo=(JsonBase)getIntent().getParcelableExtra("object");
    }
    /**
     * The null initializer runs at construction, before onCreate, so it does not overwrite the
     * value assigned there.
     */
    JsonBase tenantInfo=null;
    @Override
    protected void onResume() {
        super.onResume();
        // The Handler is created on the UI thread here, so ResetPasswordKeyboardRunnable runs on
        // that thread 300 ms later.
        new Handler().postDelayed(new ResetPasswordKeyboardRunnable(this), 300);

    }

    public int getLayoutId() {
        return R.layout.reset_pass_word;
    }

    /**
     * Checks stop at the first failure: empty new password, the two entries differing, then
     * characters outside the allowed set; there is no minimum-length check here, unlike
     * RegisterTenant.
     */
    public boolean validateInput() {
        boolean canSubmit = false;

        if (TextUtils.isEmpty(newPasswordInput.getText())) {
            UiHelper.showAlertDialog(ResetPassword.this, LabelUtils.getString(this, R.string.error_alert), LabelUtils.getString(this, R.string.new_password) + LabelUtils.getString(this, R.string.not_empty), LabelUtils.getString(this, R.string.confirm), null);
        } else if (!newPasswordInput.getText().toString().equals(newPasswordAgainInput.getText().toString())) {
            UiHelper.showAlertDialog(ResetPassword.this, LabelUtils.getString(this, R.string.error_alert), LabelUtils.getString(this, R.string.password_not_same), LabelUtils.getString(this, R.string.confirm), null);
        } else if (!Pattern.compile("^[a-zA-Z0-9\\u3002\\uff1b\\uff0c\\uff1a\\u201c\\u201d\\uff08\\uff09\\u3001\\uff1f\\u300a\\u300b\\uFF01\\u201c\\u201d\\u2018\\u2019\\u300e\\u300f\\u300c\\u300d\\uFF09\\uFF08\\.\\_\\-\\?\\~\\!\\@\\#\\$\\%\\^\\&\\*\\\\\\+\\`\\=\\[\\]\\(\\)\\{\\}\\|\\;\\'\\:\\\"\\,\\/\\<\\>]+$").matcher(newPasswordInput.getText()).matches()) {
            UiHelper.showAlertDialog(ResetPassword.this, LabelUtils.getString(this, R.string.error_alert), LabelUtils.getString(this, R.string.pass_error), LabelUtils.getString(this, R.string.confirm), null);
        } else {
            canSubmit = true;
        }
        return canSubmit;
    }

    public void submitNewPassword() {
        Url url=null;
        boolean first_time_login = getIntent().getBooleanExtra("first_time_login", false);
        String value = getIntent().getStringExtra("value");

        // A first login posts to reset-password without a captcha; otherwise update-password is
        // used and the captcha extra is added.
        if (first_time_login) {
            url = new Url("/mobile/global/reset-password.action");
            url.put("passport", value);
            JsonBase json=(JsonBase)this.getIntent().getParcelableExtra("object");
            // tenantId is sent only when the extra object and its header are present; otherwise
            // the request goes without it.
            if (json!=null&&json.header!=null){
                url.put("tenantId",json.header.tenantId);
            }
        } else {
            url = new Url("/mobile/global/update-password.action");
            url.put("passport", value);
            url.put("captcha",getIntent().getStringExtra("captcha"));
            JsonBase json=(JsonBase)this.getIntent().getParcelableExtra("object");
            if (json!=null&&json.header!=null){
                url.put("tenantId",json.header.tenantId);
            }
        }

        url.put("password", newPasswordInput.getText().toString().trim());
        ResponseHandler retParser = new ResponseHandler(JsonActionResult.class);
        Request task = new Request(url, retParser, UserPrefs.loadUser().getUid(), 0);
        // Disables the button and shows the spinner so the request cannot be started twice.
        setSubmitState(false, true);
        startAsync(-1, new IpcResultTask(task), new ResetPasswordCallback(this,this,first_time_login));
    }

    /**
     * Both branches label the button the same way; canPress only toggles whether it is enabled,
     * and isWaiting chooses the "saving" label with spinner or the "save" label without.
     */
    void setSubmitState(boolean canPress, boolean isWaiting) {
        submitView.setEnabled(canPress);
        if (canPress) {
            if (isWaiting) {
                ((TextView) findViewById(R.id.text)).setText(LabelUtils.getString(this, R.string.saving));
                findViewById(R.id.loading).setVisibility(View.VISIBLE);
            } else {
                ((TextView) findViewById(R.id.text)).setText(LabelUtils.getString(this, R.string.save));
                findViewById(R.id.loading).setVisibility(View.GONE);
            }
        } else {
            if (isWaiting) {
                ((TextView) findViewById(R.id.text)).setText(LabelUtils.getString(this, R.string.saving));
                findViewById(R.id.loading).setVisibility(View.VISIBLE);
            } else {
                ((TextView) findViewById(R.id.text)).setText(LabelUtils.getString(this, R.string.save));
                findViewById(R.id.loading).setVisibility(View.GONE);
            }
        }
    }
}
