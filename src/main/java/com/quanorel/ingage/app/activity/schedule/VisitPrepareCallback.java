/*
 * Handles the visit-prepare reply for one terminal by filling the schedule's bottom menu with one
 * button per visit type, each of which opens that type for the terminal. The result is stored on
 * the schedule before the OK check, so a failed reply still replaces visitPrepare. When there are
 * no visit types or no bottom dialog, it shows an alert instead.
 */
package com.quanorel.ingage.app.activity.schedule;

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

class VisitPrepareCallback extends ResultHandler {

    final Schedule schedule;
    final JsonTerminal terminal;

    VisitPrepareCallback(Schedule parent, Context context, JsonTerminal _terminal) {
        super(context);
        this.schedule = parent;
        this.terminal = _terminal;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        schedule.visitPrepare = (JsonVisitPrepare)result;
        if (!schedule.visitPrepare.isResultOk())
            return;
        int color = Color.parseColor("#FF2898E0");
        // The three menu lists are cleared together and then get one entry each per type, so they
        // keep equal length and matching order for setButtons.
        schedule.menuTitles.clear();
        schedule.menuListeners.clear();
        schedule.menuIcons.clear();
        if (schedule.visitPrepare.visitTypes.size() > 0 && schedule.bottomDialog != null) {
            for (JsonVisitType type : schedule.visitPrepare.visitTypes) {
                schedule.menuTitles.add(type.typeName);
                schedule.menuListeners.add(new VisitTypeClickListener(this, type));
                // Every button gets the same blue tint.
                schedule.menuIcons.add(color);
            }

            schedule.bottomDialog.setButtons(schedule.menuTitles, schedule.menuIcons, schedule.menuListeners);
            schedule.bottomDialog.setVisibility(View.VISIBLE);
        } else {
            // The alert uses the hint title, the no-template message and a confirm label.
            UiHelper.showAlertDialog(schedule, LabelUtils.getTemplateString(schedule, R.string.dialog_hint),
                    LabelUtils.getTemplateString(schedule, R.string.fmcg_no_template_alter),
                    LabelUtils.getLabelFromApp(R.string.confirm), null);
        }
    }

    @Override
    protected void onErrorHandled() {
    }
}
