/*
 * Lists the signed-in user's own expenses, newest occurrence first, lets the user select several
 * of them, and shows the selected count and summed amount in a bottom bar. onCreate wires the
 * adapter to the shared items list. It then restores any preselected expenses and fixed accounts
 * passed in the intent, hooks the confirm and pull-to-refresh listeners, and starts the load.
 * loadExpenses sends the request asynchronously and hands the result to a callback that receives
 * this activity. updateTotal recomputes the bar from the adapter's current selection and shrinks
 * the amount text until it fits the space left on screen.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.os.Bundle;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.Adapter.ExpenseListAdapter;
import com.quanorel.ingage.app.JsonElement.JsonExpense;
import com.quanorel.ingage.app.JsonElement.JsonExpenses;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonMonthExpense;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class ExpenseListForSelect extends AsyncBaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.expense_list_for_select);
		listView = (ManualListView) findViewById(R.id.listView);
		// The adapter reads the items field directly, so whatever fills items later shows up in
		// this list; items is already non-null here because field initializers run at
		// construction.
		expenseAdapter = new ExpenseListAdapter(this, R.layout.expense_item, items, listView, true, null);

		((TextView) findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this, R.string.add_expense_record));
		listView.setAdapter(expenseAdapter);
		findViewById(R.id.bottom).setVisibility(View.VISIBLE);
		countView = (TextView) findViewById(R.id.count);
		moneyView = (TextView) findViewById(R.id.money);
		confirmView = (TextView) findViewById(R.id.select_confirm);
		confirmView.setOnClickListener(new ExpenseListForSelectConfirmClickListener(this));

		// Expenses chosen earlier by the caller become the adapter's selection, so the first
		// updateTotal counts them.
		if (getIntent() != null && getIntent().hasExtra("list")) {
			ArrayList accounts = getIntent().getParcelableArrayListExtra("list");
			expenseAdapter.setSelectedItems(accounts);
		}
		// The empty default list is replaced only when the caller sent fixed accounts.
		if (getIntent() != null && getIntent().hasExtra("fixedExpenseAccount")) {
			fixedExpenseAccounts = getIntent().getParcelableArrayListExtra("fixedExpenseAccount");
		}
		listView.setOnRefreshListener(new ExpenseListForSelectRefreshListener(this));
		loadExpenses();
		// This runs before the load returns, so at first it reflects only the preselected
		// expenses, or 0 when there are none.
		updateTotal();
	}

	ManualListView listView;
	TextView countView, moneyView, confirmView;
	ExpenseListAdapter expenseAdapter;
	JsonExpenses expenses;
	ArrayList<JsonElementTitle> items = new ArrayList<JsonElementTitle>();
	ArrayList<JsonMonthExpense> monthExpenses = new ArrayList<JsonMonthExpense>();
	ArrayList<JsonElementTitle> fixedExpenseAccounts = new ArrayList<JsonElementTitle>();

	/**
	 * 加载数据
	 */
	protected void loadExpenses() {
		// Asks for the user's own expenses (isMy=1), sorted by occurrence date in descending
		// order.
		Url url = new Url("/mobile/expense/my-expenses.action");
		url.put("sortdatafield", "occurrenceDate");
		url.put("sortorder", "desc");
		url.putInt("isMy", 1);
		JsonResponseHandler handler = new JsonResponseHandler<JsonExpenses>(JsonExpenses.class);
		Request request = new Request(url, handler, UserPrefs.loadUser().getCredential(), 1);
		startAsync(-1, new IpcResultTask(request), new ExpenseListForSelectCallback(this, this));
	}

	/**
	 * Count, sum and font size are all recomputed from the adapter's selection on every call, so
	 * this must be called again whenever the selection changes.
	 */
	public void updateTotal() {
		countView.setText("" + expenseAdapter.getSelectedItems().size());
		double temp = 0.0;

		for (Object t : expenseAdapter.getSelectedItems()) {
			// Every selected item must really be a JsonExpense, or this cast throws.
			JsonExpense expense = (JsonExpense) (JsonElementTitle) t;
			// The amount goes through text and LabelUtils.parseNumber; for example, selections
			// with money 12.5 and 30 give temp 42.5.
			temp = LabelUtils.parseNumber("" + expense.money) + temp;
		}
		String money = ItemValueFormatter.formatAmount(Double.valueOf(temp));
		moneyView.setText(money + JsonMenuPermission.currencyUnit());
		// Resetting to 14 each call makes shrinking start from the default size, not from the size
		// left by an earlier call.
		moneyView.setTextSize(14);

		// The space for the amount is the screen width minus the two label texts, the confirm
		// text, the count text and a 65dp margin; for example 1080 - 100 - 100 - 120 - 30 - 195 =
		// 535 px.
		int width = getWindowManager().getDefaultDisplay().getWidth();
		TextView countTextView = (TextView) findViewById(R.id.count_text);
		TextPaint textPaint = countTextView.getPaint();
		float countTextWidth = textPaint.measureText(countTextView.getText().toString());
		countTextView = (TextView) findViewById(R.id.money_text);
		textPaint = countTextView.getPaint();
		float moneyTextWidth = textPaint.measureText(countTextView.getText().toString());
		textPaint = confirmView.getPaint();
		float countWidth = textPaint.measureText(confirmView.getText().toString());
		textPaint = countView.getPaint();
		float countWidth2 = textPaint.measureText(countView.getText().toString());
		float textWidth = width - countTextWidth - moneyTextWidth - countWidth - countWidth2
				- getResources().getDimensionPixelSize(R.dimen.dp_65);

		// getTextSize returns pixels, which is why the loop sets sizes with COMPLEX_UNIT_PX.
		int textSize = (int) moneyView.getTextSize();
		textPaint = moneyView.getPaint();
		float width1 = textPaint.measureText(money + JsonMenuPermission.currencyUnit());
		Log.e("width", width1 + "");
		Log.e("textWidth", textWidth + "");
		// 金额过长时逐步缩小字号，直到放得下
		while (width1 > textWidth && textSize > 1) {
			textSize = textSize - 1;
			moneyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			textPaint = moneyView.getPaint();
			width1 = textPaint.measureText(money + JsonMenuPermission.currencyUnit());
		}
	}
}
