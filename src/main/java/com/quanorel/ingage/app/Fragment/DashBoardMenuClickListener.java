/*
 * Opens the dashboard screen for one custom menu entry. The menu fragment supplies the launch
 * context, and the menu object supplies the page address and heading.
 */
package com.quanorel.ingage.app.Fragment;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonCustomObject;
import com.quanorel.ingage.app.activity.others.DashBoardNew;

class DashBoardMenuClickListener implements View.OnClickListener {
    final MenuFragment fragment;

    final JsonCustomObject customObject;

    DashBoardMenuClickListener(MenuFragment menuFragment, JsonCustomObject object) {
        fragment = menuFragment;
        customObject = object;
    }

    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        Intent intent = new Intent(fragment.getActivity(), DashBoardNew.class);
        // The url and label are read from the object at click time, not when the listener is
        // built, and travel under the extra keys "url" and "title".
        intent.putExtra("url", customObject.url);
        intent.putExtra("title", customObject.label);
        fragment.startActivity(intent);
    }
}
