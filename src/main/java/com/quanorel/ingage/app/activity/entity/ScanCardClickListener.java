/*
 * Starts contact creation. With no licenseData, which LicenseCardCallback fills in, it goes
 * straight to manual entry; otherwise it shows the bottom dialog offering scan or manual input,
 * whose options call openContactCreate with true or false.
 */
package com.quanorel.ingage.app.activity.entity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosBottomDialog;

class ScanCardClickListener implements View.OnClickListener
{
	final EntityShow entityShow;

	ScanCardClickListener(EntityShow entityShow_)
	{
		entityShow = entityShow_;
	}

	@Override
	public void onClick(View view)
	{
		NBSEventTrace.onClickEvent(view);
		if(TextUtils.isEmpty(entityShow.licenseData))
		{
			entityShow.openContactCreate(false);
		}
		else
		{
			IosBottomDialog dlg = (IosBottomDialog) entityShow.findViewById(R.id.ios_bottom_dialog);
			// Every color entry passed to setButtons uses this same value, parsed once from the
			// ARGB hex string.
			int color = Color.parseColor("#FF2898E0");
			OnClickListener scanCard = new ScanCardOptionListener(this);
			OnClickListener inputCard = new InputCardOptionListener(this);

			dlg.setButtons(new String[] { LabelUtils.getTemplateString(entityShow, R.string.scan_card),
					LabelUtils.getTemplateString(entityShow, R.string.self_input) }, new int[] { color, color, color },
					new OnClickListener[] { scanCard, inputCard });
			dlg.setVisibility(View.VISIBLE);
		}
	}
}
