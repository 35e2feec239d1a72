/*
 * Starts a visit for the record in ObjectMain's title. A new JsonTerminal is built from the
 * title's id and name and passed to prepareVisit.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;

class TerminalSelectClickListener implements View.OnClickListener {

    private final ObjectMain main;

    TerminalSelectClickListener(ObjectMain main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        JsonTerminal terminal = new JsonTerminal();
        terminal.id = main.objectTitle.id;
        terminal.name = main.objectTitle.name;

        // isSelected is copied only when the title is itself a JsonTerminal. For other title types
        // the new object keeps its own default.
        if (main.objectTitle instanceof JsonTerminal) {
            if (((JsonTerminal) main.objectTitle).isSelected) {
                terminal.isSelected = true;
            } else {
                terminal.isSelected = false;
            }
        }
        main.prepareVisit(terminal);
    }
}
