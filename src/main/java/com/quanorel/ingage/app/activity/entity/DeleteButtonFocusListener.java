/*
 * Shows a row's delete_all button when its EditText gains focus while holding text, and hides it
 * when focus leaves. On the first focus it also attaches a watcher to the field.
 */
package com.quanorel.ingage.app.activity.entity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quanorel.ingage.app.R;

final class DeleteButtonFocusListener implements View.OnFocusChangeListener {

	DeleteButtonFocusListener(EditText edit, ViewGroup group) {
		this.edit = edit;
		this.group = group;
	}

	final EditText edit;
	final ViewGroup group;
	/**
	 * Created lazily on the first focus gain, so that only one DeleteButtonWatcher is added to the
	 * field however often focus returns.
	 */
	private DeleteButtonWatcher watcher;

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			// With empty text, focus gain leaves the button as it was.
			if (!TextUtils.isEmpty(edit.getText())) {
				group.findViewById(R.id.delete_all).setVisibility(View.VISIBLE);
			}

			if (watcher == null) {
				watcher = new DeleteButtonWatcher(this);
				edit.addTextChangedListener(watcher);
			}
		} else {
			group.findViewById(R.id.delete_all).setVisibility(View.GONE);
		}
	}

}
