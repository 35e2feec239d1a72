/*
 * Checks the time range entered on ProfileExpertiseCustom and, when both the start and end text
 * fields hold text, returns the activity's startTime and endTime fields to its caller as RESULT_OK
 * extras and closes it; otherwise it shows a toast for the first empty field.
 */
package com.quanorel.ingage.app.activity.profile;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class ExpertiseCustomSubmitListener implements View.OnClickListener {
	
	ProfileExpertiseCustom p;
	
	ExpertiseCustomSubmitListener(ProfileExpertiseCustom profile){
		p=profile;
	}
	
	@Override
	public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
		String startTime=p.startTimeText.getText().toString();
		String endTime=p.endTimeText.getText().toString();
		// Start is checked first, so with both fields empty only the start-time toast appears.
		if(TextUtils.isEmpty(startTime)){
			LabelUtils.makeLabelToast(p, LabelUtils.getTemplateString(p,R.string.start_time)+LabelUtils.getTemplateString(p,R.string.beginning_time), Toast.LENGTH_SHORT).show();
		}
		else if(TextUtils.isEmpty(endTime)){
			LabelUtils.makeLabelToast(p, LabelUtils.getTemplateString(p,R.string.end_time)+LabelUtils.getTemplateString(p,R.string.ending_time), Toast.LENGTH_SHORT).show();
		}
		else{
			Intent intent = new Intent();
			// The extras come from the activity's fields, not from the text just checked; the text
			// checks only block an empty entry.
			intent.putExtra("start_time", p.startTime);
			intent.putExtra("end_time", p.endTime);
	        p.setResult(Activity.RESULT_OK, intent);
			p.finish();
		}
	}

}
