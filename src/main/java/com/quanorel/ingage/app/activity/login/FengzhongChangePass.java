/*
 * Password change form. The submit control is wired to ChangePassSubmitClick. changePassword reads
 * the old, new and confirm fields and shows a toast for the first check that fails. Only when
 * every check passes does it send password-update.action asynchronously, and ChangePassCallback
 * handles the result.
 */
package com.quanorel.ingage.app.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

public class FengzhongChangePass extends AsyncBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fengzhong_edit_pass);

		((TextView) findViewById(R.id.title)).setText(LabelUtils.getLabelFromApp(R.string.edit_pass));
		// login_btn is a container, so the inner text view is found through it and given the
		// edit_pass_confirm label.
		findViewById(R.id.login_btn).setOnClickListener(new ChangePassSubmitClick(this));
		((TextView)findViewById(R.id.login_btn).findViewById(R.id.text)).setText(R.string.edit_pass_confirm);
	}



	/**
	 * Checks run in order and stop at the first failure, so at most one toast shows: empty old,
	 * empty new, empty confirm, then mismatch. For example, old "a", new "b" and confirm "c" give
	 * the password_not_same toast and send no request. TextUtils.equals compares the text exactly,
	 * with no trimming.
	 */
	public void changePassword() {
		String oldPassword = ((TextView) findViewById(R.id.old_pass))
				.getText().toString();
		String newPassword0 = ((TextView) findViewById(R.id.new_pass))
				.getText().toString();
		String newPassword1 = ((TextView) findViewById(R.id.new_pass_confirm))
				.getText().toString();

		if (TextUtils.isEmpty(oldPassword)) {
			LabelUtils
					.makeResToast(this, R.string.input_old_pass,
							Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(newPassword0)) {
			LabelUtils
					.makeResToast(this, R.string.input_new_pass,
							Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(newPassword1)) {
			LabelUtils
					.makeResToast(this,
							R.string.input_new_pass_again, Toast.LENGTH_SHORT)
					.show();
		} else if (!TextUtils.equals(newPassword0, newPassword1)) {
			LabelUtils
					.makeResToast(this, R.string.password_not_same,
							Toast.LENGTH_SHORT).show();
		} else {

			// Only oldPw and newPw are sent; at this point the confirm field is known to equal
			// newPw.
			Url url = new Url("/mobile/custom/password-update.action");
			url.put("oldPw", oldPassword);
			url.put("newPw", newPassword0);
			ResponseHandler<JsonActionResult> handler = new ResponseHandler<JsonActionResult>(
					JsonActionResult.class);
			Request<JsonActionResult> request = new Request<JsonActionResult>(
					url, handler, UserPrefs.loadUser().getCredential(), 0);
			// The other requests in these login screens pass -1 as the first startAsync argument,
			// while this one passes the waiting string id.
			this.startAsync(R.string.waiting, new IpcResultTask<JsonActionResult>(request),
					new ChangePassCallback(this,this));
		}
	}
}
