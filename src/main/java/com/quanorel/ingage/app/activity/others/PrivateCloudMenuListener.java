/*
 * Carries out the delete or edit option chosen from the long-press menu of a private cloud entry.
 */
package com.quanorel.ingage.app.activity.others;

import android.content.DialogInterface;
import android.content.Intent;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class PrivateCloudMenuListener implements DialogInterface.OnClickListener
{
	final PrivateCloudLongClickListener parent;
	final com.quanorel.ingage.core.jsonElement.NameValue value;
	
	PrivateCloudMenuListener(PrivateCloudLongClickListener parent, com.quanorel.ingage.core.jsonElement.NameValue value) {
		super();
		this.parent = parent;
		this.value = value;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		switch (which)
		{
			// Delete dismisses the dialog and then asks PrivateClouds to remove the cloud with
			// this entry's value.
			case 0:
				dialogInterface.dismiss();
				parent.clouds.removeCloud(value.value);
				break;
			// Edit opens AddCloud filled in with the entry's name and value and the full list of
			// cloud entries; request code 9 sends the edited result back to PrivateClouds. Any
			// other index does nothing.
			case 1:
				Intent intent = new Intent(parent.clouds, AddCloud.class);
				intent.putExtra("name", value.name);
				intent.putExtra("value", value.value);
				intent.putExtra("title", LabelUtils.getTemplateString(parent.clouds, R.string.set_private_cloud));
				intent.putExtra("values", parent.clouds.cloudEntries);
				parent.clouds.startActivityForResult(intent, 9);
				break;
		}
	}
}
