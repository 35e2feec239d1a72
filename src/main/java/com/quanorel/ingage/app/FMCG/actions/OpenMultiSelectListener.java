/*
 * Opens the multi-select list screen with every title the adapter has collected, and waits for its
 * result under request code 35.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.others.MultiSelectedList;
import com.quanorel.ingage.app.util.LabelUtils;

class OpenMultiSelectListener implements View.OnClickListener {
		final TerminalSelectAdapter owner;
		
		OpenMultiSelectListener(TerminalSelectAdapter owner) {
			this.owner = owner;
		}


		@Override
		public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);
			// owner.context must be an Activity, because the result is requested through
			// startActivityForResult.
			Intent intent = new Intent(owner.context, MultiSelectedList.class);
			intent.putExtra("title",LabelUtils.getTemplateString(owner.context, R.string.account_sms_selected));
			// The extras pass the collected titles, allow many choices, and pass the adapter's
			// selectable flag under send_sms. list_type 6 is passed as given.
			intent.putExtra("list", owner.getAllTitles());
			intent.putExtra("choose_many", true);
			intent.putExtra("send_sms", owner.selectable);
			intent.putExtra("list_type", 6);
			((Activity)owner.context).startActivityForResult(intent, 35);
		}
    	
	}
