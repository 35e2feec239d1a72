/*
 * Lets a signed-in user pick one of the tenants passed in the "tenants" extra and log into it.
 * onCreate builds one row per tenant through showTenants, and row clicks come back to onClick.
 * Without a "captcha" extra a click only marks the row and stores selectedTenant; with one, the
 * tenant is handed to LoginExist. loginTenant sends the tenant-login request with
 * CompanySwitchCallback as its callback. finishLogin stops the socket service, saves a new User
 * from a JsonLogin reply and hands that reply to Login.handleLoginResponse. The "TENANT"
 * preferences keep the last chosen token, so showTenants can preselect that tenant's row on a
 * later visit.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.content.Context;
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
import com.quanorel.ingage.app.activity.login.Login;
import com.quanorel.ingage.app.activity.login.LoginExist;
import com.quanorel.ingage.app.activity.others.FeedBack;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.socket.StartSocketService;
import com.quanorel.ingage.app.util.LabelUtils;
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

public class ChangeCompany extends AsyncBaseActivity implements View.OnClickListener {

    /**
     * Enter button; setLoginLoading(false, ...) disables it while a login request runs.
     */
    View loginButton;
    /**
     * "TENANT" preferences holding the last chosen tenant token under "TOKEN"; assigned in both
     * showTenants and loginTenant.
     */
    SharedPreferences preferences;
    /**
     * Selection marker of each row, in the same order as the tenant list, so one index serves both
     * lists.
     */
    ArrayList<ImageView> tenantImages = new ArrayList<ImageView>();
    JsonTenants tenants;
    /**
     * Tenant currently marked; set only in marker mode (no captcha extra) and null for an empty
     * list.
     */
    JsonTenant selectedTenant;
    /**
     * The "value" extra, forwarded unchanged to LoginExist.
     */
    String sourceValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_repeat);
        // The shared layout's create-company row is hidden on this screen.
        findViewById(R.id.create_new_company).setVisibility(View.GONE);
        ArrayList<JsonTenant> tenantLits = getIntent().getParcelableArrayListExtra("tenants");
        tenants = new JsonTenants();
        tenants.tenants = tenantLits;
        if (tenants == null) {
            finish();
            return;
        }
        showTenants(tenants.tenants);
        findViewById(R.id.back).setOnClickListener(new CancelChangeListener(this));

        TextView desc = (TextView) findViewById(R.id.description);
        sourceValue = getIntent().getStringExtra("value");
        desc.setText(LabelUtils.getTemplateString(this, R.string.choose_company_hint));

        TextView title = (TextView) findViewById(R.id.title);
        title.setText(LabelUtils.getTemplateString(this, R.string.change_account));

        TextView login = (TextView) findViewById(R.id.text);
        login.setText(LabelUtils.getTemplateString(this, R.string.enter_into));
        loginButton = findViewById(R.id.login);
        // The enter button uses ChangeCompanyClickListener; this activity's own onClick handles
        // only tenant rows.
        loginButton.setOnClickListener(new ChangeCompanyClickListener(this));
    }

    /**
     * Inflates one row per tenant, gives it the id R.id.account and tags it with its JsonTenant,
     * so onClick can recognise rows and read the tenant back. Without a captcha extra each row
     * shows a selectable marker and one row is preselected. With a captcha extra the rows show an
     * arrow and nothing is preselected.
     */
    public void showTenants(ArrayList<JsonTenant> tenantList) {
        LinearLayout vgExistingAccounts = (LinearLayout) findViewById(R.id.exist_companies);
        LinearLayout childLayout = null;
        for (JsonTenant tenant : tenantList) {
            childLayout = (LinearLayout) View.inflate(this, R.layout.layout_repeat_account, null);
            childLayout.setId(R.id.account);
            childLayout.setTag(tenant);
            TextView cap = (TextView) childLayout.findViewById(R.id.tenant_name);
            // Type 1 tenants get a version suffix appended to their name.
            if (tenant.type == 1) {
                cap.setText(tenant.name + getString(R.string.fast_sales_version));
            } else {
                cap.setText(tenant.name);
            }
            vgExistingAccounts.addView(childLayout);
            childLayout.setOnClickListener(this);
            ImageView img = (ImageView) childLayout.findViewById(R.id.image);
            if (TextUtils.isEmpty(getIntent().getStringExtra("captcha"))) {
                img.setImageResource(R.drawable.role_not_selected);
            } else {
                img.setImageResource(R.drawable.login_arrow);
            }
            tenantImages.add(img);
        }
        // Preselection happens only in marker mode; with an empty list it is skipped and
        // selectedTenant stays null.
        if (!tenantImages.isEmpty() && TextUtils.isEmpty(getIntent().getStringExtra("captcha"))) {
            preferences = getSharedPreferences("TENANT", Context.MODE_APPEND);
            String token = preferences.getString("TOKEN", null);
            if (!TextUtils.isEmpty(token)) {
                int index = 0;
                int size = tenantList.size();
                // The loop keeps the last match: with tokens [a, b, a] and saved token a, index
                // ends at 2. If nothing matches, index stays 0 and the first tenant is chosen.
                for (int i = 0; i < size; i++) {
                    if (token.equals(tenantList.get(i).token)) {
                        index = i;
                    }
                }
                tenantImages.get(index).setImageResource(R.drawable.role_selected);
                selectedTenant = tenantList.get(index);
            } else {
                tenantImages.get(0).setImageResource(R.drawable.role_selected);
                selectedTenant = tenantList.get(0);
            }
        }
        // After the loop childLayout is the last row, so only that row loses its bottom divider;
        // it stays null for an empty list.
        if (childLayout != null) {
            childLayout.findViewById(R.id.bottom_line).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Only tenant rows carry this id; clicks on other views fall through.
        if (v.getId() == R.id.account) {
            Object obj = v.getTag();
            String captchaPath = getIntent().getStringExtra("captcha");
            if (obj != null && obj instanceof JsonTenant) {
                // Captcha mode makes no local selection. LoginExist receives the tenant, the value
                // and the captcha, and its RESULT_OK under request code 32 closes this screen as
                // well.
                if (!TextUtils.isEmpty(captchaPath)) {
                    Intent intent = new Intent(this, LoginExist.class);
                    intent.putExtra("tenant", (JsonTenant) obj);
                    intent.putExtra("value", sourceValue);
                    intent.putExtra("captcha", captchaPath);
                    startActivityForResult(intent, 32);
                } else {
                    // All markers are cleared first, so only the clicked row shows as selected.
                    for (ImageView img : tenantImages) {
                        img.setImageResource(R.drawable.role_not_selected);
                    }
                    ImageView img = (ImageView) v.findViewById(R.id.image);
                    img.setImageResource(R.drawable.role_selected);
                    selectedTenant = (JsonTenant) obj;
                }
            }
        }
    }

    /**
     * Only the button's enabled state depends on enable. setText alone picks between the
     * in-progress label with the spinner shown and the normal enter label with the spinner hidden,
     * and both values of enable run the same text logic.
     */
    void setLoginLoading(boolean enable, boolean setText) {
        loginButton.setEnabled(enable);
        if (enable) {
            if (setText) {
                ((TextView) findViewById(R.id.text)).setText(LabelUtils.getTemplateString(this, R.string.into_home_ing));
                findViewById(R.id.loading).setVisibility(View.VISIBLE);
            } else {
                ((TextView) findViewById(R.id.text)).setText(LabelUtils.getTemplateString(this, R.string.enter_into));
                findViewById(R.id.loading).setVisibility(View.GONE);
            }
            return;
        }
        if (setText) {
            ((TextView) findViewById(R.id.text)).setText(LabelUtils.getTemplateString(this, R.string.into_home_ing));
            findViewById(R.id.loading).setVisibility(View.VISIBLE);
        } else {
            ((TextView) findViewById(R.id.text)).setText(LabelUtils.getTemplateString(this, R.string.enter_into));
            findViewById(R.id.loading).setVisibility(View.GONE);
        }
    }

    /**
     * Builds the tenant-login url from the device info, the saved passport and the tenant's token
     * and id, then runs it asynchronously with CompanySwitchCallback. The stored preferences are
     * cleared and rewritten with the token before the request is sent, so the choice is already
     * saved whatever the reply.
     */
    void loginTenant(JsonTenant tenant) {
        Url url = new Url("/mobile/global/tenant-login.action");
        url.put("os", FeedBack.buildDeviceInfo(this));
        url.put("passport", UserPrefs.loadUser().getToken());
        preferences = getSharedPreferences("TENANT", Context.MODE_APPEND);
        // With a null tenant the request carries no token or tenantId, and the stored token is
        // left as it was.
        if (tenant != null) {
            url.put("token", tenant.token);
            preferences.edit().clear().putString("TOKEN", tenant.token).commit();
            url.putLong("tenantId", tenant.id);
        }
        ResponseHandler handler = new ResponseHandler(JsonLogin.class);
        Request request = new Request(url, handler, UserPrefs.loadUser().getCredential(), 0);
        // Disables the button and shows the in-progress label and spinner until the callback
        // changes them.
        setLoginLoading(false, true);
        startAsync(-1, new IpcResultTask(request), new CompanySwitchCallback(this, this, tenant));
    }

    /**
     * Stops the socket task and its service, then sets RESULT_OK and records the login time. It
     * builds a User from the reply header (user id, tenant id, login token, company) and body
     * (name, passport, icon) and saves it before Login.handleLoginResponse runs.
     */
    void finishLogin(JsonBase ret) {
        if (StartSocketService.getInstance() != null) {
            StartSocketService.getInstance().stopSocketTask();
        }
        this.stopService(new Intent(getApplicationContext(), StartSocketService.class));
        setResult(RESULT_OK);
        JsonLogin login = (JsonLogin) ret;
        AppContext.getInstance().getPreferences().edit().putLong("login_time", System.currentTimeMillis()).commit();
        User user = new User();
        user.setUid(ret.header.userId);
        user.setName(login.name);
        user.setToken(login.passport);
        user.setIcon(login.icon);
        user.setSession(ret.header.tenantId);
        // The header is cast to HeaderLogin, so the reply must carry that header type.
        user.setPassport(((HeaderLogin) ret.header).loginToken);
        user.setSessionKey(((HeaderLogin) ret.header).company);
        UserPrefs.saveUser(user);
        // serverTime is zeroed before the hand-off, so handleLoginResponse sees 0 and not the
        // server's value.
        login.serverTime = 0;
        Login.handleLoginResponse(this, login, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 32 is the answer from LoginExist started in onClick. Code 31 carries a login reply
        // in the "object" extra, which goes to finishLogin. A cancel or missing data leaves this
        // screen open.
        if (requestCode == 32) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        } else if (requestCode == 31) {
            if (resultCode == RESULT_OK && data != null) {
                JsonElement el = data.getParcelableExtra("object");
                if (el != null) {
                    finishLogin((JsonBase) el);
                }
            }
        }
    }

}
