/*
 * Toggles the sort panel of the ObjectList screen. Opening it closes the filter panel, shows the
 * sort area and slides it in from above. When both the sort area and its scroll container are
 * already visible, the click closes the panel instead.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;
import android.view.animation.TranslateAnimation;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.R;

import java.util.ArrayList;

class TogglePanelClickListener
  implements View.OnClickListener
{

    TogglePanelClickListener(ObjectList objectfragment, ArrayList arraylist)
    {
        list = objectfragment;
        items = arraylist;

    }

    ObjectList list;
    ArrayList items;
    public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
        try  {          
            // The event is tracked on every click, before either branch; any exception in the
            // handler is swallowed.
            AnalyticsEvents.trackEvent(list, "event_entities_SortStrings");
            int h;
            h = 0;
            if (list.sortArea.getVisibility() != View.VISIBLE || list.sortAndScreenScroll.getVisibility() != View.VISIBLE)
            {
                if (list.screenArea.getVisibility() == View.VISIBLE)
                    list.hideFilterPanel();
                list.sortAndScreenScroll.setVisibility(View.VISIBLE);
                list.sortArea.setVisibility(View.VISIBLE);
                list.screenArea.setVisibility(View.GONE);

                // panel not laid out yet: estimate its height from the row count
                int height = list.sortArea.getHeight();
                h = height;
                // When the area has not been measured yet, the height falls back to one dp_45 row
                // per item; e.g. 4 items give 4 × dp_45 pixels. With no items h stays 0 and the
                // slide covers no distance.
                if (height == 0 && items.size() > 0)
                	   h = list.getResources().getDimensionPixelSize(R.dimen.dp_45) * items.size();
                   // The area starts h pixels above its place and moves down into it over 300 ms.
                   TranslateAnimation translateAnimation1 = new TranslateAnimation(0.0F, 0.0F, -h, 0.0F);
                   translateAnimation1.setDuration(300L);
                   list.sortArea.startAnimation(translateAnimation1);
                   list.highlightSortTitle();
                
            }
            else
            {
                list.hideSortPanel();
                list.resetSortTitle();
            }
        }  catch (Exception ignored) {
        }


    }
}
