package com.quanorel.ingage.app.activity.login;

import android.graphics.Color;
import android.os.Bundle;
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
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.cache.CacheDbHelper2;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseParseTask;
import com.quanorel.ingage.core.ipc.tools.Url;

public class SetPrivateCloud extends AsyncBaseActivity {
	TextView returnView, titleView;
	LinearLayout loginButton;
	TextView loginButtonText;
	EditText nameInput;

	// Lets the request callback update the save button from outside this class.
	static void setSaveState(SetPrivateCloud cloud, boolean enb, boolean submiting) {
		cloud.updateSaveState(enb, submiting);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is shared with the login screens, so the views this screen does not use are
		// hidden with GONE and take no space.
		setContentView(R.layout.login_new_login);
		findViewById(R.id.meet_problem).setVisibility(View.GONE);
		findViewById(R.id.register_btn).setVisibility(View.GONE);
		findViewById(R.id.simulated_btn).setVisibility(View.GONE);
		findViewById(R.id.login_password).setVisibility(View.GONE);
		titleView = (TextView) findViewById(R.id.login_title);
		titleView.setText(LabelUtils.getLabelFromApp(R.string.private_cloud_description));
		// 私有云描述字体颜色 减小字号
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dp_8));
		// #a0ffffff is white with alpha 0xa0, which is 160 of 255, or about 63% opacity.
		titleView.setTextColor(Color.parseColor("#a0ffffff"));
		// The cast requires the title's parent in this layout to be a RelativeLayout. The margins
		// are changed on the existing params object, and no setLayoutParams call follows, because
		// this runs in onCreate before the first layout pass.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleView
				.getLayoutParams();
		layoutParams.bottomMargin = 0;
		layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_50);
		layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_15);
		layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.dp_15);
		String host = Url.getHost();
		if (!host.startsWith("https://") && !host.startsWith("http://")) {
			host = "https://" + host;
		}
		nameInput = (EditText) findViewById(R.id.login_name);
		nameInput.setText(host);
		returnView = (TextView) findViewById(R.id.or_text);
		returnView.setText(LabelUtils.getLabelFromApp(R.string.return_to_login));
		// #b0ffffff is white with alpha 0xb0, which is 176 of 255, slightly more opaque than the
		// title.
		returnView.setTextColor(Color.parseColor("#b0ffffff"));
		loginButton = (LinearLayout) findViewById(R.id.btn_login);
		loginButtonText = (TextView) loginButton.findViewById(R.id.text);
		loginButtonText.setText(LabelUtils.getLabelFromApp(R.string.check_and_save));
		// Both views use the activity itself as their listener, so their clicks arrive in onClick
		// below.
		loginButton.setOnClickListener(this);
		returnView.setOnClickListener(this);
	}

	/**
	 * super.onClick runs first for every click; ids other than btn_login and or_text get nothing
	 * more here.
	 */
	@Override
	public void onClick(View v) throws NullPointerException {
		NBSEventTrace.onClickEvent(v);
		super.onClick(v);
		switch (v.getId()) {
			case R.id.btn_login:
				// The text is trimmed here, so for this path the later trim before caching changes
				// nothing.
				checkDomain(nameInput.getText().toString().trim());
				break;
			case R.id.or_text:
				finish();
				break;
		}
	}

	/**
	 * 检测私有云是否存在
	 */
	public void checkDomain(String domainStr) {
		// Unlike in SavePrivateCloud, a blank domain here produces a toast rather than a dialog,
		// and no request is sent.
		if (TextUtils.isEmpty(domainStr)) {
			UiHelper.showToast(this, LabelUtils.getTemplateString(this, R.string.private_cloud_hint)
					+ LabelUtils.getTemplateString(this, R.string.not_empty));
		} else {
			Url url = new Url("/mobile/global/domain-check.action");
			// The host is read from SavePrivateCloud.portalHost, so both screens check domains
			// against the same host.
			url.setHostAndPath(SavePrivateCloud.portalHost, "/mobile/global/domain-check.action");
			url.put("domain", domainStr);

			ResponseParseTask task = new ResponseParseTask<JsonActionResult>(
					JsonActionResult.class);
			Request request = new Request(url, task, UserPrefs.loadUser().getToken(), 0);
			// The button is disabled and shows the submitting state before the request starts, so
			// a second tap cannot start another check.
			updateSaveState(false, true);
			if (AppContext.cacheEnabled) {
				CacheDbHelper2 helper = new CacheDbHelper2(this);
				// The domain is stored under HOST when caching is on, before the server has
				// answered.
				helper.edit().putString("HOST", domainStr.trim()).commit();
				helper.close();
			}

			// The callback receives this activity both as the screen to update and as the context,
			// along with the domain that was checked.
			startAsync(-1, new IpcResultTask(request),
					new SetPrivateCloudCallback(this, this, domainStr));
		}
	}

	/**
	 * enb sets only whether the login button is enabled. The label and spinner depend on submiting
	 * alone: true shows the submitting text with the loading view visible, and false shows
	 * check-and-save with the loading view gone.
	 */
	private void updateSaveState(boolean enb, boolean submiting) {
		loginButton.setEnabled(enb);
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

}
