/*
 * Handles a tap on the address field of the conversion screen by opening a map. It first hides the
 * keyboard. useProvincial then decides whether the primary or the alternate province, city and
 * region fields on transformation are used. If the area picker is shown but empty, it only warns.
 * With a complete area it runs a geocode search on the typed address. Otherwise it falls back to
 * the stored location, and with neither it does nothing.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.map.GeocodeSearchMap;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.others.LocationMap;
import com.quanorel.ingage.app.util.LabelUtils;

/**
 * 跳转到地图的点击监听器
 *
 */
class AddressChooseClickListener implements View.OnClickListener{
	final Transformation transformation;

	AddressChooseClickListener(Transformation transformation) {
		this.transformation = transformation;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		InputMethodManager imm = (InputMethodManager)transformation.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is closed using the input view's window token before any map screen is
        // started.
        imm.hideSoftInputFromWindow(transformation.inputView.getWindowToken(), 0);
        //跳转到地图
        if(transformation.useProvincial){
        	// If the area picker is shown with blank text, the method stops here with a toast, so
        	// neither map opens.
        	if (transformation.chooseView!=null&&(TextUtils.isEmpty(((TextView)transformation.chooseView.findViewById(R.id.choose_now)).getText().toString().trim()) || 
                    ((TextView)transformation.chooseView.findViewById(R.id.choose_now)).getText().toString().trim() == null )) {
        		LabelUtils.makeLabelToast(
        	    		   transformation, LabelUtils.getLabelFromApp(R.string.provincial_urban_areas_no_empty), Toast.LENGTH_SHORT).show();
				return;
        	}
			if (transformation.chooseView!=null&&!TextUtils.isEmpty(((TextView)transformation.chooseView.findViewById(R.id.choose_now)).getText().toString().trim()) 
					&& !TextUtils.isEmpty(transformation.province) && !TextUtils.isEmpty(transformation.city) && !TextUtils.isEmpty(transformation.region)) {
				// All three area parts must be non-empty. The trimmed text of the address field
				// and mode are passed along with them.
				GeocodeSearchMap.start(transformation, ((EditText)transformation.editView.findViewById(R.id.edit_now)).getText().toString().trim(), transformation.mode, transformation.province, transformation.city, transformation.region);
			}else if(transformation.location!=null&&!TextUtils.isEmpty(transformation.location.name) && transformation.location.name!=null && transformation.location.latitude!=0 && transformation.location.longitude!=0){
	    	  	LocationMap.startMap(transformation, transformation.location.latitude, transformation.location.longitude, transformation.location.name, transformation.location.name);
	    	} 
        }else{
        	if (transformation.chooseView!=null&&(TextUtils.isEmpty(((TextView)transformation.chooseView.findViewById(R.id.choose_now)).getText().toString().trim()) || 
                    ((TextView)transformation.chooseView.findViewById(R.id.choose_now)).getText().toString().trim() == null )) {
        		LabelUtils.makeLabelToast(
        	    		   transformation, LabelUtils.getLabelFromApp(R.string.provincial_urban_areas_no_empty), Toast.LENGTH_SHORT).show();
				return;
        	}
			if (transformation.chooseView!=null&&!TextUtils.isEmpty(((TextView)transformation.chooseView.findViewById(R.id.choose_now)).getText().toString().trim()) 
					&& !TextUtils.isEmpty(transformation.altProvince) && !TextUtils.isEmpty(transformation.altCity) && !TextUtils.isEmpty(transformation.altRegion)) {
				GeocodeSearchMap.start(transformation, ((EditText)transformation.editView.findViewById(R.id.edit_now)).getText().toString().trim(), transformation.mode, transformation.altProvince, transformation.altCity, transformation.altRegion);
			}else if(transformation.location!=null&&!TextUtils.isEmpty(transformation.location.name) && transformation.location.name!=null && transformation.location.latitude!=0 && transformation.location.longitude!=0){
	    	  	LocationMap.startMap(transformation, transformation.location.latitude, transformation.location.longitude, transformation.location.name, transformation.location.name);
	    	} 
        }
	}
}
