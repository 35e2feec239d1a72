/*
 * Lists the companies (tenants) an account already belongs to, in one of two modes chosen by
 * whether the intent carries a "captcha" extra. With a captcha, tapping a company row opens
 * LoginExist (request code 32), and an OK result is passed back to the caller. Without one, the
 * rows act as single-choice buttons that set selectedTenant, and a login button is shown.
 * loginWithTenant sends a tenant-login request asynchronously. onLoginResult stores the resulting
 * user, as does a request-code-31 result that carries an "object" extra.
 */
package com.quanorel.ingage.app.activity.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonLogin;
import com.quanorel.ingage.app.JsonElement.JsonTenant;
import com.quanorel.ingage.app.JsonElement.JsonTenants;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.others.FeedBack;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.TouchUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.HeaderLogin;
import com.quanorel.ingage.core.jsonElement.JsonBase;
import com.quanorel.ingage.core.jsonElement.JsonElement;

import java.util.ArrayList;

public class RegisterRepeat extends AsyncBaseActivity implements View.OnClickListener {

	/**
	 * Required intent extra "tenants"; onCreate finishes the activity when it is missing.
	 */
	JsonTenants tenants;
	/**
	 * Set only in no-captcha mode: the first company is preselected and each row tap replaces it;
	 * it stays null when the list is empty.
	 */
	JsonTenant selectedTenant;
	TextView createCompanyView;
	View loginButton;
	
	/**
	 * One status image per company row, in list order, so index 0 matches companies.get(0).
	 */
	ArrayList<ImageView> accountViews = new ArrayList<ImageView>(); 
	
