/*
 * Handles the visit-preparation result for one terminal. On success it fills three parallel lists
 * on the AccountFragment, with one text, icon color and PrepareVisitTypeClickListener per visit
 * type. It shows them as buttons in bottomDialog, and with no types or no bottomDialog it shows a
 * hint dialog instead.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitPrepare;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitType;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.activity.task.ResultHandler;

class VisitPrepareLoadCallback extends ResultHandler {
    final AccountFragment owner;
    final JsonTerminal terminal;

    VisitPrepareLoadCallback(AccountFragment owner, Context context, JsonTerminal terminal) {
        super(context);
        this.owner = owner;
        this.terminal = terminal;
    }

    @Override
    protected void onSuccess(JsonElement jsonElement) {
        owner.visitPrepare = (JsonVisitPrepare) jsonElement;
        // When isResultOk() is false, nothing is shown.
        if (owner.visitPrepare.isResultOk()) {
            int color = Color.parseColor("#FF2898E0");
            // The lists are cleared so buttons from an earlier terminal do not remain. Index i of
            // each list belongs to the same visit type.
            owner.unusedTexts.clear();
            owner.unusedListeners.clear();
            owner.unusedIcons.clear();
            if (owner.visitPrepare.visitTypes.size() > 0 && owner.bottomDialog != null) {
                for (JsonVisitType type : owner.visitPrepare.visitTypes) {
                    owner.unusedTexts.add(type.typeName);
                    // Each listener keeps this callback, and reads terminal through it when
                    // clicked.
                    owner.unusedListeners.add(new PrepareVisitTypeClickListener(this, type));
                    owner.unusedIcons.add(color);
                }
                owner.bottomDialog.setButtons(owner.unusedTexts, owner.unusedIcons, owner.unusedListeners);
                owner.bottomDialog.setVisibility(View.VISIBLE);
            } else {
                // The confirm button of this alert gets a null listener.
                UiHelper.showAlertDialog(owner.activity, LabelUtils.getTemplateString(owner.activity, R.string.dialog_hint), LabelUtils.getTemplateString(owner.activity,R.string.fmcg_no_template_alter), LabelUtils.getLabelFromApp(R.string.confirm), null);
            }
        }
    }

    @Override
    protected void onErrorHandled() {
    }
}
