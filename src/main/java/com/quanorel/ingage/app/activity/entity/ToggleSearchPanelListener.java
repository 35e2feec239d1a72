/*
 * Toggles the filter panel from its title, reporting each tap to analytics. Opening shows the
 * panel with a slide-down animation and highlights the title. Closing hides it and resets the
 * title.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;
import android.view.animation.TranslateAnimation;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;

class ToggleSearchPanelListener implements View.OnClickListener {
    final ObjectList list;

    ToggleSearchPanelListener(ObjectList objectList) {
        list = objectList;
    }

    @Override
    public void onClick( View v) {
        NBSEventTrace.onClickEvent(v);
        try {
            AnalyticsEvents.trackEvent(list, "event_entities_DefaultStrings");
            // The panel counts as open only when the filter and search panels
            // are both visible.
            if (list.screenArea.getVisibility() != View.VISIBLE || list.sortAndScreenScroll.getVisibility() != View.VISIBLE) {
                // When opening, an open sort panel is closed first. sortArea is then hidden and
                // screenArea shown inside sortAndScreenScroll, so only one of them is visible.
                if (list.sortArea.getVisibility() == View.VISIBLE) {
                    list.hideSortPanel();
                }
                list.sortAndScreenScroll.setVisibility(View.VISIBLE);
                list.sortArea.setVisibility(View.GONE);
                list.screenArea.setVisibility(View.VISIBLE);
                // The panel slides from one panel height above its place down into position over
                // 300 ms. For example, a 400-pixel panel starts at y -400.
                int panelHeight = list.screenArea.getHeight();
                TranslateAnimation trans = new TranslateAnimation(0.0f, 0.0f, (float) (-panelHeight), 0.0f);
                trans.setDuration(300);
                list.screenArea.startAnimation(trans);
                list.highlightScreenTitle();
                // null is passed instead of a particular item.
                list.refreshItemSelection((JsonItem) null);
            } else {
                list.hideScreenPanel();
                list.resetScreenTitle();
            }
        } catch (Exception e) {
        }
    }
}