	/**
	 * Assigned only inside loginWithTenant.
	 */
	SharedPreferences tenantPrefs;
	String account;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_repeat);
		tenants = getIntent().getParcelableExtra("tenants");
		// Finishing and returning here skips all view binding, because showExistCompanies would
		// otherwise read a null tenants object.
		if(tenants == null) {
			this.finish();
			return;
		}
		showExistCompanies(tenants.tenants);
		findViewById(R.id.back).setOnClickListener(new CancelRegisterRepeatListener(this));
		TextView description = (TextView) findViewById(R.id.description);
		this.account = getIntent().getStringExtra("value");
		String content = LabelUtils.getTemplateString(this, R.string.register_repeat_description);
		// The "ACCOUNT" placeholder is filled from the "value" extra; in no-captcha mode this text
		// is overwritten below.
		description.setText(content.replace("ACCOUNT", account));
		TextView title = (TextView) findViewById(R.id.title);
		createCompanyView = (TextView) findViewById(R.id.create_new_company);
		loginButton = findViewById(R.id.login);
		loginButton.setOnClickListener(new ResendCaptchaListener(this));
		
		// A missing or empty captcha selects choose-and-login mode; any non-empty value selects
		// account-exists mode.
		if(TextUtils.isEmpty(getIntent().getStringExtra("captcha"))) {
			createCompanyView.setVisibility(View.GONE);
			title.setText(LabelUtils.getTemplateString(this, R.string.login_btn));
			loginButton.setVisibility(View.VISIBLE);
			// The button starts enabled and not loading.
			updateLoginButton(true, false);
			description.setText(LabelUtils.getTemplateString(this, R.string.choose_company_hint));
		} else {
			createCompanyView.setVisibility(View.VISIBLE);
			title.setText(LabelUtils.getTemplateString(this, R.string.account_exist));
			loginButton.setVisibility(View.GONE);
		}
		
		TouchUtils.setTouchHoldListener(createCompanyView, new RegisterExistNavigator(this));
	}
	
	
	/**
	 * Inflates one row per tenant and tags it with that tenant. Every row gets id R.id.account,
	 * which is how onClick recognises it. A tenant of type 1 named "X" is shown as "X" plus the
	 * fast_sales_version suffix.
	 */
	public void showExistCompanies(ArrayList<JsonTenant> companies) {
		LinearLayout companiesView = (LinearLayout) findViewById(R.id.exist_companies);
		LinearLayout accountView = null;
		for (JsonTenant tenant : companies) {
			accountView = (LinearLayout) View.inflate(this, R.layout.layout_repeat_account, null);
			accountView.setId(R.id.account);
			accountView.setTag(tenant);
			TextView name = (TextView) accountView.findViewById(R.id.tenant_name);
			if(tenant.type == 1){
				name.setText(tenant.name+getString(R.string.fast_sales_version));
			}else{
				name.setText(tenant.name);
			}
			
			companiesView.addView(accountView);
			accountView.setOnClickListener(this);
			
			ImageView image = (ImageView) accountView.findViewById(R.id.image);
			
			// Rows show an unselected marker in choose mode and an arrow in captcha mode.
			if(TextUtils.isEmpty(getIntent().getStringExtra("captcha"))) {
				image.setImageResource(R.drawable.role_not_selected);
			} else {				
				image.setImageResource(R.drawable.login_arrow);
			}
			
			accountViews.add(image);
		}
		
		// Preselection happens only in choose mode and only when at least one row exists.
		if(!accountViews.isEmpty() && TextUtils.isEmpty(getIntent().getStringExtra("captcha"))) {
			accountViews.get(0).setImageResource(R.drawable.role_selected);
			selectedTenant = companies.get(0);
		}
		
		// accountView still refers to the last inflated row, whose divider is hidden; it is null
		// for an empty list.
		if(accountView != null) {
			accountView.findViewById(R.id.bottom_line).setVisibility(View.GONE);			
		}
	}
	
	
	@Override
	public void onClick(View v) {		
		
		NBSEventTrace.onClickEvent(v);;
		
		if(v.getId() == R.id.account) {
			Object obj = v.getTag();
			String captcha = getIntent().getStringExtra("captcha");
			// Clicks on views without a JsonTenant tag are ignored.
			if( obj != null && obj instanceof JsonTenant) {
				// Captcha mode: the tenant, account and captcha go to LoginExist under request
				// code 32, which onActivityResult handles.
				if(!TextUtils.isEmpty(captcha)) {
					Intent intent = new Intent(this, LoginExist.class);
					intent.putExtra("tenant", (JsonTenant)obj);
					intent.putExtra("value", account);
					intent.putExtra("captcha", captcha);
					startActivityForResult(intent, 32);					
				} else {					
					// All markers are reset before the tapped row is marked, so exactly one row
					// appears selected.
					for(ImageView imageView : accountViews) {
						imageView.setImageResource(R.drawable.role_not_selected);
					}
					ImageView imageView = (ImageView) v.findViewById(R.id.image);
					imageView.setImageResource(R.drawable.role_selected);
					selectedTenant = (JsonTenant) obj;
				}//end if 输入了验证码
			}//end if obj是租户的Object
		}// end if(v.getId)
		
	}
	
	
	/**
	 * enable only drives setEnabled; label text and spinner visibility depend only on loading,
	 * since both outer branches are identical.
	 */
	void updateLoginButton(boolean enable, boolean loading) {
		loginButton.setEnabled(enable);
		if(enable) {
			if(loading) {
				((TextView)findViewById(R.id.text)).setText(LabelUtils.getTemplateString(this, R.string.into_home_ing));
				findViewById(R.id.loading).setVisibility(View.VISIBLE);
			} else {				
				((TextView)findViewById(R.id.text)).setText(LabelUtils.getTemplateString(this, R.string.into_home));
				findViewById(R.id.loading).setVisibility(View.GONE);
			}
		} else {
			if(loading) {
				((TextView)findViewById(R.id.text)).setText(LabelUtils.getTemplateString(this, R.string.into_home_ing));
				findViewById(R.id.loading).setVisibility(View.VISIBLE);
			} else {				
				((TextView)findViewById(R.id.text)).setText(LabelUtils.getTemplateString(this, R.string.into_home));
				findViewById(R.id.loading).setVisibility(View.GONE);
			}
		}
	}
	
	void loginWithTenant(JsonTenant tenant) {


		tenantPrefs = getSharedPreferences("TENANT", MODE_APPEND);
		if (tenant != null) {
			// The TENANT preferences are cleared and then given this tenant's token; they are left
			// untouched when tenant is null.
			tenantPrefs.edit().clear().putString("TOKEN", tenant.token).commit();
		}

		Url url = new Url("/mobile/global/tenant-login.action");
		url.put("os", FeedBack.buildDeviceInfo(this));
		url.put("passport", account);
		url.put("password", getIntent().getStringExtra("password"));

		// With a null tenant the request is sent without a tenantId.
		if (tenant != null) {
			url.putLong("tenantId", tenant.id);
		}
		ResponseHandler parser = new ResponseHandler<>(JsonLogin.class);
		Request request = new Request(url, parser, UserPrefs.loadUser().getCredential(), 0);
		// The button is disabled with the loading label before the async call starts;
		// RegisterTenantResponseHandler receives the response along with the tenant.
		updateLoginButton(false, true);
		startAsync(-1, new IpcResultTask(request),
				new RegisterTenantResponseHandler(this, this, tenant));

	}
	
	
	
	/**
	 * Expects a JsonLogin whose header is a HeaderLogin; otherwise the casts throw
	 * ClassCastException. It records login_time, builds the User from the header and body fields,
	 * saves it, and then hands off to Login.handleLoginResponse.
	 */
	void onLoginResult(JsonBase json) {
		// The result is set first, so the caller sees OK even if later handling finishes this
		// activity.
		setResult(RESULT_OK);
		JsonLogin adapterData = (JsonLogin) json;

		AppContext.getInstance().getPreferences().edit().putLong("login_time", System.currentTimeMillis())
				.commit();
		User user = new User();
		user.setUid(json.header.userId);
		user.setName(adapterData.name);
		user.setToken(adapterData.passport);
		user.setIcon(adapterData.icon);
		user.setSession(json.header.tenantId);
		user.setPassport(((HeaderLogin) json.header).loginToken);
		user.setSessionKey(((HeaderLogin) json.header).company);
		UserPrefs.saveUser(user);
		Login.handleLoginResponse(this, adapterData,null);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 32 comes from LoginExist: an OK result is passed upward and this screen closes; any
		// other result leaves it open.
		if(requestCode == 32) {
			if(resultCode == RESULT_OK) {
				setResult(RESULT_OK);
				finish();
			}
		} else if(requestCode == 31){
			// Code 31 is handled only when OK data with a non-null "object" extra arrives.
			if(resultCode == RESULT_OK && data != null) {
				JsonElement json = data.getParcelableExtra("object");
				if(json != null) {					
					onLoginResult((JsonBase) json);
				}
			}
		}

	}
	
}
