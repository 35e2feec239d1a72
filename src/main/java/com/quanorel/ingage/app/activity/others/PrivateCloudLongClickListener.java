/*
 * A long press on a private cloud row opens a dialog that offers delete and edit for that entry.
 */
package com.quanorel.ingage.app.activity.others;

import android.app.AlertDialog;
import android.view.View;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class PrivateCloudLongClickListener implements View.OnLongClickListener
{
	final PrivateClouds clouds;
	
	PrivateCloudLongClickListener(PrivateClouds clouds) {
		super();
		this.clouds = clouds;
	}

	@Override
	public boolean onLongClick(View v) {
		com.quanorel.ingage.core.jsonElement.NameValue value = (com.quanorel.ingage.core.jsonElement.NameValue) v.getTag();
		// The pressed entry's value is stored in editKey on PrivateClouds before the menu appears.
		clouds.editKey = value.value;
		AlertDialog.Builder longClickDialog = new AlertDialog.Builder(clouds);
		longClickDialog.setTitle(LabelUtils.getTemplateString(clouds, R.string.private_cloud_operate));
		// The order of these items matters, because PrivateCloudMenuListener treats index 0 as
		// delete and index 1 as edit.
		String[] items = new String[] {LabelUtils.getTemplateString(clouds, R.string.delete), LabelUtils.getTemplateString(clouds, R.string.edit)};
		longClickDialog.setItems(items, new PrivateCloudMenuListener(this, value));
		AlertDialog ad = longClickDialog.create();
		ad.show();
		// Returning true consumes the long press, so no normal click follows it.
		return true;
	}
}
