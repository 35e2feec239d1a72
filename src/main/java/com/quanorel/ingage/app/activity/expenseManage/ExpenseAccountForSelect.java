/*
 * Shows a list of expense accounts for the user to pick one. onCreate builds an
 * ExpenseAccountAdapter in select mode over the expenseAccounts list, attaches it to the
 * ManualListView, and then requests accounts with status 1. The JsonExpenseAccounts response goes
 * to SelectExpenseAccountCallback, built with this activity.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.os.Bundle;
import android.widget.TextView;

import com.quanorel.ingage.app.Adapter.ExpenseAccountAdapter;
import com.quanorel.ingage.app.JsonElement.JsonExpenseAccounts;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

public class ExpenseAccountForSelect extends AsyncBaseActivity {
	ManualListView listView;
	ExpenseAccountAdapter adapter;
	/**
	 * The adapter is built over this same list instance, so the rows reflect what this list holds.
	 */
	ArrayList<JsonElementTitle> expenseAccounts = new ArrayList();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.expense_account_for_list);
		listView = (ManualListView) findViewById(R.id.listView);
		adapter = new ExpenseAccountAdapter(this, R.layout.expense_account_list_item, expenseAccounts);
		TextView titleView = (TextView) findViewById(R.id.title);
		titleView.setText(LabelUtils.getTemplateString(this, R.string.expense_account));
		// selectMode is set before the adapter is attached to the list view.
		adapter.selectMode = true;
		listView.setAdapter(adapter);
		loadExpenseAccounts();
	}
	
	/**
	 * Asks the list endpoint only for accounts with status 1, using the stored user's token. It
	 * passes -1 where other screens pass R.string.waiting.
	 */
	protected void loadExpenseAccounts() {
		Url url = new Url("/mobile/expenseaccount/list.action");
		url.addParam("status", 1);
		JsonResponseHandler responseHandler = new JsonResponseHandler(JsonExpenseAccounts.class);
		Request request = new Request(url, responseHandler, UserPrefs.loadUser().getToken(), 1);
		startAsync(-1, new IpcResultTask(request), new SelectExpenseAccountCallback(this, this));
	}

}
