/*
 * Collects terminals from a list response into one list, which getList exposes as generic titled
 * elements. setJsonBody logs the raw JSON, then reads the "terminals" array whenever it is
 * present. It then reads at most one further source: "accounts", "agents", "agent.list" or
 * "terminal.list", checked in that order. Every terminal from one parse shares the same
 * pending-record timestamp. Only the "terminals" and "terminal.list" paths reset selection,
 * marking entries selected unless accountType is 4.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quanorel.ingage.app.JsonElement.JsonEntities;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonTerminals extends JsonEntities {

	public JsonTerminals() {
	}

	JsonTerminals(Parcel in) {
		this.readParcel(in);
	}

	public ArrayList<JsonTerminal> terminals = new ArrayList<JsonTerminal>();

	/**
	 * Returns a new list holding the same terminal objects. Adding to or removing from it leaves
	 * terminals unchanged.
	 */
	@Override
	public ArrayList<JsonElementTitle> getList() {
		ArrayList<JsonElementTitle> temp = new ArrayList<JsonElementTitle>();
		temp.addAll(terminals);
		return temp;
	}

	public static final Parcelable.Creator<JsonTerminals> CREATOR = new JsonTerminalsCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeList(terminals);
	}

	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		// readList adds to the existing terminals list rather than replacing it, and it follows
		// the parent's data.
		in.readList(terminals, JsonTerminal.class.getClassLoader());
	}

	@Override
	protected void setJsonBody(JSONObject jObj) throws JSONException {
		// One timestamp is taken for the whole batch, so all terminals parsed in this call get the
		// same pending record id.
		long now = System.currentTimeMillis();
		DebugLog.logError("门店Json", jObj instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(jObj) : jObj.toString());
		if (jObj.has("terminals")) {
			JSONArray array = jObj.getJSONArray("terminals");
			for (int i = 0, len = array.length(); i < len; i++) {
				JSONObject oj = array.getJSONObject(i);
				JsonTerminal terminal = new JsonTerminal();
				terminal.setPendingRecordId(now);
				terminal.setJson(oj);
				terminal.isSelected = true;
				// Terminals with accountType 4 are left unselected. Every other terminal from this
				// array starts selected.
				if (terminal.accountType == 4) {
					terminal.isSelected = false;
				}
				terminals.add(terminal);
			}
		}

		// This else-if chain takes only the first matching key. For example,
		// {"terminals":[a],"accounts":[b,c],"agents":[d]} yields a, b and c in that order, and
		// "agents" is ignored.
		if (jObj.has("accounts")) {
			JSONArray array = jObj.getJSONArray("accounts");
			for (int i = 0, len = array.length(); i < len; i++) {
				JSONObject oj = array.getJSONObject(i);
				JsonTerminal terminal = new JsonTerminal();
				terminal.setPendingRecordId(now);
				terminal.setJson(oj);
				terminals.add(terminal);
			}

		} else if (jObj.has("agents")) {
			JSONArray array = jObj.getJSONArray("agents");
			for (int i = 0, len = array.length(); i < len; i++) {
				JSONObject oj = array.getJSONObject(i);
				JsonTerminal terminal = new JsonTerminal();
				terminal.setPendingRecordId(now);
				terminal.setJson(oj);
				terminals.add(terminal);
			}
		} else if (jObj.has("agent")) {
			if (jObj.optJSONObject("agent").has("list")) {
				JSONArray array = jObj.optJSONObject("agent").getJSONArray(
						"list");
				for (int i = 0, len = array.length(); i < len; i++) {
					JSONObject oj = array.getJSONObject(i);
					JsonTerminal terminal = new JsonTerminal();
					terminal.setPendingRecordId(now);
					terminal.setJson(oj);
					terminals.add(terminal);
				}
			}
		} else if (jObj.has("terminal")) {
			// Entries under "terminal.list" get the same accountType 4 selection rule as the
			// top-level "terminals" array.
			if (jObj.optJSONObject("terminal").has("list")) {
				JSONArray array = jObj.optJSONObject("terminal").getJSONArray("list");
				for (int i = 0, len = array.length(); i < len; i++) {
					JSONObject oj = array.getJSONObject(i);
					JsonTerminal terminal = new JsonTerminal();
					terminal.setPendingRecordId(now);
					terminal.setJson(oj);
					terminal.isSelected = true;
					if (terminal.accountType == 4) {
						terminal.isSelected = false;
					}
					terminals.add(terminal);
				}
			}
		}
	}

}
