/*
 * Moves the check mark in a language list. On a tap it hides the image_selected icon of the row
 * currently chosen, shows this row's icon, and stores the choice in the Language screen's
 * selectedLanguage.
 */
package com.quanorel.ingage.app.activity.quickSeting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

class LanguageItemClickListener implements View.OnClickListener{
	final Language language;
	final LinearLayout layout;
	final ImageView selectedIcon;
	final int position;
	LanguageItemClickListener(Language setupAdmin,LinearLayout layout,ImageView icon,int position) {
		language = setupAdmin;
		this.layout=layout;
		selectedIcon=icon;
		this.position=position;
	}
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
    	// selectedLanguage is one-based while child indexes are zero-based, so language 1 is child
    	// 0. The old icon is hidden before the field is overwritten on the next lines.
    	layout.getChildAt(language.selectedLanguage-1).findViewById(R.id.image_selected).setVisibility(View.GONE);
    	selectedIcon.setVisibility(View.VISIBLE);
    	language.selectedLanguage=position+1;
	}
}
