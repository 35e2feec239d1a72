/*
 * Delete button handler on the feed detail screen. Instead of deleting at once, it opens a
 * two-button dialog titled with the hint title and asking the user to confirm the delete. The
 * dialog receives a cancel listener and a confirm listener; the confirm listener performs the
 * deletion.
 */
package com.quanorel.ingage.app.activity.Feed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

class FeedDetailDeleteClickListener implements View.OnClickListener {
    final FeedContentDetail feedContentDetail;
    FeedDetailDeleteClickListener(FeedContentDetail feedContentDetail){
    	this.feedContentDetail = feedContentDetail;
    }
	@Override
	public void onClick(View v) {
    	NBSEventTrace.onClickEvent(v);
        // Both child listeners receive this object so they can reach the detail activity through
        // its feedContentDetail field.
        View.OnClickListener cancelListener = new FeedDetailCancelClickListener(this);
        
        View.OnClickListener deleteListener = new FeedDetailConfirmClickListener(this);
        
		UiHelper.showTwoButtonCallbackDialog(feedContentDetail, LabelUtils.getTemplateString(feedContentDetail, R.string.hint_title), LabelUtils.getTemplateString(feedContentDetail, R.string.confirm_delete_feed), 
    			LabelUtils.getTemplateString(feedContentDetail, R.string.confirm), 
    			LabelUtils.getTemplateString(feedContentDetail, R.string.cancel),cancelListener,deleteListener);
    }
}
