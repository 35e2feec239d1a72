/*
 * Picks one preset period in SelectTime. It moves the check mark to the tapped row, returns that
 * row's index and label to the caller, and closes the screen.
 */
package com.quanorel.ingage.app.activity.performance;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

class WeekItemClickListener implements View.OnClickListener {
    final SelectTime selectTime;

    WeekItemClickListener(SelectTime selectTime) {
        this.selectTime = selectTime;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // Every mark is cleared first so that only the tapped row ends up checked.
        for (int i = 0; i < this.selectTime.timeLayout.getChildCount(); i++) {
            ((ImageView) this.selectTime.timeLayout.getChildAt(i).findViewById(R.id.imageview_week)).setVisibility(View.GONE);
        }
        view.findViewById(R.id.imageview_week).setVisibility(View.VISIBLE);
        // The row's tag holds its index as an Integer, and that index must be a valid position in
        // timeNames.
        this.selectTime.value = (Integer) view.getTag();
        Intent intent = new Intent();
        intent.putExtra("value", this.selectTime.value);
        intent.putExtra("name", this.selectTime.timeNames[this.selectTime.value]);
        // The caller receives "value" (the index) and "name" (its
        // label).
        this.selectTime.setResult(Activity.RESULT_OK, intent);
        // Finishing right after setResult hands the choice to the caller without any confirm step.
        this.selectTime.finish();
    }
}
