/*
 * Form screen for the agent's number: onCreate fills the field with the number kept before,
 * confirm trims it and sends it for checking, and QrCodeCheckCallback calls saveAndShow when the
 * reply's scode is "0". saveAndShow writes the number, starts ShowQrCodes and finishes this
 * screen, while the edit button of ShowQrCodes opens this form and finishes itself, so the two
 * screens take each other's place.
 */
package com.quanorel.ingage.app.activity.qrCodes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.constants.ApiConstants;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

/**
 * Asks for the agent's phone number that the QR codes carry. The cloud checks it
 * (is-exist-qr-code); once accepted it is kept per user under "qr_code_value" in the "qr_code"
 * preferences, which is what ProfileFragment looks for, and the codes are shown.
 */
public class CreateQrCodes extends AsyncBaseActivity {

	EditText pnInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.create_qr_codes);
		((TextView) findViewById(R.id.title)).setText(LabelUtils.getLabelFromApp(R.string.xiao_yi_te_yao_qr_code));
		// The activity itself handles clicks on back and confirm, in onClick.
		findViewById(R.id.back).setOnClickListener(this);
		TextView confirm = (TextView) findViewById(R.id.confirm);
		confirm.setText(LabelUtils.getLabelFromApp(R.string.confirm));
		confirm.setVisibility(View.VISIBLE);
		confirm.setOnClickListener(this);
		((TextView) findViewById(R.id.tv_agent_pn)).setText(LabelUtils.getLabelFromApp(R.string.agent_pn));
		pnInput = (EditText) findViewById(R.id.value);
		pnInput.setHint(LabelUtils.getLabelFromApp(R.string.please_input_agent_pn));
		// Prefilled from the same per-user preferences file that ShowQrCodes reads, so editing
		// starts from the current number; with none kept, the field starts blank.
		pnInput.setText(getSharedPreferences(ShowQrCodes.prefsName(), Activity.MODE_PRIVATE).getString(ShowQrCodes.VALUE_KEY, ""));
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Only back and confirm are acted on; any other id does nothing.
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.confirm:
			// Trimmed first, so input of only spaces counts as empty and gets the toast, and " 138
			// " is sent as "138".
			String pn = pnInput.getText().toString().trim();
			if (TextUtils.isEmpty(pn)) {
				LabelUtils.makeResToast(this, R.string.please_input_agent_pn, Toast.LENGTH_SHORT).show();
			} else {
				// The trimmed number goes out as the PN_KEY parameter of the check path, with the
				// logged-in user's token.
				Url url = new Url(ApiConstants.GLOBAL_IS_EXIST_QR_CODE_PATH);
				url.put(ApiConstants.PN_KEY, pn);
				Request request = new Request(url, new ResponseHandler<JsonActionResult>(JsonActionResult.class),
						UserPrefs.loadUser().getToken(), 0);
				// The pn captured here, not the field's later text, is what the callback saves, so
				// edits made while the check runs are not kept.
				startAsync(R.string.waiting, new IpcResultTask(request), new QrCodeCheckCallback(this, pn));
			}
			break;
		default:
			break;
		}
	}

	/** Keeps the accepted number and opens the codes in place of this screen. */
	void saveAndShow(String pn) {
		// commit writes before returning, so the number is already stored when ShowQrCodes reads
		// it in its onCreate.
		getSharedPreferences(ShowQrCodes.prefsName(), Activity.MODE_PRIVATE).edit().putString(ShowQrCodes.VALUE_KEY, pn).commit();
		startActivity(new Intent(this, ShowQrCodes.class));
		finish();
	}
}
