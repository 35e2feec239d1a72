/*
 * Stands in for the call action on rows whose terminal has no phone. A tap is only reported to the
 * instrumentation trace and otherwise does nothing.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DisabledCallClickListener implements View.OnClickListener {

        final TerminalSelectAdapter.TerminalViewHolder holder;
        
        DisabledCallClickListener(TerminalSelectAdapter.TerminalViewHolder holder) {
            this.holder = holder;
        }
        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);

        }
        
    }
