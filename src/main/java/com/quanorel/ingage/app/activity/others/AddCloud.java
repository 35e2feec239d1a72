/*
 * Edits one name/value pair for a private cloud entry. onCreate fills the title and both inputs
 * from intent extras. save checks the entered text against the list passed in as "values" and
 * hands the pair back to the caller. The original "name" and "value" extras are read again in
 * save, so a field left unchanged never counts as a duplicate of itself. The result intent carries
 * "name", "value" and an "edit" flag. The back button finishes without setting a result.
 */
package com.quanorel.ingage.app.activity.others;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.BaseActivity;
import com.quanorel.ingage.core.jsonElement.NameValue;
import com.quanorel.ingage.core.util.StringUtils;

import java.util.ArrayList;

public class AddCloud extends BaseActivity implements View.OnClickListener {

	protected EditText valueInput;

	protected EditText nameInput;

	/**
	 * Existing entries from the "values" extra; save compares the new name and the new value
	 * against each of them.
	 */
	ArrayList<NameValue> nameValues;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_cloud);

		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.confirm).setOnClickListener(this);
		findViewById(R.id.confirm).setVisibility(View.VISIBLE);

		String title = getIntent().getStringExtra("title");
		// With no "title" extra, or an empty one, the header falls back to the edit label.
		if (TextUtils.isEmpty(title)) {
			title = LabelUtils.getTemplateString(this, R.string.edit);
			((TextView) findViewById(R.id.title)).setText(title);
		} else {
			((TextView) findViewById(R.id.title)).setText(title);
		}

		nameInput = (EditText) findViewById(R.id.cloud_name);
		valueInput = (EditText) findViewById(R.id.cloud_value);

		String value = getIntent().getStringExtra("value");
		String name = getIntent().getStringExtra("name");

		nameValues = getIntent().getParcelableArrayListExtra("values");

		nameInput.setText(name);
		// Places the cursor after the prefilled name; skipped when the name is null or empty.
		if (StringUtils.isNotEmpty(name))
			nameInput.setSelection(name.length());

		valueInput.setText(value);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.confirm:
			save();
			break;
		case R.id.back:
			close();
			break;
		}
	}

	protected void close() {
		finish();
	}

	protected void save() {
		if (TextUtils.isEmpty(nameInput.getText())) {
			LabelUtils.makeToast(this,
					LabelUtils.getTemplateString(this, R.string.cloud_name)
							+ LabelUtils.getTemplateString(this, R.string.cannot_be_null), Toast.LENGTH_SHORT)
					.show();
			return;
		}
		if (TextUtils.isEmpty(valueInput.getText())) {
			LabelUtils.makeToast(this,
					LabelUtils.getTemplateString(this, R.string.cloud_value)
							+ LabelUtils.getTemplateString(this, R.string.cannot_be_null), Toast.LENGTH_SHORT)
					.show();
			return;
		}

		// A match is refused only when the entered text also differs from the original extra. For
		// example, editing entry "A" with value "x" and keeping "x" passes even though the list
		// holds "x", but changing it to another entry's value is refused. The value is checked
		// before the name, and the first clash shows one toast and stops the save.
		for (NameValue nameValue : nameValues) {
			if (nameValue.value.equals(valueInput.getText().toString())
					&& !valueInput.getText().toString()
							.equals(getIntent().getStringExtra("value"))) {
				LabelUtils.makeToast(
						this,
						LabelUtils.getTemplateString(this, R.string.private_cloud_exist).replace(
								"private_cloud", valueInput.getText().toString()),
						Toast.LENGTH_SHORT).show();

				return;
			}

			if (nameValue.name.equals(nameInput.getText().toString())
					&& !nameInput.getText().toString()
							.equals(getIntent().getStringExtra("name"))) {
				LabelUtils.makeToast(
						this,
						LabelUtils.getTemplateString(this, R.string.private_cloud_exist).replace(
								"private_cloud", nameInput.getText().toString()),
						Toast.LENGTH_SHORT).show();

				return;
			}

		}

		Intent data = new Intent();
		data.putExtra("value", valueInput.getText().toString());
		data.putExtra("name", nameInput.getText().toString());
		// edit is true only when both original extras were non-empty, which lets the caller tell
		// an update from a new entry.
		data.putExtra(
				"edit",
				!TextUtils.isEmpty(getIntent().getStringExtra("value"))
						&& !TextUtils.isEmpty(getIntent().getStringExtra("name")));
		setResult(RESULT_OK, data);
		finish();
	}
}
