/*
 * Activity with no behaviour of its own; everything comes from BaseActivity.
 */
package com.quanorel.ingage.app.activity.others;

import com.quanorel.ingage.core.activity.task.BaseActivity;

public class ShowPicture extends BaseActivity {
	}
