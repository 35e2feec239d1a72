package com.quanorel.ingage.app.activity.map;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

class LocationTimeoutTask implements Runnable
{
	final LocationFetcher owner;

	LocationTimeoutTask(LocationFetcher owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		if( owner.location == null )
		{
			owner.reset();
			// TimeoutCancelListener finishes the activity, and TimeoutRetryListener calls
			// startLocating again, which arms a new timeout.
			UiHelper.showTwoButtonCallbackDialog(
				owner.activity, LabelUtils.getTemplateString(
					owner.activity, R.string.dialog_hint ),
				LabelUtils.getTemplateString( owner.activity, R.string.location_failed ),
				LabelUtils.getTemplateString( owner.activity, R.string.retry ),
				LabelUtils.getTemplateString( owner.activity, R.string.cancel ),
				new TimeoutCancelListener(this), new TimeoutRetryListener(this) );
		}
	}
}
