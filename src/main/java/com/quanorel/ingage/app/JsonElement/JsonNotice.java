/*
 * Models a single notice: its author, target, content, app, status, group and timestamps. It can
 * be filled from a JSON object or moved through a Parcel. setJson first lets the base class read
 * its fields and then reads the required keys with getX calls, which throw JSONException when a
 * key is absent. The optional keys are only read when present, and their fields keep defaults of
 * -1, null or 0 otherwise. writeToParcel and readParcel list the fields in the same order, after
 * the base-class data.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonNotice extends JsonElementTitle {

	public JsonUser user;
	public long target;
	public String content;
	public int app;
	/**
	 * -1 marks that the JSON had no "operate" key.
	 */
	public long operate = -1l;
	public JsonGroup group;
	/**
	 * -1 marks that the JSON had no "system" key.
	 */
	public int system = -1;
	public int status;
	public long createdAt;
	public long belongId;
	public long instanceId;
	public long visitStartTime;

	public JsonNotice() {
		super();
	}

	public JsonNotice(Parcel source) {
		readParcel(source);
	}

	@Override
	public void writeToParcel(Parcel arg0, int arg1) {
		super.writeToParcel(arg0, arg1);
		arg0.writeLong(id);
		// writeParcelable accepts null here, so a notice without a user or group still
		// round-trips.
		arg0.writeParcelable(user, arg1);
		arg0.writeLong(target);
		arg0.writeString(content);
		arg0.writeInt(app);
		arg0.writeLong(operate);
		arg0.writeParcelable(group, arg1);
		arg0.writeInt(system);
		arg0.writeInt(status);
		arg0.writeLong(createdAt);
		arg0.writeLong(belongId);
		arg0.writeLong(instanceId);
		arg0.writeLong(visitStartTime);
	}

	@Override
	public void readParcel(Parcel source) {
		super.readParcel(source);
		// Every read must match the position of the matching write in writeToParcel, or later
		// fields get the wrong values.
		id = source.readLong();
		user = source.readParcelable(JsonUser.class.getClassLoader());
		target = source.readLong();
		content = source.readString();
		app = source.readInt();
		operate = source.readLong();
		group = source.readParcelable(JsonGroup.class.getClassLoader());
		system = source.readInt();
		status = source.readInt();
		createdAt = source.readLong();
		belongId = source.readLong();
		instanceId = source.readLong();
		visitStartTime = source.readLong();
	}

	@Override
	public void setJson(JSONObject json) throws JSONException {
		super.setJson(json);
		// The keys id, user, target, app, status and created are required. If any one is missing,
		// getX throws and the notice is only partly filled.
		id = json.getLong("id");
		user = new JsonUser();
		user.setJson(json.getJSONObject("user"));
		target = json.getLong("target");
		if (json.has("content")) {
            content = json.getString("content");
            content.replace(":", LabelUtils.getLabelFromApp(R.string.maohao));
        }
		app = json.getInt("app");
		if (json.has("operate")) {
			operate = json.getLong("operate");
		}
		if (json.has("group")) {
			group = new JsonGroup();
			group.setJson(json.getJSONObject("group"));
		}
		if (json.has("system")) {
			system = json.getInt("system");
		}
		status = json.getInt("status");
		// The JSON key is "created", not "createdAt".
		createdAt = json.getLong("created");
		if (json.has("belongId")) {
			belongId = json.optLong("belongId");
		}
		if (json.has("instanceId")) {
			instanceId = json.optLong("instanceId");
		}
		// visitStartTime becomes 0 when the key is absent.
		visitStartTime = json.optLong("visitStartTime");
	}

	public static final Parcelable.Creator<JsonNotice> CREATOR = new Creator<JsonNotice>() {

		@Override
		public JsonNotice createFromParcel(Parcel source) {
			return new JsonNotice(source);
		}

		@Override
		public JsonNotice[] newArray(int size) {
			return new JsonNotice[size];
		}
	};
}
