/*
 * Stands in for the follow action on terminals whose canFollow is false. A tap is only reported to
 * the instrumentation trace, and no request is sent.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DisabledFollowClickListener implements View.OnClickListener {


        final TerminalSelectAdapter.TerminalViewHolder holder;
        
        DisabledFollowClickListener(TerminalSelectAdapter.TerminalViewHolder holder) {
            this.holder = holder;
        }
        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);

        }
        
    }
