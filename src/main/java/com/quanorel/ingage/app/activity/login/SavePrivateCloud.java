package com.quanorel.ingage.app.activity.login;

import android.os.Bundle;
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
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.cache.CacheDbHelper2;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseParseTask;
import com.quanorel.ingage.core.ipc.tools.Url;

public class SavePrivateCloud extends AsyncBaseActivity {
	protected TextView titleView;
	protected TextView descriptionView;
	protected EditText valueInput;
	/**
	 * Save button; updateSaveState sets whether it is enabled and also drives the shared text and
	 * loading views.
	 */
	View saveButton;
	/** The host that checks a private-cloud domain. */
	public static String portalHost = "portal.example";

	// Lets the request callback update the save button from outside this class.
	static void setSaveState(SavePrivateCloud cloud, boolean enb, boolean submiting) {
		cloud.updateSaveState(enb, submiting);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set before initViews runs, because initViews looks up all its views
		// by id in that layout.
		setContentView(getLayoutId());
		initViews();
	}

	/**
	 * enb sets only whether the save button is enabled. The label and spinner depend on submiting
	 * alone: true shows the submitting text with the loading view visible, and false shows the
	 * check-and-save text with the loading view gone.
	 */
	private void updateSaveState(boolean enb, boolean submiting) {
		saveButton.setEnabled(enb);
		if (enb) {
			if (submiting) {
				((TextView) findViewById(R.id.text)).setText(LabelUtils.getTemplateString(
						this, R.string.submiting));
				findViewById(R.id.loading).setVisibility(View.VISIBLE);
			} else {
				((TextView) findViewById(R.id.text)).setText(LabelUtils.getTemplateString(
						this, R.string.check_and_save));
				findViewById(R.id.loading).setVisibility(View.GONE);
			}
		} else {
			if (submiting) {
				((TextView) findViewById(R.id.text)).setText(LabelUtils.getTemplateString(
						this, R.string.submiting));
				findViewById(R.id.loading).setVisibility(View.VISIBLE);
			} else {
				((TextView) findViewById(R.id.text)).setText(LabelUtils.getTemplateString(
						this, R.string.check_and_save));
				findViewById(R.id.loading).setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Null or blank input only shows an error dialog, built from the hint and not-empty strings,
	 * and sends nothing.
	 */
	public void checkDomain(String domainStr) {
		if (TextUtils.isEmpty(domainStr)) {
			UiHelper.showAlertDialog(this, LabelUtils.getTemplateString(this, R.string.error_alert),
					LabelUtils.getTemplateString(this, R.string.private_cloud_hint)
							+ LabelUtils.getTemplateString(this, R.string.not_empty),
					LabelUtils.getTemplateString(this, R.string.confirm), null);

		} else {
			Url url = new Url("/mobile/global/domain-check.action");
			// The path passed to the constructor is set again together with portalHost, so the
			// check is sent to portalHost.
			url.setHostAndPath(portalHost, "/mobile/global/domain-check.action");
			url.put("domain", domainStr);
			ResponseParseTask task = new ResponseParseTask<JsonActionResult>(
					JsonActionResult.class);
			// The token of the user loaded from UserPrefs is attached to the request.
			Request request = new Request(url, task, UserPrefs.loadUser().getToken(), 0);
			// The button is disabled and shows the submitting state before the request starts, so
			// a second tap cannot start another check.
			updateSaveState(false, true);
			if (AppContext.cacheEnabled) {
				CacheDbHelper2 helper = new CacheDbHelper2(this);
				// The trimmed domain is written under the HOST key before the server has answered
				// the check.
				helper.edit().putString("HOST", domainStr.trim()).commit();
				helper.close();
			}
			// The callback receives the untrimmed domainStr, while the cache received the trimmed
			// value.
			startAsync(-1, new IpcResultTask(request),
					new SavePrivateCloudCallback(this, this, domainStr));
		}
	}

	public int getLayoutId() {
		return R.layout.register_private_cloud;
	}

	public void initViews() {
		descriptionView = (TextView) findViewById(R.id.description);
		findViewById(R.id.back).setOnClickListener(new SavePrivateCloudCancelListener(this));
		titleView = (TextView) findViewById(R.id.title);
		saveButton = findViewById(R.id.save_private_cloud);
		saveButton.setOnClickListener(new SavePrivateCloudSaveListener(this));
		valueInput = (EditText) findViewById(R.id.value);
		valueInput.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
		valueInput.setHint(R.string.private_cloud_hint);
		String host = Url.getHost();
		if (!host.startsWith("https://") && !host.startsWith("http://")) {
			host = "https://" + host;
		}
		valueInput.setText(host);
		((TextView) findViewById(R.id.text)).setText(LabelUtils.getTemplateString(this,
				R.string.check_and_save));
		descriptionView.setText(LabelUtils.getTemplateString(this,
				R.string.private_cloud_description));
		titleView.setText(LabelUtils.getTemplateString(this, R.string.private_cloud_title));
		// The screen starts with the button enabled and not submitting, so the form is ready for
		// input.
		updateSaveState(true, false);
	}
}
