/*
 * Second step of the fast-try flow, where the user picks a boss or employee role and starts a
 * trial with it. setupRoles fills both role rows from one shared row layout, preselects the boss
 * row and wires the go-try button. startExperience sends the role with the login name and captcha
 * taken from the launching intent's extras. It puts the button into its busy state and hands the
 * parsed JsonLogin to ChooseRoleLoginCallback. An OK result for request code 32 is passed back to
 * the caller, and then this screen closes.
 */
package com.quanorel.ingage.app.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonLogin;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.others.FeedBack;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.StepIndex;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

public class ChooseRole extends AsyncBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before setupRoles, because every findViewById there looks up
		// views inside choose_role.
		setContentView(R.layout.choose_role);

		

		setupRoles();

		((StepIndex) findViewById(R.id.step_index)).setStep(2, 1);
		
		((TextView) findViewById(R.id.text)).setText(LabelUtils.getText(this,R.string.start_try));
		((TextView) findViewById(R.id.title)).setText(LabelUtils.getText(this,R.string.choose_a_role));
		findViewById(R.id.back).setOnClickListener(new RoleCancelListener(this));
	}
	

	/**
	 * Assigned in setupRoles and kept as fields so that code outside onCreate can swap which row
	 * shows the selected image.
	 */
	ImageView bossSelectIcon;
	ImageView employeeSelectIcon;

	/**
	 * The button's enabled state follows enable, while the label and spinner follow only isYesno.
	 * True shows start_trying with the loading view visible, and false shows start_try with it
	 * gone. For example, startExperience calls (false, true), which disables the button and shows
	 * the spinner. goTryButton must already be assigned, so this is only valid after setupRoles.
	 */
	void updateSubmitState(boolean enable, boolean isYesno) {
		goTryButton.setEnabled(enable);

		if (enable) {
			if (isYesno) {
				((TextView) findViewById(R.id.text)).setText(LabelUtils.getText(this,R.string.start_trying));
				findViewById(R.id.loading).setVisibility(View.VISIBLE);
			} else {
				((TextView) findViewById(R.id.text)).setText(LabelUtils.getText(this,R.string.start_try));
				findViewById(R.id.loading).setVisibility(View.GONE);
			}

		} else {
			if (isYesno) {
				((TextView) findViewById(R.id.text)).setText(LabelUtils.getText(this,R.string.start_trying));
				findViewById(R.id.loading).setVisibility(View.VISIBLE);
			} else {
				((TextView) findViewById(R.id.text)).setText(LabelUtils.getText(this,R.string.start_try));
				findViewById(R.id.loading).setVisibility(View.GONE);
			}
		}
	}

	int selectedRole = 0;

	/**
	 * Both rows inflate the same child ids, so each lookup is scoped to its own container (leader
	 * or employ); otherwise both rows would find the same role_name, role_text and role_icon
	 * views.
	 */
	public void setupRoles() {
		LinearLayout leader = (LinearLayout) findViewById(R.id.role_boss);
		TextView leaderName = (TextView) leader.findViewById(R.id.role_name);
		TextView leaderText = (TextView) leader.findViewById(R.id.role_text);
		ImageView leaderImage = (ImageView) leader.findViewById(R.id.role_icon);
		leaderImage.setImageResource(R.drawable.role_boss);
		leaderName.setText(LabelUtils.getText(this, R.string.boss));
		leaderText.setText(LabelUtils.getText(this, R.string.boss_text));
		bossSelectIcon = (ImageView) leader.findViewById(R.id.role_select);
		leader.setOnClickListener(new RoleAdminSelectListener(this));
		
		LinearLayout employ = (LinearLayout) findViewById(R.id.role_employee);
		TextView employName = (TextView) employ.findViewById(R.id.role_name);
		TextView employText = (TextView) employ.findViewById(R.id.role_text);
		ImageView employImage = (ImageView) employ
				.findViewById(R.id.role_icon);
		employImage.setImageResource(R.drawable.role_employee);
		employName.setText(LabelUtils.getText(this, R.string.employee));
		employText.setText(LabelUtils.getText(this,R.string.employee_text));
		employeeSelectIcon = (ImageView) employ.findViewById(R.id.role_select);
		employ.setOnClickListener(new RoleMemberSelectListener(this));

		// The boss row starts as the visible choice, and the employee row starts unselected.
		bossSelectIcon.setImageResource(R.drawable.role_selected);
		employeeSelectIcon.setImageResource(R.drawable.role_not_selected);
		
		// Assigned before updateSubmitState, which dereferences goTryButton.
		goTryButton = findViewById(R.id.go_try);
		updateSubmitState(true, false);
		goTryButton.setOnClickListener(new RoleConfirmListener(this));
	}

	View goTryButton;
	
	/**
	 * Builds the start-experience request. loginName and captcha come from the "value" and
	 * "captcha" extras that InputCheckCode puts on its intent. The device description goes in
	 * "os", and the caller's role goes in "role".
	 */
	public void startExperience(int role){
		Url url = new Url("/mobile/global/start-experience.action");
		url.put("loginName", getIntent().getStringExtra("value"));
		url.put("os", FeedBack.buildDeviceInfo(this));
		url.put("captcha", getIntent().getStringExtra("captcha"));
	    url.putInt("role", role);

		ResponseHandler<JsonLogin> handler = new ResponseHandler<JsonLogin>(
				JsonLogin.class);
		Request<JsonLogin> request = new Request<JsonLogin>(url, handler,
				UserPrefs.loadUser().getCredential(), 0);

		// The button is disabled before the async task starts, so a second tap cannot send another
		// request while this one is pending.
		updateSubmitState(false, true);
		this.startAsync(-1, new IpcResultTask<JsonLogin>(request),
				new ChooseRoleLoginCallback(this,this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK for code 32 is acted on; any other code or result leaves this screen
		// open. Returning OK lets InputCheckCode, which opened this screen with code 32, also
		// finish with OK.
		if(requestCode ==32&&resultCode==RESULT_OK){
			setResult(RESULT_OK);
			finish();
		}
	}


	
}
