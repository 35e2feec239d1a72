/*
 * Shows a reimbursement detail screen with two tabs: expense details and category summary.
 * Selecting a tab marks it selected with white text, turns the other tab grey (#b2bdc5), and
 * refills layout_data with one freshly inflated reimburse_datils_item row. The screen starts on
 * the expense-details tab.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;

public class ReimburseDatils extends AsyncBaseActivity implements View.OnClickListener
{
	/**
	 * Expense-details tab header, which is selected when the screen opens.
	 */
	public TextView	expense_particulars;
	public TextView	classify_collect;
	/**
	 * Container that is cleared and refilled on each tab click.
	 */
	public LinearLayout layout_data;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Must run before initViews, since every view is looked up in this layout.
		setContentView(R.layout.reimburse_datiles);

		initViews();

	}

	private void initViews()
	{
		View headerView = findViewById(R.id.header);
		TextView title = (TextView) headerView.findViewById(R.id.title);
		title.setText(LabelUtils.getLabelFromApp(R.string.reimburse_datils));
		TextView money = (TextView) findViewById(R.id.money);
		TextView reimburse_type = (TextView) findViewById(R.id.reimburse_type);
		TextView reimburse_day = (TextView) findViewById(R.id.reimburse_day);
		TextView approval_creator = (TextView) findViewById(R.id.approval_creator);
		TextView approval_dealing = (TextView) findViewById(R.id.approval_dealing);
		expense_particulars = (TextView) findViewById(R.id.expense_particulars);
		expense_particulars.setSelected(true);
		expense_particulars.setOnClickListener(this);
		classify_collect = (TextView) findViewById(R.id.classify_collect);
		classify_collect.setOnClickListener(this);
		layout_data = (LinearLayout) findViewById(R.id.layout_data);
		layout_data.addView(createItemView());
	}

	private View createItemView()
	{
		// Inflated without a parent; the caller adds the row to layout_data.
		View view = View.inflate(this, R.layout.reimburse_datils_item, null);
		ImageView image_icon = (ImageView) view.findViewById(R.id.image_icon);
		TextView name = (TextView) view.findViewById(R.id.name);
		TextView money = (TextView) view.findViewById(R.id.money);
		return view;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		// Clicking the tab that is already selected still clears the container and adds a new row.
		switch (v.getId())
		{
		case R.id.classify_collect:
			expense_particulars.setSelected(false);
			classify_collect.setSelected(true);
			expense_particulars.setTextColor(Color.parseColor("#b2bdc5"));
			classify_collect.setTextColor(Color.parseColor("#ffffff"));
			layout_data.removeAllViews();
			layout_data.addView(createItemView());
			break;
		case R.id.expense_particulars:
			expense_particulars.setSelected(true);
			classify_collect.setSelected(false);
			expense_particulars.setTextColor(Color.parseColor("#ffffff"));
			classify_collect.setTextColor(Color.parseColor("#b2bdc5"));
			layout_data.removeAllViews();
			layout_data.addView(createItemView());
			break;
		// No other id needs handling, since initViews sets this listener only on the two tab
		// views.
		default:
			break;
		}

	}

}
