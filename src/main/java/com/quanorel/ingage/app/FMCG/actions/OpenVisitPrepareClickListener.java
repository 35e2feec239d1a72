/*
 * Click handler for a row in the terminal selection list. It launches the visit-preparation screen
 * for the terminal captured at construction, using the context of the holder's owner adapter.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.activity.VisitRecord.VisitPrepare;

/**
 * Opens VisitPrepare with the terminal as "object", and the host Activity gets the result. The
 * cast needs JsonTerminal to be Parcelable.
 */
class OpenVisitPrepareClickListener implements View.OnClickListener {
        final JsonTerminal terminal;
        final TerminalSelectAdapter.TerminalViewHolder holder;

        /**
         * The argument named account is kept as the terminal. The holder is only used at click
         * time to reach its owner adapter's context.
         */
        OpenVisitPrepareClickListener(TerminalSelectAdapter.TerminalViewHolder holder, JsonTerminal account) {
            this.holder = holder;
            this.terminal = account;
        }
        @Override
        public void onClick(View v) {
            // The tap is traced before the launch. The owner adapter's context must be an Activity
            // for the cast below, and the result returns to it under request code 0x29.
            NBSEventTrace.onClickEvent(v);
            ((Activity)holder.getOwnerAdapter().context).startActivityForResult(new Intent(holder.getOwnerAdapter().context, VisitPrepare.class).putExtra("object", (Parcelable)terminal), 0x29);
        }
        
    }
