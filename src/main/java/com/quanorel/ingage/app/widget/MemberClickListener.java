/*
 * Handles clicks on one member cell of a MembersLayout by either removing the cell or opening that
 * member's profile, depending on the layout's dirty flag. In dirty mode it removes the cell view
 * lay from gridLayout and the member other from the shared list, keeping the two in step.
 */
package com.quanorel.ingage.app.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.activity.profile.ProfileHomePage;

import java.util.ArrayList;

class MemberClickListener implements View.OnClickListener {
    final MembersLayout membersLayout;
    final Context ctx;
    final LinearLayout lay;
    final ArrayList list;
    final JsonUser other;
    final JsonUser user;

    MemberClickListener(MembersLayout paramMembersLayout, JsonUser paramJsonUser1, JsonUser paramJsonUser2, LinearLayout paramLinearLayout, ArrayList paramArrayList, Context paramContext) {
        this.membersLayout = paramMembersLayout;
        this.user = paramJsonUser1;
        this.other = paramJsonUser2;
        this.lay = paramLinearLayout;
        this.list = paramArrayList;
        this.ctx = paramContext;
    }

    public void onClick(View paramView) {
        NBSEventTrace.onClickEvent(paramView);
        // dirty is flipped by MembersToggleClickListener; while it is true, clicks delete members.
        if (this.membersLayout.dirty) {
            // When a user is set, the member whose id equals user.id is never removed. With no
            // user set, any member can be removed.
            if (this.user != null) {
                if (this.user.id != this.other.id) {
                    this.membersLayout.gridLayout.removeView(this.lay);
                    this.list.remove(this.other);
                }
            } else {
                this.membersLayout.gridLayout.removeView(this.lay);
                this.list.remove(this.other);
            }
        } else {
            Intent localIntent = new Intent();
            localIntent.setClass(this.membersLayout.getContext(), ProfileHomePage.class);
            // Outside dirty mode, the profile page receives the member's uid as a Long extra named
            // "uid".
            localIntent.putExtra("uid", Long.valueOf(this.other.uid));
            this.ctx.startActivity(localIntent);
        }
    }
}
