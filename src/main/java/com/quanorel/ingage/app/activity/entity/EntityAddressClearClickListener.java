/*
 * Clear button for the address row of EntityUpdate: it empties the edit_now text, resets
 * location.name and hides the delete_all button.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

class EntityAddressClearClickListener implements View.OnClickListener {
    EntityAddressClearClickListener(EntityUpdate entityUpdate1) {
        entityUpdate = entityUpdate1;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        ((TextView)entityUpdate.addressItemRoot.findViewById(R.id.edit_now)).setText(null);
        // The location name is reset as well, so the map click listener, which requires a
        // non-empty location.name, no longer opens the stored location.
        entityUpdate.location.name = "";
        entityUpdate.addressItemRoot.findViewById(R.id.delete_all).setVisibility(View.GONE);
    }

    final EntityUpdate entityUpdate;
}
