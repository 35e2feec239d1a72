/*
 * Opens the activity class it was built with when a menu row is clicked, and first records that
 * class on the fragment as lastTargetClass.
 */
package com.quanorel.ingage.app.Fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ObjectClickListener
    implements android.view.View.OnClickListener
{

    final ObjectMenuFragment fragment;
    final Class targetClass;

    ObjectClickListener(ObjectMenuFragment objectmenufragment, Class class1)
    {
        fragment = objectmenufragment;
        targetClass = class1;
    }

    @Override
    public void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        FragmentActivity fragmentactivity = fragment.getActivity();
        // Nothing happens if the fragment has no activity. Request code 41 is the code that
        // ObjectMenuFragment.onActivityResult checks before it rebuilds the menu.
        if(fragmentactivity != null)
        {
            Intent intent = new Intent(fragmentactivity, targetClass);
            fragment.lastTargetClass = targetClass;
            fragment.startActivityForResult(intent, 41);
        }
    }
}
