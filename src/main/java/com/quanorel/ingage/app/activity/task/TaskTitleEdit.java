/*
 * Screen for editing one text value. It shows the title and starting text from the launching
 * intent's extras and can cap the text length. Confirm returns the edited text with RESULT_OK,
 * while back just finishes. Confirm starts disabled unless can_be_null is set, and
 * TitleTextWatcher updates it as the text changes.
 */
package com.quanorel.ingage.app.activity.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;

public class TaskTitleEdit extends AsyncBaseActivity implements View.OnClickListener {

	protected EditText editText;
	String value;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_title_edit);
		findViewById(R.id.back).setOnClickListener(this);
		TextView confirm = (TextView) findViewById(R.id.confirm);
		confirm.setOnClickListener(this);
		confirm.setEnabled(false);
		confirm.setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
		editText = (EditText) findViewById(R.id.textarea);
		editText.setSingleLine(false);
		value = getIntent().getStringExtra("value");
		// A max_length of 0 or below, including a missing extra, adds no length filter.
		int maxLength = getIntent().getIntExtra("max_length", 0);
		if (maxLength > 0) {
			InputFilter[] FilterArray = new InputFilter[1];
			FilterArray[0] = new InputFilter.LengthFilter(maxLength);
			editText.setFilters(FilterArray);
		}
		editText.setText(value);
		// The delete button shows only when the starting value is non-empty.
		if (TextUtils.isEmpty(value))
			findViewById(R.id.delete).setVisibility(View.GONE);
		else
			findViewById(R.id.delete).setVisibility(View.VISIBLE);
		final boolean canBeNull = getIntent().getBooleanExtra("can_be_null", false);
		if (canBeNull)
			confirm.setEnabled(true);

		editText.addTextChangedListener(new TitleTextWatcher(this, canBeNull, confirm));

		findViewById(R.id.delete).setOnClickListener(new TaskTitleClearClickListener(this));

	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		switch (view.getId()) {
		case R.id.confirm:
			confirmValue();
			break;
		case R.id.back:
			goBack();
			break;
		default:
			break;
		}
	}

	/**
	 * Finishing without setResult hands the caller RESULT_CANCELED, so the edited text is not
	 * returned.
	 */
	protected void goBack() {
		finish();
	}

	protected void confirmValue() {
		Intent data = new Intent();
		data.putExtra("value", editText.getText().toString());
		// The text goes back under "value" and may be empty.
		setResult(Activity.RESULT_OK, data);
		finish();
	}

}
