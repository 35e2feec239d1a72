/*
 * Toggles the selection of a visit type on the prepare screen, so that picking a type clears the
 * tick of the one chosen before. visitTypeId holds the selected type id, with -1 meaning none, and
 * each row's tag holds its type id. The start-visit button is clickable with blue text while a
 * type is selected, and unclickable with gray text otherwise.
 */
package com.quanorel.ingage.app.FMCG.activity.VisitRecord;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

class SelectToggleClickListener implements View.OnClickListener {

    SelectToggleClickListener(VisitPrepare visitprepare, ImageView imageview) {
        activity = visitprepare;
        view = imageview;
    }

    @Override
    public void onClick(View view1) {
        NBSEventTrace.onClickEvent(view1);
        // With a type already chosen, its row is found by tag among templateHolder's children and
        // its mark is reset before deciding what this click means.
        if (activity.visitTypeId != -1L) {
            // Clear the mark of the previously selected type
            for (int i = 0; i < activity.templateHolder.getChildCount(); i++)
                if (activity.templateHolder.getChildAt(i).getTag() != null && activity.visitTypeId == ((Long) activity.templateHolder.getChildAt(i).getTag()).longValue()) {
                    ImageView imageview = (ImageView) activity.templateHolder.getChildAt(i).findViewById(R.id.select_statue);
                    imageview.setImageResource(R.drawable.send_sms_blank);
                }

            // Clicking the selected type again deselects it; e.g. visitTypeId 7 and a clicked tag
            // of 7 leave -1 and a disabled button, while a tag of 9 ticks the new row.
            if (activity.visitTypeId == ((Long) view1.getTag()).longValue()) {
                activity.visitTypeId = -1L;
                activity.startVisit.setClickable(false);
                activity.startVisit.setTextColor(Color.parseColor("#ccd6dd"));
            } else {
                view.setImageResource(R.drawable.box_tick);
                activity.visitTypeId = ((Long) view1.getTag()).longValue();
                activity.startVisit.setClickable(true);
                activity.startVisit.setTextColor(Color.parseColor("#55acee"));
            }
        } else {
            // Nothing was chosen yet, so this click simply selects its type.
            view.setImageResource(R.drawable.box_tick);
            activity.visitTypeId = ((Long) view1.getTag()).longValue();
            activity.startVisit.setClickable(true);
            activity.startVisit.setTextColor(Color.parseColor("#55acee"));
        }
    }

    final VisitPrepare activity;
    final ImageView view;
}
