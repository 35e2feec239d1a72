/*
 * Lets the user choose who a new feed goes to: public, a department or a group. It reads a
 * preselected name, uid, public flag and type from the starting intent. Choosing department or
 * group opens GroupList for a result; when that returns, the chosen gid, name, public flag and
 * type go back to the caller and the screen closes. Choosing public only clears the choice and
 * sets RESULT_OK without data, leaving the screen open.
 */
package com.quanorel.ingage.app.activity.Feed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.group.GroupList;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.BaseActivity;

public class FeedObjectChoose extends BaseActivity implements View.OnClickListener {

	// view
	TextView titleText;

	ImageView backButton;

	View toPublicView;

	View toDepartmentView;

	View toGroupView;

	TextView departmentText;

	TextView groupText;

	ImageView addItButton;

	Intent resultIntent;

	boolean publicMode;

	/**
	 * Starts as the uid from the intent, is sent to GroupList as "user_id", and is replaced by the
	 * chosen gid when GroupList returns.
	 */
	private long userId = 0x0L;

	private String chosenName = "";

	/**
	 * Compared with typeDepartment (1) and typeGroup (2) to decide which text shows a preselected
	 * name; after a GroupList result it holds the type GroupList returned.
	 */
	long chosenType = 0x0L;

	long typeDepartment = 1;

	long typeGroup = 2;

	/**
	 * Never changed in this class; always sent to GroupList as "action".
	 */
	boolean actionFlag = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.feed_object_choose);
		initViews();
		bindViews();
		if (getIntent() != null) {
			if (getIntent().getStringExtra("name") != null) {
				chosenName = getIntent().getStringExtra("name");
			}
			// A uid of 0 is treated as absent, leaving userId at 0.
			if (getIntent().getLongExtra("uid", 0x0L) != 0x0L) {
				userId = getIntent().getLongExtra("uid", 0x0L);
			}
			publicMode = getIntent().getBooleanExtra("action", false);
			chosenType = getIntent().getLongExtra("type", 0x0L);
		}
		// A preselected name hides the add icon. It is shown under department or group by its
		// type, and any other type shows it nowhere.
		if (!TextUtils.isEmpty(chosenName)) {
			addItButton.setVisibility(View.GONE);
			if (chosenType == typeDepartment) {
				departmentText.setText(chosenName);
			} else if (chosenType == typeGroup) {
				groupText.setText(chosenName);
			}
		}
	}

	protected void initViews() {
		titleText = (TextView) findViewById(R.id.title);
		titleText.setText(LabelUtils.getTemplateString(this, R.string.choose_the_range));
		backButton = (ImageView) findViewById(R.id.back);
		backButton.setImageResource(R.drawable.login_back_xml);
		backButton.setOnClickListener(this);
	}

	protected void bindViews() {
		toPublicView = findViewById(R.id.to_public);
		toPublicView.setOnClickListener(this);
		toDepartmentView = findViewById(R.id.to_department);
		toDepartmentView.setOnClickListener(this);
		toGroupView = findViewById(R.id.to_group);
		toGroupView.setOnClickListener(this);
		departmentText = (TextView) findViewById(R.id.department);
		groupText = (TextView) findViewById(R.id.group);
		addItButton = (ImageView) findViewById(R.id.add_it);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.to_public:
			// Resets the choice to public: both texts are cleared, the add icon comes back, and
			// userId and chosenName are dropped.
			addItButton.setVisibility(View.VISIBLE);
			departmentText.setText(null);
			groupText.setText(null);
			publicMode = true;
			userId = 0x0L;
			chosenName = null;
			setResult(RESULT_OK);
			break;
		case R.id.to_department:
			// Request code 86 opens GroupList for departments with "type" 1; the group branch uses
			// code 87 with "type" 0.
			resultIntent = new Intent(this, GroupList.class);
			resultIntent.putExtra("user_id", userId);
			resultIntent.putExtra("action", actionFlag);
			resultIntent.putExtra("mode", 2);
			resultIntent.putExtra("title", LabelUtils.getTemplateString(FeedObjectChoose.this, R.string.choose_a_depart));
			resultIntent.putExtra("type", 1);
			resultIntent.putExtra("identity", 1001);

			startActivityForResult(resultIntent, 86);
			break;
		case R.id.to_group:
			resultIntent = new Intent(this, GroupList.class);
			resultIntent.putExtra("user_id", userId);
			resultIntent.putExtra("action", actionFlag);
			resultIntent.putExtra("mode", 2);
			resultIntent.putExtra("title", LabelUtils.getTemplateString(FeedObjectChoose.this, R.string.choose_group));
			resultIntent.putExtra("type", 0);
			resultIntent.putExtra("identity", 1001);
			startActivityForResult(resultIntent, 87);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Codes 86 and 87 differ only in which text shows the name and which is cleared. A
			// missing gid or type is read as 0.
			case 86:
				if (data != null) {
					userId = data.getLongExtra("gid", 0x0L);
					chosenName = data.getStringExtra("name");
					chosenType = data.getLongExtra("type", 0x0L);
					departmentText.setText(chosenName);
					groupText.setText(null);
					publicMode = false;
					addItButton.setVisibility(View.GONE);
					// The FeedPublish component set here only matters as the data returned to the
					// caller through setResult.
					resultIntent = new Intent(this, FeedPublish.class);
					resultIntent.putExtra("gid", userId);
					resultIntent.putExtra("name", chosenName);
					resultIntent.putExtra("action", publicMode);
					resultIntent.putExtra("type", chosenType);
					setResult(RESULT_OK, resultIntent);
					finish();
				}
				break;
			case 87:
				if (data != null) {
					userId = data.getLongExtra("gid", 0x0L);
					chosenName = data.getStringExtra("name");
					chosenType = data.getLongExtra("type", 0x0L);
					groupText.setText(chosenName);
					departmentText.setText(null);
					publicMode = false;
					addItButton.setVisibility(View.GONE);
					resultIntent = new Intent(this, FeedPublish.class);
					resultIntent.putExtra("gid", userId);
					resultIntent.putExtra("name", chosenName);
					resultIntent.putExtra("action", publicMode);
					resultIntent.putExtra("type", chosenType);
					setResult(RESULT_OK, resultIntent);
					finish();
				}
				break;
			default:
				break;
			}
		}
	}
}
