/*
 * Lists the query fields passed in the intent's "list" extra as tappable rows, each handed to
 * ChooseConditionClickListener together with its item. When a result comes back with RESULT_OK for
 * request code 54, the chosen item and condition string are copied into a new intent. That intent
 * is set as this screen's result and the screen closes, passing the choice to whichever screen
 * opened it. The cancel button in the title bar just closes the screen.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonOppBussinessType;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.BaseActivity;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 选择查询字段
 * 
 */
public class AddTheCondition extends BaseActivity implements OnClickListener {

	LinearLayout conditionLayout;
	ArrayList<JsonItem> conditionItems = new ArrayList<JsonItem>();
	ArrayList<JsonOppBussinessType> businessTypes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.add_the_condition);
		initTitleBar();

		// 初始化组件
		conditionLayout = (LinearLayout) findViewById(R.id.condition_layout);

		if (this.getIntent() != null) {
			// getParcelableArrayListExtra returns null when the extra is absent, replacing the
			// empty default list, which is why the check below also tests for null.
			conditionItems = this.getIntent().getParcelableArrayListExtra("list");
			businessTypes = this.getIntent().getParcelableArrayListExtra("businessTypes");
		}

		if (conditionItems != null && conditionItems.size() != 0) {
			// 将字段展示
			addConditionViews(conditionItems);
		}

	}

	protected void initTitleBar() {
		((TextView) findViewById(R.id.title)).setText(LabelUtils.getLabelFromApp(R.string.add_the_condition));
		// The back control is hidden, so leaving goes through the cancel button, which onClick
		// handles by finishing.
		findViewById(R.id.back).setVisibility(View.GONE);
		TextView confirmButton = (TextView) findViewById(R.id.cancel);
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setOnClickListener(this);
	}

	/**
	 * 添加条件字段的视图
	 */
	protected void addConditionViews(ArrayList<JsonItem> items) {
		Iterator<JsonItem> iter = items.iterator();
		while (iter.hasNext()) {
			JsonItem item = iter.next();
			View view = View.inflate(this, R.layout.add_the_condition_item, null);
			TextView conditionText = (TextView) view.findViewById(R.id.condition_text);
			conditionText.setText(item.getItemName());
			view.setOnClickListener(new ChooseConditionClickListener(this, item));
			conditionLayout.addView(view);
		}

		// Separator styling: the first row shows its top line, and the last row swaps its short
		// bottom line for a long one so the list ends with a full-width rule.
		if (conditionLayout.getChildCount() > 0) {
			conditionLayout.getChildAt(0).findViewById(R.id.top_line).setVisibility(View.VISIBLE);
			conditionLayout.getChildAt(conditionLayout.getChildCount() - 1).findViewById(R.id.bottom_short_line).setVisibility(View.GONE);
			conditionLayout.getChildAt(conditionLayout.getChildCount() - 1).findViewById(R.id.bottom_long_line).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
			case R.id.cancel :
				this.finish();
				break;
		}
	}

	@Override
	// 将选择的条件传递给上一个Activity
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK && requestCode == 54) {
			Intent intent = new Intent();
			// The parcelable and the string are forwarded unchanged under the same keys they
			// arrived with, which are the keys AdvancedSearch.onActivityResult reads.
			intent.putExtra("selected", (Parcelable) data.getParcelableExtra("selected"));
			intent.putExtra("condition", data.getStringExtra("condition"));
			this.setResult(RESULT_OK, intent);
			this.finish();
		}
	}

}
