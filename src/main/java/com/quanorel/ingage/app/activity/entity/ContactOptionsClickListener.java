/*
 * Shows the bottom contact dialog with one phone entry for each non-empty number of the two given.
 * Taps on an entry go to ContactOptionsCallListener and the dialog's dismiss callback goes to
 * ContactOptionsSmsListener, and both reach back to EntityShow through this listener.
 */
package com.quanorel.ingage.app.activity.entity;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.widget.BottomDialogNew;

class ContactOptionsClickListener implements View.OnClickListener
{
	final EntityShow entityShow;
	final String primaryText;
	final String secondaryText;

	ContactOptionsClickListener(EntityShow entityShow_, String text1, String text2)
	{
		entityShow = entityShow_;
		primaryText = text1;
		secondaryText = text2;
	}

	@Override
	public void onClick(View view)
	{
		NBSEventTrace.onClickEvent(view);
		// With both numbers empty, the dialog is not touched or shown at all.
		if(TextUtils.isEmpty(primaryText) && TextUtils.isEmpty(secondaryText))
		{
			return;
		}

		BottomDialogNew bdn = (BottomDialogNew) entityShow.findViewById(R.id.bottom_dialog_new);

		// count is the number of non-empty numbers, 1 or 2 once past the early return; a primary
		// number alone gives 1, and that count sizes the dialog in configure.
		int count = 0;
		if(!TextUtils.isEmpty(primaryText))
		{
			++count;
		}

		if(!TextUtils.isEmpty(secondaryText))
		{
			++count;
		}

		bdn.setItemClickListener(new ContactOptionsCallListener(this));
		bdn.setDismissListener(new ContactOptionsSmsListener(this));
		if(count > 0 && bdn != null)
		{
			bdn.configure(false, "", 0, count);

			if(!TextUtils.isEmpty(primaryText))
			{
				bdn.addPhoneItem(primaryText, false);
			}

			if(!TextUtils.isEmpty(secondaryText))
			{
				bdn.addPhoneItem(secondaryText, true);
			}
		}

		bdn.setVisibility(View.VISIBLE);
	}
}
