/*
 * When its icon is tapped, opens a pick list of the customizes stored on the activity. It acts
 * only if a result is stored and the field holds non-blank text. It fills the IosUperLayout with a
 * title, one entry per found name keyed by its id, and a last entry with id -1. It then shows the
 * layout and hides the soft keyboard. EntityRepeatContactSelectListener handles the choice.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosUperLayout;

class EntityRepeatContactClickListener implements View.OnClickListener {
	final EntityUpdate entityUpdate;
	final EditText editText;

	EntityRepeatContactClickListener(EntityUpdate entityUpdate,
			EditText editText) {
		this.entityUpdate = entityUpdate;
		this.editText = editText;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (entityUpdate.customizes != null
				&& !TextUtils
						.isEmpty(editText.getText().toString().trim())) {
			entityUpdate.iosUpperLayout = (IosUperLayout) entityUpdate
					.findViewById(R.id.ios_uper_layout);
			// Entries from an earlier opening are removed first, so repeated taps don't stack
			// duplicates.
			entityUpdate.iosUpperLayout.clearItems();
			TextView tv = (TextView) entityUpdate.iosUpperLayout
					.findViewById(R.id.up_title);
			tv.setText(LabelUtils.getTemplateString(entityUpdate,
					R.string.brand_repeat_replace));
			entityUpdate.iosUpperLayout
					.setItemListener(new EntityRepeatContactSelectListener(this));
			for (int i = 0; i < entityUpdate.customizes.customizes.size(); i++) {
				entityUpdate.iosUpperLayout.addItem(
						entityUpdate.customizes.customizes.get(i).name,
						entityUpdate.customizes.customizes.get(i).id);
			}
			String title = LabelUtils.getTemplateString(entityUpdate,
					R.string.no_replace);
			// Id -1 marks the no-replace entry; the select listener closes the list for it instead
			// of copying a label.
			entityUpdate.iosUpperLayout.addItem(title, -1L);
			entityUpdate.iosUpperLayout.setVisibility(View.VISIBLE);
			if (entityUpdate.iosUpperLayout.getVisibility() == View.VISIBLE) {
				View view = entityUpdate.getWindow().peekDecorView();
				// The decor view or its token can be absent before the window is attached, and
				// hiding the keyboard needs that token.
				if (view != null && view.getWindowToken() != null) {
					InputMethodManager imm = (InputMethodManager) entityUpdate
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}
			}
		}

	}
}
