/*
 * Toggles one status entry in the ApprovalStatus multi-select list when its row is tapped.
 */
package com.quanorel.ingage.app.activity.approval;

import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonIdName;
import com.quanorel.ingage.app.R;

final class StatusItemClickListener implements View.OnClickListener {
    final ApprovalStatus status;
    final JsonIdName name;

    StatusItemClickListener(ApprovalStatus status, JsonIdName name) {
        this.status = status;
        this.name = name;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        ImageView selected = (ImageView) v.findViewById(R.id.selected);

        // The row's check image must be one of status.selectedViews, compared by identity, or the
        // tap does nothing. On a match, name.selected flips and the image swaps; for example,
        // false becomes true and box_tick is shown.
        for (int i = 0; i < status.selectedViews.size(); i++) {

            if (selected == status.selectedViews.get(i)) {
                name.selected = !name.selected;

                selected.setImageResource(name.selected ? R.drawable.box_tick
                        : R.drawable.box_blank);
                break;

            }
        }

    }

}
