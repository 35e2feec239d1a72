/*
 * Form entity holding a work report's date, recipient, copy users and type. prepareValues flattens
 * these into the string values map, and applyValues parses them back. Date and type are stored as
 * decimal strings, the recipient as its own JSON string, and copy users as a JSON array of uid,
 * name and icon objects.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.activity.entity.FormEntityBase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkReportEntry extends FormEntityBase {

	public long dateMillis;

	public JsonUser recipient;

	public ArrayList<JsonUser> copyUsers;

	public long type;

	public WorkReportEntry() {

	}

	public WorkReportEntry(long dateMillis, JsonUser recipient,
			ArrayList<JsonUser> copyUsers, long type) {
		this.dateMillis = dateMillis;
		this.recipient = recipient;
		this.copyUsers = copyUsers;
		this.type = type;
	}

	@Override
	protected void prepareValues() {
		// prepareValues needs recipient and copyUsers to be non-null, since both are dereferenced
		// here.
		values.put("date", "" + dateMillis);
		values.put("recipient", recipient.toJsonSting());
		JSONArray copyUsersArray = new JSONArray();
		for (JsonUser u : copyUsers) {
			JSONObject copyUser = new JSONObject();
			// If a put fails, the exception is printed and the partly filled object is still added
			// to the array.
			try {
				copyUser.put("uid", u.uid);
				copyUser.put("name", u.name);
				copyUser.put("icon", u.icon);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			copyUsersArray.put(copyUser);
		}
		values.put("copyUsers", NBSJSONArrayInstrumentation.toString(copyUsersArray));
		values.put("type", "" + type);
	}

	@Override
	protected void applyValues() {
		String dateCache = values.get("date");
		// A missing or empty date leaves dateMillis at its current value.
		if (dateCache != null && !TextUtils.isEmpty(dateCache)) {
			dateMillis = Long.valueOf(dateCache);
		}
		String recipientCache = values.get("recipient");
		JSONObject recipientJSON = null;
		if (recipientCache != null) {
			try {
                recipientJSON = NBSJSONObjectInstrumentation.init(recipientCache);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// If the recipient is missing or fails to parse, the current recipient is kept.
		if (recipientJSON != null) {
			this.recipient = new JsonUser();
			recipient.name = recipientJSON.optString("name");
			recipient.uid = recipientJSON.optString("uid");
			// uid falls back to the "id" field when "uid" is missing or empty.
			if(TextUtils.isEmpty(recipient.uid)) {
				recipient.uid = recipientJSON.optString("id");
			}
			// optLong yields 0 when the key is absent or not numeric; "id" is tried when "uid"
			// gives 0.
			recipient.id = recipientJSON.optLong("uid");
			if (recipient.id == 0) {
				recipient.id = recipientJSON.optLong("id");
			}
			if(recipientJSON.has("icon")) {
				recipient.icon = recipientJSON.optString("icon");
			}
		}
		String copyUsersCache = values.get("copyUsers");
		JSONArray copyUsersJSON = null;
		if (copyUsersCache != null) {
			try {
				copyUsersJSON =NBSJSONArrayInstrumentation.init( copyUsersCache);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// copyUsers is always replaced with a new list. It stays empty when the stored array is
		// missing or fails to parse.
		this.copyUsers = new ArrayList<JsonUser>();
		if (copyUsersJSON != null) {
			for (int i = 0; i < copyUsersJSON.length(); i++) {
				JsonUser user = new JsonUser();
				try {
					// An entry that fails to read is still added, as a JsonUser that was never
					// filled.
					user.setJson(copyUsersJSON.getJSONObject(i));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				copyUsers.add(user);
			}
		}
		// A present but non-numeric type makes Long.valueOf throw NumberFormatException.
		if(values.get("type")!=null){
			type = Long.valueOf(values.get("type"));
		}
	}
}
