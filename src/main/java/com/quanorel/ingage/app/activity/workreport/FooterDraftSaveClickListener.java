/*
 * Click handler that, through the held RepeatCheckSubmitCallback's activity, saves the draft, sets
 * RESULT_OK and finishes that activity.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FooterDraftSaveClickListener implements OnClickListener
{
	final RepeatCheckSubmitCallback holder;
	
	FooterDraftSaveClickListener(final RepeatCheckSubmitCallback holder)
	{
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		holder.activity.saveDraft();
		new Intent().putExtra("operate", "draft");
		// setResult precedes finish so the caller receives RESULT_OK when this activity closes.
		holder.activity.setResult(Activity.RESULT_OK);
		holder.activity.finish();		
	}
}
