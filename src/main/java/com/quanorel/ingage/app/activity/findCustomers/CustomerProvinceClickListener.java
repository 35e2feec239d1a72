/*
 * Handles a tap on one province row of CustomerSelectProvince. It clears the highlight from all
 * rows in listContainer and highlights the tapped one. It stores the chosen entry's id and name in
 * selectedItem and hands it back as an OK result before finishing the activity.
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

class CustomerProvinceClickListener implements View.OnClickListener {
    final CustomerSelectProvince customerSelectProvince;

    CustomerProvinceClickListener(CustomerSelectProvince customerSelectProvince) {
        this.customerSelectProvince = customerSelectProvince;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        try {
            // The tag is unboxed to the row's index in items; for example, tag 0 picks
            // items.get(0).
            int position = (Integer) v.getTag();
            // Resetting all rows first ensures a previously chosen province loses its blue text
            // and check mark.
            for (int i = 0; i < customerSelectProvince.listContainer.getChildCount(); i++) {
                ((TextView) customerSelectProvince.listContainer.getChildAt(i).findViewById(R.id.content)).setTextColor(Color.parseColor("#FF292F33"));
                customerSelectProvince.listContainer.getChildAt(i).findViewById(R.id.selected).setVisibility(View.INVISIBLE);
            }
            ((TextView) v.findViewById(R.id.content)).setTextColor(customerSelectProvince.getResources().getColor(R.color.dialog_text_blue));
            v.findViewById(R.id.selected).setVisibility(View.VISIBLE);
            // selectedItem keeps its identity; only its id and name fields are overwritten from
            // the list entry.
            customerSelectProvince.selectedItem.id = customerSelectProvince.items.get(position).id;
            customerSelectProvince.selectedItem.name = customerSelectProvince.items.get(position).name;

            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The result extra key is selected_province, which the caller must use to read the
            // Parcelable back.
            bundle.putParcelable("selected_province", customerSelectProvince.selectedItem);
            intent.putExtras(bundle);
            // setResult precedes finish so RESULT_OK and the intent reach the calling activity.
            customerSelectProvince.setResult(Activity.RESULT_OK, intent);
            customerSelectProvince.finish();
        } catch (Exception ex) {
        }
    }
}
