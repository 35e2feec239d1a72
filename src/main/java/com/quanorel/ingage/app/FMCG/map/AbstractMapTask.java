/*
 * Base class for a map task that holds its configuration: the owning activity, the listener,
 * display strings, the query, a mode flag and a location. Subclasses implement reload, and the
 * shared handler field lets cancel drop pending work. LocationListener receives single fixes,
 * progress over partial lists, and the final list.
 */
package com.quanorel.ingage.app.FMCG.map;

import android.app.Activity;
import android.os.Handler;

import com.quanorel.ingage.app.JsonElement.JsonLocation;

import java.util.ArrayList;

public abstract class AbstractMapTask {

	protected Activity activity;

	public String name;

	public String description;

	public String text;

	public String subtitle;

	public Handler handler;

	public int mode = MODE_NORMAL;

	public JsonLocation location;

	public LocationListener listener;

	public String tag;

	public String query;

	public static int MODE_NORMAL = 0;

	public static int MODE_ALTERNATE = 1;
	
	public boolean running = false;

	/**
	 * Callbacks a task reports to. progress accompanies the locations gathered so far, and
	 * onLoaded delivers the complete list.
	 */
	public interface LocationListener {

		void onLocation(JsonLocation location);

		void onProgress(ArrayList<JsonLocation> locations, float progress);

		void onLoaded(ArrayList<JsonLocation> locations);
	}

	public AbstractMapTask(Activity activity, LocationListener listener,
			String tag, String text, String subtitle, String description,
			String query, int mode, JsonLocation location) {
		this.subtitle = subtitle;
		this.query = query;
		this.description = description;
		this.activity = activity;
		this.listener = listener;
		this.name = tag;
		this.text = text;
		this.mode = mode;
		this.location = location;
	}

	protected abstract void reload();

	/**
	 * Clears every pending callback and message on the handler. Does nothing if no handler was
	 * assigned.
	 */
	public void cancel() {
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
	}
}
