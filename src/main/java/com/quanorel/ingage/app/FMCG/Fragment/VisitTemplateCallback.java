/*
 * Turns a visit-preparation response into the buttons of the fragment's bottom dialog, one per
 * visit type, each bound to a VisitTypeClickListener for this terminal. The response is stored on
 * the fragment even when it is not OK, in which case nothing else happens.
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
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class VisitTemplateCallback extends ResultHandler {
    final FmcgChartHomeFragment fragment;
    final JsonTerminal terminal;

    VisitTemplateCallback(FmcgChartHomeFragment homeFragment, Context context, JsonTerminal jsonTerminal) {
        super(context);
        fragment = homeFragment;
        terminal = jsonTerminal;
    }

    @Override
    protected void onSuccess(JsonElement jsonElement) {
        fragment.visitPrepare = (JsonVisitPrepare) jsonElement;
        if (fragment.visitPrepare.isResultOk()) {
            int tintAccent = Color.parseColor("#FF2898E0");
            // labels, clickListeners and ids are parallel lists, cleared together so that index i
            // in each describes the same button.
            fragment.labels.clear();
            fragment.clickListeners.clear();
            fragment.ids.clear();
            if(fragment.visitPrepare.visitTypes.size()>0&&fragment.bottomDialog!=null){
                for (JsonVisitType vt : fragment.visitPrepare.visitTypes) {
                    fragment.labels.add(vt.typeName);
                    fragment.clickListeners.add(new VisitTypeClickListener(this, vt));
                    // Every button gets the same parsed ARGB color, stored in the ids list.
                    fragment.ids.add(tintAccent);
                }
                fragment.bottomDialog.setButtons(fragment.labels,fragment.ids, fragment.clickListeners);
                fragment.bottomDialog.setVisibility(View.VISIBLE);
            }else{
                UiHelper.showAlertDialog(fragment.activity, LabelUtils.getTemplateString(fragment.activity, R.string.dialog_hint), LabelUtils.getTemplateString(fragment.activity, R.string.fmcg_no_template_alter), LabelUtils.getLabelFromApp(R.string.confirm), null);
            }
        }
    }

    @Override
    protected void onErrorHandled() {

    }
}
