/*
 * Dials a terminal's phone number when the call action of its row is tapped. It uses the context
 * of the adapter that owns the bound row holder.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.core.util.IntentHelper;

class CallClickListener implements View.OnClickListener {
        final TerminalSelectAdapter.TerminalViewHolder holder;
        final JsonTerminal terminal;

        CallClickListener(TerminalSelectAdapter.TerminalViewHolder holder, JsonTerminal account) {
            this.holder = holder;
            this.terminal = account;
        }
        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);

            // The number is read when the tap happens, so whatever phone the shared terminal
            // object holds at that moment is the one dialed.
            IntentHelper.callNumber(holder.getOwnerAdapter().context, terminal.phone);
        }
        
    }
