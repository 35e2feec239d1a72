/*
 * Reacts to a pick in the type list that TypeLoadCallback fills. It reads the label of the picked
 * id from upperLayout and asks TerMinalMain to create an opportunity of that type, with show_type
 * true.
 */
package com.quanorel.ingage.app.FMCG.activity.terminal;

import com.quanorel.ingage.app.widget.IosUperLayout;

class OpportunityTypeSelectListener implements IosUperLayout.OnItemSelectListener {
final TypeLoadCallback parent;

@Override
public void onItemSelected(long l) {
	String typeName = parent.outer.upperLayout.getLabel(l);
	parent.outer.createOpportunity(typeName, l,true);
}

OpportunityTypeSelectListener(TypeLoadCallback callback) {
	parent = callback;
}
}
