/*
 * Turns the visit-preparation response into the choices of VisitWorkList's bottom menu. It stores
 * the response on the list, clears the menu title, icon and listener lists, then fills them in
 * step, so index n in each list describes the same visit type. Each entry's listener later starts
 * that visit for the terminal passed in here. If there are no visit types or no bottom dialog, it
 * shows a no-template alert instead.
 */
package com.quanorel.ingage.app.FMCG.activity.work;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import java.util.Iterator;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitPrepare;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitType;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class VisitPrepareCallback extends ResultHandler {
    final VisitWorkList owner;
    final JsonTerminal terminal;

     VisitPrepareCallback(VisitWorkList list, Context context, JsonTerminal jsonterminal) {
        super(context);
        owner = list;
         terminal = jsonterminal;
    }

    @Override
    protected void onSuccess(JsonElement jsonelement) {
        owner.visitPrepare = (JsonVisitPrepare)jsonelement;
        // A non-OK result returns before the menu lists are cleared, so the previous menu stays as
        // it was.
        if (!owner.visitPrepare.isResultOk())
            return;
        // This one fixed color value is added as the icon entry for every visit type.
        int i = Color.parseColor("#FF2898E0");
        owner.menuTitleList.clear();
        owner.menuListenerList.clear();
        owner.menuIconList.clear();
        if (owner.visitPrepare.visitTypes.size() <= 0 || owner.bottomDialog == null) {
            UiHelper.showAlertDialog(owner, LabelUtils.getTemplateString(owner, R.string.dialog_hint), LabelUtils.getTemplateString(owner, R.string.fmcg_no_template_alter), LabelUtils.getLabelFromApp(R.string.confirm), null);
        } else {
            JsonVisitType jsonvisittype;
            // The listener is added in the loop's update part, after the body has added the title
            // and icon, which keeps the three lists the same length.
            for (Iterator iterator = owner.visitPrepare.visitTypes.iterator(); iterator.hasNext(); owner.menuListenerList.add(new VisitTypeClickListener(this, jsonvisittype))) {
                jsonvisittype = (JsonVisitType)iterator.next();
                owner.menuTitleList.add(jsonvisittype.typeName);
                owner.menuIconList.add(Integer.valueOf(i));
            }

            owner.bottomDialog.setButtons(owner.menuTitleList, owner.menuIconList, owner.menuListenerList);
            owner.bottomDialog.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onErrorHandled() {
    }
}
