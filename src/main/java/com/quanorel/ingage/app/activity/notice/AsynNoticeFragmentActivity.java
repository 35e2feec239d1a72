/*
 * Each tab switch builds a new fragment and replaces the content of notice_container, so a tab
 * keeps no list state between switches. The activity is the click listener for the three tabs and
 * the back button.
 */
package com.quanorel.ingage.app.activity.notice;

import android.os.Bundle;
import android.view.View;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.Fragment.BaseFragment;
import com.quanorel.ingage.core.Fragment.BaseFragmentActivity;

/**
 * Holds the notice tabs: mentions (AtMeFragment), system notifications (NoticeFragment) and
 * department notices (DepartmentNoticeFragment). The fragments use this screen's title bar, count
 * badges and bottom dialog. The "index" extra picks the first tab shown.
 */
public class AsynNoticeFragmentActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.asyn_notice_fragment_activity);
		// The activity is the listener, and its onClick passes each click to BaseFragmentActivity
		// before switching on the view id.
		findViewById(R.id.tab_at_me).setOnClickListener(this);
		findViewById(R.id.tab_system_notice).setOnClickListener(this);
		findViewById(R.id.tab_department_notice).setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
		// With no "index" extra the default of 1 shows the system-notice tab.
		showTab(getIntent().getIntExtra("index", 1));
	}

	void showTab(int index) {
		// Any index other than 0 or 2 gives NoticeFragment. For example, index 5 shows
		// NoticeFragment but leaves all three tabs unselected.
		BaseFragment fragment = index == 0 ? new AtMeFragment() : index == 2 ? new DepartmentNoticeFragment() : new NoticeFragment();
		// The shared button is hidden on every switch, whichever tab is shown.
		findViewById(R.id.button).setVisibility(View.GONE);
		findViewById(R.id.tab_at_me).setSelected(index == 0);
		findViewById(R.id.tab_system_notice).setSelected(index == 1);
		findViewById(R.id.tab_department_notice).setSelected(index == 2);
		getSupportFragmentManager().beginTransaction().replace(R.id.notice_container, fragment).commit();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tab_at_me:
			showTab(0);
			break;
		case R.id.tab_system_notice:
			showTab(1);
			break;
		case R.id.tab_department_notice:
			showTab(2);
			break;
		case R.id.back:
			finish();
			break;
		}
	}
}
