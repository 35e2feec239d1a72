/*
 * Fills ProfileHomePage's shared bottom dialog with one item per business type and shows it. Each
 * item's id is its list index. Picking an item goes to TypeSelectCallback, which reads this
 * listener's type and its three text views, and the cancel button hides the dialog through
 * DialogCancelListener.
 */
package com.quanorel.ingage.app.activity.profile;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonMulBusinessType;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.widget.BottomDialogNew;

class TypeDialogClickListener implements View.OnClickListener {
	
	TextView titleView;
	TextView ladderView;
	TextView predictView;
	JsonMulBusinessType type;
	ProfileHomePage page;
	
	TypeDialogClickListener(ProfileHomePage home,JsonMulBusinessType jsonType,TextView title,TextView ladder,TextView predict){
		page=home;
		type=jsonType;
		titleView=title;
		ladderView=ladder;
		predictView=predict;
	}

	@Override
	public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
		
		BottomDialogNew business=(BottomDialogNew)page.findViewById(R.id.bottom_dialog_new);
		// The same dialog view is reused on every click, so without this clear the items from the
		// previous opening would remain.
		business.clearItems();
		((TextView) business.findViewById(R.id.title)).setVisibility(View.GONE);
		((TextView) business.findViewById(R.id.cancel)).setOnClickListener(new DialogCancelListener(this,business));
		
		int length=type.itemTypes.size();
		// The count passed here equals the number of items added in the loop below.
		business.configure(false, "", 0, length);
		
		for (int i = 0; i < type.itemTypes.size(); ++i) {
			// The index is boxed as an Integer, which TypeSelectCallback unboxes to find the
			// chosen type; for example, the third type gets id 2.
			business.addItem(type.itemTypes.get(i).typeName, Integer.valueOf(i));
		}
		if (business != null) {
			business.setItemClickListener(new TypeSelectCallback(this));
		}
		business.setVisibility(View.VISIBLE);
	}

}
