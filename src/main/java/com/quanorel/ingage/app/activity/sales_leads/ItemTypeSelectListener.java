/*
 * Completes the business type choice made in the picker that ItemTypeCallback opens. It selects
 * the type id on the activity, shows the chosen label on the type line with its edit field and
 * arrow hidden, and then applies the matching entity type.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosUperLayout;

class ItemTypeSelectListener implements IosUperLayout.OnItemSelectListener {
    final ItemTypeCallback parent;
    final IosUperLayout uper;

    ItemTypeSelectListener(ItemTypeCallback parent, IosUperLayout uper) {

        this.parent = parent;
        this.uper = uper;
    }

    @Override
    public void onItemSelected(long value) {
        String text = uper.getLabel(value);
        parent.activity.selectEntityType(value);
        parent.activity.showChooseLine(parent.activity.oppTypeLine);
        TextView title_name = (TextView) parent.activity.oppTypeLine.findViewById(R.id.title_name);
        title_name.setText(LabelUtils.getLabelFromApp(R.string.entity_type));
        TextView choose_now = (TextView) parent.activity.oppTypeLine.findViewById(R.id.choose_now);
        choose_now.setText(text);
        parent.activity.oppTypeLine.findViewById(R.id.edit_now).setVisibility(View.GONE);
        parent.activity.oppTypeLine.findViewById(R.id.arrow).setVisibility(View.GONE);
        // The loop finds the opportunity entity type whose id equals the picked value. If several
        // match, the last one wins. If none match, selectedEntityType keeps its earlier value when
        // applyEntityType runs.
        for (int i = 0; i < parent.activity.jsonTransformation.opportunityEntityTypes.size(); i++) {
            if (value == parent.activity.jsonTransformation.opportunityEntityTypes.get(i).id) {
                parent.activity.selectedEntityType = parent.activity.jsonTransformation.opportunityEntityTypes.get(i);
            }
        }
        parent.activity.applyEntityType();
    }
}
