/*
 * Process-wide singleton that tracks private messages still being sent and the item views that
 * show them, and runs send tasks one at a time. SendMessageTask registers its message here, looks
 * up the matching view in sendingViews by tag, and removes the message when the request ends.
 * Messages are matched by compareId and views by tag, so a second add with the same key is
 * ignored.
 */
package com.quanorel.ingage.app.activity.privateMessage.send;

import android.content.Context;
import android.view.View;

import com.quanorel.ingage.app.activity.privateMessage.JsonMessage;
import com.quanorel.ingage.app.activity.privateMessage.JsonPM;
import com.quanorel.ingage.core.ipc.tools.Url;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 此类用于管理私信发送过程中创建的各种资源，比如所有在“发送中”状态的item对应的View，方便修改顺序和状态
 * 之类
 * 
 */
public class PMSendManager {

	private static PMSendManager instance;
	protected ArrayList<View> sendingViews;
	public ArrayList<JsonMessage> sendingMessages;
	protected Object lock = new Object();
	private Executor executor;

	private PMSendManager() {
		sendingViews = new ArrayList<View>();
		sendingMessages = new ArrayList<JsonMessage>();
	}

	public static PMSendManager getInstance() {
		if (instance == null) {
			instance = new PMSendManager();
		}
		return instance;
	}

	/**
	 * getTag() is called on every stored view, so each registered view needs a non-null tag.
	 */
	public void addView(View v) {
		boolean flag = false;
		for (View vv : sendingViews) {
			if (vv.getTag().equals(v.getTag())) {
				flag = true;
				break;
			}
		}
		if (!flag) {
			sendingViews.add(v);
		}
	}

	public boolean containsMessage(JsonMessage m) {
		for (JsonMessage sendingM : sendingMessages) {
			if (sendingM.compareId == m.compareId) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Sets sent on each tracked message whose compareId appears in the list, and
	 * SendMessageTask.run then skips those messages.
	 */
	public void markSent(ArrayList<JsonMessage> message) {
		for (JsonMessage m : message) {
			for (JsonMessage sendingM : sendingMessages) {
				if (m.compareId == sendingM.compareId) {
					sendingM.sent = true;
				}
			}
		}
	}

	public void removeView(View v) {
		sendingViews.remove(v);
	}

	public void addMessage(JsonMessage m) {
		boolean flag = false;
		for (JsonMessage mm : sendingMessages) {
			if (mm.compareId == m.compareId) {
				flag = true;
				break;
			}
		}
		if (!flag) {
			sendingMessages.add(m);
		}
	}

	public void removeMessage(JsonMessage m) {
		sendingMessages.remove(m);
	}

	public void clearViews() {
		sendingViews.clear();
	}

	public void send(Context context, Url url, JsonMessage message, JsonPM pm) {
		SendMessageTask task = new SendMessageTask();
		task.setup(context, pm, url, message);
		synchronized (lock) {
			if (executor == null) {
				// A single-thread pool makes queued sends run one after another in submission
				// order, and it is created on the first send.
				executor = Executors.newFixedThreadPool(1);
			}
			executor.execute(task);
		}
	}

}
