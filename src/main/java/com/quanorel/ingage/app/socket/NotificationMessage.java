/*
 * Represents one push notification, either received over the socket or built locally. The string
 * constructor parses a JSON line whose short keys hold the kind, body, channel, title and an
 * optional related id, and it maps the kind name onto one of the integer type codes. The other
 * constructor takes a type code and a body directly. Readers use the getters, and the socket read
 * loop sets the source after parsing.
 */
package com.quanorel.ingage.app.socket;

import com.quanorel.ingage.core.util.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The implementation of one notification.
 */
public class NotificationMessage {
	/**
	 * These are the kind names as they appear under the "k" key. Each one maps to the TYPE_ code
	 * of the same name.
	 */
	public static final String INBOX = "inbox";
	public static final String FEED = "feed";
	public static final String NEW_NOTICE = "newnotice";
	public static final String AT = "at";
	public static final String ANNOUNCEMENT = "announcement";
	public static final String REMIND = "remind";
	public static final String SOUND_OFF = "sound_off";
	public static final int TYPE_INBOX = 2000;
	public static final int TYPE_FEED = 2001;
	public static final int TYPE_NEW_NOTICE = 20002;
	public static final int TYPE_AT = 20003;
	public static final int TYPE_ANNOUNCEMENT = 20004;
	public static final int TYPE_REMIND = 20005;

	String channel;
	String title;
	/**
	 * This public flag is read by callers, and the socket listener sets it to true before display.
	 */
	public boolean notify = true;
	String content;
	int type;
	/**
	 * This marks where the message came from. It stays 0 unless setSource is called, and the
	 * socket read loop sets it to 1.
	 */
	int source = 0;
	String relatedId;

	public NotificationMessage(int type, String content) {
		this.type = type;
		this.content = content;
	}

	public NotificationMessage(String notificaion) {
		DebugLog.logError("notification",notificaion+"");
		try {
			JSONObject object = new JSONObject(notificaion);
			// An unknown kind leaves type at its default of 0. A missing "k" or "d" key throws
			// JSONException, which is printed and leaves the later fields unset.
			String type = object.getString("k");
			if (INBOX.equals(type)) {
				this.type = TYPE_INBOX;
			}
			else if (FEED.equals(type)) {
				this.type = TYPE_FEED;
			}
			else if (NEW_NOTICE.equals(type)) {
				this.type = TYPE_NEW_NOTICE;
			}
			else if (AT.equals(type)) {
				this.type = TYPE_AT;
			}
			else if (ANNOUNCEMENT.equals(type)) {
				this.type = TYPE_ANNOUNCEMENT;
			}
			else if (REMIND.equals(type)) {
				this.type = TYPE_REMIND;
			}
			content = object.getString("d");
			// optString gives an empty string, not null, when "c" or "t" is absent.
			channel = object.optString("c");
			title = object.optString("t");
			// The has check keeps relatedId null, rather than empty, when "r" is missing.
			if(object.has("r")){
				relatedId = object.optString("r");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void setSource(int source) {
		this.source = source;
	}

	public int getType() {
		return type;
	}

	public String getContent() {
		return content;
	}

	public String getChannel() {
		return channel;
	}

	public String getTitle() {
		return title;
	}

	public String getRelatedId() {
		return relatedId;
	}
}
