/*
 * Shows a short toast telling how long a terminal has gone without activity and/or without
 * converting, depending on the two flags given at construction. The activity gap counts from
 * TerMinalMain's recentActivityTime, or from claimTime when that is zero. The second message
 * always counts from claimTime. Each part is given in whole days once at least one day has passed,
 * otherwise in hours.
 */
package com.quanorel.ingage.app.FMCG.activity.terminal;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class ActivityHintClickListener
implements android.view.View.OnClickListener
{

final TerMinalMain outer;
final boolean showActivityDays;
final boolean showOpportunityDays;
final JsonItem item;

public void onClick(View view)
{
    NBSEventTrace.onClickEvent(view);
    long currentTime = System.currentTimeMillis();
    long lastActivityTime = outer.recentActivityTime == 0L ? outer.claimTime
            : outer.recentActivityTime;
    long interval = currentTime - lastActivityTime;
    // 0x5265c00 is 86,400,000, the milliseconds in a day, and 0x36ee80 is 3,600,000, the
    // milliseconds in an hour. For a 30-hour gap, gapDay is 1 and the day text is used.
    long gapDay = interval / 0x5265c00L;
    String labelStr = "";
    if(showActivityDays)
    {
    if(gapDay>=1){
    
        labelStr = LabelUtils.getTemplateString(outer, R.string.no_activity_days).replace("{replace1}", String.valueOf(gapDay)); 
    }
    else{
    
        // Under a day the hours are truncated and then raised by one. So a 5.5-hour gap
        // (19,800,000 ms) gives 5 + 1 = 6, and a gap of a few minutes shows 1.
        labelStr = LabelUtils.getTemplateString(outer, R.string.no_activity_hour).replace("{replace1}", String.valueOf((interval%0x5265c00)/0x36ee80 +1)); 
    }
    }
    
    long salesGapDays = (((currentTime - outer.claimTime) / 0x5265c00L));
    String salesGapDayString;
    if(showOpportunityDays){
        // The entry's property name picks the wording: account.expireTime uses the opportunity
        // texts, and any other property uses the lead-not-converted texts.
        if( "account.expireTime".equals(item.getEntryPropertyName()) ){
            
            if(salesGapDays>=1){
                
                salesGapDayString = LabelUtils.getLabelFromApp(R.string.no_opportunity_days_new).replace("{replace1}", String.valueOf(salesGapDays));    
            }
            else{
                
                salesGapDayString = LabelUtils.getLabelFromApp(R.string.no_opportunity_days_hour).replace("{replace1}", String.valueOf((((currentTime - outer.claimTime) % 0x5265c00L)/0x36ee80) +1));
            }
        }else{
        	
        	if(salesGapDays>=1){
        		
        		salesGapDayString = LabelUtils.getLabelFromApp(R.string.lead_not_converted_day).replace("{replace1}", String.valueOf(salesGapDays));    
        	}
        	else{
        		
        		salesGapDayString = LabelUtils.getLabelFromApp(R.string.lead_not_converted_hour).replace("{replace1}", String.valueOf((((currentTime - outer.claimTime) % 0x5265c00L)) /0x36ee80 +1));
        	}
        }

        // A newline separates the two parts only when the activity part is non-empty.
        labelStr += ((TextUtils.isEmpty(labelStr))?"":"\n") + salesGapDayString ;
    }
    Toast toast = LabelUtils.makeLabelToast(outer, labelStr, Toast.LENGTH_SHORT);
    toast.show();
}

ActivityHintClickListener(TerMinalMain terminalmain,boolean day,boolean isShowOpportunity,JsonItem jsonitem  )
{
    super();
    outer = terminalmain;
    showActivityDays = day;
    showOpportunityDays = isShowOpportunity;
    item = jsonitem;
}
}
