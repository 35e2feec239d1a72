/*
 * Click listener that opens ProfileHomePage for its user from the clicked view's context, passing
 * the uid parsed as a long.
 */
package com.quanorel.ingage.app.widget;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.activity.profile.ProfileHomePage;

class ProfileClickListenerB implements View.OnClickListener {
    final LayoutUsers layoutUsers;
    final JsonUser user;

    ProfileClickListenerB(LayoutUsers paramLayoutUsers, JsonUser paramJsonUser) {
        this.layoutUsers = paramLayoutUsers;
        this.user = paramJsonUser;
    }

    public void onClick(View paramView) {
        NBSEventTrace.onClickEvent(paramView);
        // A null or empty uid is replaced with "0" on the user object itself, so the profile opens
        // for id 0. A non-numeric uid makes Long.valueOf throw.
        if (TextUtils.isEmpty(this.user.uid))
            this.user.uid = "0";
        ProfileHomePage.launch(paramView.getContext(), Long.valueOf(this.user.uid).longValue());
    }
}
