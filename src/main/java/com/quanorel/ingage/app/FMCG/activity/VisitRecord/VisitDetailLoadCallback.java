/*
 * Receives the result of loading a visit detail for VisitDetailMain. The parsed element is stored
 * on main.visitDetail. Then either the record is shown, or the server's scode is looked up as a
 * string resource name and shown as a short toast.
 */
package com.quanorel.ingage.app.FMCG.activity.VisitRecord;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitDetail;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class VisitDetailLoadCallback extends ResultHandler {

    final VisitDetailMain main;

    VisitDetailLoadCallback(VisitDetailMain main, Context context) {
        super(context);
        this.main = main;
    }

    @Override
    protected void onSuccess(JsonElement jsonElement) {
        // This is assigned before the result check, so main keeps the response even when it
        // reports failure.
        main.visitDetail = (JsonVisitDetail) jsonElement;
        if (main.visitDetail.isResultOk()) {
            main.showRecord();
        } else {
            LabelUtils.makeLabelToast(getContext(),
                    StringResources.getStringByName(getContext(),
                            main.visitDetail.scode), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onErrorHandled() {

    }
}
