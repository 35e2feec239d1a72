/*
 * Landing screen of the repository area, with a search bar and three folder rows for company,
 * department and personal repositories. onCreate sets each row's label through LabelUtils and
 * registers this activity as the click listener for the rows and the search bar. onClick then
 * starts the matching screen for a result, always with request code 35, and passes repositoryMode
 * as a boolean flag extra whose key tells the target which entry was tapped.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.group.GroupList;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ScrollActivity;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

public class Repository extends ScrollActivity implements View.OnClickListener {
	public ManualListView listView;
	public ArrayList<String> items = new ArrayList<String>();
	public View header;
	public TextView titleText;
	public LinearLayout searchContainer;
	public LinearLayout layout1;
	public TextView companyRepoText;
	public LinearLayout layout2;
	public TextView departmentRepoText;
	public LinearLayout layout3;
	public TextView myRepoText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.repository);
		this.header = findViewById(R.id.header);
		this.titleText = ((TextView) this.header.findViewById(R.id.title));
		this.titleText.setText(LabelUtils.getLabelFromApp(R.string.repository));
		((LinearLayout) findViewById(R.id.search)).setOnClickListener(this);

		this.layout1 = ((LinearLayout) findViewById(R.id.layout1));
		this.layout1.setOnClickListener(this);

		this.companyRepoText = ((TextView) findViewById(R.id.folder_name1));
		this.companyRepoText.setText(LabelUtils.getLabelFromApp(R.string.company_repository));

		this.layout2 = ((LinearLayout) findViewById(R.id.layout2));
		this.layout2.setOnClickListener(this);

		this.departmentRepoText = ((TextView) findViewById(R.id.folder_name2));
		this.departmentRepoText.setText(LabelUtils.getLabelFromApp(R.string.department_repository));

		this.layout3 = ((LinearLayout) findViewById(R.id.layout3));
		this.layout3.setOnClickListener(this);

		this.myRepoText = ((TextView) findViewById(R.id.folder_name3));
		this.myRepoText.setText(LabelUtils.getLabelFromApp(R.string.my_repository));
	}

	@Override
	protected void onSpecialError() {

	}

	int selectedIndex;

	/**
	 * Never reassigned in the shown code, so every flag extra carries true.
	 */
	boolean repositoryMode = true;

	@Override
	public void onClick(View paramView) {
		NBSEventTrace.onClickEvent(paramView);
		switch (paramView.getId()) {
			// The search bar opens TopFuzzySearch carrying the "repositorys" flag.
			case R.id.search: {
				Intent searchIntent = new Intent();
				searchIntent.putExtra("repositorys", this.repositoryMode);
				searchIntent.setClass(this, TopFuzzySearch.class);
				startActivityForResult(searchIntent, 35);
			}

			break;
			// The company row opens ResourceList with the company flag and a display name built
			// from the template string.
			case R.id.layout1: {
				Intent companyIntent = new Intent();
				companyIntent.putExtra("company_repository", this.repositoryMode);
				companyIntent.putExtra("name", LabelUtils.getTemplateString(this, R.string.company_repository));
				companyIntent.setClass(this, ResourceList.class);
				startActivityForResult(companyIntent, 35);
			}
			break;
			// The department row goes to GroupList instead of ResourceList. It passes mode 2, type
			// 1 and a choose-department title rather than a folder name.
			case R.id.layout2: {
				Intent departmentIntent = new Intent();
				departmentIntent.putExtra("department_repository", this.repositoryMode);
				departmentIntent.putExtra("mode", 2);
				departmentIntent.putExtra("title", LabelUtils.getTemplateString(this, R.string.choose_a_depart));
				departmentIntent.putExtra("type", 1);
				departmentIntent.setClass(this, GroupList.class);
				startActivityForResult(departmentIntent, 35);
			}
			break;
			// The personal row opens ResourceList with only the my_repository flag and no name
			// extra.
			case R.id.layout3: {
				Intent myIntent = new Intent();
				myIntent.putExtra("my_repository", this.repositoryMode);
				myIntent.setClass(this, ResourceList.class);
				startActivityForResult(myIntent, 35);
			}
			break;
		}
	}
}
