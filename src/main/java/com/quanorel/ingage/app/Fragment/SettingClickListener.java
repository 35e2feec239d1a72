/*
 * Opens MenuSetting when the settings button is clicked. It passes the fragment title, its menu
 * items and a copy of menuConfig, and uses request code 41, so a RESULT_OK return rebuilds the
 * menu.
 */
package com.quanorel.ingage.app.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.Iterator;

class SettingClickListener
    implements android.view.View.OnClickListener
{

    final ObjectMenuFragment owner;

    SettingClickListener(ObjectMenuFragment objectmenufragment)
    {
        owner = objectmenufragment;
    }

    @Override
    public void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        FragmentActivity fragmentactivity = owner.getActivity();
        if(fragmentactivity != null)
        {
            AnalyticsEvents.trackEvent(fragmentactivity, "event_entitles_menuSetting");
            Intent intent = new Intent(fragmentactivity, MenuSetting.class);
            intent.putExtra("title", owner.getTitle());
            intent.putExtra("list", owner.menuItems);
            Bundle bundle = new Bundle();
            String s;
            // The update clause runs after the body reads the next key, so each menuConfig entry
            // is stored as an int array under its type key. An empty map gives an empty bundle.
            for(Iterator iterator = owner.menuConfig.keySet().iterator(); iterator.hasNext(); bundle.putIntArray(s, owner.menuConfig.get(s)))
                s = (String)iterator.next();

            intent.putExtra("map", bundle);
            owner.startActivityForResult(intent, 41);
        }
    }
}
