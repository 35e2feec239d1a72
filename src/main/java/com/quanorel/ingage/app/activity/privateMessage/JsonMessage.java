/*
 * Models one private-message entry (text, image or voice) and converts it between four forms:
 * server JSON through setJson, SQLite rows through fillFromCursor and toContentValues, Parcels
 * through writeToParcel and readParcel, and multipart upload bodies through the two build methods.
 * The build methods use the message type to choose which parts to add, take recipient ids from the
 * JsonPM, and write query parameters onto the Url they are given. parseFile and getSpanWithAt keep
 * their first result on the instance, and copy does not carry those caches. Image dimensions are
 * written to PictureSizeCache under the url, both when JSON is parsed and when an image is
 * uploaded.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quanorel.ingage.app.Adapter.SpanWithAt;
import com.quanorel.ingage.app.JsonElement.JsonFile;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.activity.privateMessage.send.ProgressMultipartEntity;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.adapter.PictureSizeCache;
import com.quanorel.ingage.core.cache.BitmapCache;
import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.core.ipc.http.KnownLengthInputStreamBody;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.ImageUtils;
import com.quanorel.ingage.core.util.StringBodyFactory;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonMessage extends JsonElementTitle {

	/**
	 * Values for the type field; the build methods add a body part only for TYPE_TEXT, TYPE_IMAGE
	 * and TYPE_VOICE, and other values add none.
	 */
	public static final int TYPE_TEXT = 0;

	public static final int TYPE_IMAGE = 1;

	public static final int TYPE_RESERVED_2 = 2;

	public static final int TYPE_VOICE = 3;

	public static final int TYPE_RESERVED_4 = 4;

	public static final int TYPE_RESERVED_5 = 5;

	public static final int TYPE_RESERVED_6 = 6;

	public static final int TYPE_RESERVED_7 = 7;

	public long pmId;

	public long messageId = 0L;

	public String content;

	public String url;

	public long sendTime;

	public JsonUser sender;

	/**
	 * 语音时长
	 */
	public int duration;

	/**
	 * 消息类型 0 代表文本内容 1 代表图片
	 */
	public int type = -1;

	public boolean flagR;

	/**
	 * 发送消息的状态
	 */
	public int sendStatus = 1;

	/**
	 * 是否播放过
	 */
	public int played = 1;

	public String fileJson;

	public int width = 0;

	public int height = 0;

	public SpannableStringBuilder spannableContent;

	public String currentUserId;

	public boolean sent;

	public boolean selected;

	public long compareId;

	public boolean flagE;

	public int hasRead;

	public String atsText;
	/**
	 * Starts at -1; it is stored and restored through the database, the parcel and copy.
	 */
	public int uploadingPercent = -1;

	/**
	 * Filled on the first getSpanWithAt call and then returned as it is.
	 */
	SpannableString cachedSpan = null;

	private JsonFile cachedFile;

	/**
	 * Set by buildUploadEntityWithViews from the finished entity; copy and parceling do not keep
	 * it.
	 */
	long contentLength = 0L;

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public static final Parcelable.Creator<JsonMessage> CREATOR = new MessageCreator();

	/**
	 * Every instance built this way reads the logged-in user's uid from UserPrefs, so that user
	 * must be loadable before construction.
	 */
	public JsonMessage() {
		super();
		currentUserId = UserPrefs.loadUser().getUid();
	}

	/**
	 * Takes currentUserId from the parcel and does not read UserPrefs.
	 */
	JsonMessage(Parcel p) {
		readParcel(p);
	}

	/**
	 * The copy leaves out sent, selected, flagE, spannableContent, contentLength and both caches, so
	 * the copy rebuilds its span and file on first use. The sender object is shared, not
	 * duplicated.
	 */
	public JsonMessage copy() {
		JsonMessage m = new JsonMessage();
		m.pmId = pmId;
		m.messageId = messageId;
		m.content = content;
		m.url = url;
		m.duration = duration;
		m.sendTime = sendTime;
		m.sender = sender;
		m.type = type;
        m.flagR = flagR;
		m.sendStatus = sendStatus;
		m.played = played;
		m.fileJson = fileJson;
		m.currentUserId = currentUserId;
		m.compareId = compareId;
		m.width = width;
		m.height = height;
		m.hasRead = hasRead;
		m.uploadingPercent = uploadingPercent;
		m.atsText = atsText;
		return m;
	}

	public void fillFromCursor(Cursor c) {
		// Column indexes are fixed positions in the query's projection, so they must follow its
		// column order; indexes 5, 11 and 12 are not read here.
		messageId = c.getLong(0);
		pmId = c.getLong(1);
		content = c.getString(2);
		url = c.getString(3);
		sendTime = c.getLong(4);
		duration = c.getInt(6);
		type = c.getInt(7);
		played = c.getInt(8);
		sendStatus = c.getInt(9);
		fileJson = c.getString(10);
		// A stored status of 2 is turned into 0 for any type except image; an image row keeps 2.
		if (sendStatus == 2 && type != TYPE_IMAGE) {
			sendStatus = 0;
		}
		// currentUserId comes from the logged-in user, not from the row.
		currentUserId = UserPrefs.loadUser().getUid();
		compareId = c.getLong(13);
		hasRead= c.getInt(14);
		uploadingPercent = c.getInt(15);
		atsText = c.getString(16);
	}

	public void fillBasicFromCursor(Cursor c) {
		// Reads a shorter projection of only content, send time and pm id, in that order.
		content = c.getString(0);
		sendTime = c.getLong(1);
		pmId = c.getLong(2);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Field order here must match readParcel exactly, with the superclass data first; flagR,
		// sent, selected and flagE are not carried.
		super.writeToParcel(out, flags);
		out.writeLong(pmId);
		out.writeLong(messageId);
		out.writeString(content);
		out.writeString(url);
		out.writeLong(sendTime);
		out.writeParcelable(sender, flags);
		out.writeInt(duration);
		out.writeInt(type);
		out.writeInt(played);
		out.writeInt(sendStatus);
		out.writeString(fileJson);
		out.writeString(currentUserId);
		out.writeLong(compareId);
		out.writeInt(hasRead);
		out.writeInt(width);
		out.writeInt(height);
		out.writeInt(uploadingPercent);
		out.writeString(atsText);
	}

	@Override
	public void readParcel(Parcel p) {
		// The superclass state comes first because writeToParcel writes it first.
		super.readParcel(p);
		pmId = p.readLong();
		messageId = p.readLong();
		content = p.readString();
		url = p.readString();
		sendTime = p.readLong();
		sender = p.readParcelable(JsonUser.class.getClassLoader());
		duration = p.readInt();
		type = p.readInt();
		played = p.readInt();
		sendStatus = p.readInt();
		fileJson = p.readString();
		currentUserId = p.readString();
		compareId = p.readLong();
		hasRead = p.readInt();
		width = p.readInt();
		height = p.readInt();
		uploadingPercent=p.readInt();
		atsText = p.readString();
	}

	public ContentValues toContentValues() {
		// Keys must match the table's column names; width and height are not written, so they are
		// not kept in the database.
		ContentValues cv = new ContentValues();
		cv.put("message_id", messageId);
		cv.put("pm_id", pmId);
		cv.put("content", content);
		cv.put("url", url);
		cv.put("send_time", sendTime);
		// uid is written only when a sender exists; otherwise the column is left out.
		if (sender != null) {
			cv.put("uid", sender.uid);
		}
		cv.put("duration", duration);
		cv.put("type", type);
		cv.put("played", played);
		cv.put("send_status", sendStatus);
		cv.put("current_user_id", currentUserId);
		cv.put("file_json", fileJson);
		cv.put("compare_id", compareId);
		cv.put("hasRead",hasRead);
		cv.put("uploading_percent",uploadingPercent);
        cv.put("ats",atsText);
		return cv;
	}

	@Override
	public void setJson(JSONObject jo) throws JSONException {
		// Clears jsonString before any other field is read from the object.
		jsonString = "";
		// The id comes from "id" and falls back to "detailId"; if neither key exists, getLong
		// throws JSONException.
		if (jo.has("id")) {
			messageId = jo.getLong("id");
		} else {
			messageId = jo.getLong("detailId");
		}
		// Keeps the inherited id equal to messageId.
		id = messageId;
		content = jo.getString("content");
		// "time" is used first and "updated" second, in the same way as the id.
		if (jo.has("time")) {
			sendTime = jo.getLong("time");
		} else {
			sendTime = jo.getLong("updated");
		}
		// A present "surl" wins over "url"; optString gives "" when "url" is missing too.
		if (jo.has("surl")) {
			url = jo.getString("surl");
		} else {
			url = jo.optString("url");
		}
		// A missing width or height gives 0, and that 0 is still saved to the size cache under the
		// url.
		width = jo.optInt("width");
		height = jo.optInt("height");
		PictureSizeCache sizeCache = new PictureSizeCache(CacheManager
				.getInstance().getContext());
		sizeCache.saveSize(url, width, height);
		sizeCache.close();

		duration = jo.optInt("duration");

		// getString throws when "type" is missing, and Integer.valueOf throws
		// NumberFormatException for text that is not a number; an empty string leaves type as it
		// was.
		if (!TextUtils.isEmpty(jo.getString("type"))) {
			type = Integer.valueOf(jo.getString("type"));

			// A parsed voice message is always set to played = 1.
			if (type == TYPE_VOICE) {
				played = 1;
			}
		}

		// When there is no "user" object, the sender is built from the logged-in user's uid, icon
		// and name.
		if (jo.has("user")) {
			JSONObject user = jo.getJSONObject("user");
			sender = new JsonUser();
			sender.setJson(user);
		} else {
				sender = new JsonUser();
				User crtUser = UserPrefs.loadUser();
				sender.uid = crtUser.getUid();
				sender.icon = crtUser.getIcon();
				sender.name = crtUser.getName();
		}
		fileJson = jo.optString("file");

		currentUserId = UserPrefs.loadUser().getUid();
		// compareId changes only when the key exists and is not empty, so it keeps its earlier
		// value otherwise.
		if (jo.has("compareId") && !TextUtils.isEmpty(jo.getString("compareId"))) {
			compareId = jo.getLong("compareId");
		}
	}

	/**
	 * Parses fileJson into a JsonFile and stores it on the instance; later calls return the stored
	 * object without parsing again.
	 */
	public JsonFile parseFile() {
		if (cachedFile != null) {
			return cachedFile;
		}
		if (TextUtils.isEmpty(fileJson)) {
			return null;
		}

		try {
			JSONObject jo = NBSJSONObjectInstrumentation.init(fileJson);
			JsonFile f = new JsonFile();
			f.name = jo.optString("fileName");
			// A missing or empty fileName returns null and stores nothing, so each later call
			// parses again.
			if (TextUtils.isEmpty(f.name)) {
				return null;
			}
			f.url = jo.getString("url");
			f.pic = jo.getString("imgUrl");
			f.lpic = f.pic;
			// A missing "url", "imgUrl" or "filelength" throws here; the catch leaves cachedFile
			// null and the method returns null.
			f.size = jo.getLong("filelength");
			f.fid = messageId;
			cachedFile = f;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return cachedFile;
	}
	
	/**
	 * The first call's result is stored and returned on every later call, so context, content and
	 * color from later calls are ignored.
	 */
	public SpannableString getSpanWithAt(Context context, SpannableString content,
			int color) {
		if (cachedSpan != null) {
			return cachedSpan;
		} else {
			cachedSpan = SpanWithAt.linkifyContent(context, content, String.valueOf(content),
					color);
			return cachedSpan;
		}
	}

	/**
	 * Context must be an Activity, because the image branch casts it to get the display size; the
	 * returned entity holds the uids, the body part for the type, and title or pmId parts, and url
	 * also receives the type and stamp parameters.
	 */
	public static MultipartEntity buildUploadEntity(Context context, JsonMessage msg,
			JsonPM pm, String content, Url url)
			throws UnsupportedEncodingException {
		String uids = pm.members;

		MultipartEntity me = new MultipartEntity();
		// When pm.members is empty, uids is built from pm.users; users "a" and "b" give "a,b," and
		// then "a,b" once the trailing comma is removed.
		if (TextUtils.isEmpty(uids)) {

			uids = "";
			for (JsonUser user : pm.users) {
				uids += user.uid + ",";
			}
			if (!TextUtils.isEmpty(uids)) {
				uids = uids.substring(0, uids.length() - 1);
			}
			// Adds the creator's id when a creator is set; the check is a substring test, so
			// createdBy 12 counts as present in "123".
			if (pm.createdUser != null && !uids.contains("" + pm.createdBy)) {
				uids += ("," + pm.createdBy);
			}
		}
		if (!TextUtils.isEmpty(uids)) {
			me.addPart("uids", StringBodyFactory.createStringBody(uids));
		}
		if (msg.type == JsonMessage.TYPE_IMAGE) {
			String path = msg.url;
			WindowManager wm = ((Activity) context)
					.getWindowManager();
			Display display = wm.getDefaultDisplay();
			byte[] bytes = new byte[0];
			try {
				// Decodes the local image at screen size and compresses it to JPEG quality 70; any
				// exception leaves bytes empty, and the fallback below is used.
				Bitmap bitmap = ImageUtils.getBitmapFromUri(context,
						Uri.parse(path), display.getWidth(),
						display.getHeight(), true);
				bytes = ImageUtils.bitmapToBytes(bitmap,
						Bitmap.CompressFormat.JPEG, 70);
				int width = bitmap.getWidth();
				int height = bitmap.getHeight();
				// Scales the longer side down to 300 and keeps the aspect ratio: 1200x800 gives
				// 300x200, 600x900 gives 200x300, and 250x200 stays as it is.
				if (width > height) {
					if (width > 300) {
						height = (300 * height/width);
						width = 300;
					}
				} else {
					if (height > 300) {
						width = (300 * width / height);
						height = 300;
					}
				}

				PictureSizeCache sizeCache = new PictureSizeCache(context);
				sizeCache.saveSize(msg.url, width, height);
				sizeCache.close();
			} catch (Exception e) {

			}
			// Falls back to a thumbnail at half the screen size; if that also fails, no file part
			// is added.
			if (bytes.length <= 0) {
				try {
					bytes = ImageUtils.getThumbnailBytes(context,
							Uri.parse(path), display.getWidth() / 2,
							display.getHeight() / 2);
				} catch (Exception e) {
				}
			}
			String picName = System.currentTimeMillis() + ".png";

			// The bytes are sent with type "image/png" and a name made of the current milliseconds
			// plus ".png", and they are stored in CacheManager and BitmapCache under the local
			// path.
			if (bytes.length > 0) {
				me.addPart("file",
						new KnownLengthInputStreamBody(
								new ByteArrayInputStream(bytes), bytes.length,
								"image/png", picName));

				CacheManager
						.getInstance()
						.store(bytes, path,
								CacheManager.getInstance().getWritableDb());
				BitmapCache.getInstance().put(bytes, path);
			}
		} else if (msg.type == JsonMessage.TYPE_VOICE) {
			String path = msg.url;
			// An empty path adds neither the file part nor the duration part.
			if (!TextUtils.isEmpty(path)) {
				File f = new File(path);

				me.addPart("file", new FileBody(f));
				me.addPart("duration",
						StringBodyFactory.createStringBody(""
								+ msg.duration));
			}
		} else if (msg.type == JsonMessage.TYPE_TEXT) {
			String tmpContent = msg.content;
			if (!TextUtils.isEmpty(tmpContent)) {
				me.addPart("content", StringBodyFactory.createStringBody(tmpContent));

				// The ats part is added only for group conversations, and only when at least one
				// @name matched a member.
				String atUserIds = msg.getAtUserIds(tmpContent, pm);
				
				if (pm.type == JsonPM.TYPE_GROUP && !TextUtils.isEmpty(atUserIds)) {
					me.addPart("ats", StringBodyFactory.createStringBody(msg.getAtUserIds(tmpContent, pm)));
					
					DebugLog.logError("ats", atUserIds);
				}

			}
		}
		if (!TextUtils.isEmpty(content)) {
			me.addPart("title", StringBodyFactory.createStringBody(content));
		}
		// A conversation that already exists on the server, with createdAt and id both positive,
		// is named by a pmId body part; any other is described by a pmType query parameter.
		if (pm.createdAt > 0 && pm.id > 0) {
			me.addPart("pmId",
					StringBodyFactory.createStringBody("" + pm.id));
		} else {
			url.putInt("pmType", pm.type);
		}
		url.putInt("type", msg.type);
		url.putLong("chatStamp", pm.compareId);
		url.putLong("msgStamp", msg.compareId);
		return me;
	}

	protected String getAtUserIds(String tmpContent, JsonPM pm) {
		 String currentName=UserPrefs.loadUser().getName();
		
		
		StringBuilder atUserId = new StringBuilder();
		if (!TextUtils.isEmpty(tmpContent)) {
			if (tmpContent.contains("@")) {
				// A mention ends at whitespace or the next @, so "@Ann@Bob" gives Ann and Bob, and
				// "@Bob!" gives "Bob!", which does not equal "Bob".
				Pattern p = Pattern.compile("@([^\\s@]+)");
				Matcher m = p.matcher(tmpContent);
				while (m.find()) {
					String content = m.group(1);
					// 判断content的内容与joinee的成员中是否存在
					if (!TextUtils.isEmpty(content)) {
						for (JsonUser joinee : pm.users) {
							if (joinee.name.equals(content) && !joinee.name.equals(currentName)) {
								atUserId.append(joinee.id).append(",");
							}
						}
					}
				}

			}
		}
		
		// Removes the trailing comma left by the loop.
		if(!TextUtils.isEmpty(atUserId)){
			atUserId.deleteCharAt(atUserId.length()-1);
		}
		
		return atUserId.toString();
		
	}

	/**
	 * Works like buildUploadEntity, but reports progress through a listener that holds this
	 * message, the views and msg. Here image decoding has no inner catch, no size is saved to
	 * PictureSizeCache, and no ats part is added.
	 */
	public MultipartEntity buildUploadEntityWithViews(Context context,
			List<View> views, JsonMessage msg, JsonPM pm, String content,
			Url url) throws UnsupportedEncodingException {
		String uids = pm.members;

		ProgressMultipartEntity me = new ProgressMultipartEntity(
				new MessageUploadProgressListener(this,views, msg,context));

		try {
			if (TextUtils.isEmpty(uids)) {
				uids = "";
				for (JsonUser user : pm.users) {
					uids += user.uid + ",";
				}
				if (!TextUtils.isEmpty(uids)) {
					uids = uids.substring(0, uids.length() - 1);
				}
				if (pm.createdUser != null && !uids.contains("" + pm.createdBy)) {
					uids += ("," + pm.createdBy);
				}
			}
			if (!TextUtils.isEmpty(uids)) {
				me.addPart("uids", StringBodyFactory.createStringBody(uids));
			}
			if (msg.type == JsonMessage.TYPE_IMAGE) {
				String path = msg.url;

				WindowManager wm = ((Activity) context)
						.getWindowManager();
				Display display = wm.getDefaultDisplay();
				byte[] bytes = new byte[] {};
				// An exception from decoding is not caught inside this method, except
				// UnsupportedEncodingException, which the outer catch logs.
				Bitmap bitmap = ImageUtils.getBitmapFromUri(context,
						Uri.parse(path), display.getWidth(), display.getHeight(), true);
				bytes = ImageUtils.bitmapToBytes(bitmap,
						Bitmap.CompressFormat.JPEG, 70);
	
				if (bytes.length <= 0) {
					try {
						bytes = ImageUtils.getThumbnailBytes(context,
								Uri.parse(path), display.getWidth() / 2,
								display.getHeight() / 2);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				String picName = System.currentTimeMillis() + ".png";
	
				if (bytes.length > 0) {
					me.addPart("file",
							new KnownLengthInputStreamBody(
									new ByteArrayInputStream(bytes), bytes.length,
									"image/png", picName));
	
					CacheManager
							.getInstance()
							.store(bytes, path,
									CacheManager.getInstance().getWritableDb());
					BitmapCache.getInstance().put(bytes, path);
				}
			} else if (msg.type == JsonMessage.TYPE_VOICE) {
				String path = msg.url;
				if (!TextUtils.isEmpty(path)) {
					File f = new File(path);
	
					me.addPart("file", new FileBody(f));
					me.addPart("duration",
							StringBodyFactory.createStringBody(""
									+ msg.duration));
				}
			} else if (msg.type == JsonMessage.TYPE_TEXT) {
				String tmpContent = msg.content;
				if (!TextUtils.isEmpty(tmpContent)) {
					me.addPart("content", StringBodyFactory.createStringBody(tmpContent));
				}
			}
			if (!TextUtils.isEmpty(content)) {
				me.addPart("title", StringBodyFactory.createStringBody(content));
			}
			if (pm.createdAt > 0 && pm.id > 0) {
				me.addPart("pmId",
						StringBodyFactory.createStringBody("" + pm.id));
			} else {
				url.putInt("pmType", pm.type);
			}
			url.putInt("type", msg.type);
			url.putLong("chatStamp", pm.compareId);
			url.putLong("msgStamp", msg.compareId);
		} catch (UnsupportedEncodingException e) {
			DebugLog.logErrorWithThrowable("UnsupportedEncodingException", "error", e);
		}

		// Saves the total size of the entity on this instance and not on msg.
		this.contentLength = me.getContentLength();
		return me;
	}

	@Override
	public String toString() {
		// A message prints as its send time only.
		return String.valueOf(sendTime);
	}

}
