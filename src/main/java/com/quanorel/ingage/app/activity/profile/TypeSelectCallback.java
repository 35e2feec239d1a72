/*
 * Applies the business type picked in the dialog to ProfileHomePage. It first resets the cached
 * start time and entity type name. Then, for the matching index, it switches the page to request
 * mode 1, hides the ladder chart, stores the type's id and name, retitles the three text views and
 * reloads the entity ladder.
 */
package com.quanorel.ingage.app.activity.profile;

import android.view.View;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.BottomDialogNew;

/**
 * 选择了业务类型
 */
class TypeSelectCallback implements BottomDialogNew.ItemClickListener {
	
	TypeDialogClickListener parent;
	
	TypeSelectCallback(TypeDialogClickListener onClick){
		parent=onClick;
	}
	
	@Override
	public void onItemClick(Object id) {
		int idInteger = (Integer) id;
		// Both are reset before the loop, so an id that matches no index leaves them cleared and
		// starts no reload.
		parent.page.cachedStartTime=0;
		parent.page.entityTypeName="";
		for (int i = 0; i < parent.type.itemTypes.size(); ++i) {
			if (idInteger == i) {
				parent.page.requestMode=1;
				parent.page.ladderChartLayout.setVisibility(View.GONE);
				// The type id is stored both here and, as a string, in entityId below.
				parent.page.cachedStartTime = parent.type.itemTypes.get(i).id;
				parent.page.entityTypeName=parent.type.itemTypes.get(i).typeName;
				parent.titleView.setText(parent.type.itemTypes.get(i).typeName);
				// The ladder and predict labels are the type name followed by a label string from
				// app resources.
				parent.ladderView.setText(parent.type.itemTypes.get(i).typeName + LabelUtils.getLabelFromApp(R.string.viewpager_ladder_value));
				parent.predictView.setText(parent.type.itemTypes.get(i).typeName + LabelUtils.getLabelFromApp(R.string.viewpager_predictr_complete));
				parent.page.entityId=String.valueOf(parent.type.itemTypes.get(i).id);
				//重新拉取数据
				parent.page.loadEntityLadder(parent.page.periodType,parent.page.entityId,parent.page.hasSubUser,parent.page.hasMember);
			}
		}
	}
}
