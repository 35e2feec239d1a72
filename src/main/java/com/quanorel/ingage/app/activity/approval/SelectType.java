/*
 * Shows a single-choice list from the "list" extra, marks the row at the "index" extra with a
 * check icon and titles the screen from the "title" extra; each row's click goes to
 * SelectTypeItemClickListener with its icon and position.
 */
package com.quanorel.ingage.app.activity.approval;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonIdName;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.activity.task.BaseActivity;

import java.util.ArrayList;

public class SelectType extends BaseActivity
{
	LinearLayout contentArea;
	/**
	 * -1 means no row is preselected, and it stays so when the intent has no "index" extra.
	 */
	int selectedIndex = -1;
	ArrayList<JsonIdName> items = new ArrayList<JsonIdName>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.schedule_repeat_setting);
		findViewById(R.id.comment).setVisibility(View.GONE);
		setupHeader();
		contentArea = (LinearLayout) findViewById(R.id.content_area);
		if (getIntent() != null)
		{
			selectedIndex = getIntent().getIntExtra("index", selectedIndex);
			items = getIntent().getParcelableArrayListExtra("list");
		}
		
		for(int i=0;i<items.size();i++){
			View view = View.inflate(this, R.layout.modify_step_item, null);
			TextView text = (TextView) view.findViewById(R.id.text);
			ImageView icon = (ImageView) view.findViewById(R.id.selected);
			// Every row except the last shows its bottom divider.
			if(i != items.size() - 1) {
				View lineView = view.findViewById(R.id.bottom_line);
				lineView.setVisibility(View.VISIBLE);
			}
			text.setText(items.get(i).name);
			if(i==selectedIndex){
				icon.setVisibility(View.VISIBLE);
			}
			view.setOnClickListener(new SelectTypeItemClickListener(this, icon, i));
			contentArea.addView(view);
		}
	}

	protected void setupHeader()
	{
		// The back view closes the screen through SelectTypeCloseListener.
		View backView = findViewById(R.id.back);
		backView.setOnClickListener(new SelectTypeCloseListener(this));

		TextView titleView = (TextView) findViewById(R.id.title);
		titleView.setText(getIntent().getStringExtra("title"));
	}
	
	

}
