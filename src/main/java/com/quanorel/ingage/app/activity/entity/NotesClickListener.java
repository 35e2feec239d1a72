/*
 * Sends a tap on the bound view to the entity screen's showNotes, recording the click event
 * beforehand.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class NotesClickListener implements View.OnClickListener
{
    NotesClickListener(final EntityShow show)
    {
        this.show = show;
    }

    @Override
    public void onClick(final View view)
    {
        NBSEventTrace.onClickEvent(view);
        show.showNotes();
    }

    final EntityShow show;
}
