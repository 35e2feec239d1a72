/*
 * Receives the visit preparation result for a terminal and turns its visit types into buttons on
 * ObjectMain's bottom dialog. The result is stored on ObjectMain. When it is OK, the three menu
 * lists are cleared and refilled in step, one name, color and listener per visit type, so index i
 * of each list belongs to the same type. With no visit types or no dialog, an alert is shown
 * instead.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Context;
import android.graphics.Color;

import android.view.View;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitPrepare;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitType;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class VisitTemplateCallback extends ResultHandler {
    final ObjectMain main;
    final JsonTerminal terminal;

    VisitTemplateCallback(ObjectMain owner, Context context, JsonTerminal terminal) {
        super(context);
        this.main = owner;
        this.terminal = terminal;
    }

    @Override
    protected void onSuccess(JsonElement v) {
        // The cast expects the result to be a JsonVisitPrepare, and it is kept on main even when
        // not OK; a result that is not OK changes nothing else.
        this.main.visitPrepare = (JsonVisitPrepare) v;
        if (this.main.visitPrepare.isResultOk()) {
            int defaultColor = Color.parseColor("#FF2898E0");
            this.main.menuNames.clear();
            this.main.menuListeners.clear();
            this.main.menuColors.clear();
            // The lists were cleared above, so on this path they stay empty.
            if (this.main.visitPrepare.visitTypes.size() <= 0 || this.main.bottomDialog == null) {
                UiHelper.showAlertDialog(this.main, LabelUtils.getTemplateString(this.main, R.string.dialog_hint), LabelUtils.getTemplateString(this.main, R.string.fmcg_no_template_alter), LabelUtils.getLabelFromApp(R.string.confirm), null);
                return;
            }
            for (JsonVisitType entry : this.main.visitPrepare.visitTypes) {
                this.main.menuNames.add(entry.typeName);
                // Each listener keeps this callback, to reach main and the terminal, plus its own
                // visit type.
                this.main.menuListeners.add(new VisitTypeClickListener(this, entry));
                this.main.menuColors.add(Integer.valueOf(defaultColor));
            }
            this.main.bottomDialog.setButtons(this.main.menuNames, this.main.menuColors, this.main.menuListeners);
            this.main.bottomDialog.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Nothing extra happens on error; the menu lists and dialog stay as they were.
     */
    @Override
    protected void onErrorHandled() {
    }
}
