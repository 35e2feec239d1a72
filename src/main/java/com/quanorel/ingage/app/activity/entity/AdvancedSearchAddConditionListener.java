/*
 * Drives the add-condition button of AdvancedSearch. A held press swaps its icon and text colour.
 * A touch either shows the mention view when three or more conditions are already on top, or opens
 * AddTheCondition with only the conditions not yet in use.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.widget.OnTouchHoldListener;

import java.util.ArrayList;

class AdvancedSearchAddConditionListener implements OnTouchHoldListener {
	final AdvancedSearch owner;
	AdvancedSearchAddConditionListener(AdvancedSearch owner) {
		this.owner=owner;
	}

	@Override
	public void onHoldChanged(boolean pressed) {
		// The pressed and released states each set the drawable and the text colour together, so
		// the two stay in step.
		if(pressed){
			((ImageView)owner.addConditionLayout.findViewById(R.id.condition_image)).setImageResource(R.drawable.add_more_pressed);
			((TextView)owner.addConditionLayout.findViewById(R.id.condition_text)).setTextColor(-9803158);
		}else{
			((ImageView)owner.addConditionLayout.findViewById(R.id.condition_image)).setImageResource(R.drawable.add_more_normal);
			((TextView)owner.addConditionLayout.findViewById(R.id.condition_text)).setTextColor(-12237499);
		}
	}

	@Override
	public void onTouchDown() {
		// With three or more conditions shown, the mention view appears instead and
		// EntityUiPostRunnable is posted with it after 2000 ms.
		if(owner.topConditionLayout.getChildCount()>=3){
			View mention=owner.findViewById(R.id.mention);
			mention.setVisibility(View.VISIBLE);
			Handler mHandler = new Handler();
			mHandler.postDelayed(new EntityUiPostRunnable(this,mention), 2000);
		}else{
		Intent intent=new Intent(owner,AddTheCondition.class);
		ArrayList list=new ArrayList();
		//添加中过滤掉不需要的选项
		for (int i = 0; i < owner.conditionItems.size(); i++) {
			boolean find=false;
			for (String name:owner.conditionKeys) {
				if(name.equals(owner.conditionItems.get(i).getItemName())){
					find=true;
				}
			}
			if(!find){
				list.add(owner.conditionItems.get(i));
			}		
		}
		
		intent.putExtra("businessTypes", owner.businessTypes);
		intent.putExtra("list", list);		
		// The chosen condition comes back to the owner's onActivityResult under request code 54.
		owner.startActivityForResult(intent,54);
	}
	}
}
