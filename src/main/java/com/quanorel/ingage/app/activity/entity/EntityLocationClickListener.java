/*
 * Opens a map for the address on the EntityUpdate form. After hiding the keyboard, it shows a
 * toast if the region field exists but is blank. If the region is filled, it runs a geocode search
 * with the typed address and region. Otherwise, if the stored location has a name and non-zero
 * coordinates, it opens a plain map there. firstLoad decides whether the initial or the selected
 * state, city and region are used.
 */
package com.quanorel.ingage.app.activity.entity;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.map.GeocodeSearchMap;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.others.LocationMap;
import com.quanorel.ingage.app.util.LabelUtils;

class EntityLocationClickListener implements View.OnClickListener {
    EntityLocationClickListener(EntityUpdate entityUpdate1) {
        entityUpdate = entityUpdate1;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        InputMethodManager inputmethodmanager = (InputMethodManager)entityUpdate.getSystemService("input_method");
        // The keyboard is closed before any branch runs, including the one that ends in a toast.
        inputmethodmanager.hideSoftInputFromWindow(entityUpdate.addressLayout.getWindowToken(), 0);
        // While firstLoad is true, the region names come from initialState, initialCity and
        // initialRegion; after that they come from the selected ones. selectedRegionCode is passed
        // in both cases.
        if(entityUpdate.firstLoad) {
            // The region checks apply only when regionItemRoot exists. If the region is filled but
            // one of the three names is empty, the plain map opens instead when the location
            // qualifies; if neither holds, the click only hides the keyboard.
            if(entityUpdate.regionItemRoot != null && (TextUtils.isEmpty(((TextView)entityUpdate.regionItemRoot.findViewById(R.id.choose_now)).getText().toString().trim()) || ((TextView)entityUpdate.regionItemRoot.findViewById(R.id.choose_now)).getText().toString().trim() == null)) {
                LabelUtils.makeLabelToast(entityUpdate, LabelUtils.getLabelFromApp(R.string.provincial_urban_areas_no_empty), 0).show();
            } else
            if(entityUpdate.regionItemRoot != null && !TextUtils.isEmpty(((TextView)entityUpdate.regionItemRoot.findViewById(R.id.choose_now)).getText().toString().trim()) && !TextUtils.isEmpty(entityUpdate.initialState) && !TextUtils.isEmpty(entityUpdate.initialCity) && !TextUtils.isEmpty(entityUpdate.initialRegion))
                GeocodeSearchMap.start(entityUpdate, ((EditText)entityUpdate.addressItemRoot.findViewById(R.id.edit_now)).getText().toString().trim(), entityUpdate.selectedRegionCode, entityUpdate.initialState, entityUpdate.initialCity, entityUpdate.initialRegion);
            else
            if(entityUpdate.location != null && !TextUtils.isEmpty(entityUpdate.location.name) && entityUpdate.location.name != null && entityUpdate.location.latitude != 0 && entityUpdate.location.longitude != 0)
                LocationMap.startMap(entityUpdate, entityUpdate.location.latitude, entityUpdate.location.longitude, entityUpdate.location.name, entityUpdate.location.name);
        } else
        if(entityUpdate.regionItemRoot != null && (TextUtils.isEmpty(((TextView)entityUpdate.regionItemRoot.findViewById(R.id.choose_now)).getText().toString().trim()) || ((TextView)entityUpdate.regionItemRoot.findViewById(R.id.choose_now)).getText().toString().trim() == null)) {
            // This is the same blank-region toast as in the firstLoad branch. The two branches
            // differ only in which state, city and region fields they test and pass.
            LabelUtils.makeLabelToast(entityUpdate, LabelUtils.getLabelFromApp(R.string.provincial_urban_areas_no_empty), 0).show();
        } else
        if(entityUpdate.regionItemRoot != null && !TextUtils.isEmpty(((TextView)entityUpdate.regionItemRoot.findViewById(R.id.choose_now)).getText().toString().trim()) && !TextUtils.isEmpty(entityUpdate.selectedState) && !TextUtils.isEmpty(entityUpdate.selectedCity) && !TextUtils.isEmpty(entityUpdate.selectedRegion))
            GeocodeSearchMap.start(entityUpdate, ((EditText)entityUpdate.addressItemRoot.findViewById(R.id.edit_now)).getText().toString().trim(), entityUpdate.selectedRegionCode, entityUpdate.selectedState, entityUpdate.selectedCity, entityUpdate.selectedRegion);
        else
        if(entityUpdate.location != null && !TextUtils.isEmpty(entityUpdate.location.name) && entityUpdate.location.name != null && entityUpdate.location.latitude != 0 && entityUpdate.location.longitude != 0)
            LocationMap.startMap(entityUpdate, entityUpdate.location.latitude, entityUpdate.location.longitude, entityUpdate.location.name, entityUpdate.location.name);
    }

    final EntityUpdate entityUpdate;
}
