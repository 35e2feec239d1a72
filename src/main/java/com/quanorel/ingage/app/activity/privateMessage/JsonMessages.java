/*
 * Holds one page of a conversation: its messages, its members, whether more pages exist and its
 * title. setJsonBody fills these from the reply, and each parsed message is tagged with the
 * conversation's pmId. saveMessages then writes every message through the helper on one writable
 * database, which it closes at the end. The lists are also carried through Parcels in a fixed
 * order.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.app.JsonElement.JsonCursorList;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonMessages extends JsonCursorList {
	public ArrayList<JsonMessage> messages = new ArrayList<JsonMessage>();
	public ArrayList<JsonUser> members= new ArrayList<JsonUser>();
	long pmId;
	public boolean hasMore;
	public String title;
	public static final Parcelable.Creator<JsonMessages> CREATOR = new MessagesCreator();

	public JsonMessages() {
		super();
	}

	JsonMessages(Parcel p) {
		readParcel(p);
	}

	@Override
	public ArrayList<JsonElementTitle> getList() {
		ArrayList<JsonElementTitle> base = new ArrayList<JsonElementTitle>();
		base.addAll(messages);
		return base;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeList(messages);
		out.writeList(members);
		out.writeLong(pmId);
		out.writeInt(hasMore?1:0);
		out.writeString(title);
	}
	
	@Override
	public void readParcel(Parcel p) {
		super.readParcel(p);
		// readList appends to the lists made by the field initializers; fields must be read in the
		// order writeToParcel writes them.
		p.readList(messages, JsonMessage.class.getClassLoader());
		p.readList(members, JsonUser.class.getClassLoader());
		pmId = p.readLong();
		hasMore = p.readInt() == 1;
		title = p.readString();
	}

	@Override
	protected void setJsonBody(JSONObject jo) throws JSONException {
		// pmId is read before the messages so that each one is tagged with it; without the key,
		// messages get the earlier pmId, 0 by default.
		if (jo.has("pmId")) {
			pmId = jo.getLong("pmId");
		}
		if (jo.has("comments")) {
			JSONArray metaArray = jo.getJSONArray("comments");
			// Each call appends to messages and members, so parsing twice into the same object
			// repeats their entries.
			for (int i = 0; i < metaArray.length(); i++) {
				JsonMessage message = new JsonMessage();
				message.setJson(metaArray.getJSONObject(i));
				message.pmId = pmId;
				messages.add(message);
			}
		}
		
		if (jo.has("members")) {
			JSONArray metaArray = jo.getJSONArray("members");
			for (int i = 0; i < metaArray.length(); i++) {
				JsonUser message = new JsonUser();
				message.setJson(metaArray.getJSONObject(i));
				members.add(message);
			}
		}
		
		if (jo.has("hasMore")) {
			hasMore = jo.getBoolean("hasMore");
		}
		if (jo.has("title")) {
			title = jo.getString("title");
		}
	}

	/**
	 * Sets each message's pmId to this page's pmId before saving, and closes the database after
	 * the last message, so the helper must not keep db.
	 */
	public void saveMessages(PrivateMessageDbHelper dbHelper) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		for (JsonMessage tmpMessage : messages) {
			tmpMessage.pmId = pmId;
			DebugLog.logError("pmMessageHasRead222", tmpMessage.hasRead+"");
			dbHelper.saveMessage(db, tmpMessage);
		}
		db.close();
	}
}
