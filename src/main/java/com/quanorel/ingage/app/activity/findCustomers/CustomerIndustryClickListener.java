/*
 * Handles a tap on one industry row of CustomerSelectIndustry. It resets every row in
 * listContainer to the unselected look and marks the tapped row. It then copies the matching entry
 * of items into selectedItem, returns it to the caller as a Parcelable extra, and finishes the
 * activity.
 */
package com.quanorel.ingage.app.activity.findCustomers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

class CustomerIndustryClickListener implements View.OnClickListener {
    final CustomerSelectIndustry customerSelectIndustry;

    CustomerIndustryClickListener(CustomerSelectIndustry customerselectindustry) {
        this.customerSelectIndustry = customerselectindustry;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        try {
            // The row's tag must be an Integer index into items, so a tag of 2 selects
            // items.get(2).
            int position = (Integer) v.getTag();
            // Every row gets dark grey text and a hidden check mark first, so after the loop only
            // the tapped row is highlighted.
            for (int i = 0; i < customerSelectIndustry.listContainer.getChildCount(); i++) {
                ((TextView) customerSelectIndustry.listContainer.getChildAt(i).findViewById(R.id.content)).setTextColor(Color.parseColor("#FF292F33"));
                customerSelectIndustry.listContainer.getChildAt(i).findViewById(R.id.selected).setVisibility(View.INVISIBLE);
            }
            ((TextView) v.findViewById(R.id.content)).setTextColor(customerSelectIndustry.getResources().getColor(R.color.dialog_text_blue));
            v.findViewById(R.id.selected).setVisibility(View.VISIBLE);
            // The id and name are copied into the existing selectedItem object rather than
            // replacing it with the list entry.
            customerSelectIndustry.selectedItem.id = customerSelectIndustry.items.get(position).id;
            customerSelectIndustry.selectedItem.name = customerSelectIndustry.items.get(position).name;

            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The calling screen reads the choice from the result intent's extras under the key
            // selected_industry.
            bundle.putParcelable("selected_industry", customerSelectIndustry.selectedItem);
            intent.putExtras(bundle);
            // The result is set before finish so that it is delivered with the activity's closing.
            customerSelectIndustry.setResult(Activity.RESULT_OK, intent);
            customerSelectIndustry.finish();
        } catch (Exception ex) {
        }
    }

}
