/*
 * A ScrollActivity that has a search field and an empty onSpecialError.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.widget.EditText;

import com.quanorel.ingage.core.activity.task.ScrollActivity;

public class SearchActivity extends ScrollActivity {

	EditText searchText;
	
	@Override
	protected void onSpecialError() {}

}
