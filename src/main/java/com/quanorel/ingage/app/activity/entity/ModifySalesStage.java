/*
 * Shows the title passed in the intent and keeps the parcelled detail from the "detail" extra,
 * adding no other behaviour of its own.
 */
package com.quanorel.ingage.app.activity.entity;

import android.os.Bundle;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;

public class ModifySalesStage extends AsyncBaseActivity
{

	private JsonDetail detail;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_sales_stage);

		String title = getIntent().getStringExtra("title");

		detail = getIntent().getParcelableExtra("detail");

		TextView titleView = (TextView) findViewById(R.id.title);
		titleView.setText(title);

	}



}
