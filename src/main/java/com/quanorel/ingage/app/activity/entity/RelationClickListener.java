/*
 * Opens the record referenced by a relation field. The field value is JSON: either an object, or
 * an array whose first element is used, holding name, id and belongId. For pc code 200 it opens
 * ObjectMain directly and skips the dbcRelation1 to dbcRelation3 fields; otherwise it picks the
 * screen class from belongId. Any parse or cast failure is caught, so the click then has no
 * effect.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;
import com.quanorel.ingage.app.constants.EntityHelper;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.activity.account.AccountMain;
import com.quanorel.ingage.app.activity.customize.CustomizeMain;
import com.quanorel.ingage.app.activity.opportunity.OpportunityMain;
import com.quanorel.ingage.app.activity.order.OrderMain;
import com.quanorel.ingage.app.constants.AppConstants;

import org.json.JSONArray;
import org.json.JSONObject;

class RelationClickListener implements View.OnClickListener {
	final ObjectMain main;
	final JsonItem item;
	
	RelationClickListener(ObjectMain main, JsonItem item) {
		this.main = main;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		JSONObject json_obj;
		String name;
		long id;
		try {
			if (AppPreferences.getPcCode() == 200) {
				// Both property-name getters are compared, so a match on either one ends the
				// click.
				if ("dbcRelation1".equals(item.getEntryPropertyNameOnly()) || "dbcRelation1".equals(item.getEntryPropertyName()) 
						|| "dbcRelation2".equals(item.getEntryPropertyNameOnly()) || "dbcRelation2".equals(item.getEntryPropertyName())
						|| "dbcRelation3".equals(item.getEntryPropertyNameOnly()) || "dbcRelation3".equals(item.getEntryPropertyName()))
					return;
				
				if (item.getItemValue().startsWith("[")) {
					final JSONArray itemJsonObj = new JSONArray(item.getItemValue());
					json_obj = (JSONObject) itemJsonObj.get(0);
				} else {
					json_obj = new JSONObject(item.getItemValue());
				}
				// The opt getters return an empty name and 0 for missing keys instead of throwing;
				// for example, {"id":5} yields id 5 and belongId 0.
				name = json_obj.optString("name");
				id = json_obj.optLong("id");
				long belongId = json_obj.optLong("belongId");
				
				ObjectMain.startObjectMain(main, ObjectMain.createTitle(id, belongId, name));
			} else {
				if (item.getItemValue().startsWith("[")) {
					final JSONArray itemJsonObj = new JSONArray(item.getItemValue());
					// An empty array makes get(0) throw, and the catch below swallows it.
					json_obj = (JSONObject) itemJsonObj.get(0);
				} else {
					json_obj = new JSONObject(item.getItemValue());
				}
				name = json_obj.optString("name");
				id = json_obj.optLong("id");
				
				long belongId = json_obj.optLong("belongId");
				Class<?> clazz;
				// Account, opportunity and order keys get their own screens; every other belongId,
				// including 0, falls back to CustomizeMain.
				if (belongId == EntityHelper.EntityKeys.idOne) {
					clazz = AccountMain.class;
				} else if (belongId == EntityHelper.EntityKeys.idThree) {
					clazz = OpportunityMain.class;
				} else if (belongId == EntityHelper.EntityKeys.idThirtyFive) {
					clazz = OrderMain.class;
				} else {
					clazz = CustomizeMain.class;
				}
				ObjectMain.startCustomizeObject(main, ObjectMain.createTitle(id, belongId, name),
						clazz, belongId, 999,
						ObjectMain.customizeTitle);
			}
		} catch (Exception e) {
			// Do nothing.
		}
	}
}
